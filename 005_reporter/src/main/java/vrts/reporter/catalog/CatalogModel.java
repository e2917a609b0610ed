package vrts.reporter.catalog;

/**
 * The entries of a report catalog, in the order they were added, looked up by id.
 */
public interface CatalogModel {

    public void addListener(CatalogListener l);

    /**
     * Returns the entry with the id, or null.
     */
    public CatalogEntry getEntry(String id);

    public CatalogEntry[] getEntries();

    public void removeListener(CatalogListener l);

    /**
     * Tells the listeners that the entry was picked.
     */
    public void selectEntry(CatalogEntry entry);
}
