/*
 * Stand-in for the console framework's extension adapter: an ICommon that knows nothing (null everywhere).
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

public class CommonAdapter implements ICommon {

    public String getName(IData data) {
	return null;
    }

    public String getToolTip(IData data) {
	return null;
    }

    public String getDescription(IData data) {
	return null;
    }

    public IIcon getIconHandler(IData data) {
	return null;
    }
}
