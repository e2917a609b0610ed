/*
 * Stand-in for the widget toolkit's update lock: the one monitor that painting and model updates
 * of the object views synchronize on.
 */
package vrts.onegui.vm.util;

public class VUpdateLock {

    private static final Object lock = new Object();

    private VUpdateLock() {
    }

    public static Object getVUpdateLock() {
	return lock;
    }
}
