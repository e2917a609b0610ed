/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): names, tool tips, descriptions and icons of objects.
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

public interface ICommon {

    public String getName(IData data);

    public String getToolTip(IData data);

    public String getDescription(IData data);

    public IIcon getIconHandler(IData data);
}
