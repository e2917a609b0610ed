package vrts.reporter.event;

/**
	Marks a selector whose events carry Report objects rather than the
	ReportProperties that define them.
*/
public interface ActualizedReportSelector extends ReportSelector {
}
