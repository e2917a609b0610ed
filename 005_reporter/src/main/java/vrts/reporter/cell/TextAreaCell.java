package vrts.reporter.cell;

import javax.swing.SwingConstants;

import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * Multiline wrapping text
 *
 */  
public class TextAreaCell extends AbstractCell {
  /**
   * Width used when no column count is given.
   */
  private static final int DEFAULT_COLS = 30;
  private int columns = DEFAULT_COLS;

  public TextAreaCell(String text) {
    this(text, null, DEFAULT_COLS);
  }
    /**
	 * Create a text area cell.
	 * @param text the text to insert
	 * @param col the number of columns used for display
	 */
	public TextAreaCell(String text, int col) {
		this(text, null, col);
	}
  public TextAreaCell(String text, ReportHyperlinkEvent e) {
    this(text, e, DEFAULT_COLS);
  }
    /**
	 * Create a text area cell.
	 * @param text the text to insert
	 * @param e a hyperlink event that describes the page to go to in the detail report
	 * @param col the number of columns used for display
	 */
	public TextAreaCell(String text, ReportHyperlinkEvent e, int col) {
		// Alignment is fixed at LEFT.
		super(text, e, SwingConstants.LEFT);
		columns = col;
		// Display text is built eagerly, so a null text throws NullPointerException here.
		displayValue = createDisplayText(text);
	}
  /**
	 * Creates the displayed text
	 */
	public String createDisplayText(Object object) {
		return object.toString();
  }
	public int getColumnCount() {
		return columns;
	}
  }
