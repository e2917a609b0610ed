/*
 * Stand-in for the console framework's object table model (the console itself is not available).
 * Rows are the objects (IData) of the row header; each column shows the row object's property
 * named by the column, as the Property itself.
 */
package vrts.ob.gui.views.table;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IData;

public class ObTableModel extends AbstractTableModel {
    private Vector m_rowHeader = new Vector();
    private Vector m_columns = new Vector();

    public ObTableModel() {
	super();
    }

    /** The row objects, one IData per row (an entry may be null). */
    public Vector getRowHeader() {
	return m_rowHeader;
    }

    public void setRowHeader(Vector rows) {
	m_rowHeader = (rows == null) ? new Vector() : rows;
	fireTableDataChanged();
    }

    public void addColumn(TableColumn column) {
	m_columns.addElement(column);
	fireTableStructureChanged();
    }

    public void removeColumn(TableColumn column) {
	if (m_columns.removeElement(column))
	    fireTableStructureChanged();
    }

    public void removeAllColumns() {
	m_columns.removeAllElements();
	fireTableStructureChanged();
    }

    public TableColumn getColumn(int index) {
	return (TableColumn) m_columns.elementAt(index);
    }

    /** Index of the column showing the given property, or -1. */
    public int getColumnIndex(String propertyName) {
	for (int i = 0; i < m_columns.size(); i++) {
	    Object c = m_columns.elementAt(i);
	    if (c instanceof ObTableColumn
		&& propertyName.equals(((ObTableColumn) c).getPropertyName()))
		return i;
	}
	return -1;
    }

    public int getColumnCount() {
	return m_columns.size();
    }

    public int getRowCount() {
	return m_rowHeader.size();
    }

    public String getColumnName(int column) {
	Object header = getColumn(column).getHeaderValue();
	return (header == null) ? "" : header.toString();
    }

    public Object getValueAt(int row, int column) {
	if (row >= m_rowHeader.size() || column >= m_columns.size())
	    return null;
	Object obj = m_rowHeader.elementAt(row);
	Object c = m_columns.elementAt(column);
	if (!(obj instanceof IData) || !(c instanceof ObTableColumn))
	    return null;
	String key = ((ObTableColumn) c).getPropertyName();
	return (key == null) ? null : ((IData) obj).getProperty(key);
    }
}
