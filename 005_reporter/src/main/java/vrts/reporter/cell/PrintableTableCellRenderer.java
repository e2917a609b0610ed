package vrts.reporter.cell;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Printable cell renderer.
 *
 */  
public interface PrintableTableCellRenderer extends TableCellRenderer {
  /**
   * Returns the printable cell for printing a given value.
   *
   * @param table the table printed
   * @param value the value to assign to the cell at (row, column)
   * @param isSelected whether the table is selected
   * @param hasFocus does the table have the focus
   * @param row the row of the cell to render
   * @param column the column of the cell to render
   * @param firstRowInView is the first table row in view
   * @return printable cell renderer
   */
  Component getPrintableTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean firstRowInView);
}
