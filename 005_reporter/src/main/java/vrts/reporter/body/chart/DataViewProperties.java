package vrts.reporter.body.chart;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * Properties of one data view of a chart: its chart type, the names of the
 * axes it is drawn against, its name, and per series an optional label and
 * style. A view starts as a plot chart.
 *
 * @see vrts.reporter.body.chart.ChartProperties
 * @see vrts.reporter.body.chart.DataView
 */
public class DataViewProperties extends RestrictedPropertySet
{
   public static final String CHART_TYPE   = "chartType";
   public static final String XAXIS        = "XAxis";
   public static final String YAXIS        = "YAxis";
   public static final String NAME         = "Name";
   /**
    * Indexed: seriesLabel is series 0, seriesLabel1 series 1, and so on.
    */
   public static final String SERIES_LABEL = "seriesLabel";
   public static final String SERIES_STYLE = "seriesStyle";

   public DataViewProperties() {
      setProperty(CHART_TYPE, ChartType.PLOT_CHART);
   }

   /**
    * Returns the label of the series, or null if none is set.
    */
   public String getSeriesLabel(int series) {
      return (String)getIndexedProperty(SERIES_LABEL, series);
   }

   /**
    * Returns the style of the series, or null if none is set.
    */
   public ChartStyleProperties getSeriesStyle(int series) {
      return (ChartStyleProperties)getIndexedProperty(SERIES_STYLE, series);
   }

   protected DefaultPropertySet newInstance() {
      return new DataViewProperties();
   }

   protected void setRestrictions() {
      setRestrictions(CHART_TYPE, ChartType.class);
      setRestrictions(XAXIS, String.class);
      setRestrictions(YAXIS, String.class);
      setRestrictions(NAME, String.class);
      setRestrictions(SERIES_LABEL, String.class, INDEXED);
      setRestrictions(SERIES_STYLE, ChartStyleProperties.class, INDEXED);
   }
}
