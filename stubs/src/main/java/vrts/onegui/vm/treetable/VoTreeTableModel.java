/*
 * Stand-in for the widget toolkit's tree-table model: a tree model whose nodes also have column
 * values. A tree table shows the tree in the column whose class is VoTreeTableModel.
 */
package vrts.onegui.vm.treetable;

import javax.swing.tree.TreeModel;

public interface VoTreeTableModel extends TreeModel {

    public int getColumnCount();

    public String getColumnName(int column);

    public Class getColumnClass(int column);

    public Object getValueAt(Object node, int column);

    public boolean isCellEditable(Object node, int column);

    public void setValueAt(Object value, Object node, int column);
}
