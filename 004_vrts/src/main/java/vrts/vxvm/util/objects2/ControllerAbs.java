package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

//DMP interface to generic VmObject
// control implentation components should use the Controller class
abstract
class ControllerAbs
  extends VmObject {

  /**
   * Subclasses supply the controller's enabled state.
   */
  abstract boolean getEnabled();
  

  ControllerAbs(IData data)
    throws InvalidTypeException
  {
    super(data);
  }

  /* may contain duplicates so doesn't match heirarchy avoids querying all the disks*/
  public Vector getDisks()
  {
    // A disk reached through several of this controller's paths is added once per path, so the
    // result can repeat. Empty if there are no paths.
    Vector disks = new Vector();
    Vector paths = VmObjectFactory.getChildren(this.data, "vrts_dmp_path");
    for( int i = 0; i < paths.size(); i++ ) {
      IData path = (IData)paths.elementAt(i);
      // Only the disk parents of each path are queried, not every disk.
      Vector parents = VmObjectFactory.getParents( path, Codes.vrts_vxvm_disk );
      disks.addAll( VmObjectFactory.createDisks(parents) );
    }
    return disks;
  }
  
  // Vector of paths connected to a controller
  public Vector getPaths()
  {
    // Paths are the direct vrts_dmp_path children of this controller's data.
    return VmObjectFactory.createPaths(VmObjectFactory.getChildren(data,
                                                                   "vrts_dmp_path"));
  }

  // parent enclosures of this controller
  public Vector getEnclosures()
  {
    return VmObjectFactory.createEnclosures(VmObjectFactory.getParents(data,
                                                                       "vrts_dmp_enclosure"));
  }

  

}
