package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Default renderer of the grid and table cells. A DataCell is drawn with its
 * display text, colours, font and alignment; a link is drawn underlined in blue.
 * Other values are drawn with their toString text.
 *
 */
public class DefaultDataCellRenderer extends DefaultTableCellRenderer implements PrintableTableCellRenderer {

	private static final Color LINK_COLOR = Color.blue;

	public DefaultDataCellRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass resets colours and font from the table for every cell.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(LEFT);
		setToolTipText(null);
		if (value instanceof DataCell) {
			DataCell cell = (DataCell)value;
			String text = cell.getText();
			Color fg = cell.getForeground();
			Color bg = cell.getBackground();
			Font font = cell.getFont();
			if (cell.isLink()) {
				text = "<html><u>" + text + "</u></html>";
				if (fg == null)
					fg = LINK_COLOR;
			}
			setText(text);
			if (fg != null)
				setForeground(fg);
			if (bg != null)
				setBackground(bg);
			if (font != null)
				setFont(font);
			if (cell instanceof AbstractCell)
				setHorizontalAlignment(((AbstractCell)cell).getHorizontalAlignment());
			setToolTipText(cell.getToolTipText());
		}
		return this;
	}

	public Component getPrintableTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean firstRowInView) {
		return getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
