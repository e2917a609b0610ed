/*
 * Checks the components DisplayManager builds for a report and how they follow later changes.
 * Bodies get a renderer by display type and show the example rows. Header and title labels are
 * rebuilt when their properties change. A legend copes with no properties, and a report with
 * another body layout can replace one already shown.
 */
package vrts.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import vrts.reporter.body.BodyManager;
import vrts.reporter.body.chart.ChartBodyRenderer;
import vrts.reporter.body.chart.ChartLegend;
import vrts.reporter.body.grid.GridBodyRenderer;
import vrts.reporter.body.table.TableBodyRenderer;
import vrts.reporter.example.ReportWindow;
import vrts.reporter.example.StorageCatalog;

public class DisplayManagerTest {

	/** Header, title, the chart, grid and table bodies and the sidebar are shown from the rows. */
	@Test
	public void showsTitleHeaderBodiesAndSidebar() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			DisplayManager display = window.getDisplayManager();
			List texts = ReporterTestSupport.texts(display);
			assertTrue(texts.contains("Storage usage"));
			assertTrue(texts.contains("Example storage reports"));

			// One manager for each of the three body properties: chart at 0, grid at 1 and table
			// at 2, and the grid carries the right sidebar.
			BodyManager[] bodies = display.getBodyManagers();
			assertEquals(3, bodies.length);
			assertTrue(bodies[0].getBodyRenderer() instanceof ChartBodyRenderer);
			assertTrue(bodies[1].getBodyRenderer() instanceof GridBodyRenderer);
			assertTrue(bodies[2].getBodyRenderer() instanceof TableBodyRenderer);
			assertNotNull(bodies[1].getRightSidebarRenderer());

			JTable grid = (JTable) ReporterTestSupport.find(bodies[1], JTable.class).get(0);
			// Grid column 2 holds the PercentageCell: 120 of 400 gives 30%.
			assertEquals("30%", grid.getValueAt(0, 2).toString());
			JTable table = (JTable) ReporterTestSupport.find(bodies[2], JTable.class).get(0);
			// The table shows all three volumes; row 1 is vol02, with capacity 500 under the
			// "Capacity MB" heading.
			assertEquals(3, table.getRowCount());
			assertEquals("Capacity MB", table.getColumnName(2));
			assertEquals("vol02", table.getValueAt(1, 0).toString());
			assertEquals("500", table.getValueAt(1, 2).toString());
		} finally {
			window.dispose();
		}
	}

	/** Header entries set again replace the labels shown, and none clears them. */
	@Test
	public void headerEntriesSetAgainReplaceTheLabels() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			// The first DefaultHFRenderer found in the window is the one tested as the header.
			final DefaultHFRenderer header = (DefaultHFRenderer) ReporterTestSupport.find(window.getDisplayManager(),
				DefaultHFRenderer.class).get(0);
			final HeaderFooterProperties entry = new HeaderFooterProperties();
			entry.setLeft("Weekly storage reports");
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() { header.setProperties(new HeaderFooterProperties[] { entry }); }
			});
			List texts = ReporterTestSupport.texts(header);
			// One entry with only a left part still yields three labels. Passing null afterwards
			// leaves the renderer with no components at all.
			assertEquals(3, texts.size());
			assertTrue(texts.contains("Weekly storage reports"));
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() { header.setProperties(null); }
			});
			assertEquals(0, header.getComponentCount());
		} finally {
			window.dispose();
		}
	}

	/** A title grid of six cells shows six labels, and one label once it shrinks to one cell. */
	@Test
	public void titleGridShowsEveryCell() throws Exception {
		ReportProperties props = StorageCatalog.createProperties("a", "b");
		// Fills title rows "text2" to "text5" with c to f: for i = 2, 'a' + 2 is 'c'.
		for (int i = 2; i < 6; i++)
			props.getTitleProperties().setProperty("text" + i, String.valueOf((char) ('a' + i)));
		// A 3 by 2 grid has six cells, for text and text1 to text5; the set comparison below
		// ignores their order.
		props.getTitleProperties().setProperty("gridGeometry", new GridGeometry(3, 2));
		final Report report = Reporter.createReport(props);
		final DisplayManager display = Reporter.createDisplayManager();
		// loadData and setReport run together on the event thread, in the same order as in
		// reportSelected.
		ReporterTestSupport.onEdt(new Runnable() {
			public void run() {
				report.loadData();
				display.setReport(report);
			}
		});
		List labels = ReporterTestSupport.find(display.getTitleComponent(), JLabel.class);
		HashSet texts = new HashSet(ReporterTestSupport.texts(display.getTitleComponent()));
		assertEquals(6, labels.size());
		assertEquals(new HashSet(java.util.Arrays.asList(new String[] { "a", "b", "c", "d", "e", "f" })), texts);
		ReporterTestSupport.onEdt(new Runnable() {
			// Shrinking the geometry on the shown report's properties rebuilds the title with a
			// single label, leaving only the first row "a".
			public void run() { report.getProperties().getTitleProperties().setProperty("gridGeometry", new GridGeometry(1, 1)); }
		});
		assertEquals(java.util.Arrays.asList(new String[] { "a" }), ReporterTestSupport.texts(display.getTitleComponent()));
	}

	/** A legend given no properties takes the defaults and can be sized. */
	@Test
	public void legendWithoutPropertiesTakesTheDefaults() {
		ChartLegend legend = new ChartLegend();
		// Null properties must not stop sizeLegend; the legend stays visible.
		legend.setProperties(null);
		legend.sizeLegend();
		assertTrue(legend.isVisible());
	}

	/** A report with its bodies in one column shows after one with its bodies in one row. */
	@Test
	public void columnLayoutFollowsRowLayout() throws Exception {
		ReportProperties props = StorageCatalog.createProperties("a", "b");
		// The test only needs the second layout to replace the first and still give three body
		// managers.
		props.setProperty(ReportProperties.BODY_LAYOUT, new GridGeometry(0, 3));
		final Report inRow = Reporter.createReport(props);
		props = StorageCatalog.createProperties("c", "d");
		props.setProperty(ReportProperties.BODY_LAYOUT, new GridGeometry(3, 0));
		final Report inColumn = Reporter.createReport(props);
		final DisplayManager display = Reporter.createDisplayManager();
		ReporterTestSupport.onEdt(new Runnable() {
			public void run() {
				inRow.loadData();
				inColumn.loadData();
				display.setReport(inRow);
				display.setReport(inColumn);
			}
		});
		assertEquals(inColumn, display.getReport());
		assertEquals(3, display.getBodyManagers().length);
	}
}
