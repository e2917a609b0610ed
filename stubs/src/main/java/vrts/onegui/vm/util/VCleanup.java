/*
 * Stand-in for the widget toolkit's interface of components that release their resources when
 * their window closes.
 */
package vrts.onegui.vm.util;

public interface VCleanup {

    public void cleanup();
}
