/*
 * Shows a `GridModel` in a `JTable` with grid lines and row selection turned off, and with
 * automatic column resizing disabled. Column widths are sized from the data: every table change
 * measures each column's sampled text and sets its minimum and preferred widths, capped at 400.
 * Row height comes from the model's properties when the model is set. Tooltips and the hand cursor
 * are derived from the `DataCell` under the mouse, and hyperlink listeners are passed on to a
 * `DefaultHyperlinkActivator` bound to this table.
 */
package vrts.reporter.body.grid;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import vrts.reporter.CellRendererFactory;
import vrts.reporter.cell.DataCell;
import vrts.reporter.cell.DefaultHyperlinkActivator;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.util.RowHeight;

public class DefaultGridRenderer
    extends JTable
{

  protected GridModel gModel;

  private DefaultHyperlinkActivator hyperlinkManager;

  private FontMetrics fontMetrics;

  private int frameWidth = 0;

  private int rowCount = 0;

  private int baseRowHeight;

  public DefaultGridRenderer()
  {
    super();
    // The stock row height is captured before any model changes it, so that `UNITS_LINES` always
    // multiplies this original value.
    baseRowHeight = super.getRowHeight();
    setDefaultProperties();
    hyperlinkManager = new DefaultHyperlinkActivator(this);
    // These metrics come from the font at construction time, and all later width measurements use
    // them.
    fontMetrics = getFontMetrics(getFont());
  }

  public void addReportHyperlinkListener(ReportHyperlinkListener listener)
  {
    hyperlinkManager.addReportHyperlinkListener(listener);
  }

  private int calculateMaxColumnDataWidth(int column)
  {
    Object value;
    String valueStr;
    int width = 0;
    TableModel dataModel = getModel();
    StringTokenizer tok;
    String line;
    int tokWidth;
    int linesInc = 1;
    int modulo = 0;

    int itemsInColumn = dataModel.getRowCount();

    if (itemsInColumn <= 0)
    {
      // An empty model gets a fixed width of 75.
      return 75;
    }

    // larger models are only sampled every linesInc rows
    if (itemsInColumn < 50)
    {
      linesInc = 1;
    }
    else if (itemsInColumn >= 50 && itemsInColumn < 100)
    {
      linesInc = 2;
    }
    else if (itemsInColumn >= 100 && itemsInColumn < 500)
    {
      linesInc = 5;
    }
    else
    {
      linesInc = 10;
    }

    // For example, 120 rows gives `linesInc` 5, so rows 0, 5, …, 115 are measured (24 rows). Rows
    // that are skipped may hold wider text.
    for (int row = 0; row < itemsInColumn; row += linesInc)
    {
      if ( (value = this.getValueAt(row, column)) == null)
        continue;
      if ( (valueStr = value.toString()) == null)
        continue;
      // Multi-line values are split on newlines, and only the widest single line counts toward the
      // column width.
      tok = new StringTokenizer(valueStr, "\n");
      while (tok.hasMoreTokens())
      {
        line = tok.nextToken();
        tokWidth = fontMetrics.stringWidth(line);
        if (width > tokWidth)
          continue;
        width = tokWidth;
      }
    }
    return width;
  }

  protected void createDefaultRenderers()
  {
    // JTable's constructor calls this before the map exists, so the map is created on that first
    // call and cleared on later ones before the factory installs the renderers.
    if (defaultRenderersByColumnClass == null)
      defaultRenderersByColumnClass = new Hashtable();
    else
      defaultRenderersByColumnClass.clear();
    CellRendererFactory.installDefaultCellRenderers(this);
  }

  private void determineRowHeight()
  {
    RowHeight rh = this.gModel.getProperties().getRowHeight();
    int h = rh.getHeight();
    // Lines multiply the base row height, e.g. h=2 on 16 gives 32; each such call scales
    // the height the table had at construction. Other units take h as the height.
    switch (rh.getUnits())
    {
      case RowHeight.UNITS_LINES:
        super.setRowHeight(h * baseRowHeight);
        break;
      default:
        super.setRowHeight(h);
        break;
    }
  }

  private int getMinTableWidth()
  {

    // Sums the minimum width of every column plus one column margin per column, for example three
    // columns of 50 with margin 1 gives 153. It returns 0 when there are no rows.
    if (getModel().getRowCount() <= 0)
      return 0;

    TableColumn col = null;
    int size = 0;

    int columnCount = getModel().getColumnCount();

    for (int i = 0; i < columnCount; i++)
    {
      col = getColumnModel().getColumn(i);
      size += col.getMinWidth();
    }

    size = size + columnCount * getColumnModel().getColumnMargin();

    return size;
  }

  public Dimension getPreferredSize()
  {
    // This reads the parent's bounds, so the table has to sit in a container when it is asked. The
    // preferred width is the larger of the parent's width and the table's own width, so the table
    // fills its viewport.
    int min = getParent().getBounds().width;
    int now = super.getPreferredSize().width;

    return new Dimension( (min > now ? min : now), super.getPreferredSize().
                         height);
  }

  public String getToolTipText(MouseEvent e)
  {
    String tip = null;
    Point p = e.getPoint();
    // The cursor is reset to the default on every tooltip query and switched to the hand only over
    // a link cell, so it tracks the mouse.
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    int rowIndex, colIndex;
    colIndex = columnAtPoint(p);
    rowIndex = rowAtPoint(p);
    if (colIndex != -1 && rowIndex != -1)
    {
      Object value = getModel().getValueAt(rowIndex, colIndex);

      DataCell cell;
      if (value instanceof DataCell)
      {
        cell = (DataCell)value;
        tip = cell.getToolTipText();
        if (cell.isLink())
        {
          setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          if (tip == null)
          {
            // A link cell with no tooltip of its own shows its hyperlink event's description
            // instead.
            tip = cell.getReportHyperlinkEvent().getDescription();
          }
        }
      }
    }
    if (tip == null)
    {
      // This falls back to the table-wide tooltip when the cell supplies none.
      tip = getToolTipText();
    }

    return tip;

  }

  public void removeReportHyperlinkListener(ReportHyperlinkListener listener)
  {
    hyperlinkManager.removeReportHyperlinkListener(listener);
  }

  private void setDefaultProperties()
  {
    setShowGrid(false); // don't show grid by default
    setRowSelectionAllowed(false); // don't allow row selection.
    this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

  }

  private void setMinColumnSizes()
  {
    if (this.getModel().getRowCount() <= 0)
      return;

    TableColumn col = null;
    Object prop = null;
    int width = 0;
    // Caps each column at 400 pixels, so one very long value cannot widen a column past that.
    int maxSize = 400;

    int columnCount = getModel().getColumnCount();

    for (int i = 0; i < columnCount; i++)
    {
      col = getColumnModel().getColumn(i);
      width = calculateMaxColumnDataWidth(i);
      width = (width > maxSize ? maxSize : width);
      col.setMinWidth(width);
      // Setting the preferred width too matters here: with auto-resize off, JTable sizes columns
      // from their preferred width.
      col.setPreferredWidth(width);

    }

  }

  public void setModel(GridModel model)
  {
    // `JTable.setModel` fires `tableChanged`, so column widths are recomputed before the lines
    // below run.
    super.setModel(model);

    if (! (model instanceof GridModel))
    {
      gModel = null;
      return;
    }

    // `gModel` must be assigned first, since `determineRowHeight` reads its properties.
    gModel = model;
    gModel.setIsEditable(true);
    determineRowHeight();
    setForeground( (gModel.getProperties().getForeground()));

    setBackground(gModel.getProperties().getBackground());
  }

  public void tableChanged(TableModelEvent e)
  {
    super.tableChanged(e);
    // This runs on every model event, including row inserts and value changes, so each event
    // triggers a fresh sampling of every column.
    setMinColumnSizes(); //set the column sizes based on data width
  }

}
