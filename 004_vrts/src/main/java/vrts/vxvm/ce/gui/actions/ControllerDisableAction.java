package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.ctrltasks.VmDisableControllerDialog;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Disables each selected controller in turn through its own VmDisableControllerDialog, which
 * calls back into doOperation.
 */
public class ControllerDisableAction extends DefaultTaskAction {

	private Vector controllers = new Vector();
	protected VmDisableControllerDialog dialog;

	public ControllerDisableAction(Vector ctlrs) {
		super(VxVmCommon.resource.getText("ControllerMenuFactory_DISABLE_ID"));
		controllers = ctlrs;
	}

	public void actionPerformed(ActionEvent ae) {
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		// Each dialog is modal, so the next one opens when the previous one is closed.
		for (int i = 0; i < controllers.size(); i++) {
			dialog = new VmDisableControllerDialog(frame,
				(Controller)controllers.elementAt(i), this);
			dialog.setVisible(true);
		}
	}

	/**
	 * The dialog's getter builds the operation and has this action configure it.
	 */
	public OperationResponse doOperation() throws XError {
		VmOperation op = dialog.getDisableDontrollerOp();
		return op.doOperation();
	}
}
