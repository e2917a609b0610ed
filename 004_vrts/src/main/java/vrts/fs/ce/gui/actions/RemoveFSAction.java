/*
 * Removes the selected file system after a yes/no confirmation that names the object's id. It
 * sends a VmOperation with the FS_REMOVE code on the file system interface, carrying the file
 * system type and block device. Any exception, from the confirmation or the operation, is only
 * logged.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxfs.util.FSCodes;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxvm.util.objects2.VmOperation;

public class RemoveFSAction extends AbstractAction {
    private IData obj;

    public RemoveFSAction(IData obj, ImageIcon icon) {
	super(FSCommon.resource.getText("Remove_File_System_ID"));
	this.obj = obj;
    }

    public RemoveFSAction(IData obj) {
	super(FSCommon.resource.getText("Remove_File_System_ID"));
	this.obj = obj;
    }

    public void actionPerformed(ActionEvent e) {
	try {

	    String msg = FSCommon.resource.getText("REMOVE_FS_MSG_ID") +" "+ obj.getId().toString()+"?";
	    int ans = VOptionPane.showConfirmationDialog((JFrame) Environment.getParentFrame(),
							 FSCommon.resource.getText("CONFIRM_ID"),
							 msg, false, false);
	    // The file system is looked up after the question is answered. The dialog therefore
	    // appears even when there is no file system, and then nothing is removed.
	    VxFileSystem fs = FSCommon.getFileSystem(obj);
	    if (ans == VOptionPane.YES_ANSWER && fs != null) {
		VmOperation op = new VmOperation(FSCodes.FS_CONTROL_MAJOR, FSCodes.FS_REMOVE);
		op.setObject(fs);
		op.setInterface(FSCodes.vrts_fs_guid);
		op.setSimpleStringParameter("fs_type", fs.getType());
		op.setParameter("block_device", fs.getBlock_device());
		op.doOperation();
	    }
	} catch (Exception ex) { Bug.log(ex); }
    }
}
