/* Stand-in for the JClass chart library (commercial, not served by any registry): a data model with point labels, series labels and a name. */
package com.klg.jclass.chart;

public interface LabelledChartDataModel {

    String[] getPointLabels();

    String[] getSeriesLabels();

    String getDataSourceName();
}
