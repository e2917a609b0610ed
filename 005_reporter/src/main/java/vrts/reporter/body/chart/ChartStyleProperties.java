/*
 * Defines which keys a chart style property set accepts and the value type of each: a report
 * colour under fillColor, and nested symbol and line style sets under symbol and line.
 * setRestrictions registers these rules with the restricted base class, and the getters read the
 * nested sets back by key. The three Class objects are looked up by name once and cached in static
 * fields shared by all instances.
 */
package vrts.reporter.body.chart;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 *<pre>
 * Example: A my-style.props file might look like this:
 * Note: the following <chartStyleProperties> tag must be lowercase!
 * <properties>
 *    <chartStyleProperties>
 *        
 *      <line>
 *          <style>solid</style>
 *          <type>spline</type>
 *      </line>
 *      <symbol>
 *          <size>4</size>
 *          <style>circle</style>
 *      </symbol>
 *      <fillColor>green</fillColor>
 *    </chartStyleProperties>
 * </properties>
 *</pre>
 *  
 * @see vrts.reporter.body.chart.ChartProperties
 * @see vrts.reporter.body.chart.SymbolStyleProperties
 * @see vrts.reporter.body.chart.LineStyleProperties
 */
public class ChartStyleProperties extends RestrictedPropertySet 
{
   public final String FILL_COLOR  = "fillColor";   
   public final String SYMBOL  = "symbol";   
   public final String LINE  = "line";   

   static Class reportColorClass;
   static Class symbolStylePropertiesClass;
   static Class lineStylePropertiesClass;

   /**
    * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying
    * its message, so the lookups can sit inside argument expressions.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Throws ClassCastException if the value stored under the line key is not a
    * LineStyleProperties.
    */
   public LineStyleProperties getLineStyle()  {
      return (LineStyleProperties)getProperty(LINE);
   }

   public SymbolStyleProperties getSymbolStyle()  {
      return (SymbolStyleProperties)getProperty(SYMBOL);
   }

   protected DefaultPropertySet newInstance() {
      return new ChartStyleProperties();
   }

   protected void setRestrictions() {
      // Only the two nested style keys pass AUTOCREATE; fillColor gets the type restriction alone.
      setRestrictions(FILL_COLOR, 
         reportColorClass != null ? reportColorClass :
         (reportColorClass=classForName("vrts.reporter.ReportColor"))                                               
      );
      setRestrictions(SYMBOL, 
         symbolStylePropertiesClass != null ? symbolStylePropertiesClass :
         (symbolStylePropertiesClass=classForName("vrts.reporter.body.chart.SymbolStyleProperties")),
         AUTOCREATE
      );
      setRestrictions(LINE, 
         lineStylePropertiesClass != null ? lineStylePropertiesClass :
         (lineStylePropertiesClass=classForName("vrts.reporter.body.chart.LineStyleProperties")),
         AUTOCREATE
      );
   }
}
