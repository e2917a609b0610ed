/*
 * Stand-in for the console framework's extension adapter: decides whether a view updates for a change notification
 * (a table view asks its update handlers; always yes here).
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.gui.core.IView;

public class UpdateHandlerAdapter {

    public boolean shouldUpdate(ChangeNotification notification, IView view, Object data) {
	return true;
    }
}
