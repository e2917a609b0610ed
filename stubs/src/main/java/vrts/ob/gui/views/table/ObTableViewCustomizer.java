/*
 * Stand-in for the console framework's table-view customizer (the console itself is not available).
 * What an extension's view customizer receives for an ObTableView: it works on the view's columns
 * (found by property name), headers, renderers, selection mode and update handlers.
 */
package vrts.ob.gui.views.table;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.ob.gui.extension.UpdateHandlerAdapter;

public class ObTableViewCustomizer {
    protected ObTableView m_view;

    public ObTableViewCustomizer(ObTableView view) {
	m_view = view;
    }

    private ObTableModel getModel() {
	return (ObTableModel) m_view.getTable().getModel();
    }

    public void addColumn(ObTableColumn column) {
	getModel().addColumn(column);
    }

    public void removeColumn(ITableColumn column) {
	getModel().removeColumn((TableColumn) column);
    }

    public int getColumnCount() {
	return getModel().getColumnCount();
    }

    /** Index of the column showing the named property, or -1 when there is none. */
    public int getColumnIndex(String propertyName) {
	return getModel().getColumnIndex(propertyName);
    }

    public ITableColumn getTableColumn(int index) {
	TableColumn column = getModel().getColumn(index);
	return (column instanceof ITableColumn) ? (ITableColumn) column : null;
    }

    public void setHeaderValue(String propertyName, String header) {
	int index = getColumnIndex(propertyName);
	if (index == -1)
	    return;
	TableColumn column = getModel().getColumn(index);
	column.setHeaderValue(header);
	column.setIdentifier(header);
	m_view.getTable().getTableHeader().repaint();
    }

    public void setColumnRenderer(String propertyName, TableCellRenderer renderer) {
	int index = getColumnIndex(propertyName);
	if (index != -1) {
	    getModel().getColumn(index).setCellRenderer(renderer);
	    m_view.getTable().repaint();
	}
    }

    public void setMultiSelect(boolean multi) {
	m_view.getTable().setSelectionMode(multi
	    ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
	    : ListSelectionModel.SINGLE_SELECTION);
    }

    public void addUpdateHandler(UpdateHandlerAdapter handler) {
	m_view.addUpdateHandler(handler);
    }
}
