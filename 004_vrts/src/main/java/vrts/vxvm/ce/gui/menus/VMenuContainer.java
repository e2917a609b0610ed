package vrts.vxvm.ce.gui.menus;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Lets the menu factories fill a menu bar menu and a popup menu with the same code. A null
 * item (a submenu that was not built) is not added.
 */
public class VMenuContainer {

	private JMenu menu = null;
	private JPopupMenu popup = null;

	public VMenuContainer(JMenu menu) {
		this.menu = menu;
	}

	public VMenuContainer(JPopupMenu popup) {
		this.popup = popup;
	}

	/** Adds a menu item for the action and returns it. */
	public JMenuItem add(Action action) {
		if (action == null) {
			return null;
		}
		if (menu != null) {
			return menu.add(action);
		}
		return popup.add(action);
	}

	/** Adds a submenu. */
	public JMenuItem add(JMenu submenu) {
		if (submenu == null) {
			return null;
		}
		if (menu != null) {
			return menu.add(submenu);
		}
		return popup.add(submenu);
	}

	public void addSeparator() {
		if (menu != null) {
			menu.addSeparator();
		} else {
			popup.addSeparator();
		}
	}
}
