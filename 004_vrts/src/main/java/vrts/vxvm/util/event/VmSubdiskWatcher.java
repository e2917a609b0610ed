/*
 * Watches one subdisk by passing it to the generic object watcher and adds no event handling of
 * its own: onChange and cleanup clear the local fields and defer to the base, which sends change,
 * delete and task events to the listener set here.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.vxvm.util.objects2.VmSubdisk;

public class VmSubdiskWatcher
extends VmObjectWatcher
{
    public VmSubdiskWatcher(VmSubdisk inVmSubdisk) {
        super(inVmSubdisk);
        sd = inVmSubdisk;
        container = sd.getIContainer();
    }

    /**
     * The same listener object goes to the base class, which makes all the callbacks.
     */
    public void addSubdiskListener(VmSubdiskListener inListener) {
	subdiskListener = inListener;
	super.addObjectListener(inListener);
    }

    public void onChange(ChangeNotification inData) {
	super.onChange(inData);
    }
    public void cleanup() {
	subdiskListener = null;
	sd = null;
	super.cleanup();
    }
    private IContainer container = null;
    private VmSubdisk sd = null;
    private VmSubdiskListener subdiskListener = null;
    private HashMap subdisk_ids = new HashMap();
}
