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

	/** A title string replaced by a new title text no longer follows the report's properties. */
	@Test
	public void replacedTitleStringStopsFollowingTheProperties() {
		ReportProperties props = StorageCatalog.createProperties("Report %site%", "%timeFrame%");
		props.setProperty("site", "east");
		Report report = Reporter.createReport(props);
		Object replaced = report.getTitleModel().getText(0);
		props.getTitleProperties().setProperty("text", "Usage at %site%");
		props.setProperty("site", "west");
		assertEquals("Usage at west", report.getTitleModel().getText(0).toString());
		assertEquals("Report east", replaced.toString());
	}
}
