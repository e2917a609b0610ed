/* Stand-in for the JClass page-layout library (commercial, not served by any registry): a frame of a page. It collects the printed text runs (placed at tab stops), images and table rows line by line, and draws them. */
package com.klg.jclass.page;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class JCFrame extends PageArea {

    private static final Graphics2D METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

    private String name;
    private List blocks = new ArrayList();
    private double used;
    private Line line = new Line();

    JCFrame(String name, double x, double y, double width, double height) {
        super(x, y, width, height);
        this.name = name;
    }

    /** Something laid out in a frame: a line or a table row. */
    abstract static class Block {
        abstract double height();
        abstract void paint(Graphics2D g, double x, double y, double width);
        abstract String text();
    }

    static FontMetrics metrics(Font font) {
        return METRICS.getFontMetrics(font);
    }

    /** Adds the block below the others; only an empty frame takes a block that does not fit. */
    void add(Block block) throws EndOfFrameException {
        if (!blocks.isEmpty() && used + block.height() > height)
            throw new EndOfFrameException();
        blocks.add(block);
        used += block.height();
    }

    double contentHeight() {
        return used + (line.runs.isEmpty() ? 0 : line.height());
    }

    public void embedImage(JCTextStyle style, Image image) throws EndOfFrameException {
        line.runs.add(new Run(null, style, image, line.pendingTab));
        line.pendingTab = null;
        newLine(style);
    }

    public JCUnit.Measure getColumnWidth() {
        return new JCUnit.Measure(JCUnit.POINTS, width);
    }

    String getName() {
        return name;
    }

    boolean isEmpty() {
        return blocks.isEmpty() && line.runs.isEmpty();
    }

    public void newLine(JCTextStyle style) throws EndOfFrameException {
        Line done = line;
        done.minHeight = metrics(style.getFont()).getHeight();
        line = new Line();
        add(done);
    }

    void paint(Graphics2D g, double left, double top) {
        double y = top;
        for (int i = 0; i < blocks.size(); i++) {
            Block b = (Block) blocks.get(i);
            b.paint(g, left, y, width);
            y += b.height();
        }
        if (!line.runs.isEmpty())
            line.paint(g, left, y, width);
    }

    public void print(JCTextStyle style, String text) throws EndOfFrameException {
        if (used >= height)
            throw new EndOfFrameException();
        line.runs.add(new Run(text, style, null, line.pendingTab));
        line.pendingTab = null;
    }

    /** Moves to the style's next tab stop after the text printed on the line so far. */
    public void tab(JCTextStyle style) throws EndOfFrameException {
        double at = line.width();
        List tabs = style.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            JCTab tab = (JCTab) tabs.get(i);
            if (tab.position.getAs(JCUnit.POINTS) > at + 0.5) {
                line.pendingTab = tab;
                return;
            }
        }
    }

    /** The text collected in the frame, one line a line. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < blocks.size(); i++)
            sb.append(((Block) blocks.get(i)).text()).append('\n');
        return sb.append(line.text()).toString();
    }

    /** A text or an image, optionally placed at a tab stop. */
    private static class Run {
        String text;
        JCTextStyle style;
        Image image;
        JCTab tab;

        Run(String text, JCTextStyle style, Image image, JCTab tab) {
            this.text = text;
            this.style = style;
            this.image = image;
            this.tab = tab;
        }

        double width() {
            return image != null ? image.getWidth(null) : metrics(style.getFont()).stringWidth(text);
        }

        double height() {
            return image != null ? image.getHeight(null) : metrics(style.getFont()).getHeight();
        }
    }

    static class Line extends Block {
        List runs = new ArrayList();
        JCTab pendingTab;
        double minHeight;

        double height() {
            double h = minHeight;
            for (int i = 0; i < runs.size(); i++)
                h = Math.max(h, ((Run) runs.get(i)).height());
            return h;
        }

        double width() {
            double w = 0;
            for (int i = 0; i < runs.size(); i++) {
                Run r = (Run) runs.get(i);
                w = r.tab != null ? r.tab.position.getAs(JCUnit.POINTS) : w;
                w += r.width();
            }
            return w;
        }

        /** Without tabs, a line whose first run is centred (4) or right aligned (3) is placed so. */
        void paint(Graphics2D g, double x, double y, double width) {
            double cursor = 0;
            boolean tabs = false;
            double total = 0;
            for (int i = 0; i < runs.size(); i++) {
                tabs |= ((Run) runs.get(i)).tab != null;
                total += ((Run) runs.get(i)).width();
            }
            if (!tabs && !runs.isEmpty()) {
                int align = ((Run) runs.get(0)).style.getAlignment();
                cursor = align == 4 ? (width - total) / 2 : align == 3 ? width - total : 0;
            }
            double h = height();
            for (int i = 0; i < runs.size(); i++) {
                Run r = (Run) runs.get(i);
                double w = r.width();
                if (r.tab != null) {
                    double pos = r.tab.position.getAs(JCUnit.POINTS);
                    cursor = r.tab.alignment == 2 ? pos - w : r.tab.alignment == 3 ? pos - w / 2 : pos;
                }
                if (r.image != null)
                    g.drawImage(r.image, (int) (x + cursor), (int) y, null);
                else {
                    g.setFont(r.style.getFont());
                    g.setColor(r.style.getColor());
                    g.drawString(r.text, (float) (x + cursor), (float) (y + h - metrics(r.style.getFont()).getDescent()));
                }
                cursor += w;
            }
        }

        String text() {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < runs.size(); i++) {
                Run r = (Run) runs.get(i);
                if (r.text != null)
                    sb.append(i > 0 ? "\t" : "").append(r.text);
            }
            return sb.toString();
        }
    }
}
