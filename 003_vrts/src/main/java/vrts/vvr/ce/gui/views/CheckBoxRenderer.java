package vrts.vvr.ce.gui.views;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
* Renderer for the checkbox on the cells, one for each column
*
*/
class CheckBoxRenderer implements TableCellRenderer {
    public CheckBoxRenderer() {
    }
    /**
      * Set the color, font, etc. for the given column
      */
    public Component getTableCellRendererComponent(JTable table, Object value, 
            boolean isSelected, boolean hasFocus, int row, int column) {
        
        // The cell value is itself the component to draw, so any non-JComponent value throws on
        // the cast.
        if (isSelected || hasFocus) { 
            ((JComponent)value).setBackground(table.getSelectionBackground());
            ((JComponent)value).setForeground(table.getSelectionForeground());
        } else {
            ((JComponent)value).setBackground(table.getBackground());
            ((JComponent)value).setForeground(table.getForeground());
        }       
        
        // The cell's own component is returned, recoloured to match selection or focus.
        return (JComponent)value;
    }
}
