/*
 * Stand-in for the console toolkit's VCheckBox: a plain JCheckBox.
 */
package vrts.common.ui;

import javax.swing.JCheckBox;

public class VCheckBox extends JCheckBox {

    public VCheckBox(String text, boolean selected) {
	super(text, selected);
    }
}
