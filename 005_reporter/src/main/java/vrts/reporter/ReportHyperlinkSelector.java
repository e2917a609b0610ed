package vrts.reporter;

import vrts.reporter.event.AbstractReportSelector;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.property.PropertySet;

/**
 * This widget listens and selects ReportProperties, from a catalog,
 * when a ReportHyperlinkEvent is received.
 */
public class ReportHyperlinkSelector extends AbstractReportSelector
  implements ReportHyperlinkListener
{

  // working data
  ReportCatalog catalog;

  /**
   * Construct a new selector that listens for a ReportHyperlinkEvent.
   * When a hyperlinkEvent occurs, and the url of the event specifies
   * a report in the catalog, then the corresponding properties are
   * selected.
   */
  public ReportHyperlinkSelector( ReportCatalog catalog )
  {
    this.catalog = catalog;
  }

  /**
   * Locates the named report in the catalog determined by the
   * ReportHyperlinkEvent. If the report is not found, then an
   * exception is thrown. If the report exists, then it is returned
   * amended with any additional properties that reside in url
   * parameters and/or arguments.
   */
  protected ReportProperties getReport( ReportHyperlinkEvent e )
  {
    ReporterURL url = e.getURL();
    String name = url.getFile();
    // The file part of the url, without its "?" parameters, is the catalog key.
    ReportProperties result = catalog.getReport( name );
    if ( result == null ) {
      // An Error, not an exception, so it passes out of reportHyperlinkActivated to the event
      // source.
      throw new Error( "can not locate report identified by : " + name );
    }
    // URL parameters are applied first and event arguments after them, so the arguments are
    // written last.
    if ( url.getParameters() != null ) {
      result.putAll( url.getParameters() );
    }
    // ..and get the arguments, if present
    if ( e.getParameters() instanceof PropertySet ) {
      result.putAll( ( PropertySet ) e.getParameters() );
    }
    return result;
  }

  /**
   * Receive notification if a report hyperlink is triggered.
   * Fire a ReportSelectionEvent using the ReportProperties in
   * the catalog identified by the file component of the url of this
   * event.
   */
  public void reportHyperlinkActivated( ReportHyperlinkEvent e )
  {
    fireReportSelectionEvent( getReport( e ) );
  }

}
