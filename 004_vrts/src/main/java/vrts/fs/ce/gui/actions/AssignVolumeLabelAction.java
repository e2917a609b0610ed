/*
 * Relabels the selected object's file system. It looks up the VxFileSystem, prompts with the
 * current label, and sends a VxFileSystemLabel operation carrying the file system's type, block
 * device and the entered text. Errors from the operation are only logged.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemLabel;

public class AssignVolumeLabelAction extends AbstractAction {
	private IData obj;

	/**
	 * The icon argument is ignored; only the resource label is used.
	 */
	public AssignVolumeLabelAction(IData obj, ImageIcon icon) {
		super(FSCommon.resource.getText("Assign_Volume_Label_ID"));
		this.obj = obj;
	}

	public AssignVolumeLabelAction(IData obj) {
		super(FSCommon.resource.getText("Assign_Volume_Label_ID"));
		this.obj = obj;
	}

	/**
	 * Asks for the new label, starting from the current one; Cancel changes nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		VxFileSystem fs = FSCommon.getFileSystem(obj);
		// When no file system is found for the object, no prompt is shown.
		if (fs == null)
			return;
		Object label = JOptionPane.showInputDialog(Environment.getParentFrame(),
				FSCommon.resource.getText("VOLUME_LABEL_ID"),
				FSCommon.getLocalizedDialogTitle("VOLUME_LABEL_TITLE_ID", obj),
				JOptionPane.QUESTION_MESSAGE, null, null, fs.getLabel());
		if (label == null)
			return;
		try {
			VxFileSystemLabel op = new VxFileSystemLabel(fs);
			op.setType(fs.getType());
			op.setBlock_device(fs.getBlock_device());
			// Surrounding whitespace is trimmed, so "  DATA " is sent as "DATA"; a blank entry is
			// still sent, as "".
			op.setOperands(label.toString().trim());
			op.doOperation();
		} catch (XError ex) {
			Bug.log(ex);
		}
	}
}
