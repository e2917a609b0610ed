package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Told by a VmPlexWatcher when a subdisk joins or leaves the plex, and when the plex is attached
 * to a volume or dissociated.
 */
public interface VmPlexListener extends VmObjectListener {
    public void addSubdisk(VmPlex plex, VmSubdisk subdisk);

    public void removeSubdisk(VmPlex plex, VxObjID id);

    public void attachPlex(VmVolume volume, VmPlex plex);

    public void dissociatePlex(VmPlex plex);
}
