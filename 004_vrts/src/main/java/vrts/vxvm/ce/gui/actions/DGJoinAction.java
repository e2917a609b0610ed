/*
 * Joins disk groups through VmJoinDiskGroupDialog. actionPerformed builds the dialog for the first
 * group and keeps it in dlg. doOperation then takes the join operation from that dialog, runs it
 * with asynchronous mode off and registers its progress task, so doOperation needs actionPerformed
 * to have run first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmJoinDiskGroupDialog;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

public class DGJoinAction extends DefaultTaskAction {
    private Vector diskgroups = new Vector();
    private VmJoinDiskGroupDialog dlg;

    public DGJoinAction(VmDiskGroup grp) {
	super( VxVmCommon.resource.getText ("DISK_GROUP_JOIN_ID" ));
	diskgroups.add(grp);
    }
    public DGJoinAction(Vector grps) {
    	super( VxVmCommon.resource.getText ("DISK_GROUP_JOIN_ID" ));
	diskgroups = grps;
    }
    
    public void actionPerformed(ActionEvent cmd) {
        VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
	VmDiskGroup dgSrc = (VmDiskGroup)diskgroups.elementAt(0);
        dlg = new VmJoinDiskGroupDialog( f, dgSrc, this );
        // If bNoOp is false the dialog is centred on screen (null reference) and shown; otherwise
        // it is hidden and disposed without being displayed.
        if (!dlg.bNoOp) {
            ( (JDialog) dlg).setLocationRelativeTo(null);
            
            ( (VDialog) dlg).setVisible( true );
        } else {
            ( (VDialog) dlg).setVisible( false );
            ( (VmTaskDialog) dlg).dispose();
        }
    }

    public OperationResponse doOperation() throws XError {
	VmOperation op = dlg.getDiskGroupJoinOp();
        configureOperation( op );
        // Asynchronous mode is turned off; any progress task the operation has is handed to
        // setTask before the response is returned.
        op.setAsynchronous(false);
        OperationResponse response = op.doOperation();
        VmProgress task = op.getTask();
        if (task != null)
            setTask( task );
	return response;
    }
}
