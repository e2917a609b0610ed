package vrts.ruleengine.model;

/**
* Base of all rule conditions.
*/

public abstract class Condition extends Encodable
{
  /**
  * Return a copy of this condition of the same class.
  */

  public abstract Condition cloneCondition();
}
