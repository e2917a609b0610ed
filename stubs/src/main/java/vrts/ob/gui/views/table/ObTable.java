/*
 * Stand-in for the console framework's object table (the console itself is not available).
 * Its columns are the TableColumns its ObTableModel holds, so renderers, header renderers and
 * widths set on them show as they were set.
 */
package vrts.ob.gui.views.table;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ObTable extends JTable {
    public ObTable(ObTableModel model) {
	super(model);
	setDefaultRenderer(Object.class, new ObTableCellRenderer());
	setShowGrid(false);
    }

    public void createDefaultColumnsFromModel() {
	TableModel m = getModel();
	if (!(m instanceof ObTableModel)) {
	    super.createDefaultColumnsFromModel();
	    return;
	}
	ObTableModel model = (ObTableModel) m;
	TableColumnModel cm = getColumnModel();
	while (cm.getColumnCount() > 0)
	    cm.removeColumn(cm.getColumn(0));
	for (int i = 0; i < model.getColumnCount(); i++) {
	    TableColumn column = model.getColumn(i);
	    column.setModelIndex(i);
	    addColumn(column);
	}
    }
}
