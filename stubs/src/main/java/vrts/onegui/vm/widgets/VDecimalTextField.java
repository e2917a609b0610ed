/*
 * Stand-in for the widget toolkit's decimal number field: a text field for a decimal number.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JTextField;

public class VDecimalTextField extends JTextField {

    public VDecimalTextField(int columns) {
	super(columns);
    }
}
