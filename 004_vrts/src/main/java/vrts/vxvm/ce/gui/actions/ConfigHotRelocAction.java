/*
 * An action whose label is the HOT_RELOCATION_ID text and that keeps the given object. When fired,
 * it opens a VmHotRelocationSettingDialog for that object over the parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmHotRelocationSettingDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Opens the hot relocation settings of the configlet's server; the dialog sends them.
 */
public class ConfigHotRelocAction extends AbstractAction {

	private VmObject object;

	public ConfigHotRelocAction(VmObject obj) {
		super(VxVmCommon.resource.getText("HOT_RELOCATION_ID"));
		object = obj;
	}

	public void actionPerformed(ActionEvent ae) {
		// Requires the console's parent frame to be a VBaseFrame, since the cast fails otherwise.
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		VmHotRelocationSettingDialog dialog = new VmHotRelocationSettingDialog(frame, object);
		// The action only shows the dialog; reading and sending the settings stay with the dialog.
		dialog.setVisible(true);
	}
}
