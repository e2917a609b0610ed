/*
 * Opens a CapacityMonitoringDialog for the object the action was built with, parented on the
 * application frame; the menu label comes from "CAPACITY_ID".
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.CapacityMonitoringDialog;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;

public class CapacitiMonitoringAction extends AbstractAction {
	private IData obj;
	/**
	 * Holds the most recently opened dialog; each invocation replaces it with a new one.
	 */
	private CapacityMonitoringDialog capacityDialog;

	public CapacitiMonitoringAction(IData obj, ImageIcon icon) {
		super(FSCommon.resource.getText("CAPACITY_ID"));
		this.obj = obj;
	}

	public CapacitiMonitoringAction(IData obj) {
		super(FSCommon.resource.getText("CAPACITY_ID"));
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e) {
		// With a null object, no dialog opens.
		if (obj != null) {
			VBaseFrame vframe = (VBaseFrame) Environment.getParentFrame();
			capacityDialog = new CapacityMonitoringDialog(vframe, obj);
			((VDialog) capacityDialog).setVisible(true);
		}

	}
}
