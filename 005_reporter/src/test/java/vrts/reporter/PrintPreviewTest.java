package vrts.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.page.awt.JCAWTPreviewer;

import java.awt.Frame;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.reporter.body.BodyManager;
import vrts.reporter.body.BodyModel;
import vrts.reporter.example.ReportWindow;
import vrts.reporter.print.PrintProperties;

public class PrintPreviewTest {

	/** The preview shows the report with its headers, page numbers and the formatted print date. */
	@Test
	public void previewShowsHeadersFootersAndPrintDate() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			final DisplayManager display = window.getDisplayManager();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			((PrintProperties) display.getReport().getProperty("print")).setPrintDateFormat(format);
			CountDownLatch printing = print(display);
			JCAWTPreviewer preview = preview();
			String page = preview.getPage().toString();
			assertTrue(page, page.contains("Storage usage"));
			assertTrue(page, page.matches("(?s).*\\t1/[1-9]\\t.*"));
			assertTrue(page, page.contains(format.format(new Date())));
			close(preview, printing);
		} finally {
			window.dispose();
		}
	}

	/** A table body with two data sets flows every row of both over as many pages as they need. */
	@Test
	public void previewFlowsEveryRowOfEveryDataSet() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			final DisplayManager display = window.getDisplayManager();
			final BodyModel table = display.getReport().getBodyModel(2);
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() {
					table.addDataSet();
					for (int i = 1; i <= 94; i++)
						table.addRow(new Object[] { "Offsite-" + i, "bronze", "10", "1" });
				}
			});
			CountDownLatch printing = print(display);
			final JCAWTPreviewer preview = preview();
			JButton button = null;
			for (Object b : ReporterTestSupport.find(preview, JButton.class))
				if ("Next".equals(((JButton) b).getText()))
					button = (JButton) b;
			final JButton next = button;
			final StringBuffer pages = new StringBuffer(preview.getPage().toString());
			while (next.isEnabled())
				ReporterTestSupport.onEdt(new Runnable() {
					public void run() {
						next.doClick();
						pages.append(preview.getPage());
					}
				});
			// a row of four cells, painted by their renderers, reads as three tabs: the example's 3
			// rows, then the second data set's heading row and its 94 rows
			assertEquals(pages.toString(), 3 + 1 + 94, pages.toString().split("\n\t\t\t(?=\n)", -1).length - 1);
			close(preview, printing);
		} finally {
			window.dispose();
		}
	}

	/** A footer part set to null is left out of the pages, and no window of the print stays behind. */
	@Test
	public void clearedFooterPartIsLeftOutAndPrintFrameFreed() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			final DisplayManager display = window.getDisplayManager();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			PrintProperties print = (PrintProperties) display.getReport().getProperty("print");
			print.setPrintDateFormat(format);
			print.getFooter(0).setRight(null);
			CountDownLatch printing = print(display);
			JCAWTPreviewer preview = preview();
			String page = preview.getPage().toString();
			assertTrue(page, page.matches("(?s).*\\t1/[1-9]\\t.*"));
			assertFalse(page, page.contains(format.format(new Date())));
			close(preview, printing);
			Frame[] frames = Frame.getFrames();
			for (int i = 0; i < frames.length; i++)
				if (frames[i] != window && frames[i].isDisplayable())
					assertTrue("a print frame stays", ReporterTestSupport.find(frames[i], BodyManager.class).isEmpty());
		} finally {
			window.dispose();
		}
	}

	/** Prints on the event thread, as the Print Preview action does; the preview's modal loop goes on serving it. */
	private static CountDownLatch print(final DisplayManager display) {
		final CountDownLatch printed = new CountDownLatch(1);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					display.printReport(true, true);
				} catch (PrintingException e) {
					throw new RuntimeException(e);
				} finally {
					printed.countDown();
				}
			}
		});
		return printed;
	}

	private static JCAWTPreviewer preview() throws Exception {
		JCAWTPreviewer preview = null;
		for (int i = 0; i < 200 && preview == null; i++) {
			Thread.sleep(100);
			Window[] windows = Window.getWindows();
			for (int w = 0; w < windows.length; w++)
				if (windows[w] instanceof JCAWTPreviewer && windows[w].isShowing())
					preview = (JCAWTPreviewer) windows[w];
		}
		assertNotNull(preview);
		return preview;
	}

	private static void close(final JCAWTPreviewer preview, CountDownLatch printing) throws Exception {
		ReporterTestSupport.onEdt(new Runnable() {
			public void run() {
				preview.setVisible(false);
			}
		});
		printing.await(10, TimeUnit.SECONDS);
	}
}
