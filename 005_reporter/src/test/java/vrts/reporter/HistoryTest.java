/*
 * Checks that the toolbar's history widget steps back and forth between reports shown in the
 * window.
 */
package vrts.reporter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

import vrts.reporter.example.ReportWindow;

public class HistoryTest {

	/**
	 * Clicks on the event thread; the cast means it accepts only buttons and menu items.
	 */
	private static void click(final Component button) throws Exception {
		ReporterTestSupport.onEdt(new Runnable() {
			public void run() {
				((AbstractButton) button).doClick();
			}
		});
	}

	/** Previous and next on the tool bar go back and forth between the reports viewed. */
	@Test
	public void previousAndNextShowRecordedReports() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			DisplayManager display = window.getDisplayManager();
			ReportHistory history = ((Toolbar) ReporterTestSupport.find(window, Toolbar.class).get(0)).getHistoryWidget();
			Report first = display.getReport();
			// Only the startup usage report has been viewed, so there is nothing to go back to.
			assertFalse(history.getPreviousButton().isEnabled());
			// Picking Storage usage from the menu records a second, new Report instance.
			click(((JMenu) window.getJMenuBar().getMenu(0).getMenuComponent(0)).getMenuComponent(0));
			Report second = display.getReport();
			assertNotSame(first, second);

			click(history.getPreviousButton());
			// Going back restores the same instance, not a fresh one from the catalog.
			assertSame(first, display.getReport());
			click(history.getNextButton());
			assertSame(second, display.getReport());
			// At the newest entry Next is disabled again.
			assertFalse(history.getNextButton().isEnabled());
		} finally {
			window.dispose();
		}
	}
}
