/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): adds buttons to the console's tool bar for the selected object.
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

public interface IToolBarCustomizer {

    public void update(IData data, IToolBarArea toolBarArea);
}
