/*
 * Renders a table cell whose value is a Vector by showing element 1 of that Vector as a centred
 * icon. The icon's description becomes the tooltip. The focused cell gets a yellow line border.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class CellImageWithToolTip extends JLabel implements TableCellRenderer {
    public CellImageWithToolTip() {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int col) {
        
        if (value instanceof Vector) {
            Vector v = (Vector)value;
            // Only element 1 is read, and it must be an ImageIcon or null, otherwise the cast
            // fails.
            ImageIcon imageicon = (ImageIcon)v.elementAt(1);
            // A null icon clears both icon and tooltip, because this one label is reused for every
            // cell it paints.
            if ( null != imageicon) {
                setHorizontalAlignment(SwingConstants.CENTER);
                setIcon(imageicon);
                setToolTipText(imageicon.getDescription());
            } else {
                setIcon(null);
                setToolTipText(null);
            }
        }
        // The border is reset on every call so a focus outline does not carry over to the next
        // cell.
        if (hasFocus) {
            setBorder(BorderFactory.createLineBorder(Color.yellow));
        } else {
            setBorder(BorderFactory.createEmptyBorder());
        }

        return this;
    }
}
