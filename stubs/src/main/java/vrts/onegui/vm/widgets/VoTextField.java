/*
 * Stand-in for the widget toolkit's text field.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JTextField;

public class VoTextField extends JTextField {

    public VoTextField() {
	super();
    }

    public VoTextField(int columns) {
	super(columns);
    }

    public VoTextField(String text, int columns) {
	super(text, columns);
    }
}
