package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

/**
 * Edits a table cell whose value is a radio button: the click goes to the cell's own button
 * (so its button group keeps one row chosen) and the edit ends as soon as the button changes.
 */
public class RadioButtonEditor extends DefaultCellEditor implements ItemListener {

	private JRadioButton button;

	public RadioButtonEditor(JCheckBox checkBox) {
		super(checkBox);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
						     int row, int column) {
		if (value == null) {
			return null;
		}
		if (button != null) {
			button.removeItemListener(this);
		}
		button = (JRadioButton) value;
		button.addItemListener(this);
		return button;
	}

	public Object getCellEditorValue() {
		if (button != null) {
			button.removeItemListener(this);
		}
		return button;
	}

	public void itemStateChanged(ItemEvent e) {
		super.fireEditingStopped();
	}
}
