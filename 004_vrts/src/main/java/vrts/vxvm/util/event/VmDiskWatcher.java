/*
 * Tracks the regions on one VmDisk (subdisks, gaps and partitions) and reports their deletion or
 * appearance to a VmDiskListener. The constructor registers for three region delete events and the
 * disk child-relation event, then records the current region ids in region_ids. Deletes are
 * matched by id against that map. A child-relation change on a disk triggers getAddedRegion, which
 * reloads the disk's regions and returns every id not yet recorded. cleanup unregisters the same
 * four ids before the superclass cleanup.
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
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmRegion;

public class VmDiskWatcher extends VmObjectWatcher {

    private IContainer		container	= null;
    private VmDisk			disk		= null;
    private VmDiskListener	diskListener	= null;

    
    // data structures for storing disk child objects regions: 
    // subdisks, gaps and partitions
    private HashMap region_ids			= new HashMap();
    
    public VmDiskWatcher(VmDisk d) {
	super(d);
	disk = d;
	container = disk.getIContainer();
	registerForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_gap.object.delete");
    	registerForEvent("event.vrts.dom.object.vrts_vxvm_partition.object.delete");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.child");
    	initRegions();// called after superclass created
    }
    
    public void addDiskListener(VmDiskListener l) {
	diskListener = l;	
	super.addObjectListener(diskListener);
    }
    
    public void onChange(ChangeNotification cn) {
	super.onChange(cn);
	String notification_id = cn.getNotificationId();
	if (EventTreeModel.eventMatch(container, notification_id, 
				      "event.vrts.dom.object.*.object.delete")) {			
	    String obj_type = cn.getObjectType();
	    // Ids not in region_ids are ignored, so deletes of regions on other disks cause no
	    // listener call.
	    if (obj_type.equals(Codes.vrts_vxvm_subdisk) || 
	        obj_type.equals(Codes.vrts_vxvm_gap) ||
	        obj_type.equals(Codes.vrts_vxvm_partition)) {
		if (diskListener != null) {
		    VxObjID id = cn.getObjectId();
		    if (region_ids.containsKey(id)) {
		        removeRegion(id);
		    }
		}
	    }	
            // this must be the add case
	} else if (EventTreeModel.eventMatch(container, notification_id, 
				      "event.vrts.dom.object.*.relation.child")) {
            if (cn.getObjectType().equals(Codes.vrts_vxvm_disk)
			&& diskListener != null) {
	    	try {
		    // Every unrecorded region is handled here, not only the first, and each is checked
		    // with isRegionOnDisk before addRegion.
		    Vector new_children = getAddedRegion();
		    for (int i = 0; i < new_children.size(); i++) {
			VxObjID id = (VxObjID) new_children.elementAt(i);
			VmRegion r = VmObjectFactory.createRegion(
			    VmObjectFactory.getIDataFromId(disk.getIData(), id));
			if (VmObjectFactory.isRegionOnDisk(disk, r)) {
		            addRegion(r);
			}
		    }
		} catch (InvalidTypeException ite) {
		}
            }
	}
    }

    private void 
    initRegions() {
	Vector regions = VmObjectFactory.getRegionsOnDisk(disk.getIData());
        for (int i = 0; i < regions.size(); i++) {
	    VmRegion r = (VmRegion) regions.elementAt(i);
	    region_ids.put(r.getId(), r.getId());
	}
    }

    private void
    removeRegion(VxObjID id) {
        diskListener.removeRegion(disk, id);
	region_ids.remove(id);
    }

    private void
    addRegion(VmRegion reg) {
        diskListener.addRegion(disk, reg);
	region_ids.put(reg.getId(), reg.getId());
    }

    public Vector getAddedRegion() {
	// This is the live map, not a copy; the method only reads it, and addRegion updates it
	// afterwards.
	HashMap old_region_ids	= region_ids;	
	Vector new_region_ids	= new Vector();
	Vector added_regions 	= new Vector();
	
        Vector disk_children 	= 
	    VmObjectFactory.getRegionsOnDisk(disk.getIData());
        for (int i = 0; i < disk_children.size(); i++) {
	    VmRegion r = (VmRegion) disk_children.elementAt(i);
		new_region_ids.add(r.getId());
	}

	boolean found = false; 
	VxObjID id = null;
	// Example: region_ids {S1,G1} and current regions [S1,S2,G1,P1] give [S2,P1]; an empty result
	// means no listener call.
	for (int i = 0; i < new_region_ids.size(); i++) {
	    id = (VxObjID) new_region_ids.elementAt(i);
	    found = false; 
	    if (old_region_ids.containsKey(id)) {
		found = true;				
	    }
	    if (!found) {
		added_regions.add(id);
	    }
	}
        return added_regions;	
    }

    public void cleanup() {
	diskListener	= null;
	disk			= null;

	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_gap.object.delete");
    	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_partition.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.child");
		
	super.cleanup();
    }
}
