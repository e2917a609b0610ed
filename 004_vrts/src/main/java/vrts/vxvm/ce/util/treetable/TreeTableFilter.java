package vrts.vxvm.ce.util.treetable;

import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import vrts.onegui.vm.treetable.VoTreeTableModel;

/**
 * The rows a tree table shows (the model) and how it draws them: the tree column and the other
 * cells.
 */
public interface TreeTableFilter {

	public VoTreeTableModel getTreeTableModel();

	public TreeCellRenderer getTreeRenderer();

	public TableCellRenderer getTableObjectRenderer();
}
