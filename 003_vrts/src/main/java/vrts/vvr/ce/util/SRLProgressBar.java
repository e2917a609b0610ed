package vrts.vvr.ce.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JProgressBar;

/**
*
* An SRLProgressBar is a subclass of JProgressBar
* that draws horizontal stripes over the progress bar
*
*/
public class SRLProgressBar extends JProgressBar {

	public void paintComponent(Graphics g) {

		super.paintComponent(g);

		Color drawColor = Color.black;

		// if the background is black, then draw white lines
		if (getBackground().equals(drawColor)) {
			drawColor = Color.white;
		}

		g.setColor(drawColor);
		// Only width and height are used, so the stripes start at the component's own origin, not
		// its position in the parent.
		Rectangle bounds = getBounds();

		// get top left and right end points
		// the bound starts at 0,0
		Point start = new Point(0, 0);
		Point end = new Point(bounds.width, 0);

		// loop through the height, drawing as many lines
		// as necessary
		while (start.y <= bounds.height) {

			g.drawLine(start.x, start.y, end.x, end.y);
			start.y = start.y + 5;
			// start.x is always 0, so end.x stays equal to the width.
			end.x = start.x + bounds.width;
			end.y = start.y;
		}
	}
}
