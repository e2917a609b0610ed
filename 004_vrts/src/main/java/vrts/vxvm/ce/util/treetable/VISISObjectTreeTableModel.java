package vrts.vxvm.ce.util.treetable;

import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;

/**
 * A tree table model of DisabledVISISObjectTreeTableNodes: each node is one row, a Vector of one
 * value a column, the first being the VISISObject (or label) the tree column shows.
 */
public class VISISObjectTreeTableModel extends DefaultTreeModel implements VoTreeTableModel {

	private String[] columnNames;
	private Class[] columnClasses;

	/**
	 * @param columnNames the column titles
	 * @param columnClasses the class of each column; the tree column's is VoTreeTableModel
	 * @param rootRow the values of the root row
	 */
	public VISISObjectTreeTableModel(String[] columnNames, Class[] columnClasses, Vector rootRow) {
		super(new DisabledVISISObjectTreeTableNode(rootRow));
		this.columnNames = columnNames;
		this.columnClasses = columnClasses;
	}

	/** Adds a row under the parent node and returns its node. */
	public DisabledVISISObjectTreeTableNode appendChild(Vector row, Object parent) {
		DisabledVISISObjectTreeTableNode node = new DisabledVISISObjectTreeTableNode(row);
		appendNodeInto(node, (MutableTreeNode) parent);
		return node;
	}

	/** Adds the node as the last child of the parent. */
	public void appendNodeInto(MutableTreeNode node, MutableTreeNode parent) {
		insertNodeInto(node, parent, parent.getChildCount());
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Class getColumnClass(int column) {
		return columnClasses[column];
	}

	public Object getValueAt(Object node, int column) {
		return ((VoDisabledTreeTableNode) node).getData(column);
	}

	/** Only the tree column takes events, so that the tree can expand and collapse. */
	public boolean isCellEditable(Object node, int column) {
		return getColumnClass(column) == VoTreeTableModel.class;
	}

	/** The rows are not edited. */
	public void setValueAt(Object value, Object node, int column) {
	}
}
