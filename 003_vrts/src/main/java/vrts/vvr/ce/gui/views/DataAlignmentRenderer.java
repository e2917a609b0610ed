/*
 * Renders a cell value by type. Icons are centred with their description as tooltip, strings are
 * left-aligned, and Integer, Long, Uint32 and Uint64 values are right-aligned. The focused cell
 * gets a yellow line border.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;

/**
* Renderer for the data columns installed on each column
* Just puts it to the right/center/left ,depending upon the data type .
*/
public class DataAlignmentRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, 
			boolean isSelected, boolean hasFocus, int row, int col) {
    
		// Passing null makes the base renderer clear the text while still applying selection and
		// focus colours. Icon and tooltip are reset next because the same label paints every cell.
		super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
		setIcon(null);
		setToolTipText(null);
    
		// Values of any other type fall through every branch and show as a blank cell.
		if (value instanceof ImageIcon) {
			setHorizontalAlignment(SwingConstants.CENTER);
			ImageIcon imageicon = (ImageIcon) value;
			setIcon(imageicon);
			setToolTipText(imageicon.getDescription());
		} else if (value instanceof String) {
		    setHorizontalAlignment(SwingConstants.LEFT);
		    setText((String) value);
		} else if (value instanceof Integer) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			// The trailing space keeps right-aligned numbers off the cell edge, so 42 is shown as
			// "42 ".
			setText(value.toString() + " ");
		} else if (value instanceof Long || value instanceof Uint32 || value instanceof Uint64) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			setText(value.toString() + " ");
		}

		if (hasFocus) {
			setBorder(BorderFactory.createLineBorder(Color.yellow));
		} else {
			setBorder(BorderFactory.createEmptyBorder());
		}
    
		return this;
	}
}
