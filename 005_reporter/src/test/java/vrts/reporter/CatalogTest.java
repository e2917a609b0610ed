/*
 * Checks that picking the usage entry from the window's menu, and then from its tree, replaces the
 * shown report with a new Report instance each time.
 */
package vrts.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

import org.junit.Test;

import vrts.reporter.example.ReportWindow;

public class CatalogTest {

	/** Picking a catalog entry in the menu or the tree creates and shows that report. */
	@Test
	public void menuAndTreePicksShowTheReport() throws Exception {
		final ReportWindow window = ReporterTestSupport.openWindow();
		try {
			final DisplayManager display = window.getDisplayManager();
			Report first = display.getReport();
			// The Reports menu's first item is the Storage submenu. Its single entry shows that
			// "$.volume" stays out of the menu.
			JMenu storage = (JMenu) window.getJMenuBar().getMenu(0).getMenuComponent(0);
			assertEquals("Storage", storage.getText());
			final JMenuItem usage = (JMenuItem) storage.getMenuComponent(0);
			assertEquals(1, storage.getMenuComponentCount());
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() {
					usage.doClick();
				}
			});
			Report picked = display.getReport();
			assertNotSame(first, picked);
			assertEquals("Storage usage", picked.toString());

			final JTree tree = (JTree) ReporterTestSupport.find(window, JTree.class).get(0);
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() {
					// Row 2 of the tree is the usage entry. Selecting it again still yields a
					// different instance, so each selection builds a new report rather than
					// reusing the shown one.
					tree.setSelectionRow(2);
				}
			});
			assertNotSame(picked, display.getReport());
			assertEquals("Storage usage", display.getReport().toString());
		} finally {
			window.dispose();
		}
	}
}
