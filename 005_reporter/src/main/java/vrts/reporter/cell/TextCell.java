package vrts.reporter.cell;

import javax.swing.SwingConstants;

import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * A cell containing text
 *
 */
public class TextCell extends AbstractCell {
	
	/**
	 * Create a text cell with an alignment of LEFT.
	 * @param label the text to insert
	 */
	public TextCell(String label) {
		this(label, null, SwingConstants.LEFT);
	}
	
	/**
	 * Create a text cell with an alignment of LEFT.
	 * @param label the text to insert
	 * @param e a hyperlink event that describes the page to go to in the detail report
	 */
	public TextCell(String label, ReportHyperlinkEvent e) {
		this(label, e, SwingConstants.LEFT);
	}
	
		/**
	 * Create a text cell
	 * @param label the text to insert
	 * @param e a hyperlink event that describes the page to go to in the detail report
	 * @param alignment the alignment, used by the renderer 
	 */
	public TextCell(String label, ReportHyperlinkEvent e, int alignment) {	
		super(label,e,alignment);
	}	
	/**
	 * Creates the displayed text
	 */
	public String createDisplayText(Object object) {
		// A null label shows as an empty string instead of throwing.
		return object == null ? "" : object.toString();	
	}
}
