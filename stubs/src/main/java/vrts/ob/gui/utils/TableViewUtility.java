/*
 * Stand-in for the console framework's table helpers: a table in a scroll pane whose empty area has
 * the table's background.
 */
package vrts.ob.gui.utils;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class TableViewUtility {

    public static JScrollPane getViewScrollPane(JTable table) {
	JScrollPane scrollPane = new JScrollPane(table);
	scrollPane.getViewport().setBackground(table.getBackground());
	return scrollPane;
    }
}
