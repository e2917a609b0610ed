/*
 * Evacuates a disk through VmEvacuateDiskDialog. actionPerformed opens the dialog for the first
 * held disk and passes it this action. doOperation takes the evacuate operation built by that
 * dialog and runs it. When the operation yields a progress task, doOperation registers it with
 * setTask so the inherited change handler receives its events.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmEvacuateDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

public class DiskEvacuateAction extends DefaultTaskAction {

	private Vector disks = new Vector();
	protected VmEvacuateDiskDialog dialog;

	public DiskEvacuateAction(VmDisk disk) {
		super(VxVmCommon.resource.getText("EVACUATE_ID"));
		disks.add(disk);
	}

	public DiskEvacuateAction(Vector dsks) {
		super(VxVmCommon.resource.getText("EVACUATE_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		// just display dialog
		VmDisk disk = (VmDisk)disks.elementAt(0);
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		dialog = new VmEvacuateDiskDialog(frame, disk, this);
		dialog.setVisible(true) ;
	}

	/**
	 * Relies on actionPerformed having created dialog; before that, dialog is null and this call
	 * throws.
	 */
	public OperationResponse doOperation() throws XError {

		// operation is taken from the dialog
		VmOperation op = dialog.getDiskEvacuateOp();
		OperationResponse rsp = op.doOperation();

		VmProgress task = op.getTask();
		if (task != null) {
			setTask(task);
		}

		return rsp;
	}
}
