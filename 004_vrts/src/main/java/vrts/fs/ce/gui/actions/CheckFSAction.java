/*
 * Runs a check on the selected object's file system by sending a VxFileSystemCheck built with the
 * file system's type and raw device. XError from the operation is logged, not shown.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemCheck;

public class CheckFSAction extends AbstractAction {
	private IData obj;

	public CheckFSAction(IData obj, ImageIcon icon) {
		super(FSCommon.resource.getText("Check_File_System_ID"));
		this.obj = obj;
	}

	public CheckFSAction(IData obj) {
		super(FSCommon.resource.getText("Check_File_System_ID"));
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e) {
		VxFileSystem fs = FSCommon.getFileSystem(obj);
		// When no file system is found for the object, no check is attempted.
		if (fs == null)
			return;
		try {
			VxFileSystemCheck op = new VxFileSystemCheck(fs);
			op.setType(fs.getType());
			// The check uses the raw device, while the label and unmount actions pass the block
			// device.
			op.setRaw_device(fs.getRaw_device());
			op.doOperation();
		} catch (XError ex) {
			Bug.log(ex);
		}
	}
}
