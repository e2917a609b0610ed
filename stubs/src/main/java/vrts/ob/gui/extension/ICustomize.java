/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): a customizer of a view; the console hands it the view's own
 * customizer (a tree view's ITreeViewCustomizer, a table view's ISISTableViewCustomizer).
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

public interface ICustomize {

    public void update(IData data, Object customizer);
}
