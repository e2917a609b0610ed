package vrts.vxvm.ce.gui.widgets;

import javax.swing.table.AbstractTableModel;

import vrts.vxvm.ce.VxVmCommon;

/**
 * The one-column table of a wizard's summary page: a fixed number of rows, one specification a
 * row, set by the page and not edited by the user.
 */
public class SpecTableModel extends AbstractTableModel {

	private Object[] specs;

	public SpecTableModel(int rows) {
		specs = new Object[rows];
		for (int i = 0; i < rows; i++) {
			specs[i] = "";
		}
	}

	public int getRowCount() {
		return specs.length;
	}

	public int getColumnCount() {
		return 1;
	}

	public String getColumnName(int column) {
		return VxVmCommon.resource.getText("SpecTableModel_COLUMN");
	}

	public Object getValueAt(int row, int column) {
		return specs[row];
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public void setValueAt(Object value, int row, int column) {
		specs[row] = value;
		fireTableCellUpdated(row, column);
	}
}
