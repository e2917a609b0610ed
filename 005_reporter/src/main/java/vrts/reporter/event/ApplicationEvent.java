package vrts.reporter.event;

import java.util.EventObject;

/**

	Event fired by Report objects that use the report framework, usually
	during the course of rendering the report in a UI. Report listeners
	react to these events by raising the application related window,
	dialog, etc. See the ApplicationEventHandler API for details.
*/
public class ApplicationEvent extends EventObject {

	/**
		Identifies a request to view a report.
	*/
	public static final int REPORT_REQUEST = 1;

	/**
		Identifies a request to open a frame.
	*/
	public static final int FRAME_REQUEST = 2;

	/**
		Identifies a request to open a dialog.
	*/
	public static final int DIALOG_REQUEST = 3;

	/**
		Identifies a request to view a help topic.
	*/
	public static final int HELP_REQUEST = 4;

	/**
		Identifies a request to view a troubleshooting guide.
	*/
	public static final int TROUBLE_GUIDE_REQUEST = 5;


	private static final String linkCommand = "report-link";

	private Object parameters = null;
	/**
	 * Meant to hold one of the *_REQUEST constants 1 to 5. The constructor does not check it, so
	 * any int is accepted.
	 */
	private int id;
	/**
	 * Stays null for events built with the three-argument constructor. Parameters may also be
	 * null.
	 */
	private String toolTip = null;

	/**
		Creates a new event with defaults then sets the
		source of the event and the type of application request.

		@param source the object that fired the event
		@param id the type of event (identifies the type of application
		requested)
		@param parameters object that holds parameters for the
		 event
	*/
	public ApplicationEvent(Object source, int id, Object parameters) {
		// Passes a null tooltip, so getToolTipText returns null for events built this way.
		this(source,id,parameters,null);
	}

	/**
		Creates a new event with defaults then sets the
		source of the event, the type of application request,
		and the tooltip text.

		@param source the object that fired the event
		@param id the type of event (identifies the type of application
		requested)
		@param parameters object that holds parameters for the
		 event
		@param tooltip text to display in help.
	*/
	public ApplicationEvent(Object source, int id, Object parameters, String tooltip) {
		// EventObject throws IllegalArgumentException for a null source, so every event needs a
		// non-null source.
		super(source);

		this.parameters = parameters;
		this.id = id;
		toolTip = tooltip;
	}

	/**
		Gets the type of application request.

		@return the event's id
	*/
	public int getId() {
		return id;
	}

	/**
		Gets the object that holds the parameters for the event.

		@return the event's parameters
	*/
	public Object getParameters() {
		return parameters;
	}

	/**
		Gets the text to use for the tooltip when making the
		action object.

		@return the tooltip to use (or null)
	*/
	public String getToolTipText() {
		return toolTip;
	}
}
