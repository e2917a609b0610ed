/*
 * Opens MountFileSystemDialog for the selected object. When a VxFileSystem is found, the dialog's
 * device and mount point fields are filled from its block device and mount point; otherwise they
 * are left unset. Any exception while building or showing the dialog is logged.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.MountFileSystemDialog;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.util.Bug;
import vrts.vxfs.util.objects.VxFileSystem;

public class MountFSAction extends AbstractAction {

	private IData obj;

	public MountFSAction(IData obj, ImageIcon icon) {
		super(FSCommon.resource.getText("Mount_File_System_ID"));
		this.obj = obj;
	}

	public MountFSAction(IData obj) {
		super(FSCommon.resource.getText("Mount_File_System_ID"));
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			VBaseFrame vframe = (VBaseFrame) Environment.getParentFrame();
			MountFileSystemDialog dlg = new MountFileSystemDialog(vframe, obj);
			VxFileSystem fs = FSCommon.getFileSystem(obj);
			if (fs != null) {
				// The fields are filled before setVisible so they show when the dialog first
				// appears.
				dlg.setTxtDevice(fs.getBlock_device());
				dlg.setTxtMountPoint(fs.getMount_point());
			}
			((VDialog) dlg).setVisible(true);
		}
		catch(Exception ex) {
			Bug.log(ex);
		}
	}
}
