/*
 * Edits Boolean table cells with a check box: it reuses DefaultCellEditor around the supplied
 * JCheckBox, sets the box to the cell's value on each edit, and gives the box focus when the cell
 * is selected.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * This class overrides the default table cell editor and provides the checkbox
 * editor functianality
 **/

class VolTableCellEditor extends DefaultCellEditor {
    private JCheckBox m_chkBox;

    public VolTableCellEditor(JCheckBox chkBox) {
        super(chkBox);
        m_chkBox = chkBox;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int rowIndex, int ColIndex) {
        super.getTableCellEditorComponent(table, value, isSelected, rowIndex,
            ColIndex);
        // The cell value must be a Boolean: any other type fails the cast, and null fails on
        // booleanValue.
        Boolean bValue = (Boolean) value;
        m_chkBox.setSelected(bValue.booleanValue());
        if (isSelected) {
            m_chkBox.requestFocus();
        }

        return m_chkBox;
    }

    public JCheckBox getEditorComponent() {
        return m_chkBox;
    }
}
