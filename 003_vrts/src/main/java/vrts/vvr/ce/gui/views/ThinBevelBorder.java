package vrts.vvr.ce.gui.views;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.BevelBorder;

// A bevel border drawn with single-pixel lines.
class ThinBevelBorder extends BevelBorder {
    public ThinBevelBorder() {
        super(BevelBorder.LOWERED);
    }

    /**
     * Creates a bevel border with the specified type
     * and whose colors will be derived from the background color
     * of the component passed into the paintBorder method.
     * The type may be one of the following:
     * <ul>
     * <li>BevelBorder.RAISED</li>
     * <li>BevelBorder.LOWERED</li>
     * </ul>
     */
    public ThinBevelBorder(int bevelType) {
        super(bevelType);
    }

    /**
     * One pixel per side: outer shadow on the top and left, inner highlight on the bottom and
     * right.
     */
    protected void paintLoweredBevel(Component c, Graphics g, int x, int y, int width, int height) {
        Color oldColor = g.getColor();
        int h = height;
        int w = width;

        // The translation and colour are undone at the end, leaving the caller's Graphics as it
        // came.
        g.translate(x, y);

        g.setColor(getShadowOuterColor(c));
        g.drawLine(0,0, 0,h-1);
        g.drawLine(1,0, w-1,0);

        g.setColor(getHighlightInnerColor(c));
        g.drawLine(1,h-1, w-1,h-1);
        // Runs from 1 to h-2 so the corners drawn by the top and bottom lines are not drawn twice.
        g.drawLine(w-1,1, w-1,h-2);

        g.translate(-x, -y);
        g.setColor(oldColor);

    }


    protected void paintRaisedBevel(Component c, Graphics g, int x, int y, int width, int height) {
        Color oldColor = g.getColor();
        int h = height;
        int w = width;

        g.translate(x, y);

        g.setColor(getHighlightInnerColor(c));
        g.drawLine(0,0, 0,h-1);
        g.drawLine(1,0, w-1,0);

        g.setColor(getShadowInnerColor(c));
        g.drawLine(1,h-1, w-1,h-1);
        g.drawLine(w-1,1, w-1,h-2);

        g.translate(-x, -y);
        g.setColor(oldColor);
    }
}
