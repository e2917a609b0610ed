/*
 * Swing action that opens VmDisconnectDiskDialog for the first disk it holds, passing that disk's
 * dm name and the disk itself. No operation runs in this class.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmDisconnectDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class DiskDisconnectAction extends AbstractAction {

	private Vector disks = new Vector();

	public DiskDisconnectAction(VmDisk disk) {
		super(VxVmCommon.resource.getText("DISCONNECTDISK_ID"));
		disks.add(disk);
	}

	public DiskDisconnectAction(Vector dsks) {
		super(VxVmCommon.resource.getText("DISCONNECTDISK_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		// The vector must be non-empty; only element zero reaches the dialog, and any further
		// disks are ignored.
		VmDisk disk = (VmDisk) disks.elementAt(0);
		String diskname = disk.getDmname();
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		VmDisconnectDiskDialog priDialog = new VmDisconnectDiskDialog(frame,
		diskname, disk);
		priDialog.setVisible(true) ;
	}
}
