package vrts.reporter.cell;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import vrts.reporter.Resources;

/**
 * Text Area cell renderer.
 *
 */
public class TextAreaCellRenderer extends JTextArea implements TableCellRenderer {
	
	/**
	 * One renderer instance is reused for every cell it paints. dataCell remembers the last
	 * DataCell so that tooltips can be answered.
	 */
	protected static Font defaultFont = Resources.getFont("default.font");	

	private DataCell dataCell = null;

  private static Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  private static Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    
	/**
	 * Construct a TextAreaCellRenderer.
	 */
	public TextAreaCellRenderer() {
		super();
    setLineWrap(true);
		setOpaque(true);
		// wrap at word boundaries
		setWrapStyleWord(true);
		// No highlighter, so the rendered text never shows a selection.
		setHighlighter(null);
		setBorder(UIManager.getBorder("Label.border"));
	}
	
	/**
	 * @return the component used for drawing the cell.  This method is
	 * used to configure and render the cell before it is displayed.
	 * @param table  the <code>JTable</code>
	 * @param value  the value to assign to the cell at <code>[row, column]</code>
	 * @param isSelected  true if cell is selected
	 * @param hasFocus  true if cell has focus
	 * @param row  the row of the cell to render
	 * @param column  the column of the cell to render
	 *
	 */
	public Component getTableCellRendererComponent(
		JTable table, 
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row, 
		int column) {
		// A null value shows the placeholder but keeps the colours, font and dataCell of the
		// previously rendered cell.
		if (value == null) {
			setText("#NULL#");
			return this;
		}
		Font font = null;

		if (value instanceof DataCell) {
			dataCell = (DataCell)value;
			setForeground(dataCell.getForeground());
			setBackground(dataCell.getBackground());
			font = dataCell.getFont();
			if (font == null) {
				font = defaultFont;
			}
			// The identity check skips setFont when the font is already in place.
			if (getFont() != font) {
				setFont(font);
			}
			setText(dataCell.getText());
      // The return value is discarded.
      dataCell.getToolTipText();
		} else {
			// Plain values clear dataCell and use the table's colours and the default font.
			dataCell = null;
			setForeground(table.getForeground());
			setBackground(table.getBackground());
			if (getFont() != defaultFont) {
				setFont(defaultFont);
			}
			setText(value.toString());
		}		
		
		return this;	  	
	}

	/**
	 * Determines the tool tip text.
   * @return the tool tip text
	 */
	public String getToolTipText(MouseEvent e) {

    // Tooltip lookup also switches to the hand cursor over link cells.
    Cursor myCursor = defaultCursor;
		String tip = null;
		if (dataCell != null) {
			tip = dataCell.getToolTipText();
			if (dataCell.isLink() && tip == null) {
        // A link with no tooltip of its own falls back to its event's description.
        tip = dataCell.getReportHyperlinkEvent().getDescription();
      }
      if (dataCell.isLink()) {
         myCursor = handCursor;
       }
    } 
    else {
      tip = super.getToolTipText();
    }

      // set the appropriate cursor
    setCursor(myCursor);

		return tip;
	}	
}
