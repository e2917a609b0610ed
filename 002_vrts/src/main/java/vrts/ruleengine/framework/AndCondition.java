/*
 * Represents a logical AND over an ordered list of sub-conditions and converts it to and from the
 * rule engine's Encoding tree. The pair constructor and appendWithAnd() flatten any AndCondition
 * operand into its members, so nested ANDs built that way collapse into one list; for example
 * AND(AND(a, b), c) stores [a, b, c]. encode() writes one CONDITION child per member in list
 * order, and decode() rebuilds the list from those children. Both methods insist on at least one
 * member.
 */
package vrts.ruleengine.framework;

import vrts.ruleengine.model.Condition;
import vrts.ruleengine.model.Encodable;
import vrts.ruleengine.model.Encoding;
import vrts.ruleengine.utility.Validate;

/**
* A composite condition corresponding to the logical and of a sequence
* of conditions.
*/

public final class AndCondition extends Condition
{
  /***************************************************************************
  * Constructors.                                                            *
  ***************************************************************************/

  /**
  * Create a new empty condition.
  */

  public AndCondition()
  {
    // Starts empty. An empty AND cannot be encoded until at least one condition has been appended.
    conditions_ = new ConditionVector();
  }

  /**
  * Create a new condition from a pair of conditions.
  */

  public AndCondition( Condition lhs, Condition rhs )
  {
    Validate.ASSERT( lhs != null );
    Validate.ASSERT( rhs != null );

    // Create storage

    conditions_ = new ConditionVector();

    // Initialize storage given possible cases of operands.

    if( lhs instanceof AndCondition )
    {
      // The left operand is an AND, so its members are spliced in rather than the AND object
      // itself.
      AndCondition x = (AndCondition)lhs;

      if( rhs instanceof AndCondition )
      {
        AndCondition y = (AndCondition)rhs;

        // Both sides are flattened: AND(a, b) with AND(c) reserves 3 and yields the list [a, b,
        // c].
        conditions_.reserve( x.conditionCount() + y.conditionCount() );
        conditions_.append( x.conditions_ );
        conditions_.append( y.conditions_ );
      }
      else
      {
        // Only the left side is an AND: its members come first, then rhs as one element, so AND(a,
        // b) with c gives [a, b, c].
        conditions_.reserve( x.conditionCount() + 1 );
        conditions_.append( x.conditions_ );
        conditions_.append( rhs );
      }
    }
    else
    {
      if( rhs instanceof AndCondition )
      {
        AndCondition y = (AndCondition)rhs;

        conditions_.reserve( 1 + y.conditionCount() + 1 );
        conditions_.append( lhs );
        conditions_.append( y.conditions_ );
      }
      else
      {
        // Neither operand is an AND, so the list is exactly lhs then rhs.
        conditions_.reserve( 2 );
        conditions_.append( lhs );
        conditions_.append( rhs );
      }
    }
  }

  /**
  * Create a copy of an existing condition.
  */

  public AndCondition( AndCondition condition )
  {
    Validate.ASSERT( condition != null );

    // cloneCondition() goes through this constructor, so whatever the vector's clone() copies
    // decides how much a cloned AND shares with its source.
    conditions_ = (ConditionVector)condition.conditions_.clone();
  }

  /**
  * Append a sub-condition given an expression in the form:
  *
  *   this AND condition
  */

  public AndCondition appendWithAnd( Condition condition )
  {
    Validate.ASSERT( condition != null );

    if( condition instanceof AndCondition )
    {
      AndCondition andCondition = (AndCondition)condition;
      
      // Uses the same flattening as the pair constructor: appending AND(x, y) adds x and y as
      // separate members.
      conditions_.append( andCondition.conditions_ );
    }
    else
    {
      conditions_.append( condition );
    }

    // Returns this so that calls can be chained, e.g. c.appendWithAnd(a).appendWithAnd(b).
    return( this );
  }

  /***************************************************************************
  * Methods.                                                                 *
  ***************************************************************************/

  /**
  * Return the number of sub-conditions of this condition.
  */

  public int conditionCount()
  {
    return( conditions_.size() );
  }

  /**
  * Return the specified sub-condition of this condition.
  */

  public Condition conditionAt( int index )
  {
    // Valid indexes run from 0 to conditionCount() - 1, and only the upper bound is asserted here.
    Validate.ASSERT( index < conditionCount() );

    return( conditions_.elementAt( index ) );
  }

  // {{{ Condition::cloneCondition() ******************************************/
  public Condition cloneCondition()
  {
    return( new AndCondition( this ) );
  }
  // }} Condition::cloneCondition() *******************************************/

  // {{{ AndCondition::decode() ***********************************************/
  public void decode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    // Clears the existing members first, so decode() replaces the list rather than extending it.
    // If decoding fails after this point, the earlier members are already gone.
    conditions_.purge();
    // getChild() starts the scan of CONDITION children on the parent encoding, and getNextChild()
    // advances that same scan.
    for( Encoding e = encoding.getChild(CONDITION); e != null; e = encoding.getNextChild() )
    {
      // Encodable.create() builds an object from the child. Any result that is not a Condition
      // aborts the whole decode.
      Encodable encodable = Encodable.create( e );

      if( !(encodable instanceof Condition) )
      {
        throw( new EncodingX( "AndCondition::decode(): condition expected" ) );
      }

      conditions_.attach( (Condition)encodable );
    }
    // Zero CONDITION children is rejected, which keeps the same at-least-one rule that encode()
    // enforces.
    if( conditions_.size() == 0 )
    {
      throw( new EncodingX( "AndCondition::decode(): at least one condition required" ) );
    }
  }
  // }} AndCondition::decode() ************************************************/

  // {{{ AndCondition::encode() ***********************************************/
  public void encode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    // decode() requires at least one condition, so an empty AND cannot be encoded.
    if( conditions_.size() == 0 )
    {
      throw( new EncodingX( "AndCondition::encode(): at least one condition required" ) );
    }
    encoding.setClassInfo( this );
    // Each member is written as its own CONDITION child in list order, which is the order decode()
    // reads them back in.
    for( int size = conditions_.size(), i = 0; i < size; ++i )
    {
      conditions_.elementAt( i ).encode( encoding.createChild( CONDITION ) );
    }
  }
  // }} AndCondition::encode() ************************************************/

  /***************************************************************************
  * Encodable methods.                                                       *
  ***************************************************************************/

  public String classId()
  {
    return( CLASSID );
  }
  
  /***************************************************************************
  * Fields.                                                                  *
  ***************************************************************************/

  /**
  * List of sub-conditions comprising this condition.
  */

  private ConditionVector conditions_;
  
  /***************************************************************************
  * Constants.                                                               *
  ***************************************************************************/

  // property names
  static final String CONDITION = "CONDITION";

  // class identification string
  public static final String CLASSID = "155E2191BB4011D48295006008CD3566";
};
