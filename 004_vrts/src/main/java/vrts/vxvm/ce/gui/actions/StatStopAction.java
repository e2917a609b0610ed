/*
 * Opens VmStopHistStatDialog under the parent frame for the object this action was built with,
 * wrapped in a new VmObject. The action keeps no other state and sends no operation itself.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.stattasks.VmStopHistStatDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Stops the collection of historical statistics for the objects chosen in VmStopHistStatDialog,
 * which sends the operation.
 */
public class StatStopAction extends AbstractAction {

	private IData object;

	public StatStopAction(IData obj) {
		super(VxVmCommon.resource.getText("STAT_STOP_MENU_ID"));
		object = obj;
	}

	public void actionPerformed(ActionEvent ae) {
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		// A new VmObject is built on each click, and the cast needs the parent frame to be a
		// VBaseFrame, otherwise ClassCastException ends the action.
		VmStopHistStatDialog dialog = new VmStopHistStatDialog(frame, new VmObject(object));
		dialog.setVisible(true);
	}
}
