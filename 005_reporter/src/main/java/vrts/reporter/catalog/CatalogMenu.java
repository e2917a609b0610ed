package vrts.reporter.catalog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * A menu of the reports in a catalog model: each folder is a submenu holding
 * the reports of its catalog id, other reports are items of the menu itself.
 * Picking an item selects its entry in the model. The menu follows the
 * entries added later.
 */
public class CatalogMenu extends JMenu implements CatalogListener {

    protected CatalogModel model;

    public CatalogMenu(String name, CatalogModel model) {
	super(name);
	this.model = model;
	model.addListener(this);
	rebuild();
    }

    public void catalogItemSelected(CatalogEvent evt) {
    }

    public void catalogModified(CatalogEvent evt) {
	rebuild();
    }

    protected void rebuild() {
	removeAll();
	CatalogEntry[] entries = model.getEntries();
	Hashtable folders = new Hashtable();
	for (int i = 0; i < entries.length; i++) {
	    if (entries[i].isFolder() && entries[i].isInThisCatalog()) {
		JMenu folder = new JMenu(entries[i].getDisplayName());
		folders.put(new Integer(entries[i].getCatalogID()), folder);
		add(folder);
	    }
	}
	for (int i = 0; i < entries.length; i++) {
	    final CatalogEntry entry = entries[i];
	    if (entry.isFolder() || !entry.isInThisCatalog())
		continue;
	    JMenuItem item = new JMenuItem(entry.getDisplayName());
	    item.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			model.selectEntry(entry);
		    }
		});
	    JMenu folder = (JMenu)folders.get(new Integer(entry.getCatalogID()));
	    if (folder != null)
		folder.add(item);
	    else
		add(item);
	}
    }
}
