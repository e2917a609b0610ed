/*
 * Stand-in for the console framework's event hub: a registry of OBGUIEventListener and
 * VIPViewListener objects, to which the console (and EventHelper) fires connect, disconnect,
 * selection, change and refresh events.
 */
package vrts.ob.gui.core.event;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.util.Bug;

public class EventInfrastructure {

    private static EventInfrastructure eventInfrastructure = new EventInfrastructure();

    private Vector m_listeners = new Vector();
    private Vector m_viewListeners = new Vector();
    private IData m_selectedObject;

    public static EventInfrastructure getEventInfrastructure() {
	return eventInfrastructure;
    }

    public synchronized void addOBGUIEventListener(Object listener) {
	if (listener instanceof OBGUIEventListener && !m_listeners.contains(listener)) {
	    m_listeners.add(listener);
	}
    }

    public synchronized void removeOBGUIEventListener(Object listener) {
	m_listeners.remove(listener);
    }

    public synchronized void addViewEventListener(VIPViewListener listener) {
	if (listener != null && !m_viewListeners.contains(listener)) {
	    m_viewListeners.add(listener);
	}
    }

    public synchronized void removeViewListener(VIPViewListener listener) {
	m_viewListeners.remove(listener);
    }

    // Stand-in only: the console fires through these.

    public synchronized Vector getOBGUIEventListeners() {
	return (Vector)m_listeners.clone();
    }

    public synchronized Vector getViewListeners() {
	return (Vector)m_viewListeners.clone();
    }

    /** The object of the last selection event (null before the first). */
    public IData getSelectedObject() {
	return m_selectedObject;
    }

    private static void failed(OBGUIEventListener listener, String event, Throwable e) {
	System.out.println("Event listener " + listener.getClass().getName() + " failed in " + event + ": " + e);
	if (Bug.DEBUGWARN) {
	    e.printStackTrace(System.out);
	}
    }

    private synchronized OBGUIEventListener[] listeners() {
	return (OBGUIEventListener[])m_listeners.toArray(new OBGUIEventListener[m_listeners.size()]);
    }

    public void fireConnect(Object source, IContainer container) {
	OBGUIConnectionEvent ev = new OBGUIConnectionEvent(source, container);
	OBGUIEventListener[] l = listeners();
	for (int i = 0; i < l.length; i++) {
	    try {
		l[i].onConnect(ev);
	    } catch (RuntimeException | LinkageError e) {
		failed(l[i], "onConnect", e);
	    }
	}
    }

    public void fireDisconnect(Object source, IContainer container) {
	OBGUIConnectionEvent ev = new OBGUIConnectionEvent(source, container);
	OBGUIEventListener[] l = listeners();
	for (int i = 0; i < l.length; i++) {
	    try {
		l[i].onDisconnect(ev);
	    } catch (RuntimeException | LinkageError e) {
		failed(l[i], "onDisconnect", e);
	    }
	}
    }

    /** The console selected the object (ObjectUtility.getSelectedObject answers it from now on). */
    public void fireObjectSelected(Object source, IData data, IContainer container) {
	m_selectedObject = data;
	fireViewSelection(source, data, container);
    }

    /** A view selected an object inside itself; the console's selected object stays. */
    public void fireViewSelection(Object source, IData data, IContainer container) {
	OBGUIViewEvent ev = new OBGUIViewEvent(source, data, container);
	OBGUIEventListener[] l = listeners();
	for (int i = 0; i < l.length; i++) {
	    try {
		l[i].objectSelected(ev);
	    } catch (RuntimeException | LinkageError e) {
		failed(l[i], "objectSelected", e);
	    }
	}
    }

    public void fireObjectDoubleClicked(Object source, IData data, IContainer container) {
	OBGUIViewEvent ev = new OBGUIViewEvent(source, data, container);
	OBGUIEventListener[] l = listeners();
	for (int i = 0; i < l.length; i++) {
	    try {
		l[i].objectDoubleClicked(ev);
	    } catch (RuntimeException | LinkageError e) {
		failed(l[i], "objectDoubleClicked", e);
	    }
	}
    }

    public void fireObjectChanged(Object source, ChangeNotification notification) {
	OBGUIChangeEvent ev = new OBGUIChangeEvent(source, notification);
	OBGUIEventListener[] l = listeners();
	for (int i = 0; i < l.length; i++) {
	    try {
		l[i].objectChanged(ev);
	    } catch (RuntimeException | LinkageError e) {
		failed(l[i], "objectChanged", e);
	    }
	}
    }

    public void fireRefresh() {
	OBGUIEventListener[] l = listeners();
	for (int i = 0; i < l.length; i++) {
	    try {
		l[i].refresh();
	    } catch (RuntimeException | LinkageError e) {
		failed(l[i], "refresh", e);
	    }
	}
    }
}
