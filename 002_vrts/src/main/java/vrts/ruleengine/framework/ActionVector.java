package vrts.ruleengine.framework;

import java.util.Vector;

import vrts.ruleengine.model.Action;

/**
* An ordered list of actions owned by a composite action: append() stores
* copies, attach() takes the given object itself.
*/

public final class ActionVector implements Cloneable
{
  public ActionVector()
  {
    items_ = new Vector();
  }

  public void reserve( int capacity )
  {
    items_.ensureCapacity( capacity );
  }

  public void append( ActionVector vector )
  {
    for( int size = vector.size(), i = 0; i < size; ++i )
    {
      append( vector.elementAt( i ) );
    }
  }

  public void append( Action item )
  {
    items_.addElement( item.cloneAction() );
  }

  public void attach( Action item )
  {
    items_.addElement( item );
  }

  public int size()
  {
    return( items_.size() );
  }

  public Action elementAt( int index )
  {
    return( (Action)items_.elementAt( index ) );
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
    ActionVector copy = new ActionVector();
    copy.append( this );
    return( copy );
  }

  private Vector items_;
}
