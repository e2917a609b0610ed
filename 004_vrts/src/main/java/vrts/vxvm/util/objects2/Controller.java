/*
 * Wraps a DMP controller object from the data model. The constructor accepts only controller-type
 * data. The getters read its Name, enabled and physname properties, falling back to an empty
 * string or false when a property is absent. The two factory methods return enable and disable
 * operations bound to this controller.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.util.exceptions.InvalidTypeException;

public
class Controller extends ControllerAbs {

  /**
   * Java requires super to run first, so the type check comes after it; data of any other type is
   * then refused with InvalidTypeException.
   */
  public Controller( IData data )
    throws InvalidTypeException
  {
    super( data );
    if( !data.isA("vrts_dmp_controller")) {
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


  public boolean getEnabled()
  {
    Property prop = data.getProperty( "enabled");
    if ( prop != null ) {
      return ((Bool)prop.getValue()).booleanValue();
    }
    return false;
  }


  public String getPhysname()
  {
    Property prop = data.getProperty( "physname");
    if ( prop != null ) {
      return prop.getValue().toString();
    }
    return "";
  }


  public ControllerCtlrop_disable ctlrop_disableOp()
  {
    return new ControllerCtlrop_disable( this );
  }

  public ControllerCtlrop_enable ctlrop_enableOp()
  {
    return new ControllerCtlrop_enable( this );
  }

  

}
