/*
 * Stand-in for the widget toolkit's thin bevel border: a one-pixel bevel, raised (0) or
 * lowered (1).
 */
package vrts.onegui.vm.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class VThinBevelBorder extends AbstractBorder {

    public static final int RAISED = 0;
    public static final int LOWERED = 1;

    private int bevelType;

    public VThinBevelBorder(int bevelType) {
	super();
	this.bevelType = bevelType;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	Color bg = c.getBackground();
	Color light = bg.brighter();
	Color dark = bg.darker();
	g.setColor(bevelType == LOWERED ? dark : light);
	g.drawLine(x, y, x + width - 1, y);
	g.drawLine(x, y, x, y + height - 1);
	g.setColor(bevelType == LOWERED ? light : dark);
	g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
	g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    }

    public Insets getBorderInsets(Component c) {
	return new Insets(1, 1, 1, 1);
    }
}
