package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmProgressThrottle;

/**
 * Sets the throttle level of a task to the value the user types, starting from its current one.
 */
public class TaskThrottleAction extends DefaultTaskAction {

	private VmProgress task;

	public TaskThrottleAction(VmProgress task) {
		super(VxVmCommon.resource.getText("TASK_THROTTLE_ID"));
		this.task = task;
	}

	public void actionPerformed(ActionEvent ae) {
		String title = VxVmCommon.getLocalizedDialogTitle("TASK_THROTTLE_ID", task.getIData());
		String value = String.valueOf(task.getVxvmthrottle());
		while ((value = JOptionPane.showInputDialog(Environment.getParentFrame(),
				VxVmCommon.resource.getText("TASK_THROTTLE_MSG_ID"), value)) != null) {
			int throttle;
			try {
				throttle = Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				throttle = -1;
			}
			// A level must be a whole number from 0 up; anything else is asked again.
			if (throttle < 0) {
				JOptionPane.showMessageDialog(Environment.getParentFrame(),
						VxVmCommon.resource.getText("TASK_THROTTLE_ERROR_ID"), title,
						JOptionPane.WARNING_MESSAGE);
				continue;
			}
			try {
				VmProgressThrottle op = task.throttleOp();
				op.setThrottle(throttle);
				configureOperation(op);
				op.doOperation();
			} catch (XError e) {
				Bug.log(this, e);
			}
			return;
		}
	}
}
