package vrts.reporter;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Reports are instantiated by this factory using reflection. Each
 * report is initialized using a set of properties.
 * <p>
 * The default implementation of ReportFactory uses default TimeFrame
 * provided by Calendar that is configured as yesterday (today minus
 * one calendar day). This is easily changed using the method setReferenceDate.
 * <p>
 */
public class ReportFactory
{
  // working data
  private Calendar referenceDate;

  /**
   * Construct a new factory using the default TimeFrame as yesterday.
   */
  public ReportFactory()
  {
    // Current date and time minus one calendar day; the time of day is kept.
    Calendar defaultDate = new GregorianCalendar();
    defaultDate.add( Calendar.DATE, -1 );
    setReferenceDate( defaultDate );
  }

  /**
   * Construct a new factory using the supplied time as the base
   * Calendar for all default time frames.
   */
  public ReportFactory( Calendar baseTimeFrame )
  {
    // The calendar is stored as given, so later changes by the caller affect reports created
    // afterwards.
    setReferenceDate( baseTimeFrame );
  }

  /**
   * Create a new Report defined by the properties provided.
   */
  public Report createReport( ReportProperties props )
  {
    String className = ( String ) props.getProperty( "className" );
    Class reportClass = null;
    Report result = null;
    try {
      // className must name a Report subclass with an accessible no-arg constructor. Any failure,
      // including a failed cast, is logged and null is returned.
      reportClass = Class.forName( className );
      // now create the Report using the zero arg constructor.
      result = ( Report ) reportClass.newInstance();
    } catch ( Exception e ) {
      System.err.println( "Exception caught while attempting to create report of " + reportClass + "\n" + e + "\n" );
      e.printStackTrace( System.err );
      return null;
    }

    // initialize the report
    result.initialize( props );
    Object val = props.getProperty( ReportProperties.TIMEFRAME );
    // Identity test: only the shared placeholder from the ReportProperties constructor is
    // replaced, and an explicitly supplied TimeFrame is kept. In that case timeSpan must hold an
    // Integer and timeSpanUnit a TimeUnit.
    if ( val == ReportProperties.DUMMY_TIMEFRAME ) {
      result.setTimeFrame( new TimeFrame( getReferenceDate(),
                                          ( ( Integer ) props.getProperty( "timeSpan" ) ).intValue(),
                                          ( TimeUnit ) props.getProperty( "timeSpanUnit" ) ) );
    }

    return result;
  }

  /**
   * Obtain the Calendar used to initialize all default TimeFrames.
   */
  public Calendar getReferenceDate()
  {
    return referenceDate;
  }

  /**
   * Set the default Calendar used by this factory for all created
   * reports.
   */
  public void setReferenceDate( Calendar newReferenceDate )
  {
    this.referenceDate = newReferenceDate;
  }

}
