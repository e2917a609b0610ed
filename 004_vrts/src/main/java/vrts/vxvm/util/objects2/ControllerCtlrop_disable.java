/*
 * Describes a disable request for a controller. The constructor binds the target object and this
 * class's fixed action codes, and setForce and setEnclosures add named parameters to the request.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public
class ControllerCtlrop_disable extends VmOperation {

  public ControllerCtlrop_disable( VmObject object )
  {
    super( ACTION_CLASS, ACTION_METHOD );
    this.setObject( object );
  }
  
  public void setForce( boolean val ) throws XError
  {
    this.setParameter( "force", val );
  }
  
  public void setEnclosures( Vector val ) throws XError
  {
    this.setParameter( "enclosures", val );
  }
  

private static final int ACTION_CLASS = 0;
private static final int ACTION_METHOD = 8002;


}
