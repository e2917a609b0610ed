package vrts.ruleengine.framework;

/**
* An object could not be encoded or decoded.
*/

public class EncodingX extends X
{
  public EncodingX( String message )
  {
    super( message );
  }
}
