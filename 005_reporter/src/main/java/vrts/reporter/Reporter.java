package vrts.reporter;

import java.util.Hashtable;

import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

/**
 * Provides the minimal support services to the generic widgets in
 * the reporter package, such as creating reports, creating display
 * managers, dispatching hyperlink events and printing.
 */
public class Reporter
{

  // the shared instance of this reporter
  private static Reporter shared = null;

  // initialization flag
  private static boolean initialized = false;

  // object for generating Reports
  private static ReportFactory factory;

  // provide a Hyperlink that receives events and dispatches
  // them into the hashtable of hyperlink listeners, keyed by scheme
  private static ReportHyperlinkListener hyperlinkListener;
  /**
   * Keys are lower-cased schemes. ReporterURL.getScheme also lower-cases, so lookups match
   * whatever case the caller registered with.
   */
  private static Hashtable applicationHyperlinkListeners = new Hashtable();

  // manager to handle printing
  private static PrintManager printManager = null;
  // text style to generate plain text or HTML
  private static TextFormatStyle textStyle = TextFormatStyle.HTML;

  /**
   * Initialize the Reporter default values, as well as instantiating 
   * this singleton instance.
   */
  static {
    // Runs when the class loads, so the factory and shared instance exist before any static method
    // is called.
    initialize();
    hyperlinkListener =
      new ReportHyperlinkListener()
	{

	  public void reportHyperlinkActivated( ReportHyperlinkEvent e )
	  {
	    dispatchHyperlinkEvent( e );
	  }

	};
  }

  /**
   * Access to shared methods use the shared instance of this object.
   */
  private Reporter()
  {
  }

  /**
   * Create a display manager that forwards its hyperlink events.
   */
  public static DisplayManager createDisplayManager()
  {
    DisplayManager result = new DisplayManager();
    // Every display manager shares this one listener. Events reach dispatchHyperlinkEvent and are
    // routed by scheme, and freeDisplayManager detaches it again.
    result.addReportHyperlinkListener( hyperlinkListener );
    return result;
  }

  /**
   * By definition, ReportProperties identify the specific Report and
   * control the data selection and presentation.
   */
  public static Report createReport( ReportProperties props )
  {
    return factory.createReport( props );
  }

  /**
   * Forward the hyperlink event to the listener registered for the
   * scheme of its url.
   */
  private static void dispatchHyperlinkEvent( ReportHyperlinkEvent e )
  {
    String s = e.getURL().getScheme();
    ReportHyperlinkListener rhl =
      ( ReportHyperlinkListener ) applicationHyperlinkListeners.get( s );
    // A scheme without a registered listener raises an Error out of the display manager's event
    // delivery.
    if ( rhl == null ) {
      throw new Error( "no hyperlink listener registered for scheme [" +
		       s + "]" );
    }
    rhl.reportHyperlinkActivated( e );
  }

  /**
   * Provide method to release a display manager.
   */
  public static void freeDisplayManager( DisplayManager dm )
  {
    dm.removeReportHyperlinkListener( hyperlinkListener );
  }



  /**
   * Obtain the print manager, loading the default one on first use.
   */
  public static PrintManager getPrintManager()
  {
    if ( printManager == null ) {
      initializePrinting();
    }
    return printManager;
  }

  /**
   * Obtain a handle to the report factory.
   */
  public static ReportFactory getReportFactory()
  {
    if ( factory == null ) {
      factory = new ReportFactory();
    }
    return factory;
  }

  /**
   * Singleton accessor method.
   */
  public static Reporter getSharedInstance()
  {
    // Guarded by the initialized flag, so repeated calls after the static initializer do nothing.
    initialize();
    return shared;
  }

  /**
   * Identifies the format of the text.
   */
  public static TextFormatStyle getTextFormatStyle()
  {
    return textStyle;
  }

  /**
   * Default initialialization of this singleton to use default
   * components.
   */
  public final static void initialize()
  {
    if ( !initialized ) {
      initialized = true;
      shared = new Reporter();
      setReportFactory( new ReportFactory() );
    }
  }

  /**
   * Allocate default printing support.
   */
  public final static void initializePrinting()
  {
    // Failures are only logged. printManager then stays null, and every later getPrintManager call
    // retries the load and may return null.
    if ( printManager == null ) {
      String printerClassName = null;
      if ( printerClassName == null ) {
	printerClassName = "vrts.reporter.print.ReportPrinter";
      }
      try {
	// Loaded reflectively, so the print class is needed only when printing is first requested.
	setPrintManager( ( PrintManager ) Class.forName( printerClassName ).newInstance() );
      } catch ( ClassNotFoundException cnfe ) {
	System.err.println( "can not locate default print manager" );
      } catch ( Exception e ) {
	System.err.println( "Caught unexpected exception while attempting to load and instatiate default print manager" );
	e.printStackTrace();
      }
    }
  }

  /**
   * Register the hyperlink listener for an application scheme, or
   * remove it when the listener is null.
   */
  public static void setHyperlinkListener( String applicationScheme,
                                           ReportHyperlinkListener listener )
  {
    if ( listener == null ) {
      applicationHyperlinkListeners.remove( applicationScheme.toLowerCase() );
    } else {
      applicationHyperlinkListeners.put( applicationScheme.toLowerCase(), 
                                         listener );
    }
  }

  /**
   * Set the print manager.
   */
  public static void setPrintManager( PrintManager pm )
  {
    printManager = pm;
  }

  /**
   * Set the factory used to instantiate all report objects.
   * A null factory is ignored.
   */
  public static void setReportFactory( ReportFactory factory )
  {
    // A null factory is ignored and the previous factory is kept.
    if ( factory != null ) {
      Reporter.factory = factory;
    }
  }

  /**
   * Change the format of the text.
   * Null means NONE.
   */
  public static void setTextFormatStyle( TextFormatStyle styles )
  {
    // Null is stored as NONE, so this setter never stores null.
    if ( styles == null )
      styles = TextFormatStyle.NONE;
    textStyle = styles;
  }


}
