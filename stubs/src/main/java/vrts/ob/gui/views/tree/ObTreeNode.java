/*
 * Stand-in for the console framework's tree node (the console itself is not available).
 * A tree node with the name it is shown under.
 */
package vrts.ob.gui.views.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public class ObTreeNode extends DefaultMutableTreeNode {
    protected String m_displayName;

    public ObTreeNode(Object userObject) {
	super(userObject);
    }

    public String getDisplayName() {
	if (m_displayName != null)
	    return m_displayName;
	Object o = getUserObject();
	return (o == null) ? "" : o.toString();
    }

    public void setDisplayName(String name) {
	m_displayName = name;
    }

    public String toString() {
	return getDisplayName();
    }
}
