/*
 * Stand-in for the console framework's event listener (EventInfrastructure fires to it).
 */
package vrts.ob.gui.core.event;

public interface OBGUIEventListener {

    public void onConnect(OBGUIConnectionEvent oe);

    public void onDisconnect(OBGUIConnectionEvent oe);

    public void objectSelected(OBGUIViewEvent oe);

    public void objectDoubleClicked(OBGUIViewEvent oe);

    public void objectChanged(OBGUIChangeEvent oe);

    public void refresh();
}
