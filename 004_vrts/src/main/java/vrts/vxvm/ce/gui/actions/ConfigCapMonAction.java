/*
 * An action whose label is the CAP_MONITORING_ID text and that wraps one object. When fired, it
 * opens a CapacityMonitoringDialog over the console's parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.fs.ce.gui.dialogs.CapacityMonitoringDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Opens the file-system extension's capacity monitoring settings for the configlet's server.
 */
public class ConfigCapMonAction extends AbstractAction {

	private VmObject object;

	public ConfigCapMonAction(VmObject obj) {
		super(VxVmCommon.resource.getText("CAP_MONITORING_ID"));
		object = obj;
	}

	public void actionPerformed(ActionEvent ae) {
		// Requires the console's parent frame to be a VBaseFrame, since the cast fails otherwise.
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		// This dialog is handed the object's raw IData, not the VmObject wrapper.
		CapacityMonitoringDialog dialog = new CapacityMonitoringDialog(frame, object.getIData());
		dialog.setVisible(true);
	}
}
