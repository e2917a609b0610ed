/*
 * Outlines a rounded rectangle with 20-pixel corner arcs in the secondary-system colour on the SRL
 * background; SecSysRenderer shows it alone for a row that has no secondary panels.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * This class is a rounded panel drawn as an outline.
 */
class RoundedLinePanel extends JPanel {

    public RoundedLinePanel() {
        setPreferredSize(Sizes.ROUNDED_PANEL_DIMENSION);
        setBackground(MonViewColors.SRL_PANEL_COLOR);
    }

    public void paintComponent(Graphics g) {
        getPreferredSize();
        super.paintComponent(g);
        g.setColor(MonViewColors.SECSYS_PANEL_COLOR);
        g.drawRoundRect(0,
                0,
                Sizes.RDS_PANEL_DIMENSION.width,
                Sizes.ROUNDED_PANEL_DIMENSION.height,
                20,
                20);
    }
}
