/*
 * Stand-in for the widget toolkit's tool-bar toggle button.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JToggleButton;

public class VToolbarToggleButton extends JToggleButton {

    public VToolbarToggleButton() {
	super();
	setFocusable(false);
    }
}
