package vrts.reporter.event;

import java.util.EventListener;

/**
	Receives ReportSelectionEvents from a ReportSelector.
*/
public interface ReportSelectionListener extends EventListener {

	public void reportSelected( ReportSelectionEvent e );
}
