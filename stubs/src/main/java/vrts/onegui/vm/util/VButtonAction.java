/*
 * Stand-in for the widget toolkit's action-button callback: VActionPanel calls buttonAction with
 * the event and the VAction of the pressed button.
 */
package vrts.onegui.vm.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class VButtonAction implements ActionListener {

    private VAction action;

    public VButtonAction() {
	this(null);
    }

    /** action: the VAction passed on when this is used as a plain ActionListener. */
    public VButtonAction(VAction action) {
	this.action = action;
    }

    public abstract void buttonAction(ActionEvent e, VAction action);

    public void actionPerformed(ActionEvent e) {
	buttonAction(e, action);
    }
}
