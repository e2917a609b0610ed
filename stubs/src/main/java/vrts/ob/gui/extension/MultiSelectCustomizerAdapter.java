/*
 * Stand-in for the console framework's extension adapter: a view customizer that also fills the menus and tool bar
 * of a selection of several objects (IData); the console calls these hooks when it hands a
 * MultiSelectView to getViewCustomizerHandler.
 */
package vrts.ob.gui.extension;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

public class MultiSelectCustomizerAdapter extends CustomizeAdapter {

    public void updatePopupMenu(Vector selection, JPopupMenu popupMenu) {
    }

    public void updateMenubar(Vector selection, JMenuBar menuBar) {
    }

    public void updateToolbar(Vector selection, IToolBarArea toolBarArea) {
    }
}
