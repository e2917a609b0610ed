package vrts.vxvm.ce.gui.widgets;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import vrts.vvr.ce.util.IDNDMain;
import vrts.vvr.ce.util.IDragSource;

/**
 * A tree that the objects of its leaves (the user objects of DefaultMutableTreeNodes) are dragged
 * from, onto a DNDList or a DNDTextField.
 */
public class DNDTree extends JTree implements DNDComponentInterface, IDragSource {

	public DNDTree(TreeModel model) {
		super(model);
	}

	/** The objects of the selected leaves. */
	public Vector getSelectedObjects() {
		Vector v = new Vector();
		TreePath[] paths = getSelectionPaths();
		for (int i = 0; paths != null && i < paths.length; i++) {
			Object node = paths[i].getLastPathComponent();
			if (getModel().isLeaf(node) && node instanceof DefaultMutableTreeNode) {
				v.addElement(((DefaultMutableTreeNode) node).getUserObject());
			}
		}
		return v;
	}

	/** The objects of all leaves. */
	public Vector getAllObjects() {
		Vector v = new Vector();
		Object root = getModel().getRoot();
		if (root instanceof DefaultMutableTreeNode) {
			Enumeration e = ((DefaultMutableTreeNode) root).depthFirstEnumeration();
			while (e.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				if (node.isLeaf()) {
					v.addElement(node.getUserObject());
				}
			}
		}
		return v;
	}

	public void dragGestureRecognized(IDNDMain dnd) {
		Vector v = getSelectedObjects();
		if (isEnabled() && v.size() > 0) {
			dnd.startDrag(v);
		}
	}

	/** The tree keeps its objects after a drop. */
	public void dragDropEnd(boolean success) {
	}

	/** Objects are not dropped on the tree. */
	public void addElement(Object object) {
	}

	public void removeElement() {
	}
}
