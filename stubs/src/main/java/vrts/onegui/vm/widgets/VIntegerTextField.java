/*
 * Stand-in for the widget toolkit's number field: a text field that answers the number it holds.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JTextField;

public class VIntegerTextField extends JTextField {

    public VIntegerTextField() {
	super();
    }

    public VIntegerTextField(int columns) {
	super(columns);
    }

    /** value: the starting number (any object; its text is used), or null for an empty field. */
    public VIntegerTextField(Object value, int columns) {
	super(value == null ? null : value.toString(), columns);
    }

    /**
     * The number in the field (a decimal loses its fraction); an empty field or one that holds no
     * number answers 0.
     */
    public long getValue() {
	String s = getText().trim();
	if (s.length() == 0)
	    return 0;
	try {
	    return Long.parseLong(s);
	} catch (NumberFormatException e) {
	    try {
		return (long) Double.parseDouble(s);
	    } catch (NumberFormatException e2) {
		return 0;
	    }
	}
    }
}
