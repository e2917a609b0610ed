/*
 * Stand-in for the widget toolkit's radio button.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JRadioButton;

public class VoRadioButton extends JRadioButton {

    public VoRadioButton(String text) {
	super(text);
    }

    public VoRadioButton(String text, boolean selected) {
	super(text, selected);
    }
}
