/*
 * Stand-in for the console framework's connection information of a connected container.
 */
package vrts.ob.gui.core.connection;

public interface IConnectionInfo {

    public String getServerName();
}
