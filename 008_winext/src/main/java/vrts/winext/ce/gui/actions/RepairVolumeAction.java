/*
 * An action that opens RepairVolumeDialog for its object without asking for confirmation; all
 * further steps belong to the dialog.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.gui.dialogs.RepairVolumeDialog;

public class RepairVolumeAction extends AbstractAction {

	private IData object;

	public RepairVolumeAction(IData object,ImageIcon icon) {
	      	super(WinExtCommon.resource.getText("REPAIR_VOLUME_ID"));
		this.object = object;
	}

	public RepairVolumeAction(IData object) {
	      	super(WinExtCommon.resource.getText("REPAIR_VOLUME_ID"));
		this.object = object;
	}

	public void actionPerformed(ActionEvent ae) {

		// The parent frame must be a VBaseFrame, or this cast throws ClassCastException.
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		// The dialog is bound to the object given at construction.
		RepairVolumeDialog dlg = new RepairVolumeDialog(frame,object);
		dlg.setVisible(true);
	}
}
