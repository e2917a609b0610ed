/* Stand-in for the JClass chart library (commercial, not served by any registry): a change of chart data: its type (1 reload series, 2 add series, 11 append, 13 reload all), the series and the point. */
package com.klg.jclass.chart;

import java.util.EventObject;

public class ChartDataEvent extends EventObject {

    private int type;
    private int series;
    private int point;

    public ChartDataEvent(Object source, int type, int series, int point) {
        super(source);
        this.type = type;
        this.series = series;
        this.point = point;
    }
}
