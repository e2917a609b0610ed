/*
 * Declares the keys of a chart legend's properties and the one class each value must have. The two
 * size getters read the stored Integer values back as plain ints.
 */
package vrts.reporter.body.chart;

import vrts.reporter.ReportColor;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;
import vrts.reporter.util.CompassHeading;

/**
 * Properties of the chart legend: visibility, anchor, colours, opacity and an
 * optional preferred size in pixels.
 *
 * @see vrts.reporter.body.chart.ChartLegend
 */
public class LegendProperties extends RestrictedPropertySet
{
   public static final String VISIBLE          = "visible";
   public static final String ANCHOR           = "anchor";
   public static final String BACKGROUND       = "background";
   public static final String FOREGROUND       = "foreground";
   public static final String OPAQUE           = "opaque";
   public static final String PREFERRED_WIDTH  = "preferredWidth";
   public static final String PREFERRED_HEIGHT = "preferredHeight";

   /**
    * Unboxes the stored Integer; setRestrictions lets only an Integer be stored under this key.
    */
   public int getPreferredHeight() {
      return ((Integer)getProperty(PREFERRED_HEIGHT)).intValue();
   }

   public int getPreferredWidth() {
      return ((Integer)getProperty(PREFERRED_WIDTH)).intValue();
   }

   /**
    * Hands the base class a LegendProperties rather than a plain set wherever it builds a new
    * instance.
    */
   protected DefaultPropertySet newInstance() {
      return new LegendProperties();
   }

   /**
    * Each key is tied to its value class only, with no INDEXED or REQUIRED flag, so every legend
    * property may stay unset.
    */
   protected void setRestrictions() {
      setRestrictions(VISIBLE, Boolean.class);
      setRestrictions(ANCHOR, CompassHeading.class);
      setRestrictions(BACKGROUND, ReportColor.class);
      setRestrictions(FOREGROUND, ReportColor.class);
      setRestrictions(OPAQUE, Boolean.class);
      setRestrictions(PREFERRED_WIDTH, Integer.class);
      setRestrictions(PREFERRED_HEIGHT, Integer.class);
   }
}
