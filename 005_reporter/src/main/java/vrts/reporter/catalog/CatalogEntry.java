package vrts.reporter.catalog;

/**
 * One entry of a report catalog. An entry holds an item, usually the
 * ReportProperties of a report; an entry made from strings alone is a folder
 * that groups the entries of its catalog id. Entries not in this catalog can
 * be looked up but are not listed.
 */
public class CatalogEntry {

    private Object item;
    private String displayName;
    private String id;
    private int catalogID;
    private boolean inThisCatalog;

    public CatalogEntry(String item, String displayName, String id, int catalogID) {
	this(item, displayName, id, catalogID, true);
    }

    public CatalogEntry(Object item, String displayName, String id, int catalogID, boolean inThisCatalog) {
	this.item = item;
	this.displayName = displayName;
	this.id = id;
	this.catalogID = catalogID;
	this.inThisCatalog = inThisCatalog;
    }

    public int getCatalogID() {
	return catalogID;
    }

    public String getDisplayName() {
	return displayName;
    }

    public String getId() {
	return id;
    }

    public Object getItem() {
	return item;
    }

    /**
     * A folder holds no report, only its name.
     */
    public boolean isFolder() {
	return item instanceof String;
    }

    public boolean isInThisCatalog() {
	return inThisCatalog;
    }

    public String toString() {
	return displayName;
    }
}
