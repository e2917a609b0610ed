package vrts.vvr.ce.gui.views;

import java.awt.Dimension;

/**
 * Description: Holds various size related constants for user interface elements used overriding sizes inherited by JComponents from UI Delegates.
 */
class Sizes {
    public static final Dimension RDS_PANEL_DIMENSION;
    public static final Dimension SRL_PANEL_DIMENSION;
    public static final Dimension ROUNDED_PANEL_DIMENSION;
    public static final Dimension SECSYS_PANEL_DIMENSION;
    public static final Dimension SRLPROGRESSBAR_DIMENSION;
    public static final int START_Y_SRLPROGRESSBAR; // pixels from top. mostly to
						    // render it like a label.

    static {
	RDS_PANEL_DIMENSION = new Dimension(150, 80);
	SRL_PANEL_DIMENSION = new Dimension(120, 80);
	ROUNDED_PANEL_DIMENSION = new Dimension(20, 80);
	SECSYS_PANEL_DIMENSION = new Dimension(150, 80);
	SRLPROGRESSBAR_DIMENSION = new Dimension(30, 70);
	// Derived from the SRL panel height, so it must be assigned after it: 80 / 8 = 10 pixels.
	// Changing that height moves the progress bar too.
	START_Y_SRLPROGRESSBAR = SRL_PANEL_DIMENSION.height / 8;
    }
}
