/*
 * Stand-in for the console toolkit's VMenu: a plain JMenu.
 */
package vrts.common.ui;

import javax.swing.JMenu;

public class VMenu extends JMenu {

    public VMenu(String text) {
	super(text);
    }
}
