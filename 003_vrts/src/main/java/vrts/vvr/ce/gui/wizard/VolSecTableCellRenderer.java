package vrts.vvr.ce.gui.wizard;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class overrides the default cell renderer and provides the corresponding
 * combo boxes in the jtable
 **/

class VolSecTableCellRenderer implements TableCellRenderer {
    // The specified component (combo-box) is displayed in the cell only
    // in case if it is
    // (a) either the cell is selected or
    // (b) that cell has a focus
    // In all other cases, the navigator should display the selected item
    // only

    /**
     * This provides the actual rendering.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean cellHasFocus, int rowIndex, int colIndex) {
        // If neither cell is selected nor has a focus, then return a label

        if (!(isSelected || cellHasFocus)) {
            // Expects the cell value to be a JComboBox with a selected item. Idle cells show only
            // the chosen text, while a selected or focused cell gets the live combo.
            String str = ((JComboBox) value).getSelectedItem().toString();
            return new JLabel(str);
        }
        else {

            // If one of them returns the combo box ...
            return (JComponent) value;
        }

    } // Ending TableCellRendererComponent
}
