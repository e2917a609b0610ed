package vrts.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vrts.reporter.example.StorageCatalog;
import vrts.reporter.example.StorageReport;

public class ReportCreationTest {

	/** The class comes from className, the title tokens are replaced, the time frame is made. */
	@Test
	public void createsReportWithTitleAndTimeFrame() {
		ReportProperties props = StorageCatalog.createProperties("Report %className%", "%timeFrame%");
		Report report = Reporter.createReport(props);

		assertTrue(report instanceof StorageReport);
		assertEquals("Report vrts.reporter.example.StorageReport", report.getTitleModel().getText(0).toString());
		TimeFrame frame = report.getTimeFrame();
		assertEquals(7, Math.round((frame.getEndDate().getTime() - frame.getStartDate().getTime()) / 86400000.0));
		assertEquals(frame.getDisplayText(), report.getTitleModel().getText(1).toString());
	}
}
