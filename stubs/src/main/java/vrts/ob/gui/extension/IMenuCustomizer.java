/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): adds to the console's menu bar and to the pop-up menu of the
 * selected object (the Vector variants for a selection of several objects).
 */
package vrts.ob.gui.extension;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

public interface IMenuCustomizer {

    public void update(IData data, JMenuBar menuBar);

    public void update(IData data, JMenuBar menuBar, Vector selection);

    public void updatePopupMenu(IData data, JPopupMenu popupMenu);

    public void updatePopupMenu(IData data, JPopupMenu popupMenu, Vector selection);
}
