/*
 * Stand-in for the console framework's icon-label metrics (the console itself is not available):
 * centring and word-wrapping the text under an icon.
 */
package vrts.ob.gui.views.icon;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;

public class LabelMetrics {
    /** x at which something of the given width is centred in a width less its insets. */
    public static int centerAndGetX(Insets insets, int totalWidth, int width) {
	int inner = totalWidth - insets.left - insets.right;
	return insets.left + (inner - width) / 2;
    }

    /** Where to draw the text so that it is centred across the size, at baseline y. */
    public static Point getCenteredTextLocation(String text, FontMetrics fm, int y,
						Insets insets, Dimension size) {
	return new Point(centerAndGetX(insets, size.width, fm.stringWidth(text)), y);
    }

    /**
     * The text broken at spaces into at most maxLines lines no wider than width; the last line
     * keeps the rest of the text, cut to fit.
     */
    public static Vector splitString(String text, int width, FontMetrics fm, int maxLines) {
	Vector lines = new Vector();
	if (text == null)
	    return lines;
	StringTokenizer st = new StringTokenizer(text, " ");
	String line = "";
	while (st.hasMoreTokens()) {
	    String word = st.nextToken();
	    String next = (line.length() == 0) ? word : line + " " + word;
	    if (fm.stringWidth(next) <= width || line.length() == 0
		|| lines.size() == maxLines - 1) {
		line = next;
	    } else {
		lines.addElement(line);
		line = word;
	    }
	}
	if (line.length() > 0)
	    lines.addElement(line);
	if (lines.size() > 0) {
	    String last = (String) lines.lastElement();
	    while (last.length() > 1 && fm.stringWidth(last) > width)
		last = last.substring(0, last.length() - 1);
	    lines.setElementAt(last, lines.size() - 1);
	}
	return lines;
    }
}
