package vrts.reporter;

import java.util.StringTokenizer;

import vrts.reporter.property.LightWeightPropertySet;
import vrts.reporter.property.PropertySet;

/**
 * The objects of this class represents a URN (location) that identifies
 * a Reporter system resource. This URN is accessed in a direct read-only
 * fashion.
 * <p>
 * Naming the URN identifier uses the mostly common URL naming format
 * with support for parameters. The specific format follows:
 * <PRE><BNF>
 * sheme_const "://" hostname [ ":" port_number ]... "/" [ /report_name ] [ "?" url_parms ]...
 * </BNF></PRE>
 */
public class ReporterURL
{
  
  // the URN that comprises this url
  private String rawURL;
  /**
   * Set only once decomposeURL finishes. A malformed spec therefore throws again on every getter
   * call.
   */
  private boolean urlDecomposed = false;
  private String scheme;
  private String urn;
  private String host;
  private String port;
  
  /**
   * Built lazily from the urn and shared by getFile and getParameters.
   */
  private ParsedURN parsedURN = null;
  
  // encapsulate the deserializing the url-parms.
  private static class ParsedURN {

    protected String file;
    protected PropertySet parameters = null;

    /** 
     * Construct a new parsed URN.
     *@param url_parms is a raw urn string with the form
     *		file '?' name '=' value '&' name '=' value ...
     */
    public ParsedURN( String url_parms )
    {
      // Splits at the first '?': "daily?x=1&y=2" gives file "daily" with parameters x and y.
      // Without a '?', parameters stays null.
      int index = url_parms.indexOf( '?' );
      if ( index < 0 ) {
	this.file = url_parms;
      } else {
	this.file = url_parms.substring( 0, index );
	parseParameters( url_parms.substring( index + 1 ) );
      }
    }

    public String getFile()
    {
      return this.file;
    }

    public PropertySet getParameters()
    {
      return this.parameters;
    }

    protected void parseParameters( String str )
    {
      // The first hasMoreTokens uses whitespace delimiters. Each nextToken("&") switches to '&'
      // only, so spaces inside values are kept.
      StringTokenizer st = new StringTokenizer( str );
      while ( st.hasMoreTokens() ) {
        String token = st.nextToken( "&" );
        if ( token.length() == 0 )
          continue;   // ignore empty parameters
        // get name and value
        int equals = token.indexOf( "=" );
        // Tokens without '=' are dropped. "a=b=c" gives the name "a" with the value "b=c", and
        // values are not percent-decoded.
        if ( equals >= 0 ) {
          String name = token.substring( 0, equals );
          String value = ( token.substring( equals + 1 ) );
          if ( parameters == null )
            parameters = new LightWeightPropertySet();
          parameters.setProperty( name, value );
        }
      }
    }

  }

  /**
   * Thrown when parsing the URL detects a malformed spec.
   */
  public static class MalformedURLException
    extends IllegalArgumentException
  {
    /** Constructs an <code>IllegalArgumentException</code>
     *  This exception identifies that the spec is malformed.
     */
    public MalformedURLException( String message )
    {
      super( message );
    }
  }

  /**
   * Construct a new URL from the raw URL provided by the user.
   */
  public ReporterURL( String spec )
  {
    if ( spec == null ) {
      throw new IllegalArgumentException( "null spec argument is not allowed" );
    }
    this.rawURL = spec;
  }

  /**
   * Launch a lightweight decomposition of the URL to locate major
   * components. Specifically, detect the scheme, and when present,
   * hostname and portnumber.
   * @exception MalformedURLException is thrown on invalid url
   */
  protected void decomposeURL()
  {
    String spec = this.rawURL;
    int colon = spec.indexOf( ':' );
    int query = spec.indexOf( '?' );
    int slash = spec.indexOf( '/' );
    if ( colon > 0 && ( query < 0 || colon < query ) && ( slash < 0 || colon < slash ) ) {
      scheme = spec.substring( 0, colon ).toLowerCase();
      urn = spec.substring( colon + 1 );
    } else {
      scheme = "";
      urn = spec;
    }

    // When this URL contains a host definition, it always starts with
    // the "//" construct.
    if ( urn.length() > 0 && urn.charAt( 0 ) == '/' ) {
      if ( urn.length() > 1 && urn.charAt( 1 ) == '/' ) {
	// "//host:80/daily?x=1" gives hostToken "host:80" and urn "daily?x=1". Without a further '/',
	// the urn becomes empty.
	int index = urn.indexOf( '/', 2 );
        // eat the network stuff if present
        String hostToken;
	if ( index > -1 ) {
          hostToken = urn.substring( 2, index );
	  urn = urn.substring( index + 1 ); 
	} else {
          hostToken = urn.substring( 2 );
	  urn = ""; 
	}
        // Obtain the host and port parts
        index = hostToken.indexOf( ':' );
        if ( index > -1 ) {
          this.host = hostToken.substring( 0, index );
          this.port = hostToken.substring( index + 1 );
        } else {
          this.host = hostToken;
          this.port = null;
        }
        if ( this.port != null ) {
          try {
            // Checks only that the port parses as a decimal int. No range is enforced, and the
            // string form is kept.
            Integer.parseInt( this.port, 10 );
          } catch ( NumberFormatException nfe ) {
            throw new MalformedURLException( "URL port must be an integer" );
          }
        }
      } else {
	// A urn starting with a single '/' is rejected; host-less forms must not begin with '/'.
	throw new MalformedURLException( "URL network spec is malformed" );
      }
    }

    // flag that this url was successfully decomposed. If it was
    // malformed, then an exception would have been thrown and we will
    // not execute this line.
    urlDecomposed = true;
  }

  // reporter specific URL methods
  /**
   * Obtain the file name this url specifies, without parameters.
   */
  public String getFile()
  {
    if ( !urlDecomposed ) {
      decomposeURL();
    }
    if ( parsedURN == null ) {
      parsedURN = new ParsedURN( getURN() );
    }
    return parsedURN.getFile();
  }

  /**
   * Obtain the host name.
   */
  public String getHost()
  {
    if ( !urlDecomposed ) {
      decomposeURL();
    }
    return this.host;
  }

  /**
   * Obtain the parameter property list of this url.
   *@return null if this url has no parameters.
   */
  public PropertySet getParameters()
  {
    if ( !urlDecomposed ) {
      decomposeURL();
    }
    if ( parsedURN == null ) {
      parsedURN = new ParsedURN( getURN() );
    }
    return parsedURN.getParameters();
  }

  /**
   * Obtain the port.
   */
  public String getPort()
  {
    if ( !urlDecomposed ) {
      decomposeURL();
    }
    return this.port;
  }

  /**
   * Obtain the scheme.
   */
  public String getScheme()
  {
    if ( !urlDecomposed ) {
      decomposeURL();
    }
    return this.scheme;
  }

  /**
   * Obtain the URN or filename portion of that immediately follows the
   * host, or scheme component, of this URL.
   */
  public String getURN()
  {
    if ( !urlDecomposed ) {
      decomposeURL();
    }
    return this.urn;
  }

  /**
   * Format this URL as a lower-case string.
   */
  public String toString()
  {
    if ( !urlDecomposed )
      decomposeURL();
    // Lower-cases the whole raw spec, file and parameter values included, so the result can differ
    // from the input.
    return rawURL.toLowerCase();
  }

  /**
   * Validate that this url is well formed.
   * @exception MalformedURLException is thrown on invalid url
   */
  public void validate()
  {
    // Always reparses, even when already decomposed, so a malformed spec throws here.
    decomposeURL();
  }

}
