/*
 * Lists the eleven chart kinds as fixed instances. A static table, filled by the private
 * constructor, maps a chart name in any letter case back to its instance, and decode rejects
 * unknown names with IllegalArgumentException.
 */
package vrts.reporter.body.chart;

import java.util.Hashtable;

/**
 * Types of charts, looked up by name without regard to case.
 * 
 * @see vrts.reporter.body.chart.ChartProperties
 */
public class ChartType
{
   /**
    * Declared ahead of the constants because static fields initialise in textual order and each
    * constructor writes into this table.
    */
   private static Hashtable table = new Hashtable();

   public final static ChartType BAR_CHART     = new ChartType("Bar");
   public final static ChartType STACKBAR_CHART  = new ChartType("StackBar");
   public final static ChartType STACKAREA_CHART  = new ChartType("StackArea");
   public final static ChartType AREA_CHART    = new ChartType("Area");
   public final static ChartType PLOT_CHART    = new ChartType("Plot");
   public final static ChartType SCATTER_PLOT  = new ChartType("ScatterPlot");
   public final static ChartType HILO_CHART    = new ChartType("HiLo");
   public final static ChartType HILO_OPEN_CLOSE = new ChartType("HiLoOpenClose");
   public final static ChartType CANDLE  = new ChartType("Candle");
   public final static ChartType CANDLE_COMPLEX  = new ChartType("CandleComplex");
   public final static ChartType PIE_CHART  = new ChartType("Pie");

   private String name;

   private ChartType(String name)
   {
      // Lowercasing here and in decode makes lookups ignore case: "stackbar", "STACKBAR" and
      // "StackBar" all find STACKBAR_CHART.
      table.put(name.toLowerCase(), this);
      this.name = name;
   }

   /**
    * Get corresponding object
    * 
    * @exception IllegalArgumentException when type not recognized
    */
   public static ChartType decode(String typeString)
   {
      // Null input fails with NullPointerException at toLowerCase rather than with the
      // IllegalArgumentException below.
      ChartType type = 
         (ChartType)table.get(typeString.toLowerCase());
      if (type == null)
         throw new IllegalArgumentException(typeString + " is not not a recognized chart type");
      return type;
   }

   public String toString()
   {
      // Returns the mixed-case name as given, e.g. "HiLoOpenClose", not the lowercased key.
      return name;
   }
}
