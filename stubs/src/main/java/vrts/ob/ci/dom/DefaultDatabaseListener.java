package vrts.ob.ci.dom;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;

/**
 * Stand-in for the client interface's listener adapter: every notification
 * is ignored until a subclass overrides it.
 */
public class DefaultDatabaseListener implements IDatabaseListener {

    public long getId() {
        return 0L;
    }

    public void onChange(ChangeNotification notification) {
    }

    public void onEvent(EventNotification notification) {
    }

    public void onConnectionBreak(IContainer container) {
    }
}
