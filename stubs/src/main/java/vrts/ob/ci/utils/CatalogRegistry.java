package vrts.ob.ci.utils;

import java.util.Locale;

import vrts.ob.ci.dom.IContainer;

/**
 * Stand-in for the client interface's registry of server message catalogs.
 * The stand-in server ships no message catalogs, so no bundle is found and
 * the callers fall back to their own text.
 */
public class CatalogRegistry {

    private static CatalogRegistry instance = new CatalogRegistry();

    public static CatalogRegistry getInstance() {
        return instance;
    }

    /** The catalog's bundle, or null when the server has no such catalog. */
    public Object getResourceBundle(IContainer container, String catalogId, Locale locale,
                                    Object loader, int flags) {
        return null;
    }
}
