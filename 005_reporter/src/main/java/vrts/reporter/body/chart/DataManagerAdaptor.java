package vrts.reporter.body.chart;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.ChartDataListener;
import com.klg.jclass.chart.ChartDataSupport;

import vrts.reporter.body.DataSet;

/**  
 * This class mediates chart data events for a data set.
 *
 * @see  vrts.reporter.body.DefaultDataSet
 */
public class DataManagerAdaptor
{
   private DataSet myDataSet = null;
   /**
    * Becomes true with the first listener and never reverts, even after every listener is removed.
    */
   private boolean chartingOn = false;
 
   //  Event arguments for new ChartDataEvent(source, type, series, point)
   //
   //  where  type    =  the event type
   //         series  =  the series that changed
   //                    (if not applicable, -1 may be passed)
   //         point   =  the point that changed
   //                    (if not applicable, -1 may be passed)
   //
   public static final int ALL_POINTS = -1;
   public static final int ALL_SERIES = -1;

   // Event types:
   // APPEND_DATA (11)    -- append data points to the end of a given series
   // RELOAD_SERIES (1)   -- replace a given series (by index)
   // ADD_SERIES (2)      -- add a series at the end
   public static final int RELOAD_SERIES = 1;
   public static final int ADD_SERIES    = 2;
   public static final int APPEND_DATA   = 11;

   private ChartDataSupport chartListenerSupport = null;
   private ChartDataEvent heldChartEvent;
   private int batchedChartEventCount = 0;

   public DataManagerAdaptor(DataSet chartModel) {
      myDataSet = chartModel;
   }

   public void addChartDataListener(ChartDataListener listener){
      // This code lazily enables chart manipulation when the first chart
      // listener is added. From that point forward messages needed to maintain
      // the chart are sent out.
      if(chartListenerSupport == null){
         chartListenerSupport = new ChartDataSupport(myDataSet);
         chartingOn = true;
      }
      chartListenerSupport.addChartDataListener(listener);
   }
   /** At first, messages to the chart are not sent. As soon as first
   * chart listener is added, messages to the chart are sent.
   */
   public boolean chartModeEnabled() {
      return chartingOn;
   }
   /**
    * Call this after the data set leaves batch update. Otherwise the reload below is itself held
    * and then discarded when the count is reset. One held event fires unchanged; two or more
    * become a full reload, because only the last is kept.
    */
   public void fireBatchedEvents() {
      if(chartModeEnabled())
      {
         if (batchedChartEventCount == 1)
            chartListenerSupport.fireChartDataEvent(heldChartEvent);
         else if (batchedChartEventCount > 1)
            fireReloadChartEvent();

         heldChartEvent = null;
         batchedChartEventCount = 0;
      }   
   }
   public void fireChartDataEvent(int changetype, int series, int point) {
      if ( chartModeEnabled() ){
		 fireChartDataEvent(
            new ChartDataEvent(myDataSet , changetype , series, point));
      }
   }
   /** Fires a single ChartDataEvent to all ChartDataSupport clients,
    *  or holds it while the data set is in batch update.
    */
   public void fireChartDataEvent(ChartDataEvent newevent) {
      if ( chartModeEnabled() ){
         // During batch update only the latest event is held; the count records how many arrived.
         if (myDataSet.getBatchUpdate()) {
            heldChartEvent = newevent;
            batchedChartEventCount++;
         }
         else
            chartListenerSupport.fireChartDataEvent(newevent);
      }
   }
   /** Fires a single ChartDataEvent to all ChartDataSupport clients.
    *  Helper method for convenient default. Fires a new full reload
    *  of chart data on behalf of its data model.
   */
   public void fireReloadChartEvent() {
      if ( chartModeEnabled() ){
	 // Series and point are -1, matching ALL_SERIES and ALL_POINTS.
	 fireChartDataEvent(
            new ChartDataEvent(myDataSet , 13 , -1 , -1));
      }
   }

   public void removeChartDataListener(ChartDataListener listener) {
      // Removing before any listener was added does nothing.
      if (chartListenerSupport != null) {
         chartListenerSupport.removeChartDataListener(listener);
      }
   }
}
