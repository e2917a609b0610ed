/*
 * Stand-in for the widget toolkit's list focus listener: when a list gains the focus with nothing
 * selected, its first row is selected, so the keyboard user sees where the focus is.
 */
package vrts.onegui.vm.event;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JList;

public class VListFocusListener extends FocusAdapter {

    public VListFocusListener() {
	super();
    }

    public void focusGained(FocusEvent e) {
	if (e.getSource() instanceof JList) {
	    JList list = (JList) e.getSource();
	    if (list.isSelectionEmpty() && list.getModel().getSize() > 0)
		list.setSelectedIndex(0);
	}
    }
}
