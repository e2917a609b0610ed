package vrts.reporter;

/**
 * The format of generated text such as chart tooltips: HTML, lines separated by
 * CRLF, or plain text on one line. The constants are compared by identity.
 */
public class TextFormatStyle
{
  public static final TextFormatStyle HTML = new TextFormatStyle( "HTML" );
  public static final TextFormatStyle CRLF = new TextFormatStyle( "CRLF" );
  public static final TextFormatStyle NONE = new TextFormatStyle( "NONE" );

  private String name;

  private TextFormatStyle( String name )
  {
    this.name = name;
  }

  public String toString()
  {
    return name;
  }
}
