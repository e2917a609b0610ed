/*
 * Tracks the volumes, disks and dissociated plexes of one VmDiskGroup and turns container
 * notifications into calls on a single VmDiskGroupListener. The constructor registers for four
 * event ids and records the current ids in three HashMaps. onChange then either diffs fresh lists
 * from the disk group against those maps or reads the object id straight from delete and
 * parent-relation notifications. Each add/remove helper both calls the listener and updates the
 * matching map. Nothing is forwarded until addDiskGroupListener sets a listener, and cleanup
 * unregisters the same four ids before the superclass cleanup.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

// class to register for all diskgroup child object 
// create/delete events. We are interested in diskgroup child objects:
// volumes, disks and dissociated plexes

public class VmDiskGroupWatcher extends VmObjectWatcher {

    private IContainer container		= null;
    private VmDiskGroup	dg				= null;
    private VmDiskGroupListener dgListener	= null;
    
    // data structures for storing diskgroup child objects
    private HashMap disk_ids			= new HashMap();
    private HashMap volume_ids			= new HashMap();
    private HashMap plex_ids			= new HashMap();
    
    public VmDiskGroupWatcher(VmDiskGroup d) {
	super(d);
	// dg must be set before getIContainer and the init methods run, since all three read it.
	dg = d;
	container = dg.getIContainer();
	
	// Registrations name concrete object types while onChange matches wildcard patterns, so
	// notifications are still filtered by object type below.
	registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.object.delete");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.parent");
	
    	initDisks();// called after superclass created
    	initVolumes();
    	initPlexes();
    }
    
    /**
     * Only one listener is kept; a second call replaces dgListener.
     */
    public void addDiskGroupListener(VmDiskGroupListener l) {
	dgListener = l;	
	super.addObjectListener(dgListener);
    }

    public void onChange(ChangeNotification cn) {
	// The superclass handles every notification first, before the diskgroup-specific branches.
	super.onChange(cn);
	String notification_id = cn.getNotificationId();
	if (EventTreeModel.eventMatch(container, notification_id, 
				      "event.vrts.dom.object.*.relation.child")) {			
	    String obj_type = cn.getObjectType();
	    Bug.log(" ********* DGW.OBJECT_CHILD_CHANGE_EVENT  " + obj_type);
	    if (obj_type.equals(Codes.vrts_vxvm_diskgroup) 
			&& dgListener != null) {
		try {
		    VmVolume newVol	= null;
		    VmPlex newPlex	= null;
		    // A child-relation change carries no id of the new child, so the current volume list
		    // is diffed against volume_ids and the first unknown id is taken as the new volume.
		    // Example: map {A,B} and list [A,B,C] give C.
		    Vector new_id_vec = createIdVector(dg.getVolumes());
		    
		        // A volume has been added to a diskgroup.
		    VxObjID vol_id = 
			getAddedObject(volume_ids, new_id_vec);
		    newVol = VmObjectFactory.createVolume(
		        VmObjectFactory.getIDataFromId(dg.getIData(), vol_id));
		    if (vol_id != null) {
			Bug.log(" ********* DGW.addVolume *****");
			addVolume(newVol);
			return;
		    }
		
			    
		    // The checks run in the order volume added, plex dissociated, plex reattached, and
		    // each returns on its first hit, so one notification leads to at most one of these
		    // actions.
		    new_id_vec = createIdVector(dg.getDissociatedPlexes());
		    vol_id = getAddedObject(plex_ids, new_id_vec);
		    newPlex = VmObjectFactory.createPlex(
		        VmObjectFactory.getIDataFromId(dg.getIData(), vol_id));
		    if (vol_id != null) {	
		            // A plex has been dissociated from a volume
			dissociatePlex(newPlex);
			return;
		    }

		    new_id_vec = createIdVector(dg.getDissociatedPlexes());
		    // This is the reverse diff: a plex id still in plex_ids but absent from the current
		    // dissociated list means the plex went back onto a volume.
		    vol_id = getRemovedObject(plex_ids, new_id_vec);
		    newPlex = VmObjectFactory.createPlex(
		        VmObjectFactory.getIDataFromId(dg.getIData(), vol_id));
		    if (vol_id != null) {	
		    	// A dissociated plex has been attached to a volume
			attachPlex(newPlex);
			return;
		    }
		} catch (InvalidTypeException ite) {
		}
	    }
	} else if (EventTreeModel.eventMatch(container, notification_id, 
					      "event.vrts.dom.object.*.object.delete")) {
	    String obj_type = cn.getObjectType();
	    Bug.log(" ********* DGW.OBJECT_DELETE_EVEN : " + obj_type);
	    if (obj_type.equals(Codes.vrts_vxvm_volume)) {
		if (dgListener != null) {
		    VxObjID id = cn.getObjectId();
		    // Only volumes already recorded for this group are reported, so deletions in other
		    // disk groups are ignored.
		    if (volume_ids.containsKey(id)) {
			Bug.log(" ********* DGW.removeVolume *****");
		        removeVolume(id);
		    }
		}
	    }
	    if (obj_type.equals(Codes.vrts_vxvm_disk)
			&& dgListener != null) {
		VxObjID id = cn.getObjectId();
		// Unlike volumes, every disk delete is forwarded to the listener, whether or not its id is
		// in disk_ids.
		removeDisk(id);
	    }
	} else if (EventTreeModel.eventMatch(container, notification_id,  
					      "event.vrts.dom.object.*.relation.parent")) {
	    if (cn.getObjectType().equals(Codes.vrts_vxvm_disk)
			&& dgListener != null) {
		VxObjID obj_id = cn.getObjectId();
		// A parent-relation change on a known disk is read as the disk leaving this group; an
		// unknown disk is added only if its disk group equals dg.
		if (disk_ids.containsKey(obj_id)) {
		    removeDisk(obj_id);
		} else {
		    VmDisk disk = getDiskFromIContainer(cn);
		    if (disk.getDiskGroup().equals(dg)) {
			addDisk(disk);
		    }
		}
	    }
	}
    }
    
    private VmDiskGroup
    getDiskGroupFromIContainer(ChangeNotification cn) {
	VmDiskGroup dg = null;
	try {
	    dg = VmObjectFactory.createDiskGroup(
	        VmObjectFactory.getIDataFromId(this.dg.getIData(), cn.getObjectId()));
	} catch (InvalidTypeException ite) {
	}
	return dg;
    }

    /**
     * Returns null if the factory throws InvalidTypeException, so callers get null rather than an
     * exception.
     */
    private VmDisk
    getDiskFromIContainer(ChangeNotification cn) {
	VmDisk disk = null;
	try {
	    disk = VmObjectFactory.createDisk(
	        VmObjectFactory.getIDataFromId(dg.getIData(), cn.getObjectId()));
	} catch (InvalidTypeException ite) {
	}
	return disk;
    }
    
    private VmPlex
    getPlexFromIContainer(ChangeNotification cn) {
	VmPlex plex = null;
	try {
	    plex = VmObjectFactory.createPlex(
	        VmObjectFactory.getIDataFromId(dg.getIData(), cn.getObjectId()));
	} catch (InvalidTypeException ite) {
	}
	return plex;
    }

    private void 
    initVolumes() {
	Vector vols = dg.getVolumes();
    	for (int i = 0; i < vols.size(); i++) {
    	    VmVolume v = (VmVolume) vols.elementAt(i);
    	    volume_ids.put(v.getId(), v.getId());
    	}
    }
    
    private void
    initPlexes() {
	Vector plexes = dg.getDissociatedPlexes();
	for (int i = 0; i < plexes.size(); i++) {
	    VmPlex p = (VmPlex) plexes.elementAt(i);
	    plex_ids.put(p.getId(), p.getId());
	}
    }
    
    private void
    removeVolume(VxObjID id) {
    	dgListener.removeVolume(dg, id);
	volume_ids.remove(id);
    }
    
    private void
    addVolume(VmVolume v) {
    	dgListener.addVolume(dg, v);
	volume_ids.put(v.getId(), v.getId());
    }
    
    private void 
    dissociatePlex(VmPlex plex) {
	// The map is updated before the listener call here, the reverse order of the volume helpers.
	plex_ids.put(plex.getId(), plex.getId());
	dgListener.dissociatePlex(plex);
    }
    
    private void
    attachPlex(VmPlex plex) {
	// Only the id map changes; no listener method is called for a reattached plex.
	plex_ids.remove(plex.getId());
    }

    private void 
    initDisks() {
	Vector ds = dg.getDisks();
	for (int i = 0; i < ds.size(); i++) {
	    VmDisk d = (VmDisk) ds.elementAt(i);
	    disk_ids.put(d.getId(), d.getId());
	}
    }

    private void
    removeDisk(VxObjID id) {
	dgListener.removeDisk(dg, id);
	if (disk_ids.containsKey(id)) 
	    disk_ids.remove(id);
    }

    private void
    addDisk(VmDisk disk) {
	dgListener.addDisk(dg, disk);
	disk_ids.put(disk.getId(), disk.getId());
    }

    /**
     * Maps a Vector of VmObject to a Vector of their ids in the same order, as input for the diff
     * helpers.
     */
    public Vector createIdVector(Vector obj_vector) {
	Vector id_vec = new Vector();
	for (int i = 0; i < obj_vector.size(); i++) {
	    id_vec.add(((VmObject) obj_vector.elementAt(i)).getId());
	}
	return id_vec;
    }

    	     // there should only be one added object. 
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
     * Walks the stored values and returns the first one equal to no element of new_id_vec, or
     * null. The values are ids because every map here stores id to id.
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
	// Clearing dgListener turns every diskgroup branch of onChange into a no-op, since each one
	// checks it.
	dgListener	= null;
	dg			= null;

	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.parent");
		
	super.cleanup();
    }
}
