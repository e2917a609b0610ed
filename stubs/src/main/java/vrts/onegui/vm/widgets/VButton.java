/*
 * Stand-in for the widget toolkit's button. A button that takes part in the dialog's actions
 * (setActionButtonParticipation) is sized like the action buttons.
 */
package vrts.onegui.vm.widgets;

import java.awt.Dimension;

import javax.swing.JButton;

public class VButton extends JButton {

    private boolean actionButton = false;

    public VButton() {
	super();
    }

    public VButton(String text) {
	super(text);
    }

    public void setActionButtonParticipation(boolean participate) {
	actionButton = participate;
	revalidate();
    }

    /** An action button is at least 80 pixels wide. */
    public Dimension getPreferredSize() {
	Dimension d = super.getPreferredSize();
	if (actionButton && !isPreferredSizeSet() && d.width < 80)
	    d.width = 80;
	return d;
    }
}
