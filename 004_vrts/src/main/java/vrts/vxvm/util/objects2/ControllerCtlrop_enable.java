/*
 * Describes an enable request for a controller, binding the target object and this class's fixed
 * action codes; setEnclosures adds an enclosures parameter.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public
class ControllerCtlrop_enable extends VmOperation {

  public ControllerCtlrop_enable( VmObject object )
  {
    super( ACTION_CLASS, ACTION_METHOD );
    this.setObject( object );
  }
  
  public void setEnclosures( Vector val ) throws XError
  {
    this.setParameter( "enclosures", val );
  }
  

private static final int ACTION_CLASS = 0;
private static final int ACTION_METHOD = 8001;


}
