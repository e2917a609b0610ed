/*
 * Stand-in for the widget toolkit's storage box: a panel that stands for a storage object in an
 * object view and can be selected; a selected box is drawn with the selection colour border.
 */
package vrts.onegui.vm.widgets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class VStorageBox extends JPanel {

    private boolean selected = false;
    private Border unselectedBorder = null;

    public VStorageBox() {
	super();
    }

    public boolean isSelected() {
	return selected;
    }

    public void setSelected(boolean selected) {
	if (this.selected == selected)
	    return;
	this.selected = selected;
	if (selected) {
	    unselectedBorder = getBorder();
	    setBorder(BorderFactory.createLineBorder(UIManager.getColor("Table.selectionBackground"), 2));
	} else {
	    setBorder(unselectedBorder);
	}
	repaint();
    }
}
