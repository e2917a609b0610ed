/*
 * Holds an ordered list of actions that together form one action, and converts it to and from an
 * Encoding tree. Building from a pair or appending flattens any SequenceAction operand into its
 * members, so a sequence built through those paths never nests another; for example SEQ(a, SEQ(b,
 * c)) stores [a, b, c]. encode() writes one ACTION child per member in order, and decode()
 * restores the list from those children. Each of the two requires at least one action.
 */
package vrts.ruleengine.framework;

import vrts.ruleengine.model.Action;
import vrts.ruleengine.model.Encodable;
import vrts.ruleengine.model.Encoding;
import vrts.ruleengine.utility.Validate;

/**
* A composite action corresponding to a sequence of other actions.
*/

public final class SequenceAction extends Action
{
  /***************************************************************************
  * Constructors.                                                            *
  ***************************************************************************/

  /**
  * Create an empty sequence action.
  */
  
  public SequenceAction()
  {
    // An empty sequence is allowed here, but encode() refuses it until an action has been
    // appended.
    actions_ = new ActionVector();
  }

  /**
  * Create a sequence action from the given pair of actions.
  */

  public SequenceAction( Action lhs, Action rhs )
  {
    Validate.ASSERT( lhs != null );
    Validate.ASSERT( rhs != null );

    // Create storage

    actions_ = new ActionVector();

    // Initialize storage based on possible cases of input operands.

    if( lhs instanceof SequenceAction )
    {
      // The left operand is a sequence, so its members are copied in place of the sequence object
      // and keep their order.
      SequenceAction x = (SequenceAction)lhs;

      if( rhs instanceof SequenceAction )
      {
        SequenceAction y = (SequenceAction)rhs;

        actions_.reserve( x.actionCount() + y.actionCount() );
        actions_.append( x.actions_ );
        actions_.append( y.actions_ );
      }
      else
      {
        actions_.reserve( x.actionCount() + 1 );
        actions_.append( x.actions_ );
        // A right operand that is not a sequence is added as a single element after the left
        // sequence's members.
        actions_.append( rhs );
      }
    }
    else
    {
      if( rhs instanceof SequenceAction )
      {
        SequenceAction y = (SequenceAction)rhs;

        actions_.reserve( 1 + y.actionCount() + 1 );
        // The single left action goes first, then the right sequence's members: a with SEQ(b, c)
        // gives [a, b, c].
        actions_.append( lhs );
        actions_.append( y.actions_ );
      }
      else
      {
        // For a plain pair the list holds exactly two elements, lhs then rhs.
        actions_.reserve( 2 );
        actions_.append( lhs );
        actions_.append( rhs );
      }
    }
  }

  /**
  * Create a sequence action from the given sequence action.
  */

  public SequenceAction( SequenceAction sequence )
  {
    Validate.ASSERT( sequence != null );

    // cloneAction() relies on this constructor, and the copy's list comes from the vector's
    // clone().
    actions_ = (ActionVector)sequence.actions_.clone();
  }

  /**
  * Append an action to the sequence.
  */

  public SequenceAction appendAction( Action action )
  {
    Validate.ASSERT( action != null );

    if( action instanceof SequenceAction )
    {
      SequenceAction sequence = (SequenceAction)action;

      // Appending a sequence adds its members one by one instead of nesting it, so
      // SEQ(a).appendAction(SEQ(b, c)) becomes [a, b, c].
      actions_.append( sequence.actions_ );
    }
    else
    {
      actions_.append( action );
    }

    // Returns this so that appends can be chained.
    return( this );
  }

  /***************************************************************************
  * Methods.                                                                 *
  ***************************************************************************/

  /**
  * Return the number of actions contained in the sequence-action.
  */

  public final int actionCount()
  {
    return( actions_.size() );
  }

  /**
  * Return the specified action.
  */

  public Action actionAt( int index )
  {
    // Indexes must be below actionCount(), and the assertion checks only that upper bound.
    Validate.ASSERT( index < actionCount() );

    return( actions_.elementAt( index ) );
  }

  // {{{ Action::cloneAction() ************************************************/
  public Action cloneAction()
  {
    return( new SequenceAction( this ) );
  }
  // }} Action::cloneAction() *************************************************/

  // {{{ SequenceAction::decode() *********************************************/
  
  public void decode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    // Empties the list so that decode() replaces its contents. A later failure leaves the earlier
    // actions already discarded.
    actions_.purge();
    for( Encoding e = encoding.getChild( ACTION );
         e != null; e = encoding.getNextChild() )
    {
      // Each ACTION child is turned into an object by Encodable.create(). A child that is not an
      // Action stops decoding with an error.
      Encodable encodable = Encodable.create( e );

      if( !(encodable instanceof Action) )
      {
        throw( new EncodingX( "SequenceAction::decode(): action expected" ) );
      }
      actions_.attach( (Action)encodable );
    }
    // An encoding with no ACTION children is rejected, matching the rule that encode() applies.
    if( actions_.size() == 0 )
    {
      throw( new EncodingX( "SequenceAction::decode(): at least one action required" ) );
    }
  }
  // }} SequenceAction::decode() **********************************************/

  // {{{ SequenceAction::encode() *********************************************/

  public void encode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    // decode() requires at least one action, so an empty sequence cannot be encoded.
    if( actions_.size() == 0 )
    {
      throw( new EncodingX( "SequenceAction::encode(): at least one action required" ) );
    }
    encoding.setClassInfo( this );
    // Actions are written as ACTION children in list order, the same order in which decode()
    // rebuilds them.
    for( int size = actions_.size(), i = 0; i < size; ++i )
    {
      actions_.elementAt( i )
              .encode( encoding.createChild( ACTION ) );
    }
  }
  // }} SequenceAction::encode() **********************************************/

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
  * Vector of actions making up the sequence.
  */

  private ActionVector actions_;
  
  /***************************************************************************
  * Constants.                                                               *
  ***************************************************************************/

  static final String ACTION = "ACTION";

  // class identification
  
  public static final String CLASSID = "5C3DEB1D9479477ABD7F225632449D21";
}
