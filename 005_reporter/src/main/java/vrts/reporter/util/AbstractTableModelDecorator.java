/*
 * Wraps another TableModel and forwards the column, row and cell queries and setValueAt to it, so
 * subclasses change only what they override. setModel puts a listener on the wrapped model that
 * re-fires each change event with eventSource as its source, keeping rows, column and type
 * unchanged. Decorators can be stacked, and getSourceRow and getSourceColumn walk down the chain.
 */
package vrts.reporter.util;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public abstract class AbstractTableModelDecorator extends AbstractTableModel
{

    private TableModel tableDelegate;
    protected TableModel eventSource;
    protected TableModelListener listener;

    /**
     * No model is set here, so setModel must be called before any forwarding method, since they
     * all use the delegate.
     */
    public AbstractTableModelDecorator()
    {
        eventSource = this;
    }

    public AbstractTableModelDecorator(TableModel model)
    {
        eventSource = this;
        setModel(model);
    }

    public Class getColumnClass(int columnIndex)
    {
        return tableDelegate.getColumnClass(columnIndex);
    }

    public int getColumnCount()
    {
        return tableDelegate.getColumnCount();
    }

    public String getColumnName(int columnIndex)
    {
        return tableDelegate.getColumnName(columnIndex);
    }

    protected TableModel getModel()
    {
        return tableDelegate;
    }

    public int getRowCount()
    {
        return tableDelegate.getRowCount();
    }

    /**
     * Each decorator defers to the model it wraps, and the innermost one returns the index
     * unchanged; for A wrapping B wrapping a plain model, A.getSourceColumn(3, 1) reaches B, which
     * returns 1.
     */
    public int getSourceColumn(int row, int column)
    {
        if(getModel() instanceof AbstractTableModelDecorator)
            return ((AbstractTableModelDecorator)getModel()).getSourceColumn(row, column);
        else
            return column;
    }

    public int getSourceRow(int row, int column)
    {
        if(getModel() instanceof AbstractTableModelDecorator)
            return ((AbstractTableModelDecorator)getModel()).getSourceRow(row, column);
        else
            return row;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        return tableDelegate.getValueAt(rowIndex, columnIndex);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return tableDelegate.isCellEditable(rowIndex, columnIndex);
    }

    protected void setModel(TableModel tableDelegate)
    {
        // The old model's listener is removed first so it stops pushing events through this
        // decorator.
        if(this.tableDelegate != null)
            this.tableDelegate.removeTableModelListener(listener);
        this.tableDelegate = tableDelegate;
        this.tableDelegate.addTableModelListener(listener = new TableModelListener() {

            public void tableChanged(TableModelEvent event)
            {
                fireTableChanged(new TableModelEvent(eventSource, event.getFirstRow(), event.getLastRow(), event.getColumn(), event.getType()));
            }

        });
        // Listeners are told the whole structure may differ, since the new model can have other
        // columns.
        fireTableStructureChanged();
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        tableDelegate.setValueAt(value, rowIndex, columnIndex);
    }
}
