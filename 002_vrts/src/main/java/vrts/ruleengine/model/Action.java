package vrts.ruleengine.model;

/**
* Base of all rule actions.
*/

public abstract class Action extends Encodable
{
  /**
  * Return a copy of this action of the same class.
  */

  public abstract Action cloneAction();
}
