/*
 * Unmounts the selected object's file system with a VxFileSystemUnmount built from its current
 * mount point and block device. XError from the operation is logged and nothing is shown.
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
import vrts.vxfs.util.objects.VxFileSystemUnmount;

public class UnMountFSAction extends AbstractAction {
	private IData obj;

	public UnMountFSAction(IData obj, ImageIcon icon) {
		super(FSCommon.resource.getText("UnMount_File_System_ID"));
		this.obj = obj;
	}

	public UnMountFSAction(IData obj) {
		super(FSCommon.resource.getText("UnMount_File_System_ID"));
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e) {
		VxFileSystem fs = FSCommon.getFileSystem(obj);
		// When no file system is found for the object, nothing is unmounted.
		if (fs == null)
			return;
		try {
			VxFileSystemUnmount op = new VxFileSystemUnmount(fs);
			op.setMount_point(fs.getMount_point());
			op.setBlock_device(fs.getBlock_device());
			op.doOperation();
		} catch (XError ex) {
			Bug.log(ex);
		}
	}
}
