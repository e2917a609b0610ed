/*
 * Pairs one optional Condition with one optional Action on top of the base Rule. Encoding and
 * decoding handle the base Rule's own properties first, then each part as a child element. The
 * setters and the copying constructors store a copy made by cloneCondition() or cloneAction()
 * instead of the caller's object, while the getters hand back the stored object itself. A rule
 * counts as valid only when the base class accepts it and a condition is present; the action may
 * be absent.
 */
package vrts.ruleengine.framework;

import vrts.ruleengine.model.Action;
import vrts.ruleengine.model.Condition;
import vrts.ruleengine.model.Encodable;
import vrts.ruleengine.model.Encoding;
import vrts.ruleengine.model.Rule;
import vrts.ruleengine.utility.Validate;

/**
* Implementation of a simple rule type.
*/

public class SimpleRule extends Rule
{
  // {{{ SimpleRule::SimpleRule() *********************************************/

  public SimpleRule()
  {
  }
  // }} SimpleRule::SimpleRule() **********************************************/

  // {{{ SimpleRule::SimpleRule() *********************************************/

  public SimpleRule( SimpleRule rule )
  {
    super( rule );
    // Either part may be null in the source rule, so each one is cloned only when present.
    if( rule.condition_ != null )
    {
      condition_ = rule.condition_.cloneCondition();
    }
    if( rule.action_ != null )
    {
      action_ = rule.action_.cloneAction();
    }
  }
  // }} SimpleRule::SimpleRule() **********************************************/

  public SimpleRule( Condition condition )
  {
    Validate.ASSERT( condition != null );

    // Only the condition is set here; the action stays null until action(Action) is called.
    condition_ = condition.cloneCondition();
  }

  /**
   * Both parts are required by this constructor, and each is stored as a clone.
   */
  public SimpleRule( Condition condition, Action action )
  {
    Validate.ASSERT( condition != null );
    Validate.ASSERT( action != null );

    condition_ = condition.cloneCondition();
    action_ = action.cloneAction();
  }

  // {{{ SimpleRule::hasCondition() *******************************************/

  public final boolean hasCondition()
  {
    return( condition_ != null );
  }
  // }} SimpleRule::hasCondition() ********************************************/

  // {{{ SimpleRule::condition() **********************************************/

  public final SimpleRule condition( Condition condition )
  {
    // Passing null clears the condition; otherwise a clone replaces the old one. Returning this
    // allows chaining, e.g. rule.condition(c).action(a).
    condition_ = null;
    if( condition != null )
    {
      condition_ = condition.cloneCondition();
    }
    return( this );
  }
  // }} SimpleRule::condition() ***********************************************/

  // {{{ SimpleRule::condition() **********************************************/

  public final Condition condition()
  {
    // Returns the stored object, not a copy, so changes made through it affect this rule.
    return( condition_ );
  }
  // }} SimpleRule::condition() ***********************************************/

  // {{{ SimpleRule::hasAction() **********************************************/

  public final boolean hasAction()
  {
    return( action_ != null );
  }
  // }} SimpleRule::hasAction() ***********************************************/

  // {{{ SimpleRule::action() *************************************************/

  public final SimpleRule action( Action action )
  {
    // Follows the same pattern as condition(Condition): null removes the action, and anything else
    // is cloned in.
    action_ = null;
    if( action != null )
    {
      action_ = action.cloneAction();
    }
    return( this );
  }
  // }} SimpleRule::action() **************************************************/

  // {{{ SimpleRule::action() *************************************************/

  public final Action action()
  {
    return( action_ );
  }
  // }} SimpleRule::action() **************************************************/

  // {{{ SimpleRule::isValid() ************************************************/

  public boolean isValid()
  {
    // A missing action does not make the rule invalid; only a missing condition does.
    return( super.isValid() && hasCondition() );
  }
  // }} SimpleRule::isValid() *************************************************/

  // {{{ Rule::cloneRule() ****************************************************/

  public Rule cloneRule()
  {
    return( new SimpleRule( this ) );
  }
  // }} Rule::cloneRule() *****************************************************/

  // {{{ Rule::classId() ******************************************************/

  public String classId()
  {
    return( CLASSID );
  }
  // }} Rule::classId() *******************************************************/

  // {{{ SimpleRule::decode() *************************************************/

  public void decode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    // decode base-class properties

    super.decode( encoding );

    // decode condition

    condition_ = null;
    // The CONDITION child is optional. If it is absent, condition_ stays null and isValid()
    // returns false.
    Encoding e = encoding.getChild( CONDITION );
    if( e != null )
    {
      Encodable encodable = Encodable.create( e );

      if( !(encodable instanceof Condition) )
      {
        throw( new EncodingX( "Rule::decode(): condition expected" ) );
      }
      // The decoded object is stored directly, without the clone that the setter makes.
      condition_ = (Condition)encodable;
    }

    // decode action

    action_ = null;
    // ACTION is optional too; a missing child leaves the rule without an action.
    e = encoding.getChild( ACTION );
    if( e != null )
    {
      Encodable encodable = Encodable.create( e );

      if( !(encodable instanceof Action) )
      {
        throw( new EncodingX( "Rule::decode(): action expected" ) );
      }
      action_ = (Action)encodable;
    }
  }
  // }} SimpleRule::decode() **************************************************/

  // {{{ SimpleRule::encode() *************************************************/

  public void encode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    // encode base rule portion

    super.encode( encoding );

    // encode condition

    if( hasCondition() )
    {
      // Parts are written only when present, so decode(), which reads a missing child as null,
      // restores the same state.
      condition_.encode( encoding.createChild( CONDITION ) );
    }

    // encode action

    if( hasAction() )
    {
      action_.encode( encoding.createChild( ACTION ) );
    }
  }
  // }} SimpleRule::encode() **************************************************/

  /***************************************************************************
  * Fields.                                                                  *
  ***************************************************************************/

  private Condition condition_;
  private Action    action_;

  /***************************************************************************
  * Constants.                                                               *
  ***************************************************************************/

  public static final String CLASSID = "85D089C1C61711D48299006008CD3566";
  /**
   * These are child element names, and encode() and decode() must use the same strings.
   */
  static final String ACTION = "ACTION";
  static final String CONDITION = "CONDITION";
}
