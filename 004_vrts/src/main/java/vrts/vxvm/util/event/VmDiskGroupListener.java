package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Told by a VmDiskGroupWatcher when disks or volumes join or leave the group, and when a plex of
 * the group is dissociated.
 */
public interface VmDiskGroupListener extends VmObjectListener {
    public void addDisk(VmDiskGroup dg, VmDisk disk);

    public void removeDisk(VmDiskGroup dg, VxObjID id);

    public void addVolume(VmDiskGroup dg, VmVolume volume);

    public void removeVolume(VmDiskGroup dg, VxObjID id);

    public void dissociatePlex(VmPlex plex);
}
