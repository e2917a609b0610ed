/*
 * Walks the object tree from an enclosure down to its controllers, then to their paths, then to
 * the disks that are parents of those paths, wrapping each level through VmObjectFactory.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

abstract
class EnclosureAbs extends VmObject {

  abstract boolean getConnected();

  EnclosureAbs( IData data )
    throws InvalidTypeException
  {
    super( data );
  }

  public Vector getControllers()
  {
    Vector dataElems  =
      VmObjectFactory.getChildren(data, "vrts_dmp_controller");
    return VmObjectFactory.createControllers(dataElems);
  }

  public Vector getPaths()
  {
    // Each call queries the controllers afresh, and getDisks calls this method again, so one
    // getDisks call repeats the whole walk.
    Vector controllerIds = VmObjectFactory.getChildren(getControllers());
    Vector pathDataElems = VmObjectFactory.getIDataFromId(data, controllerIds);
    return VmObjectFactory.createPaths(pathDataElems);
  }

  public Vector getDisks()
  {
    Vector pathIds = VmObjectFactory.getParents(this.getPaths());
    Vector disksDataElems = VmObjectFactory.getIDataFromId(data, pathIds);
    return VmObjectFactory.createDisks(disksDataElems);
  }

  

}
