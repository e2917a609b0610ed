/*
 * Displays a RecipientListModel in a Swing list, drawing each row with a private renderer that
 * supplies this package's group, person and platform icons. approximateSelect selects and scrolls
 * to the entry closest to a typed name.
 */
package vrts.notifyrecipient.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class RecipientList extends JList {
	public RecipientList() {
		this(new RecipientListModel());
	}

	public RecipientList(RecipientListModel model) {
		super(model);
		setBackground(RecipientRenderer.nonSelectBackgroundColor());
		setCellRenderer(new Renderer());
	}

	/**
	 * Clears the selection first, so an empty model leaves nothing selected. Otherwise
	 * approximateFind always returns a valid index: the first name not less than the given one, or
	 * else the last row.
	 */
	public void approximateSelect(String name) {
		clearSelection();
		int index = model().approximateFind(name);
		if(index >= 0) {
			setSelectedIndex(index);
			ensureIndexIsVisible(index);
		}
	}

	public final RecipientListModel model() {
		return (RecipientListModel) getModel();
	}

	private static class Renderer extends RecipientRenderer implements ListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			return getRendererComponent(value, isSelected);
		}
		
		protected Icon groupIcon()
		{
			return Resources.GROUP_ICON;
		}
		
		/**
		 * The flag is ignored, so every person gets the same icon.
		 */
		protected Icon personIcon(boolean bHasEmail)
		{
			return Resources.PERSON_ICON;
		}
		
		protected Icon platformIcon()
		{
			return Resources.PLATFORM_ICON;
		}

	}
}
