/* Stand-in for the JClass chart library (commercial, not served by any registry): the plot area of a chart and its x and y axes (one of each to start with). */
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class JCChartArea {

    protected List xaxes = new ArrayList();
    protected List yaxes = new ArrayList();
    private JCAxis horizActionAxis;
    private JCAxis vertActionAxis;

    public JCChartArea() {
        xaxes.add(new JCAxis());
        JCAxis y = new JCAxis();
        y.setVertical(true);
        yaxes.add(y);
    }

    /**
     * The first x (or y) axis whose name equals the given one; null names match.
     */
    public JCAxis findAxisByName(String name, boolean isXAxis) {
        List axes = isXAxis ? xaxes : yaxes;
        for (int i = 0; i < axes.size(); i++) {
            String n = ((JCAxis) axes.get(i)).getName();
            if (name == null ? n == null : name.equals(n))
                return (JCAxis) axes.get(i);
        }
        return null;
    }

    public JCAxis getXAxis(int n) { return (JCAxis) xaxes.get(n); }
    public List getXAxes() { return xaxes; }
    public JCAxis getYAxis(int n) { return (JCAxis) yaxes.get(n); }
    public List getYAxes() { return yaxes; }

    public void setHorizActionAxis(JCAxis axis) { horizActionAxis = axis; }
    public void setVertActionAxis(JCAxis axis) { vertActionAxis = axis; }

    public void setXAxes(List axes) { xaxes = new ArrayList(axes); }
    public void setYAxes(List axes) { yaxes = new ArrayList(axes); }

    public void setXAxis(int n, JCAxis axis) { set(xaxes, n, axis); }
    public void setYAxis(int n, JCAxis axis) { set(yaxes, n, axis); }

    private static void set(List axes, int n, JCAxis axis) {
        if (n < axes.size())
            axes.set(n, axis);
        else
            axes.add(axis);
    }
}
