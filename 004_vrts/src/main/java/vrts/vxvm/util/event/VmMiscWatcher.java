/*
 * Tracks the disk groups and volumes seen through one VmMisc and forwards additions, deletions and
 * cache-listen events to a VmMiscListener. The constructor registers five event ids and records
 * the current disk group and volume ids in two maps. onChange handles a diskgroup child-relation
 * change by diffing the volume list, a delete by looking up the id, and a diskgroup add by
 * building a VmDiskGroup from the notified id; cache.listen calls listen. Forwarding waits until
 * addMiscListener sets a listener, and cleanup undoes the five registrations.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

// class to register for all misc change events

public class VmMiscWatcher extends VmObjectWatcher {

    private IContainer	container	= null;
    private VmMisc		misc		= null;
    private VmMiscListener	miscListener	= null;
    
    // data structures for storing misc child objects
    private HashMap volume_ids		= new HashMap();
    private HashMap dg_ids			= new HashMap();
    
    public VmMiscWatcher(VmMisc m) {
	super(m);
	// misc must be assigned before getIContainer and the init methods, which all read it.
	misc = m;
	container = misc.getIContainer();
	
	registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.add");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.delete");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
	registerForEvent("event.vrts.dom.cache.listen");
	
    	initDiskGroups();// called after superclass created
    	initVolumes();
    }
    
    public void addMiscListener(VmMiscListener l) {
	// Only the last listener passed is kept in miscListener.
	miscListener = l;	
	super.addObjectListener(miscListener);
    }

    public void onChange(ChangeNotification cn) {
	super.onChange(cn);

	String notification_id = cn.getNotificationId();

        if (EventTreeModel.eventMatch(container, notification_id,
                                      "event.vrts.dom.object.*.relation.child")) {

            if (cn.getObjectType().equals(Codes.vrts_vxvm_diskgroup)
			&& miscListener != null) {
	    	try {
		    VmVolume newVol	= null;
		    // The volume list comes from VmObjectFactory.getVolumes on misc's IData and is diffed
		    // against volume_ids; only the first unknown id is reported per notification.
		    Vector new_id_vec = createIdVector(VmObjectFactory.getVolumes(misc.getIData()));
		    
		        // A volume has been added to a diskgroup.
		    VxObjID vol_id = 
			getAddedObject(volume_ids, new_id_vec);
		    newVol = VmObjectFactory.createVolume(
		        VmObjectFactory.getIDataFromId(misc.getIData(), vol_id));
		    if (vol_id != null) {
			addVolume(newVol);
		    }
		} catch (InvalidTypeException ite) {
		}
            }
	} else if (EventTreeModel.eventMatch(container, notification_id,
				      "event.vrts.dom.object.*.object.delete")) {
	    String obj_type = cn.getObjectType();
	    if (obj_type.equals(Codes.vrts_vxvm_volume) && miscListener != null) {
		VxObjID id = cn.getObjectId();
		// Only ids recorded in volume_ids are forwarded, so unknown volumes cause no call.
		if (volume_ids.containsKey(id)) {
		    removeVolume(id);
		}
	    }
	    if (obj_type.equals(Codes.vrts_vxvm_diskgroup)
			&& miscListener != null) {
		VxObjID id = cn.getObjectId();
		if (dg_ids.containsKey(id)) {
		    removeDiskGroup(id);
		}
	    }
	} else if (EventTreeModel.eventMatch(container, notification_id,
					      "event.vrts.dom.object.*.object.add")) {
	    if (cn.getObjectType().equals(Codes.vrts_vxvm_diskgroup) 
		&& miscListener != null) {
		// There is no check against dg_ids, so a repeated add event for the same id calls
		// addDiskGroup again and the map entry is overwritten.
		VxObjID obj_id = cn.getObjectId();
		try {
		    // If the IData has the wrong type, the exception is swallowed and the group stays
		    // unrecorded.
		    addDiskGroup(new VmDiskGroup(
		        VmObjectFactory.getIDataFromId(misc.getIData(), obj_id)));
		} catch (InvalidTypeException ite) {
		}
	    }
	} else if (EventTreeModel.eventMatch(container, notification_id,
				      "event.vrts.dom.cache.listen")) {
	    // Runs on every cache.listen event while a miscListener is set.
	    if (miscListener != null) {
		miscListener.listen();
	    }
	}
    }
    
    private void 
    initVolumes() {
	Vector vols = VmObjectFactory.getVolumes(misc.getIData());
    	for (int i = 0; i < vols.size(); i++) {
    	    VmVolume v = (VmVolume) vols.elementAt(i);
    	    volume_ids.put(v.getId(), v.getId());
    	}
    }
    
    private void
    removeVolume(VxObjID id) {
    	miscListener.removeVolume(id);
	volume_ids.remove(id);
    }
    
    private void
    addVolume(VmVolume v) {
    	miscListener.addVolume(v);
	volume_ids.put(v.getId(), v.getId());
    }
    
    private void 
    initDiskGroups() {
	Vector dgs = VmObjectFactory.getDiskGroups(misc.getIData());
	for (int i = 0; i < dgs.size(); i++) {
	    VmDiskGroup dg = (VmDiskGroup) dgs.elementAt(i);
	    dg_ids.put(dg.getId(), dg.getId());
	}
    }
    
    private void
    removeDiskGroup(VxObjID id) {
    	miscListener.removeDiskGroup(id);
	dg_ids.remove(id);
    }
    
    private void
    addDiskGroup(VmDiskGroup dg) {
    	miscListener.addDiskGroup(dg);
	dg_ids.put(dg.getId(), dg.getId());
    }
    
    public Vector createIdVector(Vector obj_vector) {
	Vector id_vec = new Vector();
	for (int i = 0; i < obj_vector.size(); i++) {
	    id_vec.add(((VmObject) obj_vector.elementAt(i)).getId());
	}
	return id_vec;
    }

    /**
     * Returns the first id in new_id_vec with no key in id_hash, or null; for example, keys {V1}
     * and vector [V1,V2] give V2.
     */
    public VxObjID getAddedObject(HashMap id_hash, Vector new_id_vec) {
	boolean found = false; 
	VxObjID id = null;
	for (int i = 0; i < new_id_vec.size(); i++) {
	    id = (VxObjID) new_id_vec.elementAt(i);
	    found = false; 
	    if (id_hash.containsKey(id)) {
		found = true;				
	    }
	    if (!found) {
		return id;	
	    }
	}
	return null;
    }

    /**
     * Returns the first stored id that equals no element of new_id_vec, or null if all are still
     * present.
     */
    public VxObjID getRemovedObject(HashMap id_hash, Vector new_id_vec) {
	boolean found = false; 
	VxObjID id = null;
	Vector old_ids = new Vector(id_hash.values());
	for (int i = 0; i < old_ids.size(); i++) {
	    id = (VxObjID) old_ids.elementAt(i);
	    found = false; 
	    for (int k = 0; k < new_id_vec.size(); k++) {
		if (id.equals((VxObjID) new_id_vec.elementAt(k))) {
		    found = true; 
		}
	    }
	    if (!found) {
		return id;	
	    }
	}
	return null;
    }

    public void cleanup() {
	// Nulling miscListener disables every forwarding branch of onChange, since each checks it
	// before calling.
	miscListener		= null;
	misc				= null;

	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.add");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
	unregisterForEvent("event.vrts.dom.cache.listen");
		
	super.cleanup();
    }
}
