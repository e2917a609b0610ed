/*
 * Shows a list whose rows are check boxes, keeping each row's checked state in a JCheckBox stored
 * in a table keyed by row index, beside the DefaultListModel that holds the items. The add,
 * replace and remove methods update model and table together, and the renderer looks up each row's
 * box by index, so table keys must run from 0 to size-1 in step with the model. Selection calls
 * check or toggle boxes as well as updating the list selection, and getSelectedValues reports
 * checked boxes rather than the selection model.
 */
package vrts.wizard.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicCheckBoxUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

import vrts.wizard.uimodel.GenericModel;

public class CheckBoxList
	extends JList
{
	/**
	 * Maps an Integer row index to the ItemToBox pairing that row's item with its check box;
	 * addElement takes the next key from the table size, so keys stay 0 to n-1 while rows are only
	 * appended.
	 */
	private Hashtable m_itemToBoxTable = new Hashtable();

	// for ctrl selection of multiple intervals
	//
	public static int prevAnchor = -1;
	/**
	 * Together with prevAnchor, records the last interval passed to removeSelectionInterval; both
	 * start at -1 so the first call never matches, and being static they are shared by every
	 * CheckBoxList.
	 */
	public static int prevLead = -1;

	/**
	 * Pairs a model item with the check box that shows it; the box's selected flag is the row's
	 * checked state.
	 */
	private class ItemToBox
	{
		public Object m_item;
		public Object m_box;

		public ItemToBox(Object item, Object box)
		{
			m_item = item;
			m_box = box;
		}
	};

	/**
	 * Label UI for the single-selection rendering: text is drawn 3 pixels right of its laid-out
	 * spot, and disabled text goes through the enabled path, so a disabled list still shows
	 * normally colored, shifted labels.
	 */
	private static class innerLabelRendererUI
		extends BasicLabelUI
	{
		private final CheckBoxListCellRenderer cellRenderer;

		private innerLabelRendererUI(CheckBoxListCellRenderer cellRenderer)
		{
			super();
			this.cellRenderer = cellRenderer;
		}

		protected void paintEnabledText(JLabel label, Graphics g, String s, int textX, int textY)
		{
			super.paintEnabledText(label, g, s, textX + 3, textY);
		}

		protected void paintDisabledText(JLabel label, Graphics g, String s, int textX, int textY)
		{
			paintEnabledText(label, g, s, textX, textY);
		}
	}

	/**
	 * Renders each cell as its check box, or as a plain label when the list is in single selection mode.
	 */
	static class CheckBoxListCellRenderer
		extends DefaultListCellRenderer
	{
		private final CheckBoxList checkBoxList;

		public CheckBoxListCellRenderer(CheckBoxList parent)
		{
			super();
			innerLabelRendererUI ui = new innerLabelRendererUI(this);
			checkBoxList = parent;
			setUI(ui);
		}

		/**
		 * Repeats the basic check box painting but shifts the icon 3 pixels and the text 9 pixels
		 * right, and draws text in the foreground color even when the box is disabled.
		 */
		static private class innerCheckBoxRendererUI
			extends BasicCheckBoxUI
		{
			private final CheckBoxListCellRenderer cellRenderer;

			private innerCheckBoxRendererUI(CheckBoxListCellRenderer cellRenderer)
			{
				super();
				this.cellRenderer = cellRenderer;
			}

			public synchronized void paint(Graphics g, JComponent c)
			{
				AbstractButton b = (AbstractButton)c;
				ButtonModel model = b.getModel();
				g.setFont(c.getFont());
				FontMetrics fm = g.getFontMetrics();
				Dimension size = b.getSize();
				Rectangle viewRect =
					new Rectangle(0, 0, size.width, size.height);

				Rectangle iconRect =
					new Rectangle(0, 0, 0, 0);
				Rectangle textRect =
					new Rectangle(0, 0, 0, 0);

				Icon icon = b.getIcon();

				// layout the text and icon
				String text =
					SwingUtilities.layoutCompoundLabel(
						c,
						fm,
						b.getText(),
						icon != null ? icon : getDefaultIcon(),
						b.getVerticalAlignment(),
						b.getHorizontalAlignment(),
						b.getVerticalTextPosition(),
						b.getHorizontalTextPosition(),
						viewRect,
						iconRect,
						textRect,
						getDefaultTextIconGap(b));

				// nudge the icon and the text to the right
				//
				iconRect.x += 3;
				textRect.x += 9;

				// Paint the icon

				Icon localIcon = null;
				// Icon precedence: disabled icon when disabled; pressed icon, else selected icon,
				// when pressed and armed; rollover-selected or selected icon when selected;
				// rollover icon on rollover; any null choice falls back to the plain icon.
				if (icon != null)
				{
					if (!model.isEnabled())
						localIcon = b.getDisabledIcon();
					else if (model.isPressed() && model.isArmed())
					{
						localIcon = b.getPressedIcon();
						if (localIcon == null)
							localIcon = b.getSelectedIcon(); // Use selected icon
					}
					else if (model.isSelected())
					{
						if (b.isRolloverEnabled() && model.isRollover())
						{
							localIcon = b.getRolloverSelectedIcon();
							if (localIcon == null)
								localIcon = b.getSelectedIcon();
						}
						else
							localIcon = b.getSelectedIcon();
					}
					else if (b.isRolloverEnabled() && model.isRollover())
					{
						localIcon = b.getRolloverIcon();
					}

					localIcon = (localIcon != null) ? localIcon : b.getIcon();
					localIcon.paintIcon(
						c,
						g,
						iconRect.x,
						iconRect.y);
				}
				else
					getDefaultIcon().paintIcon(
						c,
						g,
						iconRect.x,
						iconRect.y);

				// Draw the Text
				if (text != null)
				{
					g.setColor(b.getForeground());
					BasicGraphicsUtils.drawString(
						g,
						text,
						model.getMnemonic(),
						textRect.x,
						textRect.y
							+ fm.getAscent());
				}

				// The focus rectangle is drawn only around laid-out text of positive width and
				// height.
				if (b.hasFocus() && b.isFocusPainted() && textRect.width > 0 && textRect.height > 0)
					paintFocus(g, textRect, size);
			}
		}

		/**
		 * @see ListCellRenderer#getListCellRendererComponent
		 */
		public Component getListCellRendererComponent(
			JList list,
			Object value, // value to display
			int index, // cell index
			boolean isSelected, // is the cell selected
			boolean cellHasFocus) // the list and the cell have the focus
		{
			Component component = null;

			// The box is found by row index, not by value, so each table key must match its item's
			// model position.
			CheckBoxList.ItemToBox itemToBox = (CheckBoxList.ItemToBox)checkBoxList.m_itemToBoxTable.get(new Integer(index));

			JCheckBox cb = (JCheckBox)itemToBox.m_box;

			String text = cb.getText();

			cb.setComponentOrientation(list.getComponentOrientation());
			cb.setEnabled(list.isEnabled());

			// A fresh check box UI is installed on every render call, replacing whatever UI the
			// box had.
			innerCheckBoxRendererUI rui = new innerCheckBoxRendererUI(this);
			cb.setUI(rui);
			String stringValue = null;

			// Single selection mode shows a plain label with the box's text; other modes return
			// the box itself so its check mark shows.
			if (list.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
			{
				setText(text);
				component = this;
			}
			else
			{
				// Setting the selection colors to the normal colors changes the list itself, so
				// selected rows then look unselected and only the check marks show the state.
				list.setSelectionForeground(list.getForeground());
				list.setSelectionBackground(list.getBackground());

				component = cb;
			}

			// The focus border is set on the box even when the label is the returned component.
			cb.setBorder(
				cellHasFocus
					? UIManager.getBorder("List.focusCellHighlightBorder")
					: noFocusBorder);

			if (isSelected)
			{
				component.setBackground(list.getSelectionBackground());
				component.setForeground(list.getSelectionForeground());
			}
			else
			{
				component.setBackground(list.getBackground());
				component.setForeground(list.getForeground());
			}

			component.setFont(list.getFont());
			return component;
		}

	}

	public CheckBoxList()
	{
		this.setModel(new DefaultListModel());

		CheckBoxListCellRenderer renderer = new CheckBoxListCellRenderer(this);

		setCellRenderer(renderer);
	}

	/**
	 * After super(dataModel) a new empty DefaultListModel replaces the passed one, and each
	 * element is copied in through addElement so every item gets a box keyed by its position.
	 */
	public CheckBoxList(ListModel dataModel)
	{
		super(dataModel);
		this.setModel(new DefaultListModel());

		for (int i = 0; i < dataModel.getSize(); i++)
			addElement(dataModel.getElementAt(i));

		CheckBoxListCellRenderer renderer = new CheckBoxListCellRenderer(this);

		setCellRenderer(renderer);
	}

	public CheckBoxList(Object listData[])
	{
		this.setModel(new DefaultListModel());

		for (int i = 0; i < listData.length; i++)
		{
			Object item = listData[i];
			// Box i is keyed by array index i, matching the row the item gets in the model.
			JCheckBox box = makeBoxFromObject(listData[i]);
			ItemToBox itemToBox = new ItemToBox(listData[i], box);

			m_itemToBoxTable.put(new Integer(i), itemToBox);
			((DefaultListModel)getModel()).addElement(item);
		}
	}

	/**
	 * Clears the list selection and also unchecks every box.
	 */
	public void clearSelection()
	{
		super.clearSelection();

		Enumeration e = m_itemToBoxTable.elements();

		while (e.hasMoreElements())
		{
			ItemToBox ibox = (ItemToBox)e.nextElement();

			JCheckBox chk = (JCheckBox)ibox.m_box;

			chk.setSelected(false);
		}

		return;
	}

	public void addElement(Object anObject)
	{
		DefaultListModel model = (DefaultListModel)getModel();

		model.addElement(anObject);

		JCheckBox box = makeBoxFromObject(anObject);
		ItemToBox itemToBox = new ItemToBox(anObject, box);

		// Keys by table size: after three adds the keys are 0, 1 and 2, so the fourth item gets
		// key 3, matching its model row.
		m_itemToBoxTable.put(new Integer(m_itemToBoxTable.size()), itemToBox);

		repaint();

		return;
	}

	/**
	 * Replaces the row's item with a new box that inherits the old box's checked state; the put
	 * under the same index overwrites the old pair.
	 */
	public void replaceElement(int index, Object obj)
	{
		DefaultListModel model = (DefaultListModel)super.getModel();

		model.setElementAt(obj, index);

		ItemToBox box = (ItemToBox)m_itemToBoxTable.get(new Integer(index));

		m_itemToBoxTable.remove(box);

		JCheckBox button = makeBoxFromObject(obj);
		button.setSelected(((JCheckBox)box.m_box).isSelected());

		ItemToBox newBox = new ItemToBox(obj, button);

		m_itemToBoxTable.put(new Integer(index), newBox);

		repaint();

		return;
	}

	/**
	 * super.removeAll removes child components; the model and the box table are emptied
	 * separately, the table by replacing it.
	 */
	public void removeAll()
	{
		super.removeAll();

		DefaultListModel model = (DefaultListModel)super.getModel();

		model.removeAllElements();

		m_itemToBoxTable = new Hashtable();

		repaint();
		return;
	}

	/**
	 * In single selection mode every box is unchecked first, then the boxes from anchor to lead
	 * are checked; in other modes each box in the range is toggled, so selecting a checked row
	 * unchecks it. The loop counts up from anchor to lead, so with anchor greater than lead no box
	 * changes.
	 */
	public void setSelectionInterval(int anchor, int lead)
	{
		if (getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
			clearSelection();

		super.setSelectionInterval(anchor, lead);

		for (int index = anchor; index <= lead; index++)
		{
			ItemToBox itemToBox = (ItemToBox)m_itemToBoxTable.get(new Integer(index));

			JCheckBox chk = (JCheckBox)itemToBox.m_box;

			if (getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
				chk.setSelected(true);

			else if (chk.isSelected())
				chk.setSelected(false);
			else
				chk.setSelected(true);
		}

		// Notifies list selection listeners for the range with the adjusting flag set to true.
		fireSelectionValueChanged(anchor, lead, true);
		repaint();

		return;
	}

	/**
	 * Unlike setSelectionInterval, this checks every box in the range whatever its current state.
	 */
	public void addSelectionInterval(int anchor, int lead)
	{
		super.addSelectionInterval(anchor, lead);

		for (int index = anchor; index <= lead; index++)
		{
			ItemToBox itemToBox = (ItemToBox)m_itemToBoxTable.get(new Integer(index));

			JCheckBox chk = (JCheckBox)itemToBox.m_box;

			chk.setSelected(true);
		}

		fireSelectionValueChanged(anchor, lead, true);

		repaint();

		return;
	}

	/**
	 * Returns the items whose boxes are checked, not the list selection; the order follows the
	 * Hashtable enumeration, which need not match row order.
	 */
	public Object[] getSelectedValues()
	{
		Vector objects = new Vector();

		Enumeration e = m_itemToBoxTable.elements();

		while (e.hasMoreElements())
		{
			ItemToBox itemToBox = (ItemToBox)e.nextElement();

			JCheckBox chk = (JCheckBox)itemToBox.m_box;

			if (chk.isSelected())
				objects.add(itemToBox.m_item);
		}

		return (objects.toArray());
	}

	/**
	 * When the interval equals the previous call's, each box in it is toggled and the list
	 * selection is left alone; otherwise only the list selection shrinks and no box changes.
	 * Example: a first call with (2, 2) removes row 2 from the selection, and a second call with
	 * (2, 2) flips row 2's box.
	 */
	public void removeSelectionInterval(int anchor, int lead)
	{
		if (prevAnchor == anchor && prevLead == lead)
		{
			for (int index = anchor; index <= lead; index++)
			{
				ItemToBox itemToBox = (ItemToBox)m_itemToBoxTable.get(new Integer(index));

				JCheckBox chk = (JCheckBox)itemToBox.m_box;

				chk.setSelected(!chk.isSelected());
			}
		}
		else
		{
			super.removeSelectionInterval(anchor, lead);
		}

		prevAnchor = anchor;
		prevLead = lead;

		repaint();

		return;
	}

	/**
	 * Labels the box with the GenericModel string representation when the item is one, otherwise
	 * with toString, and starts it unchecked.
	 */
	private JCheckBox makeBoxFromObject(Object obj)
	{
		JCheckBox chk = null;
		String stringRepresentation = null;

		if (obj instanceof GenericModel)
		{
			stringRepresentation = ((GenericModel)obj).getStringRepresentation();
			chk = new JCheckBox(stringRepresentation);
		}
		else
		{
			chk = new JCheckBox(obj.toString());
		}

		chk.setSelected(false);

		return (chk);
	}
}
