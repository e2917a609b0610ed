/*
 * Stand-in for the widget toolkit's tool bar: buttons made from actions (icon and tool tip; the
 * name when there is no icon).
 */
package vrts.onegui.vm.widgets;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToolBar;

import vrts.common.util.VOrientation;

public class VToolbar extends JToolBar {

    public VToolbar(String name, VOrientation orientation) {
	super(name, orientation == null ? JToolBar.HORIZONTAL : orientation.getOrientation());
    }

    /** Adds a button that runs the action, and returns it. */
    public VToolbarButton addButton(AbstractAction action) {
	VToolbarButton b = new VToolbarButton();
	dress(b, action);
	b.addActionListener(action);
	add(b);
	return b;
    }

    /**
     * Adds a toggle button that shows the action, and returns it. The action is not made a
     * listener of the button: the caller adds what the button should run.
     */
    public VToolbarToggleButton addToggleButton(AbstractAction action) {
	VToolbarToggleButton b = new VToolbarToggleButton();
	dress(b, action);
	add(b);
	return b;
    }

    /** Removes the buttons. */
    public void cleanup() {
	removeAll();
    }

    private void dress(AbstractButton b, Action action) {
	Icon icon = (Icon) action.getValue(Action.SMALL_ICON);
	if (icon != null)
	    b.setIcon(icon);
	else
	    b.setText((String) action.getValue(Action.NAME));
	String tip = (String) action.getValue(Action.SHORT_DESCRIPTION);
	b.setToolTipText(tip != null ? tip : (String) action.getValue(Action.NAME));
	b.setEnabled(action.isEnabled());
    }
}
