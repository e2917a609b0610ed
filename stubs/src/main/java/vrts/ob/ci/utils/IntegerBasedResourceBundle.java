package vrts.ob.ci.utils;

/**
 * Stand-in for a server message catalog, messages looked up by number. The
 * stand-in server ships no catalogs, so CatalogRegistry hands none out.
 */
public class IntegerBasedResourceBundle {

    /** The message for the number, or null when the catalog has none. */
    public String lookUp(int id) {
        return null;
    }
}
