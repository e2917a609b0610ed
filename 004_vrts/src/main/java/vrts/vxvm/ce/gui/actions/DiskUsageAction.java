package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmDiskUsageDialog;

/**
 * Sets the hot relocation usage (no hot use, reserved, spare) of all the selected disks. The
 * dialog sends the operations itself.
 */
public class DiskUsageAction extends DefaultTaskAction {

	private Vector disks = new Vector();
	protected VmDiskUsageDialog dialog;

	public DiskUsageAction(Vector dsks) {
		super(VxVmCommon.resource.getText("DISK_USAGE_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		dialog = new VmDiskUsageDialog(frame, disks, this);
		dialog.setVisible(true);
	}
}
