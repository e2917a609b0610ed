/*
 * Asks for confirmation, then builds the abort operation of the task given at construction,
 * configures it and runs it. Any answer other than yes returns before an operation is built.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Aborts a running task after the user confirms.
 */
public class TaskAbortAction extends DefaultTaskAction {

	private VmProgress task;

	public TaskAbortAction(VmProgress task) {
		super(VxVmCommon.resource.getText("TASK_ABORT_ID"));
		this.task = task;
	}

	public void actionPerformed(ActionEvent ae) {
		String title = VxVmCommon.getLocalizedDialogTitle("TASK_ABORT_ID", task.getIData());
		if (VOptionPane.showConfirmationDialog(Environment.getParentFrame(), title,
				VxVmCommon.resource.getText("TASK_ABORT_MSG_ID"), false, false)
				!= VOptionPane.YES_ANSWER)
			return;
		try {
			VmOperation op = task.abortOp();
			configureOperation(op);
			op.doOperation();
		} catch (XError e) {
			// The error is logged and not rethrown, so actionPerformed returns normally.
			Bug.log(this, e);
		}
	}
}
