package vrts.vxvm.util.event;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Told by a VmTaskWatcher when its task ends, with the data of the delete notification.
 */
public interface VmTaskListener extends VmObjectListener {
    public void removed(VxObjID id, PropertySet data);
}
