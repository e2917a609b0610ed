/*
 * Renders each table column header as the column identifier text, with a sort-direction arrow on
 * the right taken from the ObTableSorter passed in. One panel is reused for every header cell:
 * each call to getTableCellRendererComponent rewrites the label text and icon and returns the same
 * instance.
 */
package vrts.vvr.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import vrts.ob.gui.utils.ImageLoader;
import vrts.ob.gui.views.table.ObHeaderRenderer;
import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableSorter;

public class VVRTableViewHeaderRenderer
	extends ObHeaderRenderer
{
    private ImageIcon m_ascending;
    private ImageIcon m_decending;
    private ImageIcon m_transparent;
    private JLabel    m_text;
    private JLabel    m_icon;
    private ObTableSorter m_sorter = null;

    public VVRTableViewHeaderRenderer(ObTableSorter sorter)
    {
	this();
	m_sorter = sorter;
    }

    public VVRTableViewHeaderRenderer()
    {
	m_ascending   = ImageLoader.getImageIcon(getClass(), "VIP_ascend_16.gif");
	m_decending   = ImageLoader.getImageIcon(getClass(), "VIP_descend_16.gif");
	m_transparent = ImageLoader.getImageIcon(getClass(), "VIP_transparent_16.gif");

	m_text = new JLabel("*", SwingConstants.LEFT);
	m_icon = new JLabel();

	setLayout(new BorderLayout());
	setBorder(BorderFactory.createCompoundBorder(
		  BorderFactory.createRaisedBevelBorder(),
		  BorderFactory.createEmptyBorder(0, 1, 0, 1)));
	add(m_icon, BorderLayout.EAST);
	add(m_text, BorderLayout.CENTER);
    }

    public Component getTableCellRendererComponent(JTable   table,
						   Object   value,
						   boolean  isSelected,
						   boolean  hasFocus,
						   int      row,
						   int      column)
    {
	// The column identifier supplies the text, not the header value passed in, so the identifier
	// must be a String or the cast fails.
	String identifier = (String) table.getColumnModel().getColumn(column).getIdentifier();
	m_text.setText(identifier);

	// Without a sorter, or for a table that is not an ObTable, the icon label is not touched and
	// keeps whatever icon it last had.
	if (table instanceof ObTable && m_sorter != null) {
	    ImageIcon icon = null;
	    if (column == m_sorter.currentColumn) {
		// An order of 1 shows the ascending arrow and -1 the descending one; any other order gives
		// no icon.
		if (m_sorter.order == 1) {
		    icon = m_ascending;
		} else if (m_sorter.order == -1) {
		    icon = m_decending;
		}
	    }
	    // This check runs after the current-column check, so a column that is both current and old
	    // ends up with no icon.
	    if (column == m_sorter.oldColumn ) {
		icon = null;
	    }
	    m_icon.setIcon(icon);
	}

	return this;
    }
}
