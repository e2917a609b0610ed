package vrts.reporter;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Provides support for type-safe enumeration of ReportColors, stored as a
 * translation table that provides a mapping from string to a definition of
 * a Color.
 */
public class ReportColor
{
  /**
   * Must be declared before the constants below: each constant registers itself here during class
   * initialization. Keys are lower-case names.
   */
  private static final Hashtable TABLE = new Hashtable();

  private java.awt.Color color;
  private String string;

  // support for String-<Color> translation map
  public static ReportColor black = new ReportColor( "black", Color.black );
  public static ReportColor blue = new ReportColor( "blue", Color.blue );
  public static ReportColor cyan = new ReportColor( "cyan", Color.cyan );
  public static ReportColor darkGray = new ReportColor( "darkGray", Color.darkGray );
  public static ReportColor gray = new ReportColor( "gray", Color.gray );
  public static ReportColor green = new ReportColor( "green", Color.green );
  public static ReportColor lightGray = new ReportColor( "lightGray", Color.lightGray );
  public static ReportColor magenta = new ReportColor( "magenta", Color.magenta );
  public static ReportColor organge = new ReportColor( "orange", Color.orange );
  public static ReportColor pink = new ReportColor( "pink", Color.pink );
  public static ReportColor red = new ReportColor( "red", Color.red );
  public static ReportColor white = new ReportColor( "white", Color.white );
  public static ReportColor yellow = new ReportColor( "yellow", Color.yellow );

  /**
   * Instantiate an arbitrary color.
   */
  public ReportColor( Color color )
  {
    // Colors built this way are not entered in the table and have no name, so toString falls back
    // to Color.toString.
    this.color = color;
  }

  /**
   * Instantiate the specific type safe color.
   */
  protected ReportColor( String name, Color color )
  {
    // Lower-casing here and in decode makes lookup case-insensitive; "darkGray" is stored and
    // found as "darkgray". A later constant with the same name replaces the earlier table entry.
    name = name.toLowerCase();
    TABLE.put( name, this );
    this.color = color;
    this.string = name;
  }

  /**
   * Obtain the ReportColor associated with the given string.
   * If the string is not known to the translation map, an attempt
   * is made to decode the string. If this method fails to generate
   * a color, an IllegalArgumentException is thrown.
   */
  public static ReportColor decode( String str )
  {
    // A null str throws NullPointerException from toLowerCase.
    ReportColor result = ( ReportColor ) TABLE.get( str.toLowerCase() );
    if ( result == null ) {
      Color c = null;
      try {
	// Covers numeric forms such as "#FF0000". Unknown names raise NumberFormatException, which
	// ends in the IllegalArgumentException below.
	c = Color.decode( str );
	result = new ReportColor( c );
      } catch ( NumberFormatException nfe ) {
      }
      if ( result == null ) {
	throw new IllegalArgumentException( "not a recognized ReportColor string" );
      }
    }
    return result;
  }
  
  /**
   * Provide access to the underlying awt Color Object.
   */
  public Color toColor()
  {
    return this.color;
  }
  
  /**
   * Provide a string representation of this ReportColor. If this
   * ReportColor was defined using a String, that String is returned.
   * Otherwise, the a string representaiton of this object is obtained
   * from the underlying awt Color Object.
   */
  public String toString()
  {
    if ( this.string != null )
      return this.string;
    else
      return this.color.toString();
  }

}
