/*
 * Holds a rule's enabled and hidden flags and reads or writes them as the ENABLED and HIDDEN
 * properties of the rule's encoding node; decode() and encode() are package-private and are called
 * by Rule.
 */
package vrts.ruleengine.model;

/**
* The state flags of a rule: enabled and hidden.
*/

public final class RuleFlags implements Cloneable
{
  public RuleFlags()
  {
    // A new rule starts enabled and not hidden.
    enabled_ = true;
  }

  public RuleFlags( boolean enabled, boolean hidden )
  {
    enabled_ = enabled;
    hidden_ = hidden;
  }

  public boolean enabled()
  {
    return( enabled_ );
  }

  public RuleFlags enabled( boolean enabled )
  {
    enabled_ = enabled;
    return( this );
  }

  /**
  * Hidden rules are kept by the server but not listed to the user.
  */

  public boolean hidden()
  {
    return( hidden_ );
  }

  public Object clone()
  {
    // Returns a separate object, so changes to the copy do not reach the original.
    return( new RuleFlags( enabled_, hidden_ ) );
  }

  // {{{ RuleFlags::decode() **************************************************/

  void decode( Encoding encoding )
  {
    // Any value other than exactly "false", including a missing one or "FALSE", keeps the rule
    // enabled.
    enabled_ = !VAL_FALSE.equals( encoding.getString( ENABLED ) );
    hidden_ = VAL_TRUE.equals( encoding.getString( HIDDEN ) );
  }

  void encode( Encoding encoding ) throws vrts.ruleengine.framework.EncodingX
  {
    encoding.setString( ENABLED, enabled_ ? VAL_TRUE : VAL_FALSE );
    encoding.setString( HIDDEN, hidden_ ? VAL_TRUE : VAL_FALSE );
  }

  private boolean enabled_;
  private boolean hidden_;

  static final String ENABLED = "ENABLED";
  static final String HIDDEN = "HIDDEN";
  static final String VAL_TRUE = "true";
  static final String VAL_FALSE = "false";
}
