package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.onegui.vm.treetable.VoTreeTableModelAdapter;

/**
 * A table whose tree column draws the rows of a tree: the tree (getTree) holds the nodes, the
 * table shows one row a visible node with the node's column values. The tree's selection
 * follows the table's row selection.
 */
public class JTreeTable extends JTable {

	protected TreeTableCellRenderer tree;

	public JTreeTable(VoTreeTableModel treeTableModel) {
		super();

		tree = new TreeTableCellRenderer(treeTableModel);
		tree.setRootVisible(true);
		tree.setShowsRootHandles(true);

		super.setModel(new VoTreeTableModelAdapter(treeTableModel, tree));

		// the tree selection is set from the table's selected rows
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateTreeSelection();
			}
		});

		setDefaultRenderer(VoTreeTableModel.class, tree);
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
		setRowHeight(getRowHeight());
		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	}

	/** The tree that holds the nodes of the rows. */
	public JTree getTree() {
		return tree;
	}

	public void setRowHeight(int rowHeight) {
		super.setRowHeight(rowHeight);
		if (tree != null && tree.getRowHeight() != rowHeight) {
			tree.setRowHeight(getRowHeight());
		}
	}

	/** The tree column is drawn by the tree, so a cell of it is never edited in place. */
	public boolean editCellAt(int row, int column, java.util.EventObject e) {
		if (getColumnClass(column) == VoTreeTableModel.class) {
			return false;
		}
		return super.editCellAt(row, column, e);
	}

	protected void updateTreeSelection() {
		if (tree == null) {
			return;
		}
		ListSelectionModel lsm = getSelectionModel();
		if (lsm.isSelectionEmpty()) {
			tree.clearSelection();
			return;
		}
		int[] rows = getSelectedRows();
		TreePath[] paths = new TreePath[rows.length];
		int n = 0;
		for (int i = 0; i < rows.length; i++) {
			TreePath p = tree.getPathForRow(rows[i]);
			if (p != null) {
				paths[n++] = p;
			}
		}
		TreePath[] selected = new TreePath[n];
		System.arraycopy(paths, 0, selected, 0, n);
		tree.setSelectionPaths(selected);
	}

	/**
	 * The tree as the renderer of the tree column: it is as high as the table and is moved up
	 * so that the row being drawn shows in the cell.
	 */
	public class TreeTableCellRenderer extends JTree implements TableCellRenderer {

		protected int visibleRow;

		public TreeTableCellRenderer(VoTreeTableModel model) {
			super(model);
		}

		public void setBounds(int x, int y, int w, int h) {
			super.setBounds(x, 0, w, JTreeTable.this.getHeight());
		}

		public void paint(Graphics g) {
			g.translate(0, -visibleRow * getRowHeight());
			super.paint(g);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
							       boolean isSelected, boolean hasFocus,
							       int row, int column) {
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			visibleRow = row;
			return this;
		}
	}
}
