/* Stand-in for the JClass chart library (commercial, not served by any registry): one set of series in a chart: its data source, chart type (0 plot, 1 scatter, 5 hilo, 6 hilo open close, 7 candle, 8 area, 9 bar, 10 stacked bar, 11 pie, 12 stacked area), series styles and axes. */
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class ChartDataView implements ChartDataListener {

    protected int chartType = 0;

    private JCChart parent;
    private ChartDataModel dataSource;
    private List styles = new ArrayList();
    private JCCandleChartFormat candleFormat;
    private boolean batched;
    private double holeValue = Double.MAX_VALUE;
    private JCAxis xAxis;
    private JCAxis yAxis;

    public ChartDataView() {
    }

    public void chartDataChange(ChartDataEvent event) {
        repaintParent();
    }

    /**
     * Finds the point of the series (or of every series when series is -1)
     * nearest to the pixel, with its distance in pixels; null if nothing is drawn.
     */
    public JCDataIndex coordToDataIndex(int x, int y, int series) {
        return parent == null ? null : parent.pick(this, x, y, series);
    }

    /**
     * The candle format while the chart type is candle, else null.
     */
    public Object getChartFormat() {
        return chartType == 7 ? candleFormat : null;
    }

    /**
     * The style of a series, made with the chart's next colours when first asked for.
     */
    public JCChartStyle getChartStyle(int series) {
        while (styles.size() <= series)
            styles.add(new JCChartStyle(parent != null ? parent.nextColor() : JCChart.PALETTE[styles.size() % JCChart.PALETTE.length]));
        return (JCChartStyle) styles.get(series);
    }

    public int getChartType() {
        return chartType;
    }

    double getHoleValue() {
        return holeValue;
    }

    ChartDataModel getModel() {
        return dataSource;
    }

    public int getNumSeries() {
        return dataSource == null ? 0 : dataSource.getNumSeries();
    }

    public JCChart getParent() {
        return parent;
    }

    public JCAxis getXAxis() {
        return xAxis != null || parent == null ? xAxis : parent.getChartArea().getXAxis(0);
    }

    public JCAxis getYAxis() {
        return yAxis != null || parent == null ? yAxis : parent.getChartArea().getYAxis(0);
    }

    private void repaintParent() {
        if (parent != null && !batched)
            parent.repaint();
    }

    public void setBatched(boolean batched) {
        this.batched = batched;
        repaintParent();
    }

    public void setChartType(int type) {
        chartType = type;
        if (type == 7 && candleFormat == null)
            candleFormat = new JCCandleChartFormat();
        repaintParent();
    }

    /**
     * Listens to the model's data manager, when it has one, so that data changes redraw the chart.
     */
    public void setDataSource(ChartDataModel model) {
        if (dataSource instanceof ChartDataManageable)
            ((ChartDataManageable) dataSource).getChartDataManager().removeChartDataListener(this);
        dataSource = model;
        styles.clear();
        if (model instanceof ChartDataManageable)
            ((ChartDataManageable) model).getChartDataManager().addChartDataListener(this);
        repaintParent();
    }

    public void setHoleValue(double value) {
        holeValue = value;
    }

    void setParent(JCChart parent) {
        this.parent = parent;
    }

    public void setXAxis(JCAxis axis) {
        xAxis = axis;
    }

    public void setYAxis(JCAxis axis) {
        yAxis = axis;
    }
}
