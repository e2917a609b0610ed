/*
 * Decides whether a progress task may be paused, aborted, resumed or throttled. Each check takes
 * the first task from the Vector. It returns false on a Windows NT OS type or when more than one
 * task is selected. Otherwise it compares the task's vxvm state and its state codes.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.util.system.ISISSystem;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmProgress;

public class TaskOpValidator {

	public static boolean canPause(Vector tasks) {
		VmProgress task = (VmProgress) tasks.elementAt(0);
		// Only a single task on a non-Windows OS type is considered.
		if (VxVmLibCommon.getOSType(task.getIData()) != ISISSystem.WINDOWS_NT) {
			if (tasks.size() > 1) {
				return false;
			}
			int state = task.getVxvmstate();
			// A vxvm state of 2 blocks pausing, and resuming requires it, so pause and resume
			// never both pass for the same task.
			if (state == 2) {
				return false;
			}
			int tstate = task.getState();
			// Pausing needs a state other than 2 or 3; any other path reaching the end of the
			// method returns false.
			if (tstate != 2 && tstate != 3) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Abort and throttle apply the same rule: only a state of 2 refuses the task.
	 */
	public static boolean canAbort(Vector tasks) {
		VmProgress task = (VmProgress) tasks.elementAt(0);
		if (VxVmLibCommon.getOSType(task.getIData()) != ISISSystem.WINDOWS_NT) {
			if (tasks.size() > 1) {
				return false;
			}
			int tstate = task.getState();
			if (tstate == 2) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public static boolean canResume(Vector tasks) {
		VmProgress task = (VmProgress) tasks.elementAt(0);
		if (VxVmLibCommon.getOSType(task.getIData()) != ISISSystem.WINDOWS_NT) {
			if (tasks.size() > 1) {
				return false;
			}
			int state = task.getVxvmstate();
			if (state != 2) {
				return false;
			}
			int tstate = task.getState();
			if (tstate == 2) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public static boolean canThrottle(Vector tasks) {
		VmProgress task = (VmProgress) tasks.elementAt(0);
		if (VxVmLibCommon.getOSType(task.getIData()) != ISISSystem.WINDOWS_NT) {
			if (tasks.size() > 1) {
				return false;
			}
			int tstate = task.getState();
			if (tstate == 2) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

}
