/*
 * Holds the style of a chart symbol (color, shape and size) as a restricted property set. The
 * constructor fills in a size of 6, and `setRestrictions` binds each key to its allowed class,
 * with size marked `REQUIRED`. The getters convert the stored objects to AWT and chart types.
 * Class objects are resolved by name lazily and cached in static fields.
 */
package vrts.reporter.body.chart;

import java.awt.Color;

import vrts.reporter.ReportColor;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

public class SymbolStyleProperties extends RestrictedPropertySet
{
  private final Integer DEFAULT_SIZE = new Integer(6);
  
  public final String COLOR = "color";
  public final String SHAPE = "shape";
  public final String SIZE = "size";

  static Class reportColorClass;
  static Class symbolShapeClass;
  static Class integerClass;
      
  public SymbolStyleProperties() 
  {
    super();
    // With the default size in place, `getSize` can unbox straight away on a new set.
    setProperty(SIZE, DEFAULT_SIZE);
  }
  
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }  
  
  public Color getColor()
  {
    Object colorObj = getProperty(COLOR);
    Color ret = null;
    // An unset color yields null rather than a default. A set one is converted from `ReportColor`
    // to an AWT `Color`.
    if (colorObj != null)
      ret = ((ReportColor) colorObj).toColor();
    return ret;
  }
  
  public SymbolShape getShape()
  {
    return (SymbolShape)getProperty(SHAPE);
  }
  
  public int getSize()
  {
    return ((Integer)getProperty(SIZE)).intValue();
  }
  
  protected DefaultPropertySet newInstance() 
  {
    return new SymbolStyleProperties();
  }
  
  protected void setRestrictions() 
  {
    setRestrictions(COLOR, reportColorClass != null ? reportColorClass : (reportColorClass = loadClass("vrts.reporter.ReportColor")));
    setRestrictions(SHAPE, symbolShapeClass != null ? symbolShapeClass : (symbolShapeClass = loadClass("vrts.reporter.body.chart.SymbolShape")));
    // Only size is `REQUIRED`. Color and shape may be absent, so their getters can return null.
    setRestrictions(SIZE, integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")), REQUIRED);
  }
}
