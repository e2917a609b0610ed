package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmRegion;

/**
 * Told by a VmDiskWatcher when a region (subdisk, gap, partition) appears on or leaves the disk.
 */
public interface VmDiskListener extends VmObjectListener {
    public void addRegion(VmDisk disk, VmRegion region);

    public void removeRegion(VmDisk disk, VxObjID id);
}
