/*
 * Wraps a DMP enclosure object and reads its Name, connected, sno and type properties, returning
 * an empty string or false when one is absent; renameOp starts a rename request for it.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.util.exceptions.InvalidTypeException;

// represents a single enclosure
public
class Enclosure extends EnclosureAbs {

  /**
   * The type check follows super, so data of any other type fails with InvalidTypeException after
   * the superclass has already received it.
   */
  public Enclosure( IData data )
    throws InvalidTypeException
  {
    super( data );
    if( !data.isA("vrts_dmp_enclosure")) {
      throw new InvalidTypeException();
    }

    
  }



  public String toString()
  {
    return new String(this.getName());
  }
 
  

  public String getName()
  {
    Property prop = data.getProperty( "Name");
    if ( prop != null ) {
      return prop.getValue().toString();
    }
    return "";
  }


  /**
   * Implements the abstract getConnected; the value is cast to Bool, so the property must hold a
   * boolean.
   */
  public boolean getConnected()
  {
    Property prop = data.getProperty( "connected");
    if ( prop != null ) {
      return ((Bool)prop.getValue()).booleanValue();
    }
    return false;
  }


  public String getSno()
  {
    Property prop = data.getProperty( "sno");
    if ( prop != null ) {
      return prop.getValue().toString();
    }
    return "";
  }


  public String getType()
  {
    Property prop = data.getProperty( "type");
    if ( prop != null ) {
      return prop.getValue().toString();
    }
    return "";
  }

  public EnclosureRename renameOp()
  {
    return new EnclosureRename( this );
  }
  

}
