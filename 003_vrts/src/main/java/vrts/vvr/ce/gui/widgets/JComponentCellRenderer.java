package vrts.vvr.ce.gui.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders table cells whose values are themselves components; any other value throws
 * ClassCastException.
 */
public class JComponentCellRenderer implements TableCellRenderer {
    /*
     *  - The value is expected to be a JComponent.
     *  - Check for focus or selection. If either is true, set the border
     *  to a yellow line border.
     *  - If not focused or selected, use the table's background color.  Otherwise,
     *  use the table's selection background color.
     *    Return the JComponent so the table can paint using the component.
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        //If focused or selected, use a yellow border.  
        //Use an empty border, otherwise.
        if ((!isSelected) && (!hasFocus))
            ((JComponent) value).setBorder(BorderFactory.createEmptyBorder());
        else
            ((JComponent) value).setBorder(BorderFactory.createLineBorder(Color.yellow));

        // Border and background are set on the value component itself and stay on it after
        // painting.
        if ((!isSelected) && (!hasFocus))
            ((JComponent) value).setBackground(table.getBackground());
        else
            ((JComponent) value).setBackground(table.getSelectionBackground());

        return (JComponent) value;
    }
}
