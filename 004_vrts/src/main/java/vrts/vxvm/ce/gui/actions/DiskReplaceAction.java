package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmReplaceDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Replaces the first disk through VmReplaceDiskDialog, which has this action configure the
 * operation and runs it.
 */
public class DiskReplaceAction extends DefaultTaskAction {

	private Vector disks = new Vector();
	protected VmReplaceDiskDialog dialog;

	public DiskReplaceAction(Vector dsks) {
		super(VxVmCommon.resource.getText("REPLACE_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		VmDisk disk = (VmDisk)disks.elementAt(0);
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		dialog = new VmReplaceDiskDialog(frame, disk, this);
		// When bNoOp is set, the dialog is disposed without being shown.
		if (!dialog.bNoOp) {
			((JDialog) dialog).setLocationRelativeTo(null);
			((VDialog) dialog).setVisible(true);
		} else {
			dialog.dispose();
		}
	}
}
