package vrts.ruleengine.utility;

/**
* Assertions of the rule-engine framework.
*/

public final class Validate
{
  /**
  * Fail with an IllegalStateException when the asserted expression is false.
  */

  public static void ASSERT( boolean expression )
  {
    if( !expression )
    {
      throw( new IllegalStateException( "assertion failed" ) );
    }
  }
}
