package vrts.reporter.catalog;

import java.util.EventListener;

/**
 * Receives the selections and changes of a catalog model.
 */
public interface CatalogListener extends EventListener {

    public void catalogItemSelected(CatalogEvent evt);

    public void catalogModified(CatalogEvent evt);
}
