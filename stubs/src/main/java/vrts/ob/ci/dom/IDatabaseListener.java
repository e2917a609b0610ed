package vrts.ob.ci.dom;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;

/**
 * Stand-in for the client interface's listener of a container's
 * notifications (see IContainer.registerForEvent).
 */
public interface IDatabaseListener {

    public long getId();

    public void onChange(ChangeNotification notification);

    public void onEvent(EventNotification notification);

    public void onConnectionBreak(IContainer container);
}
