/*
 * Carries the id, name and flags common to rules and writes them as properties of the rule's own
 * encoding node, with the flags stored on that same node rather than in a child. Subclasses supply
 * cloneRule(), to which clone() forwards.
 */
package vrts.ruleengine.model;

import vrts.ruleengine.framework.EncodingX;
import vrts.ruleengine.utility.Validate;

/**
* Base of all rules: the id the server gives a committed rule, its name and
* its flags.
*/

public abstract class Rule extends Encodable implements Cloneable
{
  public Rule()
  {
    flags_ = new RuleFlags();
  }

  public Rule( Rule rule )
  {
    Validate.ASSERT( rule != null );

    id_ = rule.id_;
    name_ = rule.name_;
    // The flags are cloned so the copy and the original can be enabled or disabled independently.
    flags_ = (RuleFlags)rule.flags_.clone();
  }

  public final int id()
  {
    return( id_ );
  }

  public final Rule id( int id )
  {
    id_ = id;
    return( this );
  }

  public final String name()
  {
    return( name_ );
  }

  public final Rule name( String name )
  {
    name_ = name;
    return( this );
  }

  public final RuleFlags flags()
  {
    return( flags_ );
  }

  public boolean isValid()
  {
    return( name_ != null );
  }

  /**
  * Return a copy of this rule of the same class.
  */

  public abstract Rule cloneRule();

  public Object clone()
  {
    return( cloneRule() );
  }

  // {{{ Rule::decode() *******************************************************/

  public void decode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    Integer id = encoding.getInt( ID );
    // An absent ID reads as 0; here that is not an error, unlike in RuleIndex.decode().
    id_ = (id == null) ? 0 : id.intValue();
    name_ = encoding.getString( NAME );
    flags_.decode( encoding );
  }

  // {{{ Rule::encode() *******************************************************/

  public void encode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    encoding.setClassInfo( this ).setInt( ID, id_ );
    // A null name is left out rather than written, and decode() then reads the absent property
    // back as null.
    if( name_ != null )
    {
      encoding.setString( NAME, name_ );
    }
    flags_.encode( encoding );
  }

  private int id_;
  private String name_;
  private RuleFlags flags_;

  static final String ID = "ID";
  static final String NAME = "NAME";
}
