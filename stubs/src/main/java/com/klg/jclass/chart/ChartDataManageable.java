/* Stand-in for the JClass chart library (commercial, not served by any registry): a data model that has a ChartDataManager. */
package com.klg.jclass.chart;

public interface ChartDataManageable {

    ChartDataManager getChartDataManager();
}
