/*
 * Stand-in for the console toolkit's VLabel: a plain JLabel.
 */
package vrts.common.ui;

import javax.swing.Icon;
import javax.swing.JLabel;

public class VLabel extends JLabel {

    public VLabel() {
	super();
    }

    public VLabel(String text) {
	super(text);
    }

    public VLabel(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
    }

    public VLabel(Icon icon) {
	super(icon);
    }

    public VLabel(Icon icon, int horizontalAlignment) {
	super(icon, horizontalAlignment);
    }

    public VLabel(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
    }
}
