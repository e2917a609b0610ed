package vrts.reporter;

/**
 * Thrown when an entry is added to a catalog whose model cannot be changed.
 */
public class ImmutableModelException extends RuntimeException
{
  public ImmutableModelException( String message )
  {
    super( message );
  }
}
