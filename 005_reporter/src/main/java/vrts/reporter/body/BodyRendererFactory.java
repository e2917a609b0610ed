/*
 * Maps each DisplayType to a renderer class and obtains instances through the inherited get
 * method. The constructor fills the map by calling intialize, which registers the chart, table and
 * grid classes loaded by name. A class that cannot be loaded is skipped silently, so its display
 * type stays unregistered.
 */
package vrts.reporter.body;

import java.util.Hashtable;

import vrts.reporter.util.RecyclableObjectFactory;

public class BodyRendererFactory
  extends RecyclableObjectFactory
{
  protected Hashtable typeToClass = null;

  public BodyRendererFactory() {
    this(16);
  }

  /**
   * The same bucket count sizes both the inherited pool and the type-to-class map; the default
   * constructor uses 16.
   */
  public BodyRendererFactory(int buckets) {
    super(buckets);
    typeToClass = new Hashtable(buckets);
    intialize();
  }

  static Class classForName(String klass) {
    try {
      return Class.forName(klass);
    } catch(java.lang.ClassNotFoundException e) {
      throw (new java.lang.NoClassDefFoundError(e.getMessage()));
    }
  }

  /**
   * Constructs a body display of the appropriate type.
   */
  public BodyRenderer getRenderer(DisplayType type) {
    Class renderClass = (Class) typeToClass.get(type);
    // An unregistered type, including one whose class failed to load, ends in an Error, not a null
    // return.
    if (renderClass == null) {
      throw (new Error(new StringBuffer().append("unknown type <").append(type).append(">").toString()));
    }
    try {
      return (BodyRenderer) get(renderClass);
    } catch (Exception e) {
      System.err.println(new StringBuffer().append("error caught getting renderer of type <").append(type).append(">\n").append(e.getMessage()).toString());
      e.printStackTrace(System.err);
    }

    return null;
  }

  protected void intialize() {
    try {
      // The class is resolved once and cached in a static field. classForName turns
      // ClassNotFoundException into NoClassDefFoundError, which the Throwable catch then swallows.
      register(DisplayType.CHART, chartBodyRendererClass != null ? chartBodyRendererClass : (chartBodyRendererClass = classForName("vrts.reporter.body.chart.ChartBodyRenderer")));
    } catch (Throwable cnfe) {}
    try {
      register(DisplayType.TABLE, tableBodyRendererClass != null ? tableBodyRendererClass : (tableBodyRendererClass = classForName("vrts.reporter.body.table.TableBodyRenderer")));
    } catch (Throwable cnfe) {}
    try {
      register(DisplayType.GRID, gridBodyRendererClass != null ? gridBodyRendererClass : (gridBodyRendererClass = classForName("vrts.reporter.body.grid.GridBodyRenderer")));
    } catch (Throwable cnfe) {}
  }
  // vrts.reporter.body.chart.ChartBodyRenderer

  static Class chartBodyRendererClass;
  // vrts.reporter.body.table.TableBodyRenderer

  static Class tableBodyRendererClass;
  // vrts.reporter.body.grid.GridBodyRenderer

  static Class gridBodyRendererClass;

  protected void register(DisplayType type, Class bodyRenderClass) {
    typeToClass.put(type, bodyRenderClass);
  }
}
