/*
 * Keeps a list of strings and a negation flag, copies itself through cloneCondition() for
 * composite conditions, and reads and writes both through an Encoding. The NOT property carries
 * the flag, and each list entry becomes a LIST_MEMBER child with a VALUE property, in list order.
 */
package vrts.ruleengine.framework;

import java.util.Vector;

import vrts.ruleengine.model.Condition;
import vrts.ruleengine.model.Encoding;
import vrts.ruleengine.utility.Validate;

/**
* A condition that holds when a string is in (or, negated, not in) a list of
* strings.
*/

public class StringInListCondition extends Condition
{
  public StringInListCondition()
  {
    list_ = new Vector();
  }

  public StringInListCondition( StringInListCondition condition )
  {
    Validate.ASSERT( condition != null );

    // The copy gets its own Vector, though the strings inside it are shared with the source.
    list_ = (Vector)condition.list_.clone();
    not_ = condition.not_;
  }

  public StringInListCondition( boolean not )
  {
    list_ = new Vector();
    not_ = not;
  }

  public StringInListCondition( Vector list )
  {
    this( list, false );
  }

  public StringInListCondition( Vector list, boolean not )
  {
    Validate.ASSERT( list != null );

    list_ = (Vector)list.clone();
    not_ = not;
  }

  public final Vector list()
  {
    return( list_ );
  }

  /**
   * Unlike the constructors, this keeps the given Vector itself, so later changes the caller makes
   * to it show up in this condition.
   */
  public final StringInListCondition list( Vector list )
  {
    Validate.ASSERT( list != null );

    list_ = list;
    return( this );
  }

  public Condition cloneCondition()
  {
    return( new StringInListCondition( this ) );
  }

  // {{{ StringInListCondition::decode() **************************************/

  public void decode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    // Only the exact text "true" negates; an absent or other value leaves the condition unnegated.
    not_ = VAL_TRUE.equals( encoding.getString( NOT ) );
    // Clearing first makes decode() replace earlier members; on a missing VALUE the list keeps
    // just the members read before it.
    list_.removeAllElements();
    for( Encoding e = encoding.getChild( LIST_MEMBER ); e != null; e = encoding.getNextChild() )
    {
      String value = e.getString( VALUE );
      if( value == null )
      {
        throw( new EncodingX( "StringInListCondition::decode(): missing list member value" ) );
      }
      list_.addElement( value );
    }
  }

  // {{{ StringInListCondition::encode() **************************************/

  public void encode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    encoding.setClassInfo( this ).setString( NOT, not_ ? VAL_TRUE : VAL_FALSE );
    for( int size = list_.size(), i = 0; i < size; ++i )
    {
      // Members are written via toString(), so a non-String element is stored as its text and
      // reads back as a String.
      encoding.createChild( LIST_MEMBER ).setString( VALUE, list_.elementAt( i ).toString() );
    }
  }

  public String classId()
  {
    return( CLASSID );
  }

  private Vector list_;
  private boolean not_;

  static final String NOT = "NOT";
  static final String LIST_MEMBER = "LIST_MEMBER";
  static final String VALUE = "VALUE";
  static final String VAL_TRUE = "true";
  static final String VAL_FALSE = "false";

  public static final String CLASSID = "9D4E2B7A61C34F08A5E1B2C3D4E5F607";
}
