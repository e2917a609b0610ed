package vrts.ruleengine.framework;

/**
* An error signalled in the rule-engine framework.
*/

public class X extends Exception
{
  /***************************************************************************
  * Constructors.                                                            *
  ***************************************************************************/

  public X( String message )
  {
    // This is a checked exception, so callers must catch it or declare it.
    super( message );
  }
}
