/*
 * Stand-in for the widget toolkit's menu item.
 */
package vrts.onegui.vm.menus;

import javax.swing.JMenuItem;

public class VMenuItem extends JMenuItem {

    public VMenuItem(String text) {
	super(text);
    }
}
