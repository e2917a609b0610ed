/*
 * Three grey shades, each with equal red, green and blue, for the monitoring view's panels.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Color;

/**
 * Colours for the Monitoring View
 */

class MonViewColors
{

    public static Color RDS_PANEL_COLOR = new Color(136, 136, 136);
    public static Color SRL_PANEL_COLOR = new Color(186, 186, 186);
    public static Color SECSYS_PANEL_COLOR = new Color(220, 220, 220);

}
