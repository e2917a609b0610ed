/* Stand-in for the JClass chart library (commercial, not served by any registry): the title of an axis, placed west (2) or south (32) of the plot. */
package com.klg.jclass.chart;

public class JCAxisTitle extends ChartText {

    private int placement;
    private boolean placementIsDefault = true;

    public JCAxisTitle() {
        super();
    }

    public JCAxisTitle(String text) {
        super(text);
    }

    public void setPlacement(int placement) {
        this.placement = placement;
        placementIsDefault = false;
    }

    public void setPlacementIsDefault(boolean isDefault) {
        placementIsDefault = isDefault;
    }
}
