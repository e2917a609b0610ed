/*
 * Stand-in for the widget toolkit's check box.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JCheckBox;

public class VoCheckBox extends JCheckBox {

    public VoCheckBox() {
	super();
    }

    public VoCheckBox(String text) {
	super(text);
    }

    public VoCheckBox(String text, boolean selected) {
	super(text, selected);
    }
}
