package vrts.ruleengine.framework;

import java.util.Vector;

import vrts.ruleengine.model.Condition;

/**
* An ordered list of conditions owned by a composite condition: append() stores
* copies, attach() takes the given object itself.
*/

public final class ConditionVector implements Cloneable
{
  public ConditionVector()
  {
    items_ = new Vector();
  }

  public void reserve( int capacity )
  {
    items_.ensureCapacity( capacity );
  }

  public void append( ConditionVector vector )
  {
    for( int size = vector.size(), i = 0; i < size; ++i )
    {
      append( vector.elementAt( i ) );
    }
  }

  public void append( Condition item )
  {
    items_.addElement( item.cloneCondition() );
  }

  public void attach( Condition item )
  {
    items_.addElement( item );
  }

  public int size()
  {
    return( items_.size() );
  }

  public Condition elementAt( int index )
  {
    return( (Condition)items_.elementAt( index ) );
  }

  /**
  * Remove every element.
  */

  public void purge()
  {
    items_.removeAllElements();
  }

  /**
  * Return a copy holding copies of the elements.
  */

  public Object clone()
  {
    ConditionVector copy = new ConditionVector();
    copy.append( this );
    return( copy );
  }

  private Vector items_;
}
