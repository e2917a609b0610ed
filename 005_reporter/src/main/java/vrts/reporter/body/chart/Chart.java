/*
 * Contract for a chart renderer: it exposes its component, takes a ChartableModel, reports data
 * picks for a mouse event and manages hyperlink listeners.
 */
package vrts.reporter.body.chart;

public interface Chart
{
	void addReportHyperlinkListener (vrts.reporter.event.ReportHyperlinkListener listener);
	java.awt.Component getComponent();
	vrts.reporter.body.DataPick[] getDataPicks(java.awt.event.MouseEvent evt);
	void removeReportHyperlinkListener(vrts.reporter.event.ReportHyperlinkListener listener);
	void setModel(ChartableModel model);
}
