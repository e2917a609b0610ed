/*
 * Keeps catalog entries in memory in two structures: a list in the order they were added, and a
 * table that maps each id to an entry. Adding an entry tells listeners through catalogModified,
 * and selectEntry tells them through catalogItemSelected.
 */
package vrts.reporter.catalog;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.EventListenerList;

/**
 * A catalog model kept in memory. An entry added under an id already present
 * replaces the old one in the lookup.
 */
public class DefaultMutableCatalog implements MutableCatalogModel {

    /**
     * Keeps every entry added, duplicates included, in order.
     */
    private Vector entries = new Vector();
    /**
     * A later entry with the same id replaces the earlier one here, but both stay in the entries
     * list.
     */
    private Hashtable byId = new Hashtable();
    protected EventListenerList listenerList = new EventListenerList();

    public DefaultMutableCatalog() {
	super();
    }

    public void addEntry(CatalogEntry entry) {
	entries.addElement(entry);
	byId.put(entry.getId(), entry);
	fireCatalogEvent(new CatalogEvent(this, entry, CatalogEvent.ADDED), false);
    }

    public void addListener(CatalogListener l) {
	listenerList.add(CatalogListener.class, l);
    }

    protected void fireCatalogEvent(CatalogEvent evt, boolean selected) {
	Object[] listeners = listenerList.getListenerList();
	// EventListenerList stores class and listener pairs, so the loop steps by two from the last
	// pair. Listeners added last are told first.
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
	    if (listeners[i] == CatalogListener.class) {
		if (selected)
		    ((CatalogListener)listeners[i + 1]).catalogItemSelected(evt);
		else
		    ((CatalogListener)listeners[i + 1]).catalogModified(evt);
	    }
	}
    }

    public CatalogEntry[] getEntries() {
	CatalogEntry[] result = new CatalogEntry[entries.size()];
	// A new array is returned each time, so callers cannot change the stored list through it.
	entries.copyInto(result);
	return result;
    }

    public CatalogEntry getEntry(String id) {
	return (CatalogEntry)byId.get(id);
    }

    public void removeListener(CatalogListener l) {
	listenerList.remove(CatalogListener.class, l);
    }

    public void selectEntry(CatalogEntry entry) {
	fireCatalogEvent(new CatalogEvent(this, entry, CatalogEvent.SELECTED), true);
    }
}
