/*
 * Stand-in for the console framework's skin base class. It owns the console's navigational
 * view (the object tree) and the active connections; a skin subclass adds its own behaviour in
 * skinStartup, containerConnected and its connection-handler factory.
 */
package vrts.ob.gui.isis;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.core.skin.ISkin;

public class ISISSkin implements ISkin {

    private Vector m_connections = new Vector();
    private ISISNavigationalView m_navigationalView;
    private ISISConnectionHandlerFactory m_factory;

    public ISISSkin() {
    }

    public void skinStartup() {
    }

    public boolean shutdown(int stage) {
	return true;
    }

    public Object getProperty(Object key) {
	return null;
    }

    public ISISConnectionHandlerFactory getISISConnectionHandlerFactory() {
	if (m_factory == null) {
	    m_factory = new ISISConnectionHandlerFactory(this);
	}
	return m_factory;
    }

    public void containerConnected(IContainer container, IData[] listOfLDMs,
				   IConnectionHandler connectionHandler) {
    }

    /** The handlers (ISISConnectionHandler) of the connected hosts. */
    public Vector getActiveConnections() {
	return m_connections;
    }

    public synchronized ISISNavigationalView getNavigationalView() {
	if (m_navigationalView == null) {
	    m_navigationalView = new ISISNavigationalView();
	}
	return m_navigationalView;
    }

    // Stand-in only: the console connects through this.

    /**
     * Connects to a host through the handler of this skin's factory. The connected handler joins
     * the active connections; null when the connection failed.
     */
    public IContainer connect(String host, Object listener) {
	return connect(host, "", "", listener);
    }

    /** Connects with the user name and password (handed to the connection handler). */
    public IContainer connect(String host, String user, String password, Object listener) {
	IConnectionHandler handler =
	    getISISConnectionHandlerFactory().getNewConnectionHandler(host, 0, user, password);
	if (!(handler instanceof ISISConnectionHandler)) {
	    return null;
	}
	IContainer container = ((ISISConnectionHandler)handler).connect(listener);
	if (container != null) {
	    m_connections.add(handler);
	}
	return container;
    }

    /** The handler of a connected container, or null. */
    public ISISConnectionHandler getConnectionHandler(IContainer container) {
	for (int i = 0; i < m_connections.size(); i++) {
	    ISISConnectionHandler h = (ISISConnectionHandler)m_connections.elementAt(i);
	    if (h.getContainer() == container) {
		return h;
	    }
	}
	return null;
    }
}
