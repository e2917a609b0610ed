/*
 * Stand-in for the widget toolkit's menu: a JMenu that can add check-box items.
 */
package vrts.onegui.vm.menus;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;

public class VoMenu extends JMenu {

    public VoMenu(String text) {
	super(text);
    }

    /**
     * Adds a check-box item showing the action's name and icon, enabled as the action is, and
     * returns it. The action is not made a listener of the item: the caller adds what the item
     * should run.
     */
    public VCheckBoxMenuItem addCheckBox(AbstractAction action) {
	VCheckBoxMenuItem item = new VCheckBoxMenuItem((String) action.getValue(Action.NAME));
	Icon icon = (Icon) action.getValue(Action.SMALL_ICON);
	if (icon != null)
	    item.setIcon(icon);
	item.setToolTipText((String) action.getValue(Action.SHORT_DESCRIPTION));
	item.setEnabled(action.isEnabled());
	add(item);
	return item;
    }
}
