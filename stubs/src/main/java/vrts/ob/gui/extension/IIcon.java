/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): the icon of the object set with setCurrentObject.
 */
package vrts.ob.gui.extension;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;

public interface IIcon {

    public void setCurrentObject(IData data);

    public ImageIcon getIcon();

    public int getOverlay();

    public boolean isOverrideable();
}
