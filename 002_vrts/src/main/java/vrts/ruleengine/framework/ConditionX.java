package vrts.ruleengine.framework;

/**
* A condition was given invalid values.
*/

public class ConditionX extends X
{
  public ConditionX( String message )
  {
    super( message );
  }
}
