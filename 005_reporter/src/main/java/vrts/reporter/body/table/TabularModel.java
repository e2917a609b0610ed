package vrts.reporter.body.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.reporter.body.DataSet;
import vrts.reporter.body.ListenerManager;
import vrts.reporter.util.AbstractTableModelDecorator;

/**
 * Presents a data set as a table with headings, inverted or not as its
 * TableProperties say.
 */
public class TabularModel extends AbstractTableModelDecorator {

    protected TableProperties tableProperties;
    protected ListenerManager listenerManager = new ListenerManager();

    public TabularModel(DataSet dataSet, TableProperties props) {
	super(dataSet);
	this.tableProperties = props;
	listenerManager.addPropertyChangeListener(props,
	    new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
		    // headings and inversion change the table structure
		    fireTableStructureChanged();
		}
	    });
    }

    /**
     * All columns hold cells or plain values alike, so they share one renderer.
     */
    public Class getColumnClass(int column) {
	return Object.class;
    }

    public int getColumnCount() {
	return isInverted() ? super.getRowCount() : super.getColumnCount();
    }

    /**
     * The heading set for the column, else the data set's own column name when not inverted.
     */
    public String getColumnName(int column) {
	ColumnProperties[] columns = tableProperties.getColumnProperties();
	if (column < columns.length && columns[column] != null && columns[column].getHeading() != null)
	    return columns[column].getHeading();
	return isInverted() ? "" : super.getColumnName(column);
    }

    public TableProperties getProperties() {
	return tableProperties;
    }

    public int getRowCount() {
	return isInverted() ? super.getColumnCount() : super.getRowCount();
    }

    public int getSourceColumn(int row, int column) {
	return isInverted() ? row : column;
    }

    public int getSourceRow(int row, int column) {
	return isInverted() ? column : row;
    }

    public Object getValueAt(int row, int column) {
	return super.getValueAt(getSourceRow(row, column), getSourceColumn(row, column));
    }

    public boolean isCellEditable(int row, int column) {
	return false;
    }

    protected boolean isInverted() {
	return tableProperties.getInvert();
    }
}
