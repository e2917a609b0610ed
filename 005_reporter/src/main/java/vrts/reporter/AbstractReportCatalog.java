/*
 * Keeps reports in a catalog model and turns catalog selections into report selection events. The
 * public constructor installs a DefaultMutableCatalog and registers this object as its listener.
 * It then lets the subclass fill the model through loadCatalog and the add methods, which wrap
 * each report in a CatalogEntry. When the model reports a SELECTED action, the entry's
 * ReportProperties item is cloned and handed to the shared ReportSelectionSupport for its
 * listeners. selectReport(String) looks entries up by name through getReport and fires the same
 * way.
 */
package vrts.reporter;

import javax.swing.JMenu;
import javax.swing.JTree;

import vrts.reporter.catalog.CatalogEntry;
import vrts.reporter.catalog.CatalogEvent;
import vrts.reporter.catalog.CatalogListener;
import vrts.reporter.catalog.CatalogMenu;
import vrts.reporter.catalog.CatalogModel;
import vrts.reporter.catalog.CatalogTree;
import vrts.reporter.catalog.DefaultMutableCatalog;
import vrts.reporter.catalog.MutableCatalogModel;
import vrts.reporter.event.ReportSelectionListener;
import vrts.reporter.event.ReportSelectionSupport;
import vrts.reporter.event.ReportSelector;

public abstract class AbstractReportCatalog
    implements ReportCatalog, CatalogListener, ReportSelector {

/**
 * Set only through setModel, which also moves this object's listener registration.
 */
protected CatalogModel model;

/**
 * Called once from the public constructor, after the model is installed; implementations add their
 * entries here.
 */
protected abstract void loadCatalog();

protected ReportSelectionSupport  selectionSupport = new ReportSelectionSupport();

/**
 * Unlike selectReport, passes props on as given, without cloning.
 */
protected void fireReportSelected(ReportProperties props) {
	selectionSupport.fireReportSelectionEvent(props);
}

public AbstractReportCatalog() {

	// The private constructor installs the model first, so the add calls made by loadCatalog find
	// a mutable model.
	this(new DefaultMutableCatalog());
	// The subclass fills the catalog here, before its own field initializers run.
	loadCatalog();

}

private AbstractReportCatalog(CatalogModel catModel) {
	setModel(catModel);
}

public void add(String id, int catalogID) {

    // The id is passed for each of the three string arguments, and no ReportProperties is
    // attached.
    CatalogEntry newEntry = new CatalogEntry(id, id, id, catalogID);

    add(newEntry);
}

public void add(String id, ReportProperties props, int catalogID) {

    add(props, id, id, catalogID);
}

public void add(ReportProperties props,
		 String	displayName,
		 String id,
		 int catalogID) {

    // Ids with the "$." prefix mark entries as not belonging to this catalog: "$.weekly" gives
    // false, "weekly" gives true.
    boolean inThisCatalog = !(id.startsWith("$."));

    CatalogEntry newEntry =
	new CatalogEntry(props, displayName, id, catalogID, inThisCatalog);

    add(newEntry);
}

public void add(CatalogEntry entry) {

    // Adding to a model that does not implement MutableCatalogModel throws
    // ImmutableModelException.
    if (getModel() instanceof MutableCatalogModel)
	((MutableCatalogModel)getModel()).addEntry(entry);
    else
        throw new ImmutableModelException("report model is immutable!");
}

public void addReportSelectionListener(ReportSelectionListener l) {
	selectionSupport.addReportSelectionListener(l);
}

public void catalogItemSelected(CatalogEvent evt) {

    Object sNodeObj = evt.getEntry().getItem();

    // Entries with a null item, or an item that is not ReportProperties, fire nothing.
    if (sNodeObj == null)
        return;

    if (sNodeObj instanceof ReportProperties)
	{
	selectReport((ReportProperties)sNodeObj);
	}
}

public void catalogModified(CatalogEvent evt) {

    // Only a selection is handled; every other action is ignored.
    switch(evt.getAction()) {
      case CatalogEvent.SELECTED:
        catalogItemSelected(evt);
        break;
    }
}

private ReportProperties
cloneSelectedReportProperties(ReportProperties rpts) {

    return (ReportProperties)( rpts.clone() );

}

public JMenu getCatalogMenu(String menuName) {
    return new CatalogMenu(menuName, getModel());
}

public JTree getCatalogTree(String treeName) {
    return new CatalogTree(treeName, getModel());
}

public CatalogModel getModel() {
    return model;
}

public ReportProperties getReport(String name) {


    ReportProperties rptProps = null;

    Object nodeObj = null;
    CatalogEntry entry = getModel().getEntry(name);

    // An unknown name yields null, and so does an entry whose item is not ReportProperties.
    if (entry == null)
        return null;

    nodeObj = entry.getItem();

    if (nodeObj instanceof ReportProperties)
	rptProps = (ReportProperties)( ((ReportProperties)nodeObj).clone());

    return rptProps;
}

public void removeReportSelectionListener(ReportSelectionListener l) {
	selectionSupport.removeReportSelectionListener(l);
}

public ReportProperties selectReport(String description) {

   ReportProperties retProps = getReport(description );

   // If no entry matches, null is returned and no event is fired.
   selectReport(retProps);

   return retProps;
}

protected void selectReport(ReportProperties rpts) {
	if (rpts != null)
	{
		ReportProperties clonedProps = cloneSelectedReportProperties(rpts);
		// Listeners get the result of a further clone() call, made on the value that getReport
		// already cloned.
		selectionSupport.fireReportSelectionEvent(clonedProps);

	}

	return;
}

private void setModel(CatalogModel cat) {

    CatalogModel oldModel = getModel();
    // Detaching from the previous model stops it from calling catalogModified after the switch;
    // during construction there is none.
    if (oldModel != null)
        oldModel.removeListener(this);

    model = cat;
    // cat must be non-null, or addListener throws NullPointerException after model has already
    // been replaced.
    model.addListener(this);
}
}
