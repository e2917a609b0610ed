/* Stand-in for the JClass page-layout library (commercial, not served by any registry): one page of a document with the frames of its template; it draws itself at 72 dots an inch. */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

public class JCPage {

    private JCUnit.Dimension size;
    private double width;
    private double height;
    private List frames;
    private JCFrame flowFrame;
    private int pageNumber;

    JCPage(double width, double height, List frames, JCFrame flowFrame) {
        this.width = width;
        this.height = height;
        this.size = new JCUnit.Dimension(JCUnit.POINTS, width, height);
        this.frames = frames;
        this.flowFrame = flowFrame;
    }

    JCFrame getFlowFrame() {
        return flowFrame;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public JCUnit.Dimension getSize() {
        return size;
    }

    /** Draws the page on a white sheet, the page's top left corner at the origin. */
    public void paint(Graphics2D g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, (int) width, (int) height);
        for (int i = 0; i < frames.size(); i++) {
            JCFrame f = (JCFrame) frames.get(i);
            f.paint(g, f.x, f.y);
        }
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * The frame with the name.
     * @throws IllegalArgumentException if the page has no such frame
     */
    public JCFrame stringToFrame(String name) {
        for (int i = 0; i < frames.size(); i++) {
            if (((JCFrame) frames.get(i)).getName().equals(name))
                return (JCFrame) frames.get(i);
        }
        throw new IllegalArgumentException("no frame named " + name);
    }

    /** The text of every frame, frame by frame. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < frames.size(); i++)
            sb.append(frames.get(i)).append('\n');
        return sb.toString();
    }
}
