/*
 * Fills a rounded rectangle with 20-pixel corner arcs in the secondary-system colour on the SRL
 * background, sized like RoundedLinePanel; SecSysRenderer places it before the secondary panels of
 * a non-empty row.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * This class is a rounded panel.
 */
class RoundedPanel extends JPanel {

    public RoundedPanel() {
        setPreferredSize(Sizes.ROUNDED_PANEL_DIMENSION);
        setBackground(MonViewColors.SRL_PANEL_COLOR);
    }

    public void paintComponent(Graphics g) {
        getPreferredSize();
        super.paintComponent(g);
        g.setColor(MonViewColors.SECSYS_PANEL_COLOR);
        g.fillRoundRect( 0, 
                         0,
                         Sizes.RDS_PANEL_DIMENSION.width, 
                         Sizes.ROUNDED_PANEL_DIMENSION.height,
                         20,
                         20);
    }
}
