/*
 * Stand-in for the console toolkit's thin bevel border: a one-pixel raised bevel.
 */
package vrts.common.ui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class VThinBevelBorder extends AbstractBorder {

    public VThinBevelBorder() {
	super();
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	Color bg = c.getBackground();
	g.setColor(bg.brighter());
	g.drawLine(x, y, x + width - 1, y);
	g.drawLine(x, y, x, y + height - 1);
	g.setColor(bg.darker());
	g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
	g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    }

    public Insets getBorderInsets(Component c) {
	return new Insets(1, 1, 1, 1);
    }
}
