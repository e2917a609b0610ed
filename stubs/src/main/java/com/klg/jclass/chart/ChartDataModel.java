/* Stand-in for the JClass chart library (commercial, not served by any registry): the data a chart view draws. */
package com.klg.jclass.chart;

public interface ChartDataModel {

    /** The x values of a series. */
    double[] getXSeries(int series);

    /** The y values of a series. */
    double[] getYSeries(int series);

    int getNumSeries();
}
