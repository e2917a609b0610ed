/*
 * Stand-in for the widget toolkit's header cell renderer: a table header cell drawn like the
 * table's own header, with an optional icon.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class VDifTableCellRenderer extends DefaultTableCellRenderer {

    public VDifTableCellRenderer() {
	super();
	setHorizontalAlignment(SwingConstants.CENTER);
	setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
	    boolean isSelected, boolean hasFocus, int row, int column) {
	if (table != null) {
	    JTableHeader header = table.getTableHeader();
	    if (header != null) {
		setForeground(header.getForeground());
		setBackground(header.getBackground());
		setFont(header.getFont());
	    }
	}
	setText(value == null ? "" : value.toString());
	return this;
    }
}
