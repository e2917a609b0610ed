/*
 * Builds a VmMirrorDiskDialog under the application's parent frame for one selected disk, passing
 * its disk media name as well as the disk itself.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmMirrorDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Opens the mirror dialog for the first disk only; the dialog runs the operation.
 */
public class DiskMirrorAction extends AbstractAction {

	private Vector disks = new Vector();

	public DiskMirrorAction(Vector dsks) {
		super(VxVmCommon.resource.getText("MIRROR_DISK_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		// Any further disks in the vector are ignored, and an empty vector throws
		// ArrayIndexOutOfBoundsException.
		VmDisk disk = (VmDisk) disks.elementAt(0);
		// The cast needs the parent frame to be a VBaseFrame, otherwise ClassCastException ends
		// the action.
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		VmMirrorDiskDialog dialog = new VmMirrorDiskDialog(frame,
		disk.getDmname(), disk);
		dialog.setVisible(true) ;
	}
}
