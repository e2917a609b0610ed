package vrts.vvr.ce.gui.views;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.widgets.JComponentCellEditor;

/**
 * The class for ColumnsPanel table in the Main Window
 */
class ColumnsTable extends JTable {
    /**
     * Single-column checkbox table with no header. The checkbox column must exist in the model,
     * because getColumn throws for an unknown identifier.
     */
    public ColumnsTable(DefaultTableModel dtm) {
        super(dtm);
        setShowGrid(false);
        getColumnModel().setColumnMargin(0);
        // Runs after super(dtm), so the model's rows exist and the width can be measured from
        // them.
        setInitialColumnSizes();

        // Only a single contiguous range of rows may be selected
        setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // Auto-resize off keeps the measured width instead of stretching the column.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setTableHeader(null);
    }
    /**
      * Called by the constructor.
      * Sets the renderer, editor and width of the checkbox column
      */
    public void setInitialColumnSizes() {
        //-----
        // Checkbox column
        TableColumn checkbox = this.getColumn(VVRCommon.resource.getText("COL_CHECKBOX_ID"));
        checkbox.setCellRenderer((TableCellRenderer)new CheckBoxRenderer());
        checkbox.setCellEditor((TableCellEditor)new JComponentCellEditor());   // The checkbox is editable
        checkbox.setPreferredWidth(getMaxColumnWidth(checkbox));
    }
    /**
      * Determine the width of the column in question
      */
    private int getMaxColumnWidth(TableColumn col) {
        int w = 0;
        int max = 0;
        // The model index is used as the view index, which holds while columns stay in model
        // order.
        int col_num = col.getModelIndex();

        for (int row = 0; row < getRowCount(); ++row) {
            TableCellRenderer rend = getCellRenderer(row, col_num);
            
            Component comp = rend.getTableCellRendererComponent(
               this, getValueAt(row, col_num), false, false, row, col_num);
            
            Dimension d = comp.getPreferredSize();
            w = d.width;
            max = (w > max) ? w : max;
        }
        return max;
    }
    /**
     * Recomputed from the current rows on each call.
     */
    public int getMaxTableWidth() {
        return getMaxColumnWidth(getColumn(VVRCommon.resource.getText("COL_CHECKBOX_ID")));
    }
}
