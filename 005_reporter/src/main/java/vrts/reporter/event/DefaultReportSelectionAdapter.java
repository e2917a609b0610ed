package vrts.reporter.event;

import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;

/**
	Report selection adapter that listens to other ReportSelectors and
	passes their selections on to its own listeners. Selected Reports are
	forwarded as they are; selected ReportProperties are turned into a
	Report first, which is then fired to the listeners.
*/
public class DefaultReportSelectionAdapter extends AbstractReportSelector
	implements ReportSelectionAdapter, ActualizedReportSelector
{
	public DefaultReportSelectionAdapter() {
		super();
	}
	public DefaultReportSelectionAdapter( Object source ) {
		super( source );
	}
	/**
	 * Registers with the given selector at once. A null sourceSelector throws
	 * NullPointerException.
	 */
	public DefaultReportSelectionAdapter( ReportSelector sourceSelector ) {
		this();
		sourceSelector.addReportSelectionListener( this );
	}
	public DefaultReportSelectionAdapter( Object source, ReportSelector sourceSelector ) {
		this( source );
		sourceSelector.addReportSelectionListener( this );
	}
	public void addReportSelector( ReportSelector sourceSelector ) {
		// Registering with itself would feed every fired event back into reportSelected.
		if ( sourceSelector == this ) return; // infinite loop
		sourceSelector.addReportSelectionListener( this );
	}
	public void removeReportSelector( ReportSelector sourceSelector ) {
		sourceSelector.removeReportSelectionListener( this );
	}
	public void reportSelected( ReportSelectionEvent e ) {
		// Drops events whose source is this adapter. This only matches when the adapter is its own
		// event source.
		if ( e.getSource() == this ) return; // infinite loop
		Object o = e.getObject();
		// Objects that are neither a Report nor a ReportProperties are ignored without notice.
		if ( (o instanceof Report) ) {
			forwardEvent( e ); // pass to audience
		} else if ( (o instanceof ReportProperties) ) {
			Report r = Reporter.createReport( (ReportProperties) o );
			// The new event carries this adapter's source and no parameter. The original event's
			// parameter is not passed on.
			if ( r != null ) fireReportSelectionEvent( r );
			else System.err.println( "failed to create report based on ReportProperties "+(ReportProperties) o );
		}
	}
	
}
