package vrts.reporter.event;

/**
 Implements basic methods of ReportSelector interface. Classes that extend
 this class rarely have to implement methods of ReportSelector interface
 directly.
 */
public abstract class AbstractReportSelector implements ReportSelector {

	/**
	 * Every constructor creates this support object, so it is never null after construction. All
	 * listener handling goes through it.
	 */
	ReportSelectionSupport audience;

	/**
	 Creates an AbstractReportSelector object &#151; sets source of report
	 selection events to itself.
	 */
	public AbstractReportSelector() {
		this( null );
	}

	/**
	 Creates an AbstractReportSelector object with a supplied object as
	 source of report selection events &#151; if <code>null</code> then sets
	 source of created report selection events to itself.

	 @param source The source object to use in created report selection
	 events.
	 */
	public AbstractReportSelector( Object source ) {
		// With a null source, events name this selector as their source, so listeners can compare
		// getSource() against it.
		if ( source == null )
			source = this;
		audience = new ReportSelectionSupport( source );
	}

	/**
	 Adds a ReportSelectionListener to the listeners.

	 @param l The ReportSelectionListener to be added to listeners
	 */
	public void addReportSelectionListener( ReportSelectionListener l ) {
		audience.addReportSelectionListener( l );
	}

	/**
	 Fires a report selection event to listeners with Report parameter.

	 @param report The report to fire the event for
	 */
	public void fireReportSelectionEvent( Object report ) {
		audience.fireReportSelectionEvent( report );
	}

	/**
	 Fires a report selection event to listeners with parameter and report.

	 @param report The report to fire the event for
	 @param parameter The parameter to fire with the event
	 */
	public void fireReportSelectionEvent( Object report, Object
	parameter ) {
		audience.fireReportSelectionEvent( report, parameter );
	}

	/**
	 Forwards a report selection event to listeners. Only these listeners
	 added by addReportSelectionListener will be notified. The event
	 itself is not altered.

	 @param re The report selection event
	 */
	public void forwardEvent( ReportSelectionEvent re ) {
		// Unlike the fire methods, this does not apply the source chosen at construction. The
		// event reaches listeners with its original source.
		audience.forwardEvent( re );
	}

	/**
	 Removes a ReportSelectionListener from the listeners.

	 @param l Listener to remove.
	 */
	public void removeReportSelectionListener( ReportSelectionListener l ) {
		audience.removeReportSelectionListener( l );
	}
}
