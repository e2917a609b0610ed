package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * A value shown in a grid, a table or a chart, with its display text, its look
 * and an optional hyperlink.
 *
 */
public interface DataCell {

	/**
	 * The value held by the cell.
	 */
	public Object getObject();

	/**
	 * The text displayed for the value.
	 */
	public String getText();

	public String getToolTipText();

	/**
	 * A cell is a link when it carries a hyperlink event.
	 */
	public boolean isLink();

	public ReportHyperlinkEvent getReportHyperlinkEvent();

	/**
	 * The colours and font return null when the cell leaves them to the renderer.
	 */
	public Color getForeground();

	public Color getBackground();

	public Font getFont();
}
