package vrts.reporter.cell;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.SwingConstants;

import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * A cell containing a date.
 *
 */
public class DateCell extends AbstractCell {

	/**
	 * One formatter is shared by every date cell.
	 */
	protected static final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);

	/**
	 * Create a date cell with an alignment of LEFT.
	 * @param date the date to insert
	 */
	public DateCell(Date date) {
		this(date, null, SwingConstants.LEFT);
	}

	/**
	 * Create a date cell with an alignment of LEFT.
	 * @param date the date to insert
	 * @param e a hyperlink event that describes the page to go to in the detail report
	 */
	public DateCell(Date date, ReportHyperlinkEvent e) {
		this(date, e, SwingConstants.LEFT);
	}

	/**
	 * Create a date cell.
	 * @param date the date to insert
	 * @param e a hyperlink event that describes the page to go to in the detail report
	 * @param alignment the alignment, used by the renderer
	 */
	public DateCell(Date date, ReportHyperlinkEvent e, int alignment) {
		super(date, e, alignment);
	}

	/**
	 * Creates the displayed text
	 */
	public String createDisplayText(Object object) {
		return object == null ? "" : dateFormat.format((Date)object);
	}
}
