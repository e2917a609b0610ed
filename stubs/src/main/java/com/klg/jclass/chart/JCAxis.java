/* Stand-in for the JClass chart library (commercial, not served by any registry): one axis of a chart: orientation, name, title, annotation (0 values, 1 value labels, 2 time labels, 3 point labels), grid, spacing, time unit and base, and fixed or automatic bounds. */
package com.klg.jclass.chart;

import java.util.Date;

public class JCAxis {

    protected JCAxisTitle title = new JCAxisTitle();

    private boolean vertical;
    private String name;
    private int annotationMethod;
    private int annotationRotation;
    private int placement;
    private boolean gridVisible;
    private double numSpacing;
    private boolean numSpacingIsDefault = true;
    private double tickSpacing;
    private boolean tickSpacingIsDefault = true;
    private long timeUnit = 86400000L;
    private Date timeBase = new Date(0);
    private String timeFormat;
    private double min;
    private double max;
    private boolean minIsDefault = true;
    private boolean maxIsDefault = true;

    public JCAxis() {
    }

    int getAnnotationMethod() { return annotationMethod; }
    double getMax() { return max; }
    double getMin() { return min; }
    public String getName() { return name; }
    double getNumSpacing() { return numSpacing; }
    Date getTimeBase() { return timeBase; }
    public String getTimeFormat() { return timeFormat; }
    long getTimeUnit() { return timeUnit; }
    public JCAxisTitle getTitle() { return title; }
    boolean isGridVisible() { return gridVisible; }
    boolean isMaxDefault() { return maxIsDefault; }
    boolean isMinDefault() { return minIsDefault; }
    boolean isNumSpacingDefault() { return numSpacingIsDefault; }
    public boolean isVertical() { return vertical; }

    public void setAnnotationMethod(int method) { annotationMethod = method; }
    /**
     * This stub only stores annotation rotation, placement and tick spacing, and its drawing never
     * reads them; in JClass, rotation turns the axis labels and placement positions the axis.
     */
    public void setAnnotationRotation(int rotation) { annotationRotation = rotation; }
    public void setGridVisible(boolean visible) { gridVisible = visible; }
    public void setMax(double max) { this.max = max; maxIsDefault = false; }
    public void setMaxIsDefault(boolean isDefault) { maxIsDefault = isDefault; }
    public void setMin(double min) { this.min = min; minIsDefault = false; }
    public void setMinIsDefault(boolean isDefault) { minIsDefault = isDefault; }
    public void setName(String name) { this.name = name; }
    public void setNumSpacing(double spacing) { numSpacing = spacing; numSpacingIsDefault = false; }
    public void setNumSpacingIsDefault(boolean isDefault) { numSpacingIsDefault = isDefault; }
    public void setPlacement(int placement) { this.placement = placement; }
    public void setTickSpacing(double spacing) { tickSpacing = spacing; tickSpacingIsDefault = false; }
    public void setTickSpacingIsDefault(boolean isDefault) { tickSpacingIsDefault = isDefault; }
    public void setTimeBase(Date base) { timeBase = base; }
    public void setTimeUnit(long millis) { timeUnit = millis; }
    public void setVertical(boolean vertical) { this.vertical = vertical; }
}
