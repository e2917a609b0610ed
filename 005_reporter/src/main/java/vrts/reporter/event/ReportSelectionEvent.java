package vrts.reporter.event;

import java.util.EventObject;

/**
	The event fired when a report is selected. The selected object is a Report or
	the ReportProperties that define one; the parameter is optional.
*/
public class ReportSelectionEvent extends EventObject {

	private Object selected;
	private Object parameter;

	public ReportSelectionEvent( Object source, Object selected ) {
		this( source, selected, null );
	}

	public ReportSelectionEvent( Object source, Object selected, Object parameter ) {
		super( source );
		this.selected = selected;
		this.parameter = parameter;
	}

	/**
		Gets the selected Report or ReportProperties.
	*/
	public Object getObject() {
		return selected;
	}

	public Object getParameter() {
		return parameter;
	}
}
