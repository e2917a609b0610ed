/*
 * A menu action, labelled from the "Assign_Drive_Letter_ID" resource, that opens
 * AssignDriveLetterPathDialog for the object it was built with, parented on the application frame.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.AssignDriveLetterPathDialog;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;

public class AssignDriveLetterAction extends AbstractAction {
	private IData obj;

	/**
	 * The icon argument is accepted but not passed to the superclass, so the action carries no
	 * icon.
	 */
	public AssignDriveLetterAction(IData obj, ImageIcon icon) {
		super(FSCommon.resource.getText("Assign_Drive_Letter_ID"));
		this.obj = obj;
	}

	public AssignDriveLetterAction(IData obj) {
		super(FSCommon.resource.getText("Assign_Drive_Letter_ID"));
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e) {
		VBaseFrame vframe = (VBaseFrame) Environment.getParentFrame();
		((VDialog) new AssignDriveLetterPathDialog(vframe, obj)).setVisible(true);

	}
}
