/*
 * Stand-in for the console framework's table column (the console itself is not available).
 * A column shows one property of the row objects: the property key selects the value, the header
 * text is the column's name and identifier.
 */
package vrts.ob.gui.views.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ObTableColumn extends TableColumn implements ITableColumn {
    private String m_propertyName;

    /**
     * @param propertyName key of the row objects' property shown in the column
     * @param header       header text, also the column's identifier
     * @param renderer     cell renderer, or null for the table's default
     * @param editor       a TableCellEditor for the cells, or null
     */
    public ObTableColumn(String propertyName, String header,
                         TableCellRenderer renderer, Object editor) {
        super();
        m_propertyName = propertyName;
        setIdentifier(header);
        setHeaderValue(header);
        setCellRenderer(renderer);
        if (editor instanceof TableCellEditor)
            setCellEditor((TableCellEditor) editor);
    }

    public String getPropertyName() {
        return m_propertyName;
    }
}
