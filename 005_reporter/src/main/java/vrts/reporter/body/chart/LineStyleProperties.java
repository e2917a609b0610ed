/*
 * Holds the style of a chart line (color, pattern and width) as a restricted property set. The
 * constructor fills in a width of 1, and `setRestrictions` ties each key to its allowed class,
 * with width marked `REQUIRED`. The getters read the entries back as typed values. The class
 * objects are looked up by name once and then cached in static fields.
 */
package vrts.reporter.body.chart;

import java.awt.Color;

import vrts.reporter.ReportColor;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

public class LineStyleProperties extends RestrictedPropertySet
{
  private final Integer DEFAULT_WIDTH = new Integer(1);
  
  public final String COLOR = "color";
  public final String PATTERN = "pattern";
  public final String WIDTH = "width";

  static Class reportColorClass;
  static Class linePatternClass;
  static Class integerClass;
  
  public LineStyleProperties() 
  {
    super();
    // Seeding the width here lets `getWidth` unbox without a null check on a freshly built set.
    setProperty(WIDTH, DEFAULT_WIDTH);
  }
  
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing class is rethrown as an `Error`, so callers never see a checked exception.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
  
  public Color getColor()
  {
    Object colorObj = getProperty(COLOR);
    Color ret = null;
    if (colorObj != null)
      ret = ((ReportColor) colorObj).toColor();
    return ret;
  }
  
  public LinePattern getPattern()
  {
    return (LinePattern)getProperty(PATTERN);
  }
  
  public int getWidth()
  {
    return ((Integer)getProperty(WIDTH)).intValue();
  }
  
  protected DefaultPropertySet newInstance() 
  {
    return new LineStyleProperties();
  }
  
  protected void setRestrictions() 
  {
    // Each ternary loads the class on first use and reuses the cached static afterwards.
    setRestrictions(COLOR, reportColorClass != null ? reportColorClass : (reportColorClass = loadClass("vrts.reporter.ReportColor")));
    setRestrictions(PATTERN, linePatternClass != null ? linePatternClass : (linePatternClass = loadClass("vrts.reporter.body.chart.LinePattern")));
    setRestrictions(WIDTH, integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")), REQUIRED);
  }
}
