package vrts.reporter.event;

import java.util.EventListener;

/**
	Receives the ReportHyperlinkEvents fired when a link in a report is activated.
*/
public interface ReportHyperlinkListener extends EventListener {

	public void reportHyperlinkActivated( ReportHyperlinkEvent e );
}
