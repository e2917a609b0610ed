/*
 * Splits a disk group through DiskGroupSplitWizard. actionPerformed builds the wizard from the
 * first group's IData with this action and shows it. doOperation later takes the split operation
 * from the wizard, configures it, runs it with asynchronous mode off and passes any progress task
 * to setTask.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.DiskGroupSplitWizard;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

public class DGSplitAction extends DefaultTaskAction {
    private Vector diskgroups = new Vector();
    /**
     * Set by actionPerformed and read by doOperation, so doOperation needs the wizard to exist
     * first.
     */
    protected DiskGroupSplitWizard wizard;   

    public DGSplitAction(VmDiskGroup dg) {
	super( VxVmCommon.resource.getText ("DISK_GROUP_SPLIT_ID" ));
	diskgroups.add(dg);
    }
    public DGSplitAction(Vector dgs) {
    	super( VxVmCommon.resource.getText ("DISK_GROUP_SPLIT_ID" ));
	diskgroups = dgs;
    }
    
    public void actionPerformed(ActionEvent cmd) {
        // The group is held as a VISISObject because only getIData is called on it.
        VISISObject dg = (VmDiskGroup)diskgroups.elementAt(0);

        wizard = new DiskGroupSplitWizard(dg.getIData(), this);
        ( (Component) wizard).setVisible( true );
    
    }

    public OperationResponse doOperation() throws XError {
	VmOperation op = wizard.getDiskGroupSplitOp();
        configureOperation( op );
        op.setAsynchronous(false);
        OperationResponse response = op.doOperation();
        VmProgress task = op.getTask();
        if (task != null)
            setTask( task );
	return response;
    }
}
