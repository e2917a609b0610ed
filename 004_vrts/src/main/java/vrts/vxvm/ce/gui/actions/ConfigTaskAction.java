/*
 * An action whose label is the TASK_THROTTLING_ID text and that keeps the given object. When
 * fired, it opens a VmTaskThrottlingDialog for that object over the parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmTaskThrottlingDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Opens the task throttling settings of the configlet's server; the dialog sends them.
 */
public class ConfigTaskAction extends AbstractAction {

	private VmObject object;

	public ConfigTaskAction(VmObject obj) {
		super(VxVmCommon.resource.getText("TASK_THROTTLING_ID"));
		object = obj;
	}

	public void actionPerformed(ActionEvent ae) {
		// Requires the console's parent frame to be a VBaseFrame, since the cast fails otherwise.
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		VmTaskThrottlingDialog dialog = new VmTaskThrottlingDialog(frame, object);
		// Only shows the dialog; sending the settings stays with the dialog.
		dialog.setVisible(true);
	}
}
