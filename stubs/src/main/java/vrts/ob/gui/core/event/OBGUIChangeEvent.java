/*
 * Stand-in for the console framework's object-change event; it carries the server's change
 * notification.
 */
package vrts.ob.gui.core.event;

import java.util.EventObject;

import vrts.ob.ci.dom.notify.ChangeNotification;

public class OBGUIChangeEvent extends EventObject {

    private ChangeNotification m_notification;

    public OBGUIChangeEvent(Object source, ChangeNotification notification) {
	super(source);
	m_notification = notification;
    }

    public ChangeNotification getAdditionalData() {
	return m_notification;
    }
}
