/*
 * Tracks which plexes belong to one volume and tells a volume listener when one is added or
 * removed, on top of the generic object watcher. The constructor registers for plex deletions,
 * volume child-relation events and plex parent-relation events, then records the volume's current
 * plexes in plex_ids. onChange runs the base handling first, then uses plex_ids to report each
 * plex change once: a deleted or re-parented plex is removed, and a plex that newly points at this
 * volume is added. A new child is found by comparing the volume's current plexes with plex_ids.
 * Events are dropped while no listener is set.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class VmVolumeWatcher
extends VmObjectWatcher
 
{
    public VmVolumeWatcher(VmVolume inVmVolume) {
        super(inVmVolume);
        volume = inVmVolume;

        // get the container
        container = volume.getIContainer();

        // These registrations are type-wide, so onChange filters each event against plex_ids or
        // this volume.
        registerForEvent("event.vrts.dom.object.vrts_vxvm_plex.object.delete");

        registerForEvent("event.vrts.dom.object.vrts_vxvm_volume.relation.child");
        registerForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.parent");

        // init the plex ids and set plexs for earlier compare
        initPlexes();
    }

    public void addVolumeListener(VmVolumeListener inListener) {
	volumeListener = inListener;
        super.addObjectListener(inListener);
    }

    public void onChange(ChangeNotification inData) {
	super.onChange(inData);
        String evt = inData.getNotificationId();
        // The base class has already handled any delete of the volume itself; here only tracked
        // plexes are reported.
        if (EventTreeModel.eventMatch(container, evt, "event.vrts.dom.object.*.object.delete")) {
            String type = inData.getObjectType();
            if (type.equals(Codes.vrts_vxvm_plex)) {
                if (volumeListener != null) {
                    VxObjID id = inData.getObjectId();
                    if (plex_ids.containsKey(id)) {
                        removePlex(id);
                    }
                }
            }
        }
        else if (EventTreeModel.eventMatch(container, evt, "event.vrts.dom.object.*.relation.child")) {
            String type = inData.getObjectType();
            if (type.equals(Codes.vrts_vxvm_volume)) {
                if (volumeListener != null) {
                    try {
                        // Example: if plex_ids holds A and B and the volume now lists A, B and C,
                        // C is returned; when several are new, only the first untracked one is
                        // handled per event.
                        VxObjID id = getAddedPlex();
                        if (id == null) {
                            return;
                        }
                        VmPlex plex = VmObjectFactory.createPlex(VmObjectFactory.getIDataFromId(volume.getIData(), id));
                        // The plex's own parent must be this volume before it is added, because
                        // any volume's child event reaches this branch.
                        if(plex.getVolume().equals(volume)) {
                            addPlex(plex);
                        }
                    }
		    catch (vrts.util.exceptions.InvalidTypeException ex) {
                        // NOP
		    }
                }
            }
        }
        else if (EventTreeModel.eventMatch(container, evt, "event.vrts.dom.object.*.relation.parent")) {
            String type = inData.getObjectType();
            if (type.equals(Codes.vrts_vxvm_plex)) {
                if (volumeListener != null) {
                    try {
                        VxObjID id = inData.getObjectId();
                        VmPlex plex = VmObjectFactory.createPlex(VmObjectFactory.getIDataFromId(volume.getIData(), id));
                        VmVolume p = plex.getVolume();
                        // The null check comes first, so the second branch calls equals only on a
                        // non-null volume; a plex that is neither tracked nor now ours is ignored.
                        if (plex_ids.containsKey(id) && p == null) {
                            removePlex(id);
                        }
                        else if (plex_ids.containsKey(id) && !p.equals(volume)) {
                            removePlex(id);
                        }
                        else if (!plex_ids.containsKey(id) && p != null && p.equals(volume)) {
                            addPlex(plex);
                        }
                    }
                    catch(InvalidTypeException ex) {
                        // NOP
		    }
                }
            }
        }
    }
    /**
     * Event and connection-break notifications are accepted and ignored.
     */
    public void onEvent (EventNotification inData) {
    }

    public void onConnectionBreak(IContainer inContainer) {
    }

    /**
     * The hash code is widened to long and used as this listener's id.
     */
    public long getId() {
        return this.hashCode();
    }
    private void initPlexes() {
        Vector plexs = volume.getPlexes();
        for (int i = 0; i < plexs.size(); i++) {
            VmPlex plex = (VmPlex) plexs.elementAt(i);
            plex_ids.put(plex.getId(), plex.getId());
        }
    }
    private void removePlex(VxObjID inId) {
        volumeListener.removePlex(volume, inId);
        plex_ids.remove(inId);
    }
    private void addPlex(VmPlex inPlex) {
        volumeListener.addPlex(volume, inPlex);
        plex_ids.put(inPlex.getId(), inPlex.getId());
    }
    public VxObjID getAddedPlex() {
        HashMap current_ids = plex_ids;
        // The local Vector hides the field of the same name here; current_ids holds the field map.
        Vector plex_ids = new Vector();
        Vector plexs = volume.getPlexes();
        for (int i = 0; i < plexs.size(); i++) {
            plex_ids.add(((VmPlex) plexs.elementAt(i)).getId());
        }
        int ret = 0;
        for (int i = 0; i < plex_ids.size(); i++) {
            VxObjID id = (VxObjID) plex_ids.elementAt(i);
            boolean found = false;
            if (current_ids.containsKey(id)) {
                found = true;
                continue;
            }
            return id;
        }
        return null;
    }
    /**
     * The listener and volume are dropped, the three plex-related registrations are undone, and
     * the base then undoes its own.
     */
    public void cleanup() {
        volumeListener = null;
        volume = null;
        unregisterForEvent("event.vrts.dom.object.vrts_vxvm_plex.object.delete");
        unregisterForEvent("event.vrts.dom.object.vrts_vxvm_volume.relation.child");
        unregisterForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.parent");
        super.cleanup();
    }
    private IContainer container = null;
    private VmVolume volume = null;
    private VmVolumeListener volumeListener = null;
    private HashMap plex_ids = new HashMap();
}
