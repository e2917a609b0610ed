/*
 * Checks the hyperlink path from parsing a URL, through forwarding a link event, to a link
 * followed in the report grid.
 */
package vrts.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.Test;

import vrts.reporter.event.HyperlinkListenerSupport;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.example.ReportWindow;

public class HyperlinkTest {

	/** A URL names scheme, host, port, file and parameters. */
	@Test
	public void parsesReporterUrl() {
		// The scheme comes back lower case although written "Report". The port stays a string, and
		// the query splits at & into named parameters.
		ReporterURL url = new ReporterURL("Report://host:80/$.volume?name=vol02&size=5");
		assertEquals("report", url.getScheme());
		assertEquals("host", url.getHost());
		assertEquals("80", url.getPort());
		assertEquals("$.volume", url.getFile());
		assertEquals("vol02", url.getParameters().getProperty("name"));
		assertEquals("5", url.getParameters().getProperty("size"));
	}

	/** A support object forwards a hyperlink event from the source it was made with. */
	@Test
	public void supportForwardsEventsFromItsSource() {
		Object owner = new Object();
		HyperlinkListenerSupport support = new HyperlinkListenerSupport(owner);
		final ReportHyperlinkEvent[] heard = new ReportHyperlinkEvent[1];
		support.addReportHyperlinkListener(new ReportHyperlinkListener() {
			public void reportHyperlinkActivated(ReportHyperlinkEvent e) { heard[0] = e; }
		});
		ReporterURL url = new ReporterURL("report://host/$.volume?name=vol02");
		// The event is made with "cell" as its source, yet the listener sees the owner, so the
		// support replaces the source when it forwards.
		support.fireHyperlinkEvent(new ReportHyperlinkEvent("cell", url, "Volume vol02", null));
		assertSame(owner, heard[0].getSource());
		assertSame(url, heard[0].getURL());
	}

	/** Clicking a link cell of the grid selects the catalog report the link names. */
	@Test
	public void gridLinkOpensCatalogReport() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			DisplayManager display = window.getDisplayManager();
			final JTable grid = (JTable) ReporterTestSupport.find(display.getBodyManagers()[1], JTable.class).get(0);
			// Row 1, column 0 is vol02's link cell; the click lands 2 pixels inside its corner.
			final Rectangle cell = grid.getCellRect(1, 0, true);
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() {
					grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
						InputEvent.BUTTON1_MASK, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
				}
			});
			Report shown = display.getReport();
			// The name parameter of the link arrives as the report property "name". It fills the
			// title and keeps loadData to one volume, so the grid's first data set holds one row.
			assertEquals("vol02", shown.getProperty("name"));
			assertEquals("Volume vol02", shown.toString());
			assertEquals(1, display.getBodyManagers()[1].getBodyRenderer().getModel().getDataSet(0).getRowCount());
		} finally {
			window.dispose();
		}
	}
}
