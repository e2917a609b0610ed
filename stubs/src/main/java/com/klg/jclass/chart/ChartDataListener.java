/* Stand-in for the JClass chart library (commercial, not served by any registry): hears changes of chart data. */
package com.klg.jclass.chart;

import java.util.EventListener;

public interface ChartDataListener extends EventListener {

    void chartDataChange(ChartDataEvent event);
}
