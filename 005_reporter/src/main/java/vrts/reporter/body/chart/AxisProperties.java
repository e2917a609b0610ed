/*
 * Names the keys of one chart axis and pairs each key with the class its values are restricted to.
 * The caption and annotation keys take text, rotation, method and placement values, and the
 * time-unit key takes a TimeUnit. The grid flag takes a Boolean, the spacings take Floats and the
 * bounds take Doubles. The base class builds instances of this subclass through newInstance, and
 * it takes the key-to-class pairs from setRestrictions.
 */
package vrts.reporter.body.chart;

import vrts.reporter.TimeUnit;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * Properties of one chart axis. Data views find their axes by the "name" key;
 * unset keys leave the axis to its automatic behaviour.
 *
 * @see vrts.reporter.body.chart.Axis
 * @see vrts.reporter.body.chart.AreaProperties
 */
public class AxisProperties extends RestrictedPropertySet
{
   /**
    * Data views find an axis through the value under this key.
    */
   public static final String NAME                = "name";
   public static final String CAPTION             = "caption";
   public static final String CAPTION_ROTATION    = "captionRotation";
   public static final String ANNOTATION_METHOD   = "annotationMethod";
   public static final String ANNOTATION_ROTATION = "annotationRotation";
   public static final String PLACEMENT           = "placement";
   public static final String TIME_UNIT           = "timeUnit";
   public static final String GRID_VISIBLE        = "gridVisible";
   /**
    * Both spacings take Float values.
    */
   public static final String NUM_SPACING         = "numSpacing";
   public static final String TICK_SPACING        = "tickSpacing";
   /**
    * The bounds take Double values, unlike the Float spacings.
    */
   public static final String MIN                 = "min";
   public static final String MAX                 = "max";

   /**
    * Returning this subclass keeps the axis keys and restrictions on any set the base class
    * creates.
    */
   protected DefaultPropertySet newInstance() {
      return new AxisProperties();
   }

   /**
    * Every key declared above is paired here with exactly one value class.
    */
   protected void setRestrictions() {
      setRestrictions(NAME, String.class);
      setRestrictions(CAPTION, String.class);
      setRestrictions(CAPTION_ROTATION, ChartTextRotation.class);
      setRestrictions(ANNOTATION_METHOD, AxisAnnotationMethod.class);
      setRestrictions(ANNOTATION_ROTATION, AxisAnnotationRotation.class);
      setRestrictions(PLACEMENT, AxisPlacement.class);
      setRestrictions(TIME_UNIT, TimeUnit.class);
      setRestrictions(GRID_VISIBLE, Boolean.class);
      setRestrictions(NUM_SPACING, Float.class);
      setRestrictions(TICK_SPACING, Float.class);
      setRestrictions(MIN, Double.class);
      setRestrictions(MAX, Double.class);
   }
}
