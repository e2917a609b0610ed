/*
 * Stand-in for the widget toolkit's tree-table node: a tree node whose user object is the row
 * (one value per column) and that can be shown disabled (not selectable).
 */
package vrts.onegui.vm.treetable;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class VoDisabledTreeTableNode extends DefaultMutableTreeNode {

    private boolean enabled = true;

    public VoDisabledTreeTableNode(Vector row) {
	super(row);
    }

    /** The row's value in the column, or null when the row has no such column. */
    public Object getData(int column) {
	Object o = getUserObject();
	if (o instanceof Vector) {
	    Vector row = (Vector) o;
	    return column >= 0 && column < row.size() ? row.elementAt(column) : null;
	}
	return column == 0 ? o : null;
    }

    public boolean isEnabled() {
	return enabled;
    }

    public void setEnabled(boolean enabled) {
	this.enabled = enabled;
    }

    /** The text of the first column, which the tree shows. */
    public String toString() {
	Object o = getData(0);
	return o == null ? "" : o.toString();
    }
}
