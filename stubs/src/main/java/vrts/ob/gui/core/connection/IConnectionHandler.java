/*
 * Stand-in for the console framework's connection handler interface: one connection to a
 * management server host.
 */
package vrts.ob.gui.core.connection;

public interface IConnectionHandler {

    public Object getServerName();
}
