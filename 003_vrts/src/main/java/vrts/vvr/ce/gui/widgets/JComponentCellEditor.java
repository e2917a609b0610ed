package vrts.vvr.ce.gui.widgets;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits table cells whose values are themselves components (check boxes, combo boxes, text
 * fields): the cell's own component is the editor, and it stays the cell's value after editing.
 */
public class JComponentCellEditor extends AbstractCellEditor implements TableCellEditor {
    private Component editorComponent;

    public JComponentCellEditor() {
    }

    /**
     * Any click starts editing, so one click reaches the component.
     */
    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        editorComponent = (Component) value;
        return editorComponent;
    }

    public Object getCellEditorValue() {
        return editorComponent;
    }
}
