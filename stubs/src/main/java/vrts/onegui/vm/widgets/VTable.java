/*
 * Stand-in for the widget toolkit's table: a JTable that can size its columns to their contents.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class VTable extends JTable {

    public VTable(TableModel model) {
	super(model);
    }

    /** Makes each column as wide as its header or its widest cell, whichever is wider. */
    public void setColumnWidths() {
	for (int col = 0; col < getColumnCount(); col++) {
	    TableColumn column = getColumnModel().getColumn(col);
	    int width = 0;
	    TableCellRenderer hr = column.getHeaderRenderer();
	    if (hr == null && getTableHeader() != null)
		hr = getTableHeader().getDefaultRenderer();
	    if (hr != null) {
		Component c = hr.getTableCellRendererComponent(this, column.getHeaderValue(),
		    false, false, -1, col);
		width = c.getPreferredSize().width;
	    }
	    for (int row = 0; row < getRowCount(); row++) {
		Component c = prepareRenderer(getCellRenderer(row, col), row, col);
		width = Math.max(width, c.getPreferredSize().width);
	    }
	    column.setPreferredWidth(width + getIntercellSpacing().width + 6);
	}
    }
}
