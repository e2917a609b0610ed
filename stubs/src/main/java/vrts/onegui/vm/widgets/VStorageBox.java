/*
 * Stand-in for the widget toolkit's storage box: a component that stands for a storage object in
 * an object view and can be selected. It draws a framed box with an optional image and lines of
 * text (the text only while expanded), measures its own size from that text, and prints itself
 * in its parent's coordinates. A selected box is filled with the selection colour.
 */
package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class VStorageBox extends JPanel {

    private boolean selected = false;

    protected Font font = new Font("Dialog", Font.PLAIN, 12);
    protected Color background = Color.white;
    protected Color fontColor = Color.black;
    protected Color borderColor = Color.darkGray;
    protected Color projectionColor = new Color(0xcc, 0xcc, 0xff);
    protected boolean projected = false;
    protected boolean blankBox = false;
    protected boolean expanded = true;
    protected boolean center_text = false;

    protected String[] lines = new String[0];
    protected int num_lines = 0;
    protected int line_height = 0;
    protected int line_ascent = 0;
    protected int max_width = 0;

    protected Image image = null;
    protected int image_width = 0;
    protected int image_height = 0;
    protected int border_margin_width = 4;
    protected int border_margin_height = 4;

    public VStorageBox() {
	super(null);
    }

    public boolean isSelected() {
	return selected;
    }

    public void setSelected(boolean selected) {
	this.selected = selected;
	repaint();
    }

    /** Splits the text into the lines drawn while expanded; measure takes their size. */
    public void setText(String text) {
	lines = (text == null) ? new String[0] : text.split("\n");
	num_lines = lines.length;
    }

    public void setImage(Image image) {
	this.image = image;
    }

    public void setBaseImageSize(int width, int height) {
	image_width = width;
	image_height = height;
    }

    public boolean isExpanded() {
	return expanded;
    }

    public void setExpanded(boolean flag) {
	expanded = flag;
	measure();
	invalidate();
	repaint();
    }

    /**
     * Sets the size, preferred and minimum size from the image and, while expanded, the text
     * lines in the box's font, with the border margins around them.
     */
    public void measure() {
	FontMetrics fm = getFontMetrics(font);
	line_height = fm.getHeight();
	line_ascent = fm.getAscent();
	max_width = 0;
	for (int i = 0; i < num_lines; i++)
	    max_width = Math.max(max_width, fm.stringWidth(lines[i]));
	int height = expanded ? Math.max(num_lines * line_height, image_height) : image_height;
	Dimension dim = new Dimension(image_width + max_width + 2 * border_margin_width,
				      height + 2 * border_margin_height);
	setSize(dim);
	setMinimumSize(dim);
	setPreferredSize(dim);
    }

    protected void setBackgroundColor(Graphics g) {
	if (projected)
	    g.setColor(projectionColor);
	else if (selected)
	    g.setColor(UIManager.getColor("Table.selectionBackground"));
	else
	    g.setColor(background);
    }

    protected void setBorderColor(Graphics g) {
	g.setColor(borderColor);
    }

    protected void setFontColor(Graphics g) {
	g.setColor(fontColor);
    }

    public void paintComponent(Graphics g) {
	paintBox(g);
	paintImage(g);
	if (expanded)
	    paintText(g);
    }

    public void paintBox(Graphics g) {
	Dimension dim = getSize();
	setBackgroundColor(g);
	g.fillRect(0, 0, dim.width, dim.height);
	if (!blankBox) {
	    setBorderColor(g);
	    g.drawRect(0, 0, dim.width - 1, dim.height - 1);
	}
    }

    protected void paintImage(Graphics g) {
	if (image != null)
	    g.drawImage(image, border_margin_width, border_margin_height, image_width, image_height, this);
    }

    protected void paintText(Graphics g) {
	g.setFont(font);
	setFontColor(g);
	int y = border_margin_height + line_ascent;
	for (int i = 0; i < num_lines; i++, y += line_height)
	    g.drawString(lines[i], image_width + border_margin_width, y);
    }

    /** Prints the box at its bounds, that is in its parent's coordinates. */
    public void printComponent(Graphics2D g2) {
	printBox(g2);
	printImage(g2);
	if (expanded)
	    printText(g2);
    }

    public void printBox(Graphics2D g2) {
	Rectangle b = getBounds();
	setBackgroundColor(g2);
	g2.fillRect(b.x, b.y, b.width, b.height);
	if (!blankBox) {
	    setBorderColor(g2);
	    g2.drawRect(b.x, b.y, b.width - 1, b.height - 1);
	}
    }

    public void printImage(Graphics2D g2) {
	Rectangle b = getBounds();
	if (image != null)
	    g2.drawImage(image, b.x + border_margin_width, b.y + border_margin_height, image_width, image_height, this);
    }

    public void printText(Graphics2D g2) {
	Rectangle b = getBounds();
	g2.translate(b.x, b.y);
	paintText(g2);
	g2.translate(-b.x, -b.y);
    }

    /** Releases the image and the text. */
    public void cleanup() {
	image = null;
	lines = new String[0];
	num_lines = 0;
    }
}
