/*
 * Stand-in for the widget toolkit's row of action buttons (inside VActionPanel).
 */
package vrts.onegui.vm.widgets;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class ButtonPanel extends JPanel {

    public ButtonPanel() {
	super(new FlowLayout(FlowLayout.CENTER));
    }

    /** FlowLayout.LEFT, CENTER or RIGHT. */
    public void setAlignment(int alignment) {
	if (getLayout() instanceof FlowLayout) {
	    ((FlowLayout) getLayout()).setAlignment(alignment);
	    revalidate();
	}
    }
}
