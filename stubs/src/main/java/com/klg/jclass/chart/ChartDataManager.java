/* Stand-in for the JClass chart library (commercial, not served by any registry): a data source that tells listeners of its changes. */
package com.klg.jclass.chart;

public interface ChartDataManager {

    void addChartDataListener(ChartDataListener listener);

    void removeChartDataListener(ChartDataListener listener);
}
