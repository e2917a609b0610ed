/* Stand-in for the JClass chart library (commercial, not served by any registry): a text drawn on a chart, with its rotation (0 none, 1 90, 2 180, 3 270 degrees). */
package com.klg.jclass.chart;

public class ChartText {

    private String text;
    private int rotation;
    private boolean visible = true;

    public ChartText() {
    }

    public ChartText(String text) {
        this.text = text;
    }

    public int getRotation() {
        return rotation;
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
