/*
 * Stand-in for the console framework's tree-node interface (the console itself is not available).
 * A node of the console's object tree as a tree customizer sees it.
 */
package vrts.ob.gui.views.tree;

import java.util.Vector;

import vrts.ob.ci.dom.IData;

public interface ITreeNode {
    /** The object the node shows. */
    public IData getDataObject();

    /** The objects of the node's child nodes. */
    public Vector getIDataChildren();

    /** Orders the node's children with the given java.util.Comparator of nodes. */
    public void setComparator(Object comparator);
}
