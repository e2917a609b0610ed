/*
 * Stand-in for the widget toolkit's radio-button table cell renderer: a Boolean cell shown as a
 * radio button.
 */
package vrts.onegui.vm.renderers;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class VoRadioButtonRenderer extends JRadioButton implements TableCellRenderer {

    public VoRadioButtonRenderer() {
	super();
	setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
	    boolean isSelected, boolean hasFocus, int row, int column) {
	setSelected(value instanceof Boolean && ((Boolean) value).booleanValue());
	setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
	setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
	return this;
    }
}
