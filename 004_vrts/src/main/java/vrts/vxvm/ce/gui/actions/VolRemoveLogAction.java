/*
 * Removes a log from a volume through VmRemoveLogDialog. actionPerformed opens the dialog for the
 * first held volume and hands this action to it. doOperation then takes the operation the dialog
 * has built, configures it and runs it. doOperation therefore depends on actionPerformed having
 * created the dialog first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRemoveLogDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;

public class VolRemoveLogAction extends DefaultTaskAction {

    private Vector volumes = new Vector();
    /**
     * Null until actionPerformed runs; doOperation dereferences it without a check.
     */
    protected VmRemoveLogDialog dialog;

    public VolRemoveLogAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("REMOVE_ID"));
	volumes.add(vol);
    }

    public VolRemoveLogAction(Vector vollist) {
	super(VxVmCommon.resource.getText("REMOVE_ID"));
	volumes = vollist;
    }
    
    public void actionPerformed(ActionEvent e) {

        // create and send RemoveLogDialog
        // right now the one vm object case is handled.   this can easily be
        // changed to handle multiple vm objects.
        VmVolume v = (VmVolume)volumes.elementAt(0);
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();

        dialog = new VmRemoveLogDialog(parentFrame, v, this);
        dialog.setVisible(true);
    }


    public OperationResponse doOperation() throws XError {
        VmOperation vop;

        // The operation comes entirely from the dialog's current state, so its settings decide
        // what is removed.
        vop = dialog.getVolRemoveLogOp();
        configureOperation(vop);
        return vop.doOperation();
    }


}
