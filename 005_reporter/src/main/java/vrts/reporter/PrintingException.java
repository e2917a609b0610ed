package vrts.reporter;

/**
 * Thrown when a report cannot be printed, for example when no print manager
 * is available or the printer cannot be created.
 */
public class PrintingException extends Exception
{
  public PrintingException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
