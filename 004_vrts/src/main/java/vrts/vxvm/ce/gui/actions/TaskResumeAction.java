/*
 * Builds the resume operation of the task given at construction, prepares it through
 * configureOperation and runs it, with no confirmation step; an XError from any of these steps is
 * logged and not rethrown.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Resumes a paused task.
 */
public class TaskResumeAction extends DefaultTaskAction {

	private VmProgress task;

	public TaskResumeAction(VmProgress task) {
		super(VxVmCommon.resource.getText("TASK_RESUME_ID"));
		this.task = task;
	}

	public void actionPerformed(ActionEvent ae) {
		try {
			VmOperation op = task.resumeOp();
			configureOperation(op);
			op.doOperation();
		} catch (XError e) {
			Bug.log(this, e);
		}
	}
}
