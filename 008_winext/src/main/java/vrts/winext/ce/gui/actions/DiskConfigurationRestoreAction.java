/*
 * An action that shows a warning confirmation and, if the user accepts, opens InsertDiskDialog for
 * its object. Nothing else happens in this class.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.gui.dialogs.InsertDiskDialog;

public class DiskConfigurationRestoreAction extends AbstractAction {
	private IData object;
	public DiskConfigurationRestoreAction(IData object,ImageIcon icon) {
	      	super(WinExtCommon.resource.getText("RESTORE_DISK_CFG_ID"));
		this.object = object;
	}
	public DiskConfigurationRestoreAction(IData object) {
	      	super(WinExtCommon.resource.getText("RESTORE_DISK_CFG_ID"));
		this.object = object;
	}

	public void actionPerformed(ActionEvent ae) {
		// This frame is cast to JFrame for the confirmation, and the same frame is cast to
		// VBaseFrame below, so it must be both.
		JFrame parentFrame = (JFrame)Environment.getParentFrame();
		
		int answer = VOptionPane.showConfirmationDialog(parentFrame,WinExtCommon.resource.getText("CONFIRM_ID"),WinExtCommon.resource.getText("RESTORE_CFG_WARNING_ID"),false, false);
		// Declining the warning returns without opening any dialog.
		if(answer ==VOptionPane.YES_ANSWER) {
			VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
			// The dialog receives the object this action was built with.
			InsertDiskDialog dlg = new InsertDiskDialog(frame,object);
			dlg.setVisible(true);
		}

	}
}
