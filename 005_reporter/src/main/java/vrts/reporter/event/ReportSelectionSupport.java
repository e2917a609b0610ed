package vrts.reporter.event;

import javax.swing.event.EventListenerList;

/**
 Supports firing <code>ReportSelectionEvent</code>s to registered
 <code>ReportSelectionListener</code>s as well as registering and
 unregistering <code>ReportSelectionListener</code>s to multicast events to.

 <p>

 One mechanism for reports to speak to frames and report renderers (and
 perhaps others).
 */
public class ReportSelectionSupport {

	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * The one-argument constructor replaces this default with the supplied object.
	 */
	protected Object source = this;

	/**
	 Constructs a report selection support instance with empty lists of
	 listeners and itself as source of created report selection events.
	 *
	 *
     */
	public ReportSelectionSupport() {
		super();
	}

	/**
	 Constructs a report selection support instance with empty lists of
	 listeners and a supplied object as source of created report selection
	 events.

	 @param source source for created report selection events
	 */
	public ReportSelectionSupport( Object source ) {
		super();
		this.source = source;
	}


	/**
	 Adds a ReportSelectionListener to the listeners.

	 @param l The ReportSelectionListener to be added to listeners
	 */
	public void addReportSelectionListener( ReportSelectionListener l ) {
		// Registers the listener under the ReportSelectionListener class. Adding one listener
		// twice makes it notified twice. EventListenerList ignores a null listener.
		listenerList.add( reportSelectionListenerClass == null ?
						  ( reportSelectionListenerClass =
							  classForName( "vrts.reporter.event.ReportSelectionListener" ) ) :
						  reportSelectionListenerClass,
						  l );
	}

	/**
	 * Filled lazily without locking. A repeated lookup from another thread yields the same Class
	 * object.
	 */
	static Class reportSelectionListenerClass;

	static Class classForName( String s ) {
		try {
			return Class.forName( s );
		} catch ( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	/**
	 *  Fires a report selection event to listeners with no
	 *  parameter and provided report.
	 *
	 * @param o  Report to fire the event for
	 */
	public void fireReportSelectionEvent( Object o ) {
		// The new event's source is the one set at construction, not the caller.
		forwardEvent( new ReportSelectionEvent( source, o ) );
	}

	/**
	 Fires a report selection event to listeners with parameter and report.

	 @param o The report to fire the event for
	 @param parm The parameter to fire with the event
	 */
	public void fireReportSelectionEvent( Object o, Object parm ) {
		forwardEvent( new ReportSelectionEvent( source, o, parm ) );
	}

	/**
	 *  Forwards a report selection event to listeners. The event itself is not altered.
	 *
	 * @param re  The report selection event
	 */
	public void forwardEvent( ReportSelectionEvent re ) {
		// EventListenerList makes a new array on each add or remove. Changes made by a listener
		// during dispatch do not affect this pass.
		Object[] list = listenerList.getListenerList();
		Class c = ( reportSelectionListenerClass == null ?
					( reportSelectionListenerClass = classForName( "vrts.reporter.event.ReportSelectionListener" ) ) :
					reportSelectionListenerClass );
		// Walks the pairs from last to first, so the most recently added listener is notified
		// first. Example: [C, a, C, b] calls b and then a.
		for ( int i = list.length - 2; i >= 0; i -= 2 ) {
			// Only entries registered under the ReportSelectionListener class receive the event.
			if ( list[ i ] == c ) {
				// pass on the event
				( (ReportSelectionListener) list[ i + 1 ] ).reportSelected( re );
			}
		}
	}

	/**
	 *  Removes a ReportSelectionListener from the listeners.
	 *
	 * @param l  Listener to remove.
	 */
	public void removeReportSelectionListener( ReportSelectionListener l ) {
		// Each call removes one registration, so a listener added twice stays registered once.
		listenerList.remove( reportSelectionListenerClass == null ?
							 ( reportSelectionListenerClass =
								 classForName( "vrts.reporter.event.ReportSelectionListener" ) ) :
							 reportSelectionListenerClass,
							 l );
	}
}
