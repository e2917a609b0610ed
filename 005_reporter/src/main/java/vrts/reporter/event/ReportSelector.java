package vrts.reporter.event;

/**
	A source of report selections: it fires ReportSelectionEvents to its listeners.
*/
public interface ReportSelector {

	public void addReportSelectionListener( ReportSelectionListener l );

	public void removeReportSelectionListener( ReportSelectionListener l );
}
