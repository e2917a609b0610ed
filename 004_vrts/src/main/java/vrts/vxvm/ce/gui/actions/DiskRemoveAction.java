package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmRemoveDiskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Removes disks from their disk group through VmRemoveDiskDialog, which fills the remove
 * operations and calls back into doOperation.
 */
public class DiskRemoveAction extends DefaultTaskAction {

	private Vector disks = null;
	private VmDiskGroup diskgroup = null;
	protected VmRemoveDiskDialog dialog;

	public DiskRemoveAction(VmDiskGroup dg) {
		super(VxVmCommon.resource.getText("DISK_REMOVE_ID"));
		diskgroup = dg;
	}

	public DiskRemoveAction(Vector dsks) {
		super(VxVmCommon.resource.getText("DISK_REMOVE_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		if (disks != null)
			dialog = new VmRemoveDiskDialog(frame, disks, this);
		else
			dialog = new VmRemoveDiskDialog(frame, diskgroup, this);
		dialog.setVisible(true);
	}

	/**
	 * Runs each remove operation of the dialog in turn, then destroys the group when the dialog
	 * asks for it (every disk of the group removed). The first XError ends the run and is thrown
	 * on to the dialog.
	 */
	public OperationResponse doOperation() throws XError {
		OperationResponse rsp = null;
		Vector ops = dialog.getDiskRemoveOps();
		for (int i = 0; i < ops.size(); i++) {
			VmOperation op = (VmOperation)ops.elementAt(i);
			configureOperation(op);
			op.setAsynchronous(false);
			rsp = op.doOperation();
		}
		VmOperation destroy = dialog.getDiskGroupDestroyOp();
		if (destroy != null) {
			configureOperation(destroy);
			destroy.setAsynchronous(false);
			rsp = destroy.doOperation();
		}
		return rsp;
	}
}
