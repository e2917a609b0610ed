/*
 * Stand-in for the console framework's table cell renderer (the console itself is not available).
 * Shows a cell's Property by its value. As the table's own renderer it draws a row object's name
 * cell (the column of its Name property) as the console's tree draws a node: the name, tool tip
 * and icon the object's extensions give. A renderer set for a column draws that column alone.
 */
package vrts.ob.gui.views.table;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISSkin;

public class ObTableCellRenderer extends DefaultTableCellRenderer {
    public ObTableCellRenderer() {
	super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						   boolean hasFocus, int row, int column) {
	super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	// a server notification may refresh the view's columns and rows while the table paints
	TableColumnModel columns = table.getColumnModel();
	TableColumn c = (column < columns.getColumnCount()) ? columns.getColumn(column) : null;
	if (c == null || c.getCellRenderer() != null)
	    return this;
	setIcon(null);
	setToolTipText(null);
	Vector rows = (table.getModel() instanceof ObTableModel)
	    ? ((ObTableModel) table.getModel()).getRowHeader() : null;
	Object data = (rows != null && row < rows.size()) ? rows.elementAt(row) : null;
	if (data instanceof IData && c instanceof ObTableColumn
	    && "Name".equals(((ObTableColumn) c).getPropertyName())
	    && Environment.getCurrentSkinObject() instanceof ISISSkin)
	    ((ISISSkin) Environment.getCurrentSkinObject()).getNavigationalView()
		.showObject(this, (IData) data);
	return this;
    }

    protected void setValue(Object value) {
	if (value instanceof Property) {
	    Object v = ((Property) value).getValue();
	    value = (v == null) ? "" : v;
	}
	super.setValue(value);
    }
}
