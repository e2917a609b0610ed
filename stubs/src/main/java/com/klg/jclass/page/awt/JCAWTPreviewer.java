/* Stand-in for the JClass page-layout library (commercial, not served by any registry): a modal dialog that shows the pages of a document one at a time, with previous, next and close buttons. */
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A modal dialog whose scrollable sheet paints the current page over a grey background, offset by
 * 10, and is sized from the first page plus 20. show clamps the requested index into the page
 * range, then updates the "Page n of m" label, enables each button only when a neighbouring page
 * exists, and repaints.
 */
public class JCAWTPreviewer extends JDialog {

    private JCDocument document;
    private int current;
    private JLabel pageLabel = new JLabel();
    private JButton previous = new JButton("Previous");
    private JButton next = new JButton("Next");

    private JComponent sheet = new JComponent() {
        protected void paintComponent(Graphics g) {
            g.setColor(Color.gray);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (document.getPageCount() == 0)
                return;
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(10, 10);
            getPage().paint(g2);
            g2.dispose();
        }
    };

    public JCAWTPreviewer(String title, JFrame owner, JCDocument document) {
        super(owner, title, true);
        this.document = document;
        JCPage first = document.getPageCount() > 0 ? (JCPage) document.getPages().get(0) : null;
        if (first != null)
            sheet.setPreferredSize(new Dimension((int) first.getSize().getWidth().getAs(com.klg.jclass.page.JCUnit.POINTS) + 20,
                                                 (int) first.getSize().getHeight().getAs(com.klg.jclass.page.JCUnit.POINTS) + 20));
        JButton close = new JButton("Close");
        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(previous);
        buttons.add(pageLabel);
        buttons.add(next);
        buttons.add(close);
        previous.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { show(current - 1); }
        });
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { show(current + 1); }
        });
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { setVisible(false); }
        });
        getContentPane().add(new JScrollPane(sheet), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(680, 800);
        show(0);
    }

    /** The page shown. */
    public JCPage getPage() {
        return (JCPage) document.getPages().get(current);
    }

    private void show(int page) {
        current = Math.max(0, Math.min(page, document.getPageCount() - 1));
        pageLabel.setText("Page " + (current + 1) + " of " + document.getPageCount());
        previous.setEnabled(current > 0);
        next.setEnabled(current < document.getPageCount() - 1);
        sheet.repaint();
    }
}
