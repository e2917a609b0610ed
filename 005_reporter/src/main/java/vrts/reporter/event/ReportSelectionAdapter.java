package vrts.reporter.event;

/**
	A selector that listens to other selectors and passes their selections on.
*/
public interface ReportSelectionAdapter extends ReportSelectionListener, ReportSelector {

	public void addReportSelector( ReportSelector sourceSelector );

	public void removeReportSelector( ReportSelector sourceSelector );
}
