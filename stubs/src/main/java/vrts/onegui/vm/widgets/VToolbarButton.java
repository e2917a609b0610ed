/*
 * Stand-in for the widget toolkit's tool-bar button.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JButton;

public class VToolbarButton extends JButton {

    public VToolbarButton() {
	super();
	setFocusable(false);
    }
}
