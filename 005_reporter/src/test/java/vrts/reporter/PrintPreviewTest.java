package vrts.reporter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.page.awt.JCAWTPreviewer;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import vrts.reporter.example.ReportWindow;
import vrts.reporter.print.PrintProperties;

public class PrintPreviewTest {

	/** Job 6: the preview shows the report with its headers, page numbers and the formatted print date. */
	@Test
	public void previewShowsHeadersFootersAndPrintDate() throws Exception {
		ReportWindow window = ReporterTestSupport.openWindow();
		try {
			final DisplayManager display = window.getDisplayManager();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			((PrintProperties) display.getReport().getProperty("print")).setPrintDateFormat(format);
			Thread printing = new Thread() {
				public void run() {
					try {
						display.printReport(true, true);
					} catch (PrintingException e) {
						throw new RuntimeException(e);
					}
				}
			};
			printing.start();
			JCAWTPreviewer preview = null;
			for (int i = 0; i < 200 && preview == null; i++) {
				Thread.sleep(100);
				Window[] windows = Window.getWindows();
				for (int w = 0; w < windows.length; w++)
					if (windows[w] instanceof JCAWTPreviewer && windows[w].isShowing())
						preview = (JCAWTPreviewer) windows[w];
			}
			assertNotNull(preview);
			String page = preview.getPage().toString();
			assertTrue(page, page.contains("Storage usage"));
			assertTrue(page, page.matches("(?s).*\\t1/[1-9]\\t.*"));
			assertTrue(page, page.contains(format.format(new Date())));
			final JCAWTPreviewer shown = preview;
			ReporterTestSupport.onEdt(new Runnable() {
				public void run() {
					shown.setVisible(false);
				}
			});
			printing.join(10000);
		} finally {
			window.dispose();
		}
	}
}
