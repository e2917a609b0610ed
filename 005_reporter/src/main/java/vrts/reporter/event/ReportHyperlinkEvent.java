package vrts.reporter.event;

import java.util.EventObject;

import vrts.reporter.ReporterURL;

/**

	The event fired by elements of the reporter framework for Swing when
	a object representing a hyperlink is "activated". The nature of the
	html presentation of the link and the type of activation are determined
	from the information in the event.
*/

public class ReportHyperlinkEvent extends EventObject {
	/**
	 * None of the three fields is checked, so any may be null.
	 */
	private Object parameter;
	private String description;
	private ReporterURL url;

	/**
		Constructs an hyperlink event with the supplied parameters.

		@param source the source that fired the event.
		@param url the url for the link
		@param description the description for the link
		@param parameter miscellaneous information about the link
	*/
	public ReportHyperlinkEvent(Object source, ReporterURL url, String description, Object parameter) {
		// EventObject throws IllegalArgumentException for a null source.
		super(source);

		this.parameter = parameter;
		this.url = url;
		this.description = description;
	}

	/**
		Constructs an hyperlink event as a clone of a protoevent, with a different source.
		For use with clones of reports and event handlers.

		@param	source source for the new event
		@param	proto ReportHyperlinkEvent event to clone
	*/
	public ReportHyperlinkEvent( Object source, ReportHyperlinkEvent proto ) {
		// Copies the references from proto, so both events share the same URL and parameter
		// objects. proto must not be null.
		this( source, proto.getURL(), proto.getDescription(), proto.getParameters() );
	}

	/**
		Gets the description for the url.

		@return the description
	*/
	public String getDescription() {
		return description;
	}

	/**
		Gets the miscellaneous information about the link.

		@return the information about the link.
	*/
	public Object getParameters() {
		return parameter;
	}

	/**
		Gets the url for the link.

		@return the URL
	*/
	public ReporterURL getURL() {
		return url;
	}
}
