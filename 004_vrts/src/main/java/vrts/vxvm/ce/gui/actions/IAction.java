package vrts.vxvm.ce.gui.actions;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * An action that a task dialog hands its operation to: the dialog fills the operation, the
 * action configures it (interface, dispatch object, extra parameters) and runs it.
 */
public interface IAction {

	/** Runs the operation of this action and returns the server's response. */
	public OperationResponse doOperation() throws XError;

	/** Sets the action's interface, dispatch object and extra parameters on the operation. */
	public void configureOperation(VmOperation op);
}
