package vrts.vvr.ce.gui.views;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model for the detailed monitor.
 */
class DetMonModel extends DefaultTableModel {
    public DetMonModel() {
        super();
    }
    public DetMonModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }
    public DetMonModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }
    /**
     * The class is taken from the first row, so at least one row with a non-null value in that
     * column is needed.
     */
    public Class getColumnClass(int col) {
        // Give the first element of the row vector (in the row at top of table)
        // as a sample element of the class.
        return ((Vector)dataVector.elementAt(0)).elementAt(col).getClass();
    }
    /*
      * No cells are editable
      */
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only.
        getColumnClass(col);
        return false;
    }
}
