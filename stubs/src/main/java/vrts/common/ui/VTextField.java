/*
 * Stand-in for the console toolkit's VTextField: a plain JTextField.
 */
package vrts.common.ui;

import javax.swing.JTextField;

public class VTextField extends JTextField {

    public VTextField(int columns) {
	super(columns);
    }
}
