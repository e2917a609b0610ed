/*
 * Describes a rename request for an enclosure, binding the target and this class's fixed action
 * codes; setNewname supplies the new name parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public
class EnclosureRename extends VmOperation {

  public EnclosureRename( VmObject object )
  {
    super( ACTION_CLASS, ACTION_METHOD );
    this.setObject( object );
  }
  
  public void setNewname( String val ) throws XError
  {
    this.setParameter( "newname", val );
  }
  

  private static final int ACTION_CLASS = 0;
  private static final int ACTION_METHOD = 8003;


}
