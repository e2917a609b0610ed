package vrts.reporter;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Static registry from cell class to renderer class, holding one lazily created shared renderer
 * per registration.
 */
public class CellRendererFactory
{
/*-------------------------------------------------------------------------
|   Fields.
+------------------------------------------------------------------------*/

  private static Hashtable  hashtab = new Hashtable();
  /**
   * Cached on the first validate call.
   */
  static Class  tableCellRendererClass;

  /**
   * hashtab is declared above this block because registerCellRenderer uses it during class
   * initialization. The Object entry is the fallback, since JTable looks up renderers along the
   * superclass chain.
   */
  static
  {
    registerCellRenderer
    (
			vrts.reporter.cell.TextAreaCell .class,
			vrts.reporter.cell.TextAreaCellRenderer .class
    );
    registerCellRenderer
    (
			vrts.reporter.cell.DataCell .class,
			vrts.reporter.cell.DefaultDataCellRenderer .class
    );

		registerCellRenderer
		(
		java.lang.Object.class,
			vrts.reporter.cell.DefaultDataCellRenderer.class
		);
  }

/**
 * A CellRendererFactory instance has nothing to manage, so there is no
 * way to instantiate a CellRendererFactory.
 */

  private CellRendererFactory()
  {
    //nothing
  }

/**
 * Instantiates and returns a TableCellRenderer of the given class.
 */

  private static TableCellRenderer _newInstance
  (
    Class  rendererClass
  )
  {
  	try
  	{
  		// Needs a public no-argument constructor, which validate checks at registration.
  		return (TableCellRenderer) rendererClass.newInstance();
  	}
		catch (Exception e)
		{
			// Wrapped in an unchecked Error so callers need not declare it.
			throw new Error
			(
				"unexpected error instantiating a table cell renderer of class " +
				rendererClass + ": " + e
			);
		}
  }

/**
 * Returns the Class object for the named class.
 */

  static Class loadClass
  (
    String  className
  )
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

/*-------------------------------------------------------------------------
|   Inner classes.
+------------------------------------------------------------------------*/

  private static class Record
  {
    public Class  rendererClass;
    /**
     * Stays null until the first getSharedInstance call for this record.
     */
    public TableCellRenderer  sharedInstance = null;

    public Record
    (
      Class  rendererClass
    )
    {
      this.rendererClass = rendererClass;
    }
  }

/*=========================================================================
|   Public methods.
+------------------------------------------------------------------------*/

  public static synchronized TableCellRenderer getSharedInstance
  (
    Class  cellClass
  )
  {
    // Hashtable cannot look up a null key.
    if (cellClass == null)
      throw new IllegalArgumentException(
          "cellClass argument may not be null");

    Record  record = (Record) hashtab.get(cellClass);

    // Exact match only; superclasses are not searched here.
    if (record == null)
      return null;

    return getSharedInstance(record);
  }

/*-------------------------------------------------------------------------
|   Returns the record's shared renderer, creating it on first use.
+------------------------------------------------------------------------*/

  private static TableCellRenderer getSharedInstance
  (
    Record  record
  )
  {
    // Both public callers hold the class lock, so each record gets exactly one shared instance.
    if (record.sharedInstance == null)
      record.sharedInstance = _newInstance(record.rendererClass);

    return record.sharedInstance;
  }

/**
 * Returns a newly-created TableCellRenderer similar to orig or null if a
 * similar one cannot be instantiated.
 */

  public static TableCellRenderer getUnsharedInstance
  (
    TableCellRenderer  orig
  )
  {
    try
    {
      // A null orig causes a NullPointerException that is caught, giving null.
      return _newInstance(orig.getClass());
    }
    catch (Throwable e)
    {
      return null;
    }
  }

/**
 * Installs default cell renderers on table.
 */

  public static synchronized void installDefaultCellRenderers
  (
    JTable  table
  )
  {
    // Every table gets the same shared renderer instances.
    Enumeration  e = hashtab.keys();

    while (e.hasMoreElements())
    {
      Class  cellClass = (Class) e.nextElement();

      table.setDefaultRenderer
      (
        cellClass,
        getSharedInstance((Record)hashtab.get(cellClass))
      );
    }
  }

/**
 * Sends the specified renderer back to the factory.  Renderers are
 * currently not cached, so this does nothing.
 */

  public static void recycle
  (
    TableCellRenderer renderer
  )
  {
    //nothing
  }

/**
 * Registers an association between cell and cellRenderer classes.  When
 * a table needs a cell renderer for a class or superclass thereof, the
 * table should contact this manager for the renderer instance.
 */

  public static void registerCellRenderer
  (
    Class  cellClass,
    Class  cellRendererClass
  )
  {
    // Validated before storing so an invalid class is never registered; registering a cell class
    // again replaces its record and drops its shared instance.
    validate(cellRendererClass);
    hashtab.put(cellClass, new Record(cellRendererClass));
  }

/*=========================================================================
|   Private methods.
+------------------------------------------------------------------------*/

  private static void validate
  (
    Class cellRendererClass
  )
  {
    if (!(tableCellRendererClass != null ? tableCellRendererClass :
        (tableCellRendererClass =
            loadClass("javax.swing.table.TableCellRenderer"))).isAssignableFrom
            (cellRendererClass))
      throw new IllegalArgumentException(
          "cellRendererClass (" + cellRendererClass +
          ") must implement TableCellRenderer");

    try
    {
      // getConstructor() finds only a public no-argument constructor, which _newInstance needs
      // later.
      cellRendererClass.getConstructor();
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException(
          "cellRendererClass (" + cellRendererClass +
          ") must have a zero argument public constructor");
    }
  }
}
