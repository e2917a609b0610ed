/*
 * Stand-in for the console toolkit's VComboBox: a plain JComboBox.
 */
package vrts.common.ui;

import javax.swing.JComboBox;

public class VComboBox extends JComboBox {

    public VComboBox() {
	super();
    }
}
