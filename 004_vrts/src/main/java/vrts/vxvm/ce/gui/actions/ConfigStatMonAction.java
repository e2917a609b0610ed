/*
 * An action whose label is the ConfigureStatistics_ID text and that keeps the given object. When
 * fired, it opens a VmHistStatisticsDialog for that object over the parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmHistStatisticsDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Opens the historical statistics settings of the configlet's server; the dialog sends them.
 */
public class ConfigStatMonAction extends AbstractAction {

	private VmObject object;

	public ConfigStatMonAction(VmObject obj) {
		super(VxVmCommon.resource.getText("ConfigureStatistics_ID"));
		object = obj;
	}

	public void actionPerformed(ActionEvent ae) {
		// Requires the console's parent frame to be a VBaseFrame, since the cast fails otherwise.
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		VmHistStatisticsDialog dialog = new VmHistStatisticsDialog(frame, object);
		// Only shows the dialog; reading and sending the settings stay with the dialog.
		dialog.setVisible(true);
	}
}
