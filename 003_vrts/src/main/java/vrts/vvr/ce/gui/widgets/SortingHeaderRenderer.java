/*
 * Renders a table column header as a panel with the column name on the left and a sort-order icon
 * on the right. The caller sets the public sortOrder field, and each paint picks the icon from it.
 * Value, row and column are ignored, so one instance serves one column and its title is fixed at
 * construction.
 */
package vrts.vvr.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import vrts.vvr.ce.VVRImages;

/**
 * A table header renderer that shows the column name together with an icon
 * for the column's sort order.
 */

public class SortingHeaderRenderer
        extends JPanel
        implements TableCellRenderer {

    private final ImageIcon
            m_icoAscending = VVRImages.ASCENDING,
            m_icoDescending = VVRImages.DESCENDING;

    private JLabel        m_labelColumnName, m_icoSortOrder;
    /**
     * Holds ASCENDING, DESCENDING or NOT_SORTED; any other value is treated like NOT_SORTED and
     * shows no icon.
     */
    public int sortOrder;
	
    public static final int 
            ASCENDING = 1,
            DESCENDING = 2,
            NOT_SORTED = 3;
    
    public SortingHeaderRenderer(String columnName) {
        
        m_labelColumnName = new JLabel(columnName);
        m_labelColumnName.setHorizontalAlignment(SwingConstants.CENTER);
        m_icoSortOrder = new JLabel();

        setLayout(new BorderLayout());
        add(m_labelColumnName, BorderLayout.WEST);
        add(m_icoSortOrder, BorderLayout.EAST);

		//not sorted by default
		sortOrder = NOT_SORTED;
    }

    /**
     * Takes colors, font and cell border from the look and feel's table header keys so the panel
     * matches ordinary headers, and applies them again when the look and feel changes.
     */
    public void updateUI() {

        super.updateUI();
        LookAndFeel.installColorsAndFont(
                                         this,
                                         "TableHeader.background",
                                         "TableHeader.foreground",
                                         "TableHeader.font");
        LookAndFeel.installBorder(this, "TableHeader.cellBorder");
    }


    public Component getTableCellRendererComponent(
                                                   JTable    table,
                                                   Object    value,
                                                   boolean    isSelected,
                                                   boolean    hasFocus,
                                                   int        row,
                                                   int        column) {
        
        // Only the icon changes here, and the same panel is returned each time.
        if (sortOrder == DESCENDING)
            m_icoSortOrder.setIcon(m_icoAscending);
		else if (sortOrder == ASCENDING)
			m_icoSortOrder.setIcon(m_icoDescending);
		else //not sorted
			m_icoSortOrder.setIcon(null);

        return this;
    }
}
