package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Told by a VmObjectWatcher when the watched object changes or is removed, and when a task on it
 * starts or ends.
 */
public interface VmObjectListener {
    public void change(VmObject object);

    public void remove(VmObject object);

    public void addTask(VmObject object, VmProgress task);

    public void removeTask(VmObject object, VxObjID id);
}
