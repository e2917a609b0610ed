package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * Base of the cells: holds the value, its display text (made by
 * createDisplayText when first needed), the look and the hyperlink event.
 * The alignment is a SwingConstants value used by the renderer.
 *
 */
public abstract class AbstractCell implements DataCell {

	protected Object dataObject;
	protected String displayValue;

	private ReportHyperlinkEvent link;
	private int horizontalAlignment;
	private int verticalAlignment = 0;
	private Color foreground;
	private Color background;
	private Font font;
	private String toolTipText;

	/**
	 * @param value the value of the cell
	 * @param link the hyperlink event fired when the cell is activated, or null
	 * @param swingHAlign the horizontal alignment, a SwingConstants value
	 */
	public AbstractCell(Object value, ReportHyperlinkEvent link, int swingHAlign) {
		this.dataObject = value;
		this.link = link;
		this.horizontalAlignment = swingHAlign;
	}

	/**
	 * Creates the displayed text for the value.
	 */
	public abstract String createDisplayText(Object object);

	public Color getBackground() {
		return background;
	}

	public Font getFont() {
		return font;
	}

	public Color getForeground() {
		return foreground;
	}

	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public Object getObject() {
		return dataObject;
	}

	public ReportHyperlinkEvent getReportHyperlinkEvent() {
		return link;
	}

	public String getText() {
		// Made on first use, and again after setObject or setPrecision drop it.
		if (displayValue == null) {
			displayValue = createDisplayText(dataObject);
		}
		return displayValue;
	}

	public String getToolTipText() {
		return toolTipText;
	}

	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	public boolean isLink() {
		return link != null;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public void setHorizontalAlignment(int swingHAlign) {
		this.horizontalAlignment = swingHAlign;
	}

	public void setObject(Object value) {
		dataObject = value;
		displayValue = null;
	}

	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	/**
	 * The display text, so that plain text output shows what the screen shows.
	 */
	public String toString() {
		return getText();
	}
}
