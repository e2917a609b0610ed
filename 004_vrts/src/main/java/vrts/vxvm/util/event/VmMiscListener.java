package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Told by a VmMiscWatcher when disk groups or volumes appear or go anywhere on the host, and on
 * each cache listen event.
 */
public interface VmMiscListener extends VmObjectListener {
    public void addDiskGroup(VmDiskGroup dg);

    public void removeDiskGroup(VxObjID id);

    public void addVolume(VmVolume volume);

    public void removeVolume(VxObjID id);

    public void listen();
}
