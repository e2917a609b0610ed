/*
 * Shows a catalog model's reports as a Swing tree that is rebuilt from the model's entries
 * whenever the model reports a change. Folder entries become branches keyed by catalog id, and
 * report entries are placed under the folder with their id or else under the root. Picking a
 * report node passes its entry to the model's selectEntry, which tells every catalog listener.
 */
package vrts.reporter.catalog;

import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree of the reports in a catalog model: the root carries the tree name,
 * each folder holds the reports of its catalog id. Selecting a report selects
 * its entry in the model. The tree follows the entries added later.
 */
public class CatalogTree extends JTree implements CatalogListener {

    protected CatalogModel model;
    private String name;

    public CatalogTree(String name, CatalogModel model) {
	super(new DefaultMutableTreeNode(name));
	this.name = name;
	this.model = model;
	// With single selection, the lead path is the one node picked.
	getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	addTreeSelectionListener(new TreeSelectionListener() {
		public void valueChanged(TreeSelectionEvent e) {
		    // The lead path is null when the selection is cleared.
		    if (e.getNewLeadSelectionPath() == null)
			return;
		    Object node = ((DefaultMutableTreeNode)e.getNewLeadSelectionPath().getLastPathComponent()).getUserObject();
		    // The root holds the tree name, a String, and folders hold entries whose isFolder is
		    // true, so only report entries reach selectEntry.
		    if (node instanceof CatalogEntry && !((CatalogEntry)node).isFolder())
			CatalogTree.this.model.selectEntry((CatalogEntry)node);
		}
	    });
	// The listener is registered before the first build, so entries added from then on trigger
	// rebuild.
	model.addListener(this);
	rebuild();
    }

    public void catalogItemSelected(CatalogEvent evt) {
    }

    public void catalogModified(CatalogEvent evt) {
	rebuild();
    }

    protected void rebuild() {
	DefaultMutableTreeNode root = new DefaultMutableTreeNode(name);
	CatalogEntry[] entries = model.getEntries();
	Hashtable folders = new Hashtable();
	// Folders are made in a first pass so that a report finds its folder even when it comes before
	// the folder in the entries. If two folders share a catalog id, the later one replaces the
	// earlier in the table and receives the reports.
	for (int i = 0; i < entries.length; i++) {
	    if (entries[i].isFolder() && entries[i].isInThisCatalog()) {
		DefaultMutableTreeNode folder = new DefaultMutableTreeNode(entries[i]);
		folders.put(new Integer(entries[i].getCatalogID()), folder);
		root.add(folder);
	    }
	}
	for (int i = 0; i < entries.length; i++) {
	    if (entries[i].isFolder() || !entries[i].isInThisCatalog())
		continue;
	    // For example, a report with catalog id 3 and no folder of id 3 goes directly under the
	    // root. Its node may not have children, so it shows as a leaf.
	    DefaultMutableTreeNode folder = (DefaultMutableTreeNode)folders.get(new Integer(entries[i].getCatalogID()));
	    (folder != null ? folder : root).add(new DefaultMutableTreeNode(entries[i], false));
	}
	// A new tree model loses the expansion state. The loop re-reads getRowCount as rows open, so
	// folder rows added by earlier expansions are expanded too.
	setModel(new DefaultTreeModel(root));
	for (int row = 0; row < getRowCount(); row++)
	    expandRow(row);
    }
}
