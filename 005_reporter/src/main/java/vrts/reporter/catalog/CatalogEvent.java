package vrts.reporter.catalog;

import java.util.EventObject;

/**
 * Fired by a catalog model when an entry is selected or added.
 */
public class CatalogEvent extends EventObject {

    public static final int SELECTED = 0;
    public static final int ADDED = 1;

    private CatalogEntry entry;
    private int action;

    public CatalogEvent(Object source, CatalogEntry entry, int action) {
	super(source);
	this.entry = entry;
	this.action = action;
    }

    public int getAction() {
	return action;
    }

    public CatalogEntry getEntry() {
	return entry;
    }
}
