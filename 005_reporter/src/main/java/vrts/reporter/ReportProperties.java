package vrts.reporter;

import vrts.reporter.body.BodyProperties;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;
import vrts.reporter.title.TitleProperties;

/**
 * Report properties define the attributes used to:
 * 
 * (1) control the selection and instantiation of the desired Report
 * (2) control the formatting, as well as the content, of the table
 * (3) control the formatting, as well as the content, of the report title
 * (4) control the formatting, as well as the content, of printing
 *
 * Report properties are instantiated as a collection of property objects, 
 * arranged as a hierarchical tree, and are pre-populated with property
 * restrictions.
 */
public class ReportProperties
  extends RestrictedPropertySet
{

  /**
   * A shared sentinel that ReportFactory.createReport compares by identity. An equal but distinct
   * TimeFrame is not recognised as the placeholder.
   */
  protected static final TimeFrame DUMMY_TIMEFRAME = new TimeFrame( 0 );

  // names of controlling properties
  public static final String CLASSNAME = "className";
  public static final String TIMESPAN = "timeSpan";
  public static final String TIMESPAN_UNIT = "timeSpanUnit";
  /**
   * Not final: reassigning it changes the key used by the constructor, getTimeFrame and
   * Report.getTimeFrame alike.
   */
  public static String TIMEFRAME = "timeFrame";
  public static final String BODY = "body";
  public static final String TITLE = "title";
  public static final String APPLICATION = "application";
  public static final String BODY_LAYOUT = "bodyLayout";
  public static final String PRINT = "print";
  public static final String HEADER = "header";
  public static final String FOOTER = "footer";

  // lazily loaded class objects used by the property restrictions
  static Class stringClass;
  static Class timeFrameClass;
  static Class integerClass;
  static Class timeUnitClass;
  static Class titlePropertiesClass;
  static Class bodyPropertiesClass;
  static Class gridGeometryClass;
  static Class printPropertiesClass;
  static Class headerFooterPropertiesClass;

  /**
   * Defaults are a time span of -1 with unit DAYS and the placeholder time frame. ReportFactory
   * builds the real time frame from these when the placeholder is still present.
   */
  public ReportProperties()
  {
    //
    // apply properties that are user configurable
    //
    setProperty( "timeSpan", new Integer( -1 ) );
    setProperty( TIMEFRAME, DUMMY_TIMEFRAME );
    setProperty( "timeSpanUnit", TimeUnit.DAYS );
    //
    setProperty( "title", new TitleProperties() );
    setProperty( "body", new BodyProperties() );
    setProperty( "bodyLayout", new GridGeometry( 1 ) );
  }

  // internal method to load the class objects by name
  static Class loadClass( String name )
  {
    Class result = null;
    try {
      result = Class.forName( name );
    } catch ( ClassNotFoundException cnfe ) {
      // Rethrown as an Error so that setRestrictions needs no checked-exception handling.
      throw new NoClassDefFoundError( cnfe.getMessage() );
    }
    return result;
  }

  /** Convenience method for indexed access of BodyProperties */
  public BodyProperties[] getBodyProperties()
  {
    return ( BodyProperties[] ) getIndexedPropertyArray( BODY );
  }

  /** Convenience method for indexed access of BodyProperties */
  public BodyProperties getBodyProperties( int index )
  {
    return ( BodyProperties ) getIndexedProperty( BODY, index );
  }

  /** Convenience method to frequent access class name */
  public String getClassName()
  {
    return ( String ) getProperty( CLASSNAME );
  }

  /**
   * Convenience method to obtain the footer for the specified page.
   */
  public HeaderFooterProperties getFooter( int page )
  {
    return ( HeaderFooterProperties ) getIndexedProperty( FOOTER, page );
  }

  /**
   * Obtain all footers, or null if none are set.
   */
  HeaderFooterProperties[] getFooters()
  {
    // test guards the case where no footer was ever set, so callers get null instead of an array
    // lookup.
    if ( test( FOOTER ) )
      return ( HeaderFooterProperties[] ) getIndexedPropertyArray( FOOTER );
    else
      return null;
  }

  /**
   * Convenience method to obtain the header for the specified page.
   */
  public HeaderFooterProperties getHeader( int page )
  {
    return ( HeaderFooterProperties ) getIndexedProperty( HEADER, page );
  }

  /**
   * Obtain all headers, or null if none are set.
   */
  HeaderFooterProperties[] getHeaders()
  {
    if ( test( HEADER ) )
      return ( HeaderFooterProperties[] ) getIndexedPropertyArray( HEADER );
    else
      return null;
  }

  /** Convenince method to frequently access the TimeFrame */
  public TimeFrame getTimeFrame()
  {
    return ( TimeFrame ) getProperty( TIMEFRAME );
  }


  /** Convenience method to access the time span */
  public int getTimeSpan()
  {
    return ( ( Integer ) getProperty( TIMESPAN ) ).intValue();
  }

  /** Convenience method to access title properties */
  public TitleProperties getTitleProperties()
  {
    return ( TitleProperties ) getProperty( TITLE );
  }

  /** Factory method to instantiate an instance of this subclass. */
  protected DefaultPropertySet newInstance()
  {
    // Lets DefaultPropertySet create instances of this subclass, which then carry the constructor
    // defaults above.
    return new ReportProperties();
  }

  /** Set footer properties for the specified page. */
  public void setFooter( int page, HeaderFooterProperties props )
  {
    setIndexedProperty( FOOTER, page, props );
  }

  /** Set header properties for the specified page. */
  public void setHeader( int page, HeaderFooterProperties props )
  {
    setIndexedProperty( HEADER, page, props );
  }

  /**
   * Apply the required property restriction rules that define this
   * property set. 
   */
  public void setRestrictions()
  {
    // Each restriction loads its class on first use and reuses the cached Class afterwards.
    setRestrictions( CLASSNAME,
		     stringClass != null ? stringClass : ( stringClass = loadClass( "java.lang.String" ) ) );

    // DUMMY_TIMEFRAME is a placeholder that the ReportFactory replaces
    // with a real TimeFrame when the report is created.
    setRestrictions( TIMEFRAME,
		     ( timeFrameClass != null ? timeFrameClass : ( timeFrameClass = loadClass( "vrts.reporter.TimeFrame" ) ) ),
		     REQUIRED );

    setRestrictions( TIMESPAN,
		     integerClass != null ? integerClass : ( integerClass = loadClass( "java.lang.Integer" ) ),
		     REQUIRED );

    setRestrictions( TIMESPAN_UNIT,
		     timeUnitClass != null ? timeUnitClass : ( timeUnitClass = loadClass( "vrts.reporter.TimeUnit" ) ),
		     REQUIRED );

    setRestrictions( TITLE,
		     titlePropertiesClass != null ? titlePropertiesClass : ( titlePropertiesClass = loadClass( "vrts.reporter.title.TitleProperties" ) ),
		     REQUIRED | AUTOCREATE );

    setRestrictions( BODY,
		     bodyPropertiesClass != null ? bodyPropertiesClass : ( bodyPropertiesClass = loadClass( "vrts.reporter.body.BodyProperties" ) ),
		     REQUIRED | INDEXED | AUTOCREATE );

    // handle the body layout
    setRestrictions( BODY_LAYOUT,
		     gridGeometryClass != null ? gridGeometryClass : ( gridGeometryClass = loadClass( "vrts.reporter.GridGeometry" ) ),
		     REQUIRED );

    setRestrictions( PRINT,
		     printPropertiesClass != null ? printPropertiesClass : ( printPropertiesClass = loadClass( "vrts.reporter.print.PrintProperties" ) ),
		     REQUIRED | AUTOCREATE );
    // HEADER and FOOTER share one cache field, so whichever runs first loads the class for both.
    setRestrictions( HEADER,
		     ( headerFooterPropertiesClass != null ? headerFooterPropertiesClass : ( headerFooterPropertiesClass = loadClass( "vrts.reporter.HeaderFooterProperties" ) ) ),
		     INDEXED | AUTOCREATE );
    setRestrictions( FOOTER,
		     ( headerFooterPropertiesClass != null ? headerFooterPropertiesClass : ( headerFooterPropertiesClass = loadClass( "vrts.reporter.HeaderFooterProperties" ) ) ),
		     INDEXED | AUTOCREATE );

  }

  /** 
   * Obtain the title of this report.
   */
  public String toString()
  {
    // Assumes the title text is a String. A title without "text" falls back to the superclass
    // string.
    String result = ( String ) ( ( TitleProperties ) getProperty( TITLE ) ).getProperty( "text" );
    if ( result != null )
      return result;
    else
      return super.toString();
  }

}
