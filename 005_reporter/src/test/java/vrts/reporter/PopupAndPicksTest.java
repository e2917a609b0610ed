/*
 * Checks popup handling and data picks. A right press over a table cell opens the display's popup
 * and records the pick under it. A scan across the chart finds a bar, and a click on it follows
 * its link.
 */
package vrts.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.Test;

import vrts.reporter.body.BodyManager;
import vrts.reporter.body.DataCoordinates;
import vrts.reporter.body.DataPick;
import vrts.reporter.example.ReportWindow;

public class PopupAndPicksTest {

	/**
	 * A button-3 press with the popup-trigger flag set, so the component treats it as a popup
	 * request without a real mouse.
	 */
	private static MouseEvent popup(Component c, int x, int y) {
		return new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3);
	}

	/** A popup over a table cell shows the actions, and the pick at the popup is that cell. */
	@Test
	public void popupOverTableGivesItsCell() throws Exception {
		final ReportWindow window = ReporterTestSupport.openWindow();
		try {
			final DisplayManager display = window.getDisplayManager();
			BodyManager[] bodies = display.getBodyManagers();
			final JTable table = (JTable) ReporterTestSupport.find(bodies[2], JTable.class).get(0);
			// Cell (1, 1) of the table is vol02's used MB, 300.
			final Rectangle cell = table.getCellRect(1, 1, true);
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() {
					table.dispatchEvent(popup(table, cell.x + 2, cell.y + 2));
				}
			});
			assertTrue(display.popupMenu.isVisible());
			assertTrue(ReporterTestSupport.texts(display.popupMenu).contains("Copy"));
			// The picks read here are those recorded by the popup just dispatched, the same ones
			// Data Here uses.
			DataPick pick = DisplayManager.getNearestDataPick(display.getDataPicksAtLastPopup());
			DataCoordinates at = pick.getCoordinates();
			assertEquals("300", at.getDataSet().getValueAt(at.getRow(), at.getColumn()).toString());
		} finally {
			window.dispose();
		}
	}

	/** A pick on the chart finds the bar under the mouse, and a click on it follows its link. */
	@Test
	public void chartPickFindsBar() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			DisplayManager display = window.getDisplayManager();
			final Component chart = display.getBodyManagers()[0].getBodyRenderer().getBodyRendererComponent();
			DataPick found = null;
			int x = 0;
			// Scans the middle height from left to right in 2-pixel steps until a pick lies right
			// on a bar, at distance 0. The x += 2 step still runs after the hit, so the bar is at
			// x - 2.
			for (; x < chart.getWidth() && found == null; x += 2) {
				DataPick pick = DisplayManager.getNearestDataPick(display.getDataPicks(popup(chart, x, chart.getHeight() / 2)));
				if (pick != null && pick.getDistance() == 0)
					found = pick;
			}
			assertNotNull(found);
			DataCoordinates at = found.getCoordinates();
			// In the chart's data set the bar found is at row 1, with value 120, vol01's used MB.
			assertEquals(1, at.getRow());
			assertEquals("120", at.getDataSet().getValueAt(at.getRow(), at.getColumn()).toString());

			final int clickX = x - 2;
			// The used-MB cells carry vol01's link, so a click on that bar opens its volume detail
			// report.
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() {
					chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
						InputEvent.BUTTON1_MASK, clickX, chart.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
				}
			});
			assertEquals("Volume vol01", display.getReport().toString());
		} finally {
			window.dispose();
		}
	}
}
