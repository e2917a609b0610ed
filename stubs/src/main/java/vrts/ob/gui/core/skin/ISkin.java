/*
 * Stand-in for the console framework's skin interface: the console starts one skin, which can
 * add to the console's menus and handle connections.
 */
package vrts.ob.gui.core.skin;

public interface ISkin {

    public void skinStartup();

    public boolean shutdown(int stage);

    public Object getProperty(Object key);
}
