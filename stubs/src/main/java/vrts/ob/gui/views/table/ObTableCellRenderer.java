/*
 * Stand-in for the console framework's table cell renderer (the console itself is not available).
 * Shows a cell's Property by its value.
 */
package vrts.ob.gui.views.table;

import javax.swing.table.DefaultTableCellRenderer;

import vrts.ob.ci.dom.Property;

public class ObTableCellRenderer extends DefaultTableCellRenderer {
    public ObTableCellRenderer() {
	super();
    }

    protected void setValue(Object value) {
	if (value instanceof Property) {
	    Object v = ((Property) value).getValue();
	    value = (v == null) ? "" : v;
	}
	super.setValue(value);
    }
}
