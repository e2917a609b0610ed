/*
 * Confirms with the user, then runs a prepare-for-restore operation on the first held volume. The
 * prompt is the resource message followed by the volume name and a question mark. The operation is
 * configured through the inherited configureOperation before it runs. An XError is only logged.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumePrepforrestore;

public class VolPrepareRestoreAction extends DefaultTaskAction {

    private Vector volumes = new Vector();

    public VolPrepareRestoreAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("PREPARE_RESTORE_ID"));
	volumes.add(vol);
    }

    public VolPrepareRestoreAction(Vector vollist) {
	super(VxVmCommon.resource.getText("PREPARE_RESTORE_ID"));
	volumes = vollist;
    }
    
    public void actionPerformed(ActionEvent evt) {
	try {
	    // Only the first volume is used; any further volumes in the vector are ignored, and an
	    // empty vector fails here.
	    VmVolume v = (VmVolume)volumes.elementAt(0);
	    String msg = VxVmCommon.resource.getText("PREPARE_FOR_RESOTRE_MSG_ID") + 
		" " + v.getName() + "?";
	    
	    VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
	    // Only YES_ANSWER runs the operation; any other answer ends the action without change.
	    if (VOptionPane.showConfirmationDialog(parentFrame, 
		    VxVmCommon.resource.getText("CONFIRM_ID") , msg, 
		    false, false) == VOptionPane.YES_ANSWER) {
		VmOperation op = new VmVolumePrepforrestore(v);
                configureOperation(op);
		op.doOperation();
	    }
	} catch (XError err ) {
	    Bug.log(this, err);
	}
    }
	    
    /**
     * Returns null; the work runs directly in actionPerformed.
     */
    public OperationResponse doOperation() throws XError {
	return null;
    }
}
