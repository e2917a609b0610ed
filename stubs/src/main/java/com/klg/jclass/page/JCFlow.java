/* Stand-in for the JClass page-layout library (commercial, not served by any registry): fills the flow frames of a document page after page with lines, tables and pictures of components, starting a new page when a frame is full. */
package com.klg.jclass.page;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class JCFlow {

    private JCDocument document;
    private JCPage page;
    private List listeners = new ArrayList();

    public JCFlow(JCDocument document) {
        this.document = document;
        document.setFlow(this);
        page = document.newPage();
    }

    void add(JCFrame.Block block) {
        try {
            getCurrentFrame().add(block);
        } catch (EndOfFrameException e) {
            nextPage();
            try {
                getCurrentFrame().add(block);
            } catch (EndOfFrameException cannot) {
                // an empty frame takes any block
            }
        }
    }

    public void addFlowListener(JCFlowListener listener) {
        listeners.add(listener);
    }

    /**
     * Adds a picture of the component, scaled down to the frame width. A picture taller than
     * the room left is scaled down to it when that is at least half the frame, else it goes
     * to the next page, scaled down to the frame height when needed.
     */
    public void embedComponent(Component c, int how) {
        if (c.getWidth() <= 0 || c.getHeight() <= 0)
            c.setSize(c.getPreferredSize());
        layout(c);
        JCFrame frame = getCurrentFrame();
        double height = Math.max(1, c.getHeight());
        double scale = Math.min(1, frame.width / Math.max(1, c.getWidth()));
        double room = frame.height - frame.contentHeight();
        if (height * scale > room) {
            if (room < frame.height / 2) {
                nextPage();
                frame = getCurrentFrame();
                room = frame.height;
            }
            scale = Math.min(scale, room / height);
        }
        BufferedImage image = new BufferedImage(Math.max(1, (int) (c.getWidth() * scale)), Math.max(1, (int) (c.getHeight() * scale)), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.scale(scale, scale);
        if (c instanceof JComponent)
            ((JComponent) c).printAll(g);
        else
            c.paint(g);
        g.dispose();
        try {
            JCFrame holder = new JCFrame("image", 0, 0, frame.width, Double.MAX_VALUE);
            holder.embedImage(JCTextStyle.NORMAL, image);
            add(new Picture(holder));
        } catch (EndOfFrameException cannot) {
            // the holder has no height limit
        }
    }

    /** A frame holding one picture, as a block of the flow. */
    private static class Picture extends JCFrame.Block {
        JCFrame holder;
        Picture(JCFrame holder) { this.holder = holder; }
        double height() { return holder.contentHeight(); }
        void paint(Graphics2D g, double x, double y, double width) { holder.paint(g, x, y); }
        String text() { return ""; }
    }

    private static void layout(Component c) {
        if (c instanceof Container) {
            ((Container) c).doLayout();
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++)
                layout(children[i]);
        }
    }

    public void endFlow() {
        fire(2);
        fire(5);
    }

    /** Tells the listeners: 0 frame begin, 1 frame complete, 2 frame end, 3 page begin, 4 page complete, 5 page end. */
    private void fire(int what) {
        JCFlowEvent e = new JCFlowEvent(this);
        for (int i = 0; i < listeners.size(); i++) {
            JCFlowListener l = (JCFlowListener) listeners.get(i);
            switch (what) {
            case 0: l.frameBegin(e); break;
            case 1: l.frameComplete(e); break;
            case 2: l.frameEnd(e); break;
            case 3: l.pageBegin(e); break;
            case 4: l.pageComplete(e); break;
            default: l.pageEnd(e); break;
            }
        }
    }

    public JCFrame getCurrentFrame() {
        return page.getFlowFrame();
    }

    public JCPage getCurrentPage() {
        return page;
    }

    public int getCurrentPageNumber() {
        return document.getPages().indexOf(page) + 1;
    }

    public void newLine() {
        try {
            getCurrentFrame().newLine(JCTextStyle.NORMAL);
        } catch (EndOfFrameException e) {
            nextPage();
        }
    }

    void nextPage() {
        fire(1);
        fire(4);
        page = document.newPage();
        fire(3);
        fire(0);
    }

    /** Adds the table row by row, repeating its header row on each new page. */
    public void print(JCPageTable table) {
        table.flow(this);
    }
}
