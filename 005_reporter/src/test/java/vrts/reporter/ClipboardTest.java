/*
 * Checks the text that DisplayManager and Report put on the system clipboard. The title rows come
 * first, then each data set's rows as tab-separated lines, with a blank line between data sets.
 */
package vrts.reporter;

import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import org.junit.Test;

import vrts.reporter.body.BodyModel;
import vrts.reporter.example.ReportWindow;
import vrts.reporter.example.StorageCatalog;

public class ClipboardTest {

	/** The clipboard gets the title lines and the tab-separated rows of every data set. */
	@Test
	public void copiesTitleAndEveryDataSet() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			DisplayManager display = window.getDisplayManager();
			BodyModel grid = display.getReport().getBodyModel(1);
			// addDataSet opens a second data set in the grid body, so the added row must follow a
			// blank line, as "\n\ntotal\t470\n" checks.
			grid.addDataSet();
			grid.addRow(new Object[] { "total", "470" });
			display.copyToSystemClipboard();
			String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			assertTrue(text, text.startsWith("Storage usage\n"));
			// vol01's 30% is 120 of 400 MB, from its PercentageCell.
			assertTrue(text, text.contains("vol01\t120\t30%\n"));
			assertTrue(text, text.contains("\n\ntotal\t470\n"));
			assertTrue(text, text.contains("Volume\tUsed MB\tCapacity MB\tUsed %\nvol01\t120\t400\t30%\n"));
		} finally {
			window.dispose();
		}
	}

	/** Values added column by column to a new data set are copied row by row. */
	@Test
	public void copiesColumnsAddedToNewDataSet() throws Exception {
		// No window here: the report is made straight from the properties and copies itself.
		Report report = Reporter.createReport(StorageCatalog.createProperties("a", "b"));
		report.loadData();
		BodyModel grid = report.getBodyModel(1);
		grid.addDataSet();
		// Each addColumn array fills one column down the rows, so the copy reads total 470 on one
		// line and free 1030 on the next.
		grid.addColumn(new Object[] { "total", "free" });
		grid.addColumn(new Object[] { "470", "1030" });
		report.copyToSystemClipboard();
		String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(text, text.contains("\n\ntotal\t470\nfree\t1030\n"));
	}

	/** A title row cleared in the properties is no longer copied. */
	@Test
	public void copiesOnlyTheTitleRowsLeft() throws Exception {
		ReportProperties props = StorageCatalog.createProperties("a", "b");
		Report report = Reporter.createReport(props);
		report.loadData();
		// Cleared after loadData, so the copy reads the title properties at copy time, not at load
		// time.
		props.getTitleProperties().setProperty("text1", null);
		report.copyToSystemClipboard();
		String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(text, text.startsWith("a\n") && !text.contains("b\n"));
	}
}
