/*
 * Stand-in for the console framework's table sorter (the console itself is not available).
 * Sorts the rows of an ObTableModel by the text of one column; a second sort on the same column
 * reverses the order. order is 1 for ascending, -1 for descending and 0 before any sort.
 */
package vrts.ob.gui.views.table;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import vrts.ob.ci.dom.Property;

public class ObTableSorter {
    public int currentColumn = -1;
    public int oldColumn = -1;
    public int order = 0;
    private ObTableModel m_model;

    public ObTableSorter(ObTableModel model) {
	m_model = model;
    }

    /** Sorts by the given model column. */
    public void sortByColumn(final int column) {
	if (column == currentColumn) {
	    order = (order == 1) ? -1 : 1;
	    oldColumn = -1;
	} else {
	    oldColumn = currentColumn;
	    currentColumn = column;
	    order = 1;
	}
	final Vector rows = m_model.getRowHeader();
	final Vector texts = new Vector();
	for (int i = 0; i < rows.size(); i++)
	    texts.addElement(cellText(m_model.getValueAt(i, column)));
	Vector indices = new Vector();
	for (int i = 0; i < rows.size(); i++)
	    indices.addElement(new Integer(i));
	Collections.sort(indices, new Comparator() {
	    public int compare(Object a, Object b) {
		String s1 = (String) texts.elementAt(((Integer) a).intValue());
		String s2 = (String) texts.elementAt(((Integer) b).intValue());
		return order * s1.compareToIgnoreCase(s2);
	    }
	});
	Vector sorted = new Vector();
	for (int i = 0; i < indices.size(); i++)
	    sorted.addElement(rows.elementAt(((Integer) indices.elementAt(i)).intValue()));
	m_model.setRowHeader(sorted);
    }

    private static String cellText(Object value) {
	if (value instanceof Property)
	    value = ((Property) value).getValue();
	return (value == null) ? "" : value.toString();
    }
}
