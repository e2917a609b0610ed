/*
 * Stand-in for the console framework's extension adapter: an IIcon with no icon.
 */
package vrts.ob.gui.extension;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;

public class IconAdapter implements IIcon {

    public void setCurrentObject(IData data) {
    }

    public ImageIcon getIcon() {
	return null;
    }

    public int getOverlay() {
	return 0;
    }

    public boolean isOverrideable() {
	return true;
    }
}
