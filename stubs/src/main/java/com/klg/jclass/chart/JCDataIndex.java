/* Stand-in for the JClass chart library (commercial, not served by any registry): the data point nearest to a pixel: point index, series index and pixel distance. */
package com.klg.jclass.chart;

public class JCDataIndex {

    private int point;
    private int series;
    private int distance;

    public JCDataIndex(int point, int series, int distance) {
        this.point = point;
        this.series = series;
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    public int getPoint() {
        return point;
    }

    public int getSeriesIndex() {
        return series;
    }
}
