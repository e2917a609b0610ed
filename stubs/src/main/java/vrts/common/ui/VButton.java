/*
 * Stand-in for the console toolkit's VButton: a plain JButton.
 */
package vrts.common.ui;

import javax.swing.JButton;

public class VButton extends JButton {

    public VButton(String text) {
	super(text);
    }
}
