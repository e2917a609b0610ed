/*
 * Draws each list entry by reusing one opaque JLabel: text and icon come from the list's
 * VVRListModel, colours follow the list's selection state, and a yellow one-pixel line marks the
 * focused cell.
 */
package vrts.vvr.ce.gui.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

/**
 * Class for rendering an individual item of type VVRListModel
 */
public class VVRListCellRenderer extends JLabel implements ListCellRenderer {
    private Border lineBorder = BorderFactory.createLineBorder(Color.yellow,1);
    private Border emptyBorder = BorderFactory.createEmptyBorder(1,1,1,1);

    public VVRListCellRenderer() {
	setOpaque(true);
    }
    
    public Component getListCellRendererComponent(
						  JList list,
						  Object value,
						  int index,
						  boolean isSelected,
						  boolean cellHasFocus) {
	// The cast requires the list to use a VVRListModel; any other model throws ClassCastException.
	VVRListModel model = (VVRListModel) list.getModel();
	setText(model.getName(value));
	setIcon(model.getIcon(value));
	if (isSelected) {
	    setForeground(list.getSelectionForeground());
	    setBackground(list.getSelectionBackground());
	} else {
	    setForeground(list.getForeground());
	    setBackground(list.getBackground());
	}

	if (cellHasFocus) {
	    setBorder(lineBorder);
	} else {
	    // The empty border has the same one-pixel inset as the line border, so cell content does
	    // not shift when focus moves.
	    setBorder(emptyBorder);
	}
	return this;
    }
}
