/*
 * Stand-in for the console framework's connection-handler factory: the skin hands one to the
 * console, which asks it for the handler of each host it connects to.
 */
package vrts.ob.gui.isis;

import vrts.ob.gui.core.connection.IConnectionHandler;

public class ISISConnectionHandlerFactory {

    private ISISSkin m_skin;

    public ISISConnectionHandlerFactory(ISISSkin skin) {
	m_skin = skin;
    }

    public IConnectionHandler getNewConnectionHandler(String host, int port, String username,
						      String password) {
	return new ISISConnectionHandler(host, port, username, password);
    }
}
