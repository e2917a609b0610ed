/*
 * Stand-in for the console framework's read-only table (the console itself is not available).
 */
package vrts.ob.gui.widgets;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class NonEditableTable extends JTable {
    public NonEditableTable(DefaultTableModel model) {
	super(model);
    }

    public boolean isCellEditable(int row, int column) {
	return false;
    }
}
