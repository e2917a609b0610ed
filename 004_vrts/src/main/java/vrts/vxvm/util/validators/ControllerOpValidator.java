package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.objects2.Controller;

/**
 * Enable is offered when every selected controller is disabled, disable when every one is
 * enabled.
 */
public class ControllerOpValidator {

	public static boolean canEnable(Vector controllers) {
		for (int i = 0; i < controllers.size(); i++) {
			if (((Controller) controllers.elementAt(i)).getEnabled())
				return false;
		}
		return controllers.size() > 0;
	}

	public static boolean canDisable(Vector controllers) {
		for (int i = 0; i < controllers.size(); i++) {
			if (!((Controller) controllers.elementAt(i)).getEnabled())
				return false;
		}
		return controllers.size() > 0;
	}
}
