package vrts.vvr.ce.gui.views;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.vvr.ce.VVRCommon;

/**
 * The model class for Table in the Columns Panel
 *
 */
class ColumnsTableModel extends DefaultTableModel {
    public ColumnsTableModel() {
        addColumn(VVRCommon.resource.getText("COL_CHECKBOX_ID"));
    }
    /**
     * The class comes from the first row's value, so the model needs at least one row with a
     * non-null value in that column.
     */
    public Class getColumnClass(int col) {
        // Give the first element of the row vector (in the row at top of table)
        // as a sample element of the class.
        return ((Vector)dataVector.elementAt(0)).elementAt(col).getClass();
    }
    /*
      * Only the checkbox column may be edited
      */
    public boolean isCellEditable(int row, int col) {
        getColumnClass(col);
        if (col == 0) {  // The checkbox column is always editable.
            return true;
        } else {
            return false;
        }
    }
    /**
      * Moves the rows from start to end next to the row at index to
      */
    public void moveRow(int start, int end, int to) {
        if ((start < 0) || (start >= getRowCount())) {
                throw new ArrayIndexOutOfBoundsException(start);
        }
        if ((end < 0) || (end >= getRowCount())) {
                throw new ArrayIndexOutOfBoundsException(end);
        }        
        if (start > end) {
                throw new ArrayIndexOutOfBoundsException();
        }
        // A target inside the block leaves the rows unchanged.
        if (start <= to && to <= end) {
                return;
        }

        boolean up = to < start;
        
        if (!up) {
        	// Copy the block after the target row, then drop the originals
        	for (int i = start; i <= end; i++) {
        		Object obj = dataVector.elementAt(i);
        		dataVector.insertElementAt(obj, to + 1);
        		to++;
        	}
        	for (int i = start; i <= end; i++) {
        		dataVector.removeElementAt(start);
        	}
        } else {
        	for (int i = start; i <= end; i++) {
        		Object obj = dataVector.elementAt(i);
        		dataVector.removeElementAt(i);
        		dataVector.insertElementAt(obj, to);
        		if (up) {
        			to++;
        		}
        	}
        }
        fireTableDataChanged();
    }

}
