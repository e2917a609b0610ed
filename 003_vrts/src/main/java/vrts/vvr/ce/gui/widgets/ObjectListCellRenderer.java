package vrts.vvr.ce.gui.widgets;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import vrts.util.objects.VISISObject;

/**
 * List renderer that shows VISISObject items by name.
 */
public class ObjectListCellRenderer extends DefaultListCellRenderer {
	/**
	 * Returns the component used for drawing the specified item.
	 * 
	 * @param list
	 *            The component displaying the item.
	 * @param value
	 *            The item to be displayed.
	 * @param index
	 *            The cell index.
	 * @param isSelected
	 *            True is the item is selected.
	 * @param cellHasFocus
	 *            True if the item has the focus.
	 * @return The component used to display value.
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Text is only set for VISISObject values; any other value keeps the label's previous
		// text.
		if (value instanceof VISISObject) {
			setText(((VISISObject) value).getName());
		}

		// Colors are set here because the superclass rendering method is not called.
		setBackground(isSelected ? list.getSelectionBackground() : list
				.getBackground());

		setForeground(isSelected ? list.getSelectionForeground() : list
				.getForeground());

		return this;
	}
}
