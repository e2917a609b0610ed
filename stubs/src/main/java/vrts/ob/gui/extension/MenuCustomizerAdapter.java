/*
 * Stand-in for the console framework's extension adapter: an IMenuCustomizer that adds nothing.
 */
package vrts.ob.gui.extension;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;

public class MenuCustomizerAdapter implements IMenuCustomizer {

    public void update(IData data, JMenuBar menuBar) {
    }

    public void update(IData data, JMenuBar menuBar, Vector selection) {
    }

    public void updatePopupMenu(IData data, JPopupMenu popupMenu) {
    }

    public void updatePopupMenu(IData data, JPopupMenu popupMenu, Vector selection) {
    }
}
