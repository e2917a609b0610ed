package vrts.reporter.event;

import javax.swing.event.EventListenerList;

/**
	Utility class for registering ReportHyperlinkListeners and notifying
	them of hyperlink events.
*/
public class HyperlinkListenerSupport {

	private EventListenerList hyperlinkListeners = new EventListenerList();

	private Object eventSource;

	/**
		Constructs a support instance with the supplied event source.
	*/
	public HyperlinkListenerSupport( Object eventSource ) {
		super();
		this.eventSource = eventSource;
	}

	/**
	 * Adds a ReportHyperlinkListener to the listeners.
	 *
	 * @param l the listener to add
	 */
	public void addReportHyperlinkListener( ReportHyperlinkListener l ) {
		// The listener class is found by name once and cached in a static field. If the class is
		// missing, this throws NoClassDefFoundError.
		hyperlinkListeners.add( reportHyperlinkListenerClass == null ?
								( reportHyperlinkListenerClass =
									classForName( "vrts.reporter.event.ReportHyperlinkListener" ) ) :
								   reportHyperlinkListenerClass,
								l );
	}

	static Class reportHyperlinkListenerClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error, so callers need no throws clause.
	 */
	static Class classForName( String s ) {
		try {
			return Class.forName( s );
		} catch ( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	/**
	 Notifies all listeners of a copy of the given hyperlink event,
	 with this support's event source.

	 @param ev the hyperlink event to forward
	 */
	public void fireHyperlinkEvent( ReportHyperlinkEvent ev ) {
		// Each fire builds one copy with the event source and the incoming event's URL,
		// description and parameter. All listeners share that copy.
		ReportHyperlinkEvent hev = new ReportHyperlinkEvent( eventSource, ev );
		Object[] list = hyperlinkListeners.getListenerList();
		// EventListenerList stores class and listener pairs, so listeners sit at odd indices.
		// Walking upward notifies them in the order they were added.
		for ( int i = 1; i < list.length; i += 2 ) {
			( (ReportHyperlinkListener) list[ i ] ).reportHyperlinkActivated( hev );
		}
	}

	/**
	 * Removes a ReportHyperlinkListener from the listeners.
	 *
	 * @param l the listener to remove
	 */
	public void removeReportHyperlinkListener( ReportHyperlinkListener l ) {
		hyperlinkListeners.remove( reportHyperlinkListenerClass == null ?
								   ( reportHyperlinkListenerClass = classForName( "vrts.reporter.event.ReportHyperlinkListener" ) ) :
								   reportHyperlinkListenerClass,
								   l );
	}

}
