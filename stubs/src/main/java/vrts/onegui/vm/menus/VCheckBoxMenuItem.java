/*
 * Stand-in for the widget toolkit's check-box menu item.
 */
package vrts.onegui.vm.menus;

import javax.swing.JCheckBoxMenuItem;

public class VCheckBoxMenuItem extends JCheckBoxMenuItem {

    public VCheckBoxMenuItem(String text) {
	super(text);
    }
}
