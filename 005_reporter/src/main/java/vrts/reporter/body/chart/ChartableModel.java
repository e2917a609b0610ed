/*
 * Adapts report data sets to the charting library, with one DataSource per data set, built on
 * demand and paired with the data view properties at the same index. Each DataSource turns cell
 * values into doubles: numbers directly, dates as offsets from a base date in the current time
 * unit, and other values by parsing their text. Null or unparseable values become the data set's
 * hole value. It also supplies series labels, forwards listener registration to data sets that
 * support it, and serves as its own data manager.
 */
package vrts.reporter.body.chart;

import com.klg.jclass.chart.ChartDataListener;
import com.klg.jclass.chart.ChartDataManageable;
import com.klg.jclass.chart.ChartDataManager;
import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import vrts.reporter.TimeUnit;
import vrts.reporter.Util;
import vrts.reporter.body.DataSet;
import vrts.reporter.body.DefaultDataSet;
import vrts.reporter.cell.DataCell;
import vrts.reporter.cell.DateCell;

/**
 * A model containing the data and the style of the data that a chart will
 * show. It is composed of DataSource objects that 
 * feed the chart the data.
 */
public class ChartableModel 
{
   private ChartProperties properties;
   private Vector dataSets;

   private DataSource[] dataSources;

   static Class stringClass;

   /**
    * The cache array is sized from the vector here, so a data set added to the vector afterwards
    * has no slot.
    */
   public ChartableModel(Vector dataSets, ChartProperties properties) {
      this.dataSets = dataSets;
      this.properties = properties;
      dataSources = new DataSource[dataSets.size()];   
   }

   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Builds the DataSource for index i on first request and returns the same object afterwards; an
    * out-of-range index throws from the array. A null data set or missing view properties raises
    * Error rather than an exception.
    */
   public ChartDataModel getChartDataSource(int i) {
      if (dataSources[i] != null) {
         return dataSources[i];
      }
      DataSet ds = (DataSet)dataSets.elementAt(i);
      if (ds == null) {
         throw  new Error("data set is null");
      }
      DataViewProperties dvp = properties.getDataViewProperties(i);
      if (dvp == null) {
         throw  new Error("data view properties is null");
      }
      DataSource dataSource = new DataSource(ds, dvp);
      dataSources[i] = dataSource;
      return dataSource;
   }

   public DataSet getDataSet(int i) {
      return (DataSet)dataSets.elementAt(i);
   }

   public int getNumChartDataSources() {
      return dataSets.size();
   }

   public ChartProperties getProperties() {
      return properties;
   }

   /**
    * An adaptor for the ChartDataModel interface
    * for the library that applies to chart data
    */
   public class DataSource implements ChartDataModel, 
                                     LabelledChartDataModel, 
                                     ChartDataManager, 
                                     ChartDataManageable 
   {
      private DataSet dataSet; 
      private DataViewProperties properties;
      private String[] pointLabels;
      private String[] seriesLabels;
      private Calendar tempBaseDate = new GregorianCalendar();
      private boolean useTempBaseDate = false;
      private TimeUnit timeUnit = TimeUnit.DAYS;

      public DataSource(DataSet ds, DataViewProperties dvp) {
         dataSet = ds;
         properties = dvp;
      }
      /**
       * Only DefaultDataSet takes chart listeners; for any other DataSet the listener is dropped
       * without notice, and removeChartDataListener does the same.
       */
      public void addChartDataListener(ChartDataListener listener) {
         if (dataSet instanceof DefaultDataSet) {
            ((DefaultDataSet)dataSet).addChartDataListener(listener);
         }
      }
      protected double[] convertSeries(Vector v) {
         // Null or empty input gives null, not an empty array.
         if (v == null || v.size() == 0)
            return null;

         int size = v.size();
         // Sized by the x series; assumes no series is longer than the x series
         double[] result = new double [dataSet.getXSeries().size() - 
dataSet.getXOriginIndex()];

         // Copies from the x origin index onward: with origin 2 and a five-element vector,
         // result[0..2] hold elements 2 to 4.
         int first = dataSet.getXOriginIndex();
         int x = 0;
         for (int i = first; i < size; i++) {
            double d = convertToDouble(v.elementAt(i));
            result[x++] = d;
         }
         return result;
      }
      protected double convertToDouble(Object o) {
         if (o == null) {
            return dataSet.getHoleValue();
         }
         if (o instanceof DataCell) {
            o = ((DataCell)o).getObject();
         }
         if (o instanceof Number) {
            return ((Number)o).doubleValue();
         } 
         Date date = getDate(o);
         if (date != null) {
            // It's a date
            long dateMillis = date.getTime();
            long baseMillis = getBaseDate().getTime().getTime();
            long offset = dateMillis - baseMillis;
            // The base date is recomputed for every value. Example: a date 172,800,000 ms after
            // the base, with a time unit whose toMillis() is 86,400,000, gives 2.0.
            return (double)(dateMillis - baseMillis) / getTimeUnit().toMillis();
         }
         // could be a string - try to convert it
         try {
            // A string such as "3.5" parses to 3.5, while "n/a" throws NumberFormatException and
            // maps to the hole value.
            return new Double(o.toString()).doubleValue();
         } catch (NumberFormatException e) {
            return dataSet.getHoleValue();
         }
      }
      /**
       * Base date for date values: the data set's own base date, else the
       * first x value if it is a date, else the epoch.
       */
      public Calendar getBaseDate() {
         if (dataSet.getBaseDate() != null) {
           return dataSet.getBaseDate();
         }
         Object firstXValue = null;
         if (dataSet.getRowCount() > 0) {
             // Reads row 0 at the x origin column. A Calendar is cloned so the setTime calls below
             // cannot alter the data set's own calendar.
             firstXValue = dataSet.getValueAt(0, dataSet.getXOriginIndex());
             if (firstXValue instanceof Calendar) {
                tempBaseDate = (Calendar)((Calendar)firstXValue).clone();
             } else if (firstXValue instanceof Date) {
                tempBaseDate.setTime((Date) firstXValue);
             } else if (firstXValue instanceof DateCell) {
                tempBaseDate.setTime((Date)((DateCell)firstXValue).getObject());
             } else {
                firstXValue = null;
             }
         }
         // Also reached when there are no rows. The returned Calendar is this object's shared
         // field and later calls change it, so a caller holding it sees it move.
         if (firstXValue == null) {
            // The base date could go to java.util.Calendar base
            // value, which is Jan 1, 1970
            tempBaseDate.setTime(new Date(0));  
         }
         return tempBaseDate;
      }
      /**
       * An adaptor for ChartDataManageable
       */
      public ChartDataManager getChartDataManager() {
          // DataSource implements ChartDataManager itself, so it hands back this.
          return this;
      }
      public DataSet getDataSet() {
         return dataSet;
      }
      public String getDataSourceName() {
         return (String)properties.getProperty("Name");
      }
      public Date getDate(Object o) {
         if (o instanceof Date)
            // It's a date
            return (Date)o;
         if (o instanceof Calendar)
            // It's a date
            return ((Calendar)o).getTime();
         if (o instanceof DateCell)
            // It's a date
            return (Date)((DateCell)o).getObject();
         return null;
      }
      public double getHoleValue() {
         return dataSet.getHoleValue();
      }
      public int getNumSeries() {
         return dataSet.getNumSeries();
      }
      public String[] getPointLabels()  {
         // Converted from the data set's vector on every call; String's Class is resolved once and
         // cached in the static field.
         return (String[])Util.vectorToArray(
            dataSet.getPointLabels(), 
            stringClass != null ? stringClass :
            (stringClass = classForName("java.lang.String"))
         );
      }

      public String[] getSeriesLabels() {
         // Built on the first call and reused afterwards. The view properties supply each label,
         // with "Series #0", "Series #1" and so on for missing ones.
         if (seriesLabels == null) {
            int numSeries = getNumSeries();
            seriesLabels = new String[numSeries];
            for (int i = 0; i < numSeries; i++) {
               String label = properties.getSeriesLabel(i);
               if (label == null) {
                  label = "Series #" + i;
               }
               seriesLabels[i] = label;
            }
         }
         return seriesLabels;
     }
     public TimeUnit getTimeUnit() {
        return timeUnit;  
     }
     public double[] getXSeries(int ignore) {
       // The argument is ignored: every y series shares the data set's single x series.
       return convertSeries(dataSet.getXSeries());
     }
     public double[] getYSeries(int i) {
       return convertSeries(dataSet.getYSeries(i));
     }
     /**
      * An adaptor for ChartDataManager
      */
     public void removeChartDataListener(ChartDataListener listener) {
         if (dataSet instanceof DefaultDataSet) {
            ((DefaultDataSet)dataSet).removeChartDataListener(listener);
         }
     }
     public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
     }
   }
}
