/*
 * Stand-in for the widget toolkit's menu bar.
 */
package vrts.onegui.vm.menus;

import javax.swing.JMenuBar;

public class VMenuBar extends JMenuBar {

    public VMenuBar() {
	super();
    }
}
