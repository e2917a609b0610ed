/*
 * Stand-in for the widget toolkit's adapter that shows a VoTreeTableModel as a table: one row per
 * row of the tree as it is expanded now.
 */
package vrts.onegui.vm.treetable;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

public class VoTreeTableModelAdapter extends AbstractTableModel {

    private JTree tree;
    private VoTreeTableModel treeTableModel;

    public VoTreeTableModelAdapter(VoTreeTableModel treeTableModel, JTree tree) {
	this.tree = tree;
	this.treeTableModel = treeTableModel;

	tree.addTreeExpansionListener(new TreeExpansionListener() {
	    public void treeExpanded(TreeExpansionEvent event) {
		fireTableDataChanged();
	    }

	    public void treeCollapsed(TreeExpansionEvent event) {
		fireTableDataChanged();
	    }
	});
	treeTableModel.addTreeModelListener(new TreeModelListener() {
	    public void treeNodesChanged(TreeModelEvent e) {
		delayedFireTableDataChanged();
	    }

	    public void treeNodesInserted(TreeModelEvent e) {
		delayedFireTableDataChanged();
	    }

	    public void treeNodesRemoved(TreeModelEvent e) {
		delayedFireTableDataChanged();
	    }

	    public void treeStructureChanged(TreeModelEvent e) {
		delayedFireTableDataChanged();
	    }
	});
    }

    public int getColumnCount() {
	return treeTableModel.getColumnCount();
    }

    public String getColumnName(int column) {
	return treeTableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
	return treeTableModel.getColumnClass(column);
    }

    public int getRowCount() {
	return tree.getRowCount();
    }

    /** The tree node shown in the row, or null past the last row. */
    public Object nodeForRow(int row) {
	TreePath path = tree.getPathForRow(row);
	return path == null ? null : path.getLastPathComponent();
    }

    /** The value of the row's node in the column. */
    public Object getValueAt(int row, int column) {
	Object node = nodeForRow(row);
	return node == null ? null : treeTableModel.getValueAt(node, column);
    }

    public boolean isCellEditable(int row, int column) {
	Object node = nodeForRow(row);
	return node != null && treeTableModel.isCellEditable(node, column);
    }

    public void setValueAt(Object value, int row, int column) {
	Object node = nodeForRow(row);
	if (node != null)
	    treeTableModel.setValueAt(value, node, column);
    }

    /** The tree changes first; the table follows once the tree has updated its rows. */
    protected void delayedFireTableDataChanged() {
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		fireTableDataChanged();
	    }
	});
    }
}
