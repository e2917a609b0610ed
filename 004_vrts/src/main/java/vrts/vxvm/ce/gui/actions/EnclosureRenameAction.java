/*
 * Builds a VmRenameEnclosureDialog under the application's parent frame for one selected
 * enclosure, passing its current name as well as the enclosure itself.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.encltasks.VmRenameEnclosureDialog;
import vrts.vxvm.util.objects2.Enclosure;

/**
 * Opens the rename dialog for the first enclosure only; the dialog runs the operation.
 */
public class EnclosureRenameAction extends AbstractAction {

	private Vector encls = new Vector();

	public EnclosureRenameAction(Vector enclosures) {
		super(VxVmCommon.resource.getText("EnclosureRenameAction_TITLE_ID"));
		encls = enclosures;
	}

	public void actionPerformed(ActionEvent ae) {
		// Any further enclosures in the vector are ignored, and an empty vector throws
		// ArrayIndexOutOfBoundsException.
		Enclosure encl = (Enclosure)encls.elementAt(0);
		// The cast needs the parent frame to be a VBaseFrame, otherwise ClassCastException ends
		// the action.
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		VmRenameEnclosureDialog dialog = new VmRenameEnclosureDialog(frame,
		encl.getName(), encl);
		dialog.setVisible(true);
	}
}
