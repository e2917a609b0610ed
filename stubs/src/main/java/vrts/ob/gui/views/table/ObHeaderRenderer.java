/*
 * Stand-in for the console framework's table header renderer (the console itself is not available).
 * A panel showing the column's header value; project renderers lay out their own content.
 */
package vrts.ob.gui.views.table;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ObHeaderRenderer extends JPanel implements TableCellRenderer {
    private JLabel m_label = new JLabel();

    public ObHeaderRenderer() {
	super(new BorderLayout());
	setBorder(BorderFactory.createRaisedBevelBorder());
	add(m_label, BorderLayout.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
						   boolean isSelected, boolean hasFocus,
						   int row, int column) {
	m_label.setText(value == null ? "" : value.toString());
	return this;
    }
}
