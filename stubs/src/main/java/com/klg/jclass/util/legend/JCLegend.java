/* Stand-in for the JClass legend classes (commercial, not served by any registry): a legend component listing the chart's series with a colour swatch each; anchor 16 north, 32 south, 1 east, 2 west (sums for corners); orientation 0 horizontal, 1 vertical. */
package com.klg.jclass.util.legend;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class JCLegend extends JComponent {

    private int anchor = 1;
    private int orientation = 1;
    private List labels = new ArrayList();
    private List colors = new ArrayList();

    public JCLegend() {
        setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    }

    public int getAnchor() {
        return anchor;
    }

    /** The size the items need, unless a preferred size was set. */
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont());
        int w = 0, h = 0, line = fm.getHeight() + 2;
        for (int i = 0; i < labels.size(); i++) {
            int itemWidth = line + 4 + fm.stringWidth((String) labels.get(i));
            if (orientation == 0) {
                w += itemWidth + 10;
                h = line;
            } else {
                w = Math.max(w, itemWidth);
                h += line;
            }
        }
        return new Dimension(w + 8, h + 8);
    }

    protected void paintComponent(Graphics g) {
        if (isOpaque() && getBackground() != null) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        FontMetrics fm = g.getFontMetrics(getFont());
        int line = fm.getHeight() + 2, x = 4, y = 4;
        for (int i = 0; i < labels.size(); i++) {
            g.setColor((Color) colors.get(i));
            g.fillRect(x, y + 2, line - 4, line - 4);
            g.setColor(getForeground() != null ? getForeground() : Color.black);
            String s = (String) labels.get(i);
            g.drawString(s, x + line, y + fm.getAscent() + 1);
            if (orientation == 0)
                x += line + 4 + fm.stringWidth(s) + 10;
            else
                y += line;
        }
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
        revalidate();
    }

    /** The series names and their colours, set by the chart before each layout. */
    public void setItems(List labels, List colors) {
        this.labels = new ArrayList(labels);
        this.colors = new ArrayList(colors);
        repaint();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        revalidate();
    }
}
