/*
 * Stand-in for the console framework's navigational view: the console's object tree. Each
 * connected host gives a root-level node for its system object; a node's children are the
 * object's children (after every extension's updateChildVector), and then every extension's
 * tree customizer (getViewCustomizerHandler(this)) may add, remove or order them. Names and
 * icons come from the common handler the console sets (setCommonHandler); the console's tables
 * draw a row object's name cell the same way (showObject).
 */
package vrts.ob.gui.isis;

import java.awt.Component;
import java.awt.Image;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.ob.gui.views.tree.ITreeViewCustomizer;
import vrts.util.Bug;

public class ISISNavigationalView implements IView {

    private DefaultMutableTreeNode m_root = new DefaultMutableTreeNode("Console");
    private DefaultTreeModel m_model = new DefaultTreeModel(m_root);
    private JTree m_tree = new JTree(m_model);
    private JScrollPane m_scrollPane = new JScrollPane(m_tree);
    private ICommon m_common;
    private Map m_populated = new IdentityHashMap();

    public ISISNavigationalView() {
	m_tree.setRootVisible(false);
	m_tree.setShowsRootHandles(true);
	m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	m_tree.setCellRenderer(new NodeRenderer());
	ToolTipManager.sharedInstance().registerComponent(m_tree);
    }

    public String getID() {
	return "ISISNavigationalView";
    }

    public String getTitle() {
	return "Objects";
    }

    public Image getIcon() {
	return null;
    }

    public JComponent getViewComponent() {
	return m_scrollPane;
    }

    public void expandNode(final ISISTreeNode node) {
	onEDT(new Runnable() {
		public void run() {
		    m_tree.expandPath(new TreePath(node.getPath()));
		}
	    });
    }

    /** The tree nodes that show the object. */
    public Vector getNodeVector(IData data) {
	Vector nodes = new Vector();
	if (data == null) {
	    return nodes;
	}
	Enumeration e = m_root.preorderEnumeration();
	while (e.hasMoreElements()) {
	    Object n = e.nextElement();
	    if (n != m_root && sameData(dataOf(n), data)) {
		nodes.add(n);
	    }
	}
	return nodes;
    }

    public void insertNodeAtRootLevel(final ISISTreeNode node, final int index) {
	onEDT(new Runnable() {
		public void run() {
		    populate(node);
		    m_model.insertNodeInto(node, m_root, Math.max(0, Math.min(index, m_root.getChildCount())));
		    m_tree.expandPath(new TreePath(m_root.getPath()));
		}
	    });
    }

    public void insertNodeInto(final ISISTreeNode node, final ISISTreeNode parent, final int index) {
	onEDT(new Runnable() {
		public void run() {
		    populate(node);
		    int i = (index < 0 || index > parent.getChildCount()) ? parent.getChildCount() : index;
		    parent.insert(node, i);
		    if (parent.getRoot() == m_root) {
			// The node keeps its place in a sorted parent.
			m_model.nodesWereInserted(parent, new int[] { parent.getIndex(node) });
		    }
		}
	    });
    }

    public void removeNodeFromParent(final ISISTreeNode node) {
	onEDT(new Runnable() {
		public void run() {
		    if (node.getParent() != null && node.getRoot() == m_root) {
			m_model.removeNodeFromParent(node);
		    } else if (node.getParent() != null) {
			node.removeFromParent();
		    }
		}
	    });
    }

    // Stand-in only: the console window drives the tree through these.

    public JTree getTree() {
	return m_tree;
    }

    /** The handler that names the objects and gives their icons and tool tips. */
    public void setCommonHandler(ICommon common) {
	m_common = common;
    }

    /** Adds the host's system object (and all below it) at the end of the root level. */
    public void addContainer(final IContainer container) {
	onEDT(new Runnable() {
		public void run() {
		    try {
			Vector systems = container.getObjects("VRTS_SystemGroup");
			for (int i = 0; systems != null && i < systems.size(); i++) {
			    NavNode node = new NavNode((IData)systems.elementAt(i));
			    populate(node);
			    m_model.insertNodeInto(node, m_root, m_root.getChildCount());
			    m_tree.expandPath(new TreePath(node.getPath()));
			}
		    } catch (XError e) {
			Bug.log(e);
		    }
		}
	    });
    }

    /** Removes the nodes of the host's objects from the root level. */
    public void removeContainer(final IContainer container) {
	onEDT(new Runnable() {
		public void run() {
		    for (int i = m_root.getChildCount() - 1; i >= 0; i--) {
			IData d = dataOf(m_root.getChildAt(i));
			if (d != null && d.getParentContainer() == container) {
			    m_model.removeNodeFromParent((DefaultMutableTreeNode)m_root.getChildAt(i));
			}
		    }
		}
	    });
    }

    /** Selects the first node of the object (which fires the tree's selection listeners). */
    public boolean selectObject(final IData data) {
	final boolean[] found = new boolean[1];
	onEDT(new Runnable() {
		public void run() {
		    Vector nodes = getNodeVector(data);
		    if (nodes.size() > 0) {
			TreePath path = new TreePath(((DefaultMutableTreeNode)nodes.elementAt(0)).getPath());
			m_tree.setSelectionPath(path);
			m_tree.scrollPathToVisible(path);
			found[0] = true;
		    }
		}
	    });
	return found[0];
    }

    /** The objects of the selected nodes, in selection order. */
    public Vector getSelectedObjects() {
	Vector v = new Vector();
	TreePath[] paths = m_tree.getSelectionPaths();
	for (int i = 0; paths != null && i < paths.length; i++) {
	    IData d = dataOf(paths[i].getLastPathComponent());
	    if (d != null) {
		v.add(d);
	    }
	}
	return v;
    }

    /** Builds the children of every node again, keeping the selection and the expanded nodes. */
    public void refresh() {
	onEDT(new Runnable() {
		public void run() {
		    Vector selected = getSelectedObjects();
		    for (int i = 0; i < m_root.getChildCount(); i++) {
			DefaultMutableTreeNode top = (DefaultMutableTreeNode)m_root.getChildAt(i);
			if (top instanceof ISISTreeNode) {
			    clearPopulated(top);
			    top.removeAllChildren();
			    populate((ISISTreeNode)top);
			}
		    }
		    m_model.reload();
		    for (int i = 0; i < m_root.getChildCount(); i++) {
			m_tree.expandPath(new TreePath(((DefaultMutableTreeNode)m_root.getChildAt(i)).getPath()));
		    }
		    if (selected.size() > 0) {
			selectObject((IData)selected.elementAt(0));
		    }
		}
	    });
    }

    /**
     * Builds the children of the object's nodes again (its relations changed), keeping the
     * expanded and selected nodes below them whose objects are still shown there.
     */
    public void refreshObject(final IData data) {
	onEDT(new Runnable() {
		public void run() {
		    Vector nodes = getNodeVector(data);
		    for (int i = 0; i < nodes.size(); i++) {
			if (!(nodes.elementAt(i) instanceof NavNode) || ((NavNode)nodes.elementAt(i)).getRoot() != m_root) {
			    continue;
			}
			NavNode node = (NavNode)nodes.elementAt(i);
			TreePath path = new TreePath(node.getPath());
			Vector expanded = new Vector();
			Enumeration e = m_tree.getExpandedDescendants(path);
			while (e != null && e.hasMoreElements()) {
			    expanded.add(e.nextElement());
			}
			Vector selected = new Vector();
			TreePath[] paths = m_tree.getSelectionPaths();
			for (int p = 0; paths != null && p < paths.length; p++) {
			    if (path.isDescendant(paths[p]) && !path.equals(paths[p])) {
				selected.add(paths[p]);
			    }
			}
			clearPopulated(node);
			node.removeAllChildren();
			populate(node);
			m_model.nodeStructureChanged(node);
			for (int p = 0; p < expanded.size(); p++) {
			    TreePath kept = follow(path, (TreePath)expanded.elementAt(p));
			    if (kept != null) {
				m_tree.expandPath(kept);
			    }
			}
			for (int p = 0; p < selected.size(); p++) {
			    TreePath kept = follow(path, (TreePath)selected.elementAt(p));
			    if (kept != null) {
				m_tree.addSelectionPath(kept);
			    }
			}
		    }
		}
	    });
    }

    /** The name the console shows for the object. */
    public String getName(IData data) {
	String name = null;
	if (m_common != null) {
	    try {
		name = m_common.getName(data);
	    } catch (RuntimeException e) {
		Bug.log(e);
	    }
	}
	if (name == null || name.length() == 0) {
	    Property p = data.getProperty("Name");
	    name = (p == null || p.getValue() == null) ? data.getType() : p.getValue().toString();
	}
	return name;
    }

    /**
     * Draws the object in the label as the tree draws its node: the name, and the tool tip and
     * icon the common handler gives (the label keeps its icon where the handler gives none).
     */
    public void showObject(JLabel label, IData data) {
	label.setText(getName(data));
	label.setToolTipText(null);
	if (m_common != null) {
	    try {
		label.setToolTipText(m_common.getToolTip(data));
		IIcon iconHandler = m_common.getIconHandler(data);
		if (iconHandler != null) {
		    iconHandler.setCurrentObject(data);
		    Icon icon = iconHandler.getIcon();
		    if (icon != null) {
			label.setIcon(icon);
		    }
		}
	    } catch (RuntimeException e) {
		Bug.log(e);
	    }
	}
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    private void populate(ISISTreeNode node) {
	if (m_populated.containsKey(node)) {
	    return;
	}
	m_populated.put(node, Boolean.TRUE);
	IData data = node.getDataObject();
	if (data == null) {
	    return;
	}
	if (node.getChildCount() == 0) {
	    try {
		Vector ids = data.getChildren(null);
		if (ids == null) {
		    ids = new Vector();
		}
		Vector extensions = Environment.getClientExtensions();
		for (int i = 0; i < extensions.size(); i++) {
		    try {
			((ClientExtensionAdapter)extensions.elementAt(i)).updateChildVector(data, ids);
		    } catch (RuntimeException | LinkageError e) {
			failed(extensions.elementAt(i), "updateChildVector", e);
		    }
		}
		Vector children = ids.isEmpty() ? new Vector() : data.getParentContainer().getObjects(ids);
		for (int i = 0; children != null && i < children.size(); i++) {
		    IData child = (IData)children.elementAt(i);
		    if (child != null && !isAncestor(node, child)) {
			node.add(new NavNode(child));
		    }
		}
	    } catch (XError e) {
		Bug.log(e);
	    }
	}
	customize(node);
	sortChildren(node);
	for (int i = 0; i < node.getChildCount(); i++) {
	    if (node.getChildAt(i) instanceof ISISTreeNode) {
		populate((ISISTreeNode)node.getChildAt(i));
	    }
	}
    }

    /** Every extension's tree customizer sees the node (getCurrentNode). */
    private void customize(ISISTreeNode node) {
	Vector extensions = Environment.getClientExtensions();
	TreeCustomizer tc = new TreeCustomizer(node);
	for (int i = 0; i < extensions.size(); i++) {
	    try {
		ICustomize c = ((ClientExtensionAdapter)extensions.elementAt(i)).getViewCustomizerHandler(this);
		if (c != null) {
		    c.update(node.getDataObject(), tc);
		}
	    } catch (RuntimeException | LinkageError e) {
		failed(extensions.elementAt(i), "tree customizer", e);
	    }
	}
    }

    private void sortChildren(DefaultMutableTreeNode node) {
	if (node instanceof ISISTreeNode && ((ISISTreeNode)node).getComparator() != null) {
	    try {
		((ISISTreeNode)node).sortChildren();
	    } catch (RuntimeException e) {
		Bug.warn(e);
	    }
	    if (node.getRoot() == m_root) {
		m_model.nodeStructureChanged(node);
	    }
	}
    }

    private static void failed(Object extension, String what, Throwable e) {
	System.out.println("Extension " + extension.getClass().getName() + " failed in its " + what + ": " + e);
	if (Bug.DEBUGLOG) {
	    e.printStackTrace(System.out);
	}
    }

    /** The path below path whose nodes show the objects of the old path's nodes below it; null when gone. */
    private static TreePath follow(TreePath path, TreePath old) {
	Object[] nodes = old.getPath();
	DefaultMutableTreeNode n = (DefaultMutableTreeNode)path.getLastPathComponent();
	for (int k = path.getPathCount(); n != null && k < nodes.length; k++) {
	    DefaultMutableTreeNode next = null;
	    for (int c = 0; c < n.getChildCount() && next == null; c++) {
		if (sameData(dataOf(n.getChildAt(c)), dataOf(nodes[k]))) {
		    next = (DefaultMutableTreeNode)n.getChildAt(c);
		}
	    }
	    n = next;
	}
	return (n == null) ? null : new TreePath(n.getPath());
    }

    private void clearPopulated(DefaultMutableTreeNode node) {
	m_populated.remove(node);
	for (int i = 0; i < node.getChildCount(); i++) {
	    clearPopulated((DefaultMutableTreeNode)node.getChildAt(i));
	}
    }

    private static boolean isAncestor(DefaultMutableTreeNode node, IData data) {
	for (Object n = node; n != null; n = ((DefaultMutableTreeNode)n).getParent()) {
	    if (sameData(dataOf(n), data)) {
		return true;
	    }
	}
	return false;
    }

    static IData dataOf(Object node) {
	if (node instanceof DefaultMutableTreeNode
	    && ((DefaultMutableTreeNode)node).getUserObject() instanceof IData) {
	    return (IData)((DefaultMutableTreeNode)node).getUserObject();
	}
	return null;
    }

    static boolean sameData(IData a, IData b) {
	if (a == b) {
	    return true;
	}
	if (a == null || b == null || a.getId() == null || !a.getId().equals(b.getId())) {
	    return false;
	}
	IContainer ca = a.getParentContainer();
	IContainer cb = b.getParentContainer();
	return ca == cb || (ca != null && cb != null && String.valueOf(ca.getServerName()).equals(cb.getServerName()));
    }

    private static void onEDT(Runnable r) {
	if (SwingUtilities.isEventDispatchThread()) {
	    r.run();
	} else {
	    try {
		SwingUtilities.invokeAndWait(r);
	    } catch (Exception e) {
		Bug.warn(e);
	    }
	}
    }

    /** A node of this tree: it shows the console's name of its object. */
    class NavNode extends ISISTreeNode {
	NavNode(IData data) {
	    super(data);
	}

	public String getDisplayName() {
	    return getName(getDataObject());
	}
    }

    /** The tree's customizer for one node, handed to the extensions' tree customizers. */
    class TreeCustomizer implements ITreeViewCustomizer {
	private ISISTreeNode m_node;

	TreeCustomizer(ISISTreeNode node) {
	    m_node = node;
	}

	public ITreeNode getCurrentNode() {
	    return (ITreeNode)m_node;
	}

	public void addChild(IData data) {
	    if (data != null && !isAncestor(m_node, data)) {
		m_node.add(new NavNode(data));
	    }
	}

	public void removeChild(IData data) {
	    for (int i = m_node.getChildCount() - 1; i >= 0; i--) {
		if (sameData(dataOf(m_node.getChildAt(i)), data)) {
		    m_node.remove(i);
		}
	    }
	}
    }

    /** Shows each node with the console's name, icon and tool tip of its object. */
    class NodeRenderer extends DefaultTreeCellRenderer {
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
						      boolean expanded, boolean leaf, int row,
						      boolean hasFocus) {
	    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	    IData data = dataOf(value);
	    if (data == null) {
		return this;
	    }
	    showObject(this, data);
	    return this;
	}
    }
}
