/*
 * Holds an integer comparison as an operator code plus a fixed right-hand value, and converts it
 * to and from an Encoding. The operator is kept as one of six short constants, 0 through 5, while
 * the encoded form stores it as text such as "<=", together with an int property for the
 * right-hand value. encode() maps the code to its text and decode() maps the text back. The
 * constructor and decode() both reject anything outside the six known operators.
 */
package vrts.ruleengine.framework;

import vrts.ruleengine.model.Condition;
import vrts.ruleengine.model.Encoding;

public class IntegerCompareCondition extends Condition
{
  // {{{ IntegerCompareCondition::IntegerCompareCondition() *******************/

  public IntegerCompareCondition( short op, int rhs ) throws ConditionX
  {
    // The range test works only because LT through NE are numbered contiguously from 0 to 5; for
    // example, op = 6 or op = -1 is rejected.
    if( (op >= LT) && (op <= NE) )
    {
      op_     = op;
      rhs_    = rhs;
    }
    else
    {
      throw( new ConditionX( "IntegerCompareCondition(): invalid operator" ) );
    }
  }
  // }} IntegerCompareCondition::IntegerCompareCondition() ********************/

  // {{{ IntegerCompareCondition::IntegerCompareCondition() *******************/

  public IntegerCompareCondition( IntegerCompareCondition condition )
  {
    // Copies both fields directly. cloneCondition() uses this constructor to produce an
    // independent equal comparison.
    op_   = condition.op_;
    rhs_  = condition.rhs_;
  }
  // }} IntegerCompareCondition::IntegerCompareCondition() ********************/

  // {{{ Condition::cloneCondition() ******************************************/
  public Condition cloneCondition()
  {
    return( new IntegerCompareCondition( this ) );
  }
  // }} Condition::cloneCondition() *******************************************/

  // {{{ IntegerCompareCondition::decode() ************************************/

  public void decode( Encoding encoding ) throws EncodingX
  {
    // Returns null when the OPERATOR property is absent, which is reported separately from an
    // unknown operator.
    String  op = encoding.getString( OPERATOR );

    if( op == null )
    {
      throw( new EncodingX( "IntegerCompareCondition::decode(): missing operator" ) );
    }
    else if( op.equals( LT_VAL ) )
    {
      op_ = LT;
    }
    else if( op.equals( LE_VAL ) )
    {
      op_ = LE;
    }
    else if( op.equals( EQ_VAL ) )
    {
      op_ = EQ;
    }
    else if( op.equals( GE_VAL ) )
    {
      op_ = GE;
    }
    else if( op.equals( GT_VAL ) )
    {
      op_ = GT;
    }
    else if( op.equals( NE_VAL ) )
    {
      op_ = NE;
    }
    else
    {
      throw( new EncodingX( "IntegerCompareCondition::decode(): operator not recognized" ) );
    }
    // getInt gives an Integer rather than an int so that a missing property can show up as null.
    // op_ has already been updated by the time this check can fail.
    Integer rhs = encoding.getInt( RHS );
    if( rhs == null )
    {
      throw( new EncodingX( "IntegerCompareCondition::decode(): missing right hand side value" ) );
    }
    else
    {
      rhs_ = rhs.intValue();
    }
  }
  // }} IntegerCompareCondition::decode() *************************************/

  // {{{ IntegerCompareCondition::encode() ************************************/

  public void encode( Encoding encoding ) throws EncodingX
  {
    String  op;

    // Converts the numeric code back to its text, the reverse of the mapping in decode(). The
    // default branch rejects any code outside 0 to 5.
    switch( op_ )
    {
      case LT:
        op = LT_VAL;
        break;

      case LE:
        op = LE_VAL;
        break;

      case EQ:
        op = EQ_VAL;
        break;

      case GE:
        op = GE_VAL;
        break;

      case GT:
        op = GT_VAL;
        break;

      case NE:
        op = NE_VAL;
        break;

      default:
        throw( new EncodingX( "IntegerCompareCondition::encode(): invalid operator" ) );
    }
    // Each setter returns the encoding, which lets the class info, operator and right-hand value
    // be written in one chained expression.
    encoding.setClassInfo( this )
            .setString( OPERATOR, op )
            .setInt( RHS, rhs_ );
  }
  // }} IntegerCompareCondition::encode() *************************************/

  // {{{ IntegerCompareCondition::classId() ***********************************/

  public String classId()
  {
    return( CLASSID );
  }
  // }} IntegerCompareCondition::classId() ************************************/

  /***************************************************************************
  * Fields.                                                                  *
  ***************************************************************************/

  private int rhs_;
  /**
   * Always holds one of LT through NE once a constructor or a successful decode() has run.
   */
  private short op_;

  /***************************************************************************
  * Constants.                                                               *
  ***************************************************************************/

  // operators for integer values
  public static final short LT = 0;
  /**
   * The constructor's range check depends on these values staying consecutive with LT lowest and
   * NE highest.
   */
  public static final short LE = 1;
  public static final short EQ = 2;
  public static final short GE = 3;
  public static final short GT = 4;
  public static final short NE = 5;

  // property names
  static final String OPERATOR = "OPERATOR";
  static final String RHS = "RIGHT_HAND_SIDE";

  // legal operators for integer values
  static final String LT_VAL = "<";
  /**
   * These texts are the only operator spellings that decode() accepts and that encode() produces.
   */
  static final String LE_VAL = "<=";
  static final String EQ_VAL = "==";
  static final String GE_VAL = ">=";
  static final String GT_VAL = ">";
  static final String NE_VAL = "!=";

  // class identification string
  public static final String CLASSID = "D6FD13C6C65B4FC196654B4AB44FABDC";
}
