/*
 * Lets a table cell renderer write its value straight into a page-table cell, instead of being
 * painted to an image.
 */
package vrts.reporter.print;

import com.klg.jclass.page.JCPageTable;

import javax.swing.CellRendererPane;
import javax.swing.JTable;

public interface CellPrinter {
	void print(JCPageTable.Cell cell, CellRendererPane rendererPane, JTable table, Object value, boolean wysiwyg);
}
