/*
 * Stand-in for the console framework's menu helpers. The console window registers its menus by name
 * ("FILE_MENU", "TOOLS_MENU", "ACTIONS_MENU", "HELP_MENU"); an item made persistent stays in its
 * menu when the console rebuilds the menus for a new selection.
 */
package vrts.ob.gui.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class MenuUtility {

    private static final String PERSISTENT = "vrts.ob.gui.persistent";
    private static Hashtable menus = new Hashtable();

    public static JMenu getMenuItem(String name) {
	return (JMenu)menus.get(name);
    }

    public static void makePersistentMenu(JMenuItem item) {
	if (item != null) {
	    item.putClientProperty(PERSISTENT, Boolean.TRUE);
	}
    }

    /** Where the pop-up opens for the mouse event: at the mouse, moved to stay on the screen. */
    public static Point getDesiredPopupMenuLocation(MouseEvent event, JPopupMenu popup) {
	Component c = event.getComponent();
	Point p = new Point(event.getX(), event.getY());
	Point onScreen = new Point(p);
	SwingUtilities.convertPointToScreen(onScreen, c);
	Dimension size = popup.getPreferredSize();
	Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	if (onScreen.x + size.width > screen.width) {
	    p.x -= size.width;
	}
	if (onScreen.y + size.height > screen.height) {
	    p.y -= size.height;
	}
	return p;
    }

    // Stand-in only: the console window uses these.

    public static void setMenuItem(String name, JMenu menu) {
	menus.put(name, menu);
    }

    public static boolean isPersistentMenu(Component item) {
	return (item instanceof JMenuItem)
	    && Boolean.TRUE.equals(((JMenuItem)item).getClientProperty(PERSISTENT));
    }
}
