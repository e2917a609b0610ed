/*
 * Watches a storage container for change notifications and turns them into calls on a
 * VmObjectUpdate panel. The watcher holds the container that events come from and that objects are
 * looked up in, the id of the watched disk group, the ids of the watched disks and the selected
 * object. The container must be set, by a constructor or by addDisk or addDiskGroup, before
 * registerForEvent is called. onChange matches each notification id against delete, data change,
 * parent relation, child relation and cache patterns in that order; only the first matching branch
 * runs, and it then branches on the object type.
 */
package vrts.vxvm.ce.gui.objview;

import java.util.ArrayList;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;

/**
 * This class listens to database events and updates
 * the GUI if disks or volumes being displayes have changed.
 */
public class VmDatabaseWatcher implements IDatabaseListener {

    /**
     * Receives every update this watcher produces; no event is acted on except through it.
     */
    VmObjectUpdate panel;
    /**
     * Once set, this is never replaced: addDisk and addDiskGroup only fill it while it is null, so
     * the first container given wins.
     */
    IContainer container = null;
    VxObjID id;
    /**
     * When null, child relation events for disk groups are ignored, and disk data changes never
     * count as belonging to another group.
     */
    VxObjID dgid = null;
    /**
     * Ids of disks whose data and subdisk changes are forwarded to the panel; addDisk does not
     * check for duplicates.
     */
    ArrayList dids = new ArrayList(100);
    /**
     * Consulted only by the parent relation branch, which acts just when this is a volume.
     */
    IData selObject;

    public VmDatabaseWatcher(VmObjectUpdate panel, VmDiskGroup dg) {
        this.panel = panel;
        this.container = dg.getIContainer();
        dgid = dg.getId();
    }

    /**
     * The disk supplies the container but is not added to the watched ids; call addDisk for that.
     */
    public VmDatabaseWatcher(VmObjectUpdate panel, VmDisk disk) {
        this.panel = panel;
        this.container = disk.getIContainer();
    }

    /**
     * Leaves the container null, so addDisk or addDiskGroup must run before registering for
     * events.
     */
    public VmDatabaseWatcher(VmObjectUpdate panel) {
        this.panel = panel;
    }

    /**
     * Each call replaces the watched group id, so only the most recent group is watched.
     */
    public void addDiskGroup(VmDiskGroup dg) {
        if (container == null) 
            container = dg.getIContainer();
        dgid = dg.getId();
    }

    public void setObserveObject(IData obj) {
        selObject = obj;        
    }

    public void addDisk(VmDisk disk) {
        if (container == null) 
            container = disk.getIContainer();
        dids.add(disk.getId());
    }

    /**
     * Removes only the first matching entry; if the id is absent, indexOf gives -1 and remove(-1)
     * throws IndexOutOfBoundsException.
     */
    public void removeDisk(VxObjID id) {
        dids.remove(dids.indexOf(id));
    }

    // Register vmpanel for event 
    public void registerForEvent(String event) {
        try {
            // A failed registration is only reported when debug warnings are on; otherwise the
            // caller is not told.
            container.registerForEvent((IDatabaseListener) this, event);	
        } catch(XError e) {
            if (Bug.DEBUGWARN)
                Bug.warn("ERROR: cannot register ");
        }
    }

    // unregister this component for an event.
    public void unregisterForEvent(String event) {
        try {	
            container.unRegisterForEvent((IDatabaseListener)this, event);
        } catch(XError e) {
            if (Bug.DEBUGWARN)
                Bug.warn("can't unregister");
        }
    }

    public void onChange(ChangeNotification cn) {
        String evt = cn.getNotificationId();

        if ((EventTreeModel.eventMatch(container, evt, 
                                       "event.vrts.dom.object.*.object.delete"))) {
            String objtype = cn.getObjectType();
	    // Subdisk and gap deletions go to removeSubdisk, while partition and container volume
	    // deletions go to removePartition; other deleted types have no effect here.
	    if ((!objtype.equals(Codes.vrts_vxvm_subdisk)) &&
	    	(!objtype.equals(Codes.vrts_vxvm_gap))) {
		if (objtype.equals(Codes.vrts_vxvm_partition)) {
		    VxObjID id = cn.getObjectId();
		    panel.removePartition(id);    	
		} 
		else if (objtype.equals("vrts_vxvm_containervolume")) { 
		    VxObjID id = cn.getObjectId();
		    panel.removePartition(id);    	
		} 
		else if (objtype.equals(Codes.vrts_vxvm_volume)) {
		} 
	    } else {
	        VxObjID id = cn.getObjectId();
	        panel.removeSubdisk(id);
	    } 

        } // deletion end

        else if ((EventTreeModel.eventMatch(container, evt, 
                                            "event.vrts.dom.object.*.data.change"))) {

            String objtype = cn.getObjectType();
            // The add flag marks a disk outside the watched group. For example, with the watched
            // group A and the disk moved to group B, add becomes true, so an unwatched disk from B
            // does not trigger a rebuild of the disk list.
            if (objtype.equals(Codes.vrts_vxvm_disk)) {
                boolean add = false;
                VmDisk diskobj = getDiskFromIContainer(cn);
                if (diskobj == null)
                    return;
                VmDiskGroup dg = diskobj.getDiskGroup();
                if (dg != null) {
                    if (!dg.getDgid().equals(dgid) && (dgid != null)) {
                        add = true;
                    } 
                } else if ((dg == null) && (dgid != null)) {
                    add = true;
                }
                VxObjID did = diskobj.getId();
                boolean match = false;

                // The disk is looked up again before changeDisk, so the panel gets a fresh wrapper
                // rather than diskobj.
                int max = dids.size();
              UPDATE_LOOP:
                for (int i = 0; i < max; i++) {
                    VxObjID d = (VxObjID) dids.get(i);
                    if (did.equals((VxObjID) dids.get(i))) {
                        panel.changeDisk(getDiskFromIContainer(cn));
                        match = true;
                        break UPDATE_LOOP;
                    }
                }

                // The disk is neither watched nor in another group, so the panel's whole disk list
                // is rebuilt from every disk in the disk's parent container. If getObjects fails,
                // the list stays null and the panel is left alone; if any disk cannot be wrapped,
                // the method returns before setDisks is called.
                if ((!match) && (!add)) {
                    //check for adding new disk
                    Vector disks = null;
                    IData obj = diskobj.getIData();
                    try {
                        try {
                            IContainer p = obj.getParentContainer();
                            disks = p.getObjects(Codes.vrts_vxvm_disk);
                        } catch (XError e) {
                            disks = null;
                        }  
                        if (disks != null) {
                            int maxsize = disks.size();
                            Vector newvDisks = new Vector();
                            for (int i = 0;i < maxsize; i++) {
                                VmDisk adisk = new VmDisk((IData)disks.elementAt(i));
                                newvDisks.add(adisk);
                            }
                            panel.setDisks(newvDisks);
                        }
                    } catch (vrts.util.exceptions.InvalidTypeException f) {
                        return;
                    }
                }

            } else if((objtype.equals(Codes.vrts_vxvm_subdisk)) ||
                       (objtype.equals(Codes.vrts_vxvm_gap))) {

                // A subdisk or gap change reaches the panel only when its disk's id is among the
                // watched ids.
                VmSubdisk sd = getSubdiskFromIContainer(cn);
                if (sd == null)
                    return;
                VmDisk disk = sd.getDisk();
                VxObjID did = disk.getId();
                VxObjID sdid = sd.getId();
                int max = dids.size();
              UPDATE_LOOP:
                for (int i = 0; i < max; i++) {
                    if (did.equals((VxObjID) dids.get(i))) {
                        if (Bug.DEBUGCJT)
    	                    Bug.cjt(" ---- this sd is in this disk so change----");
                        panel.changeSubdisk(disk, sd);
                        break UPDATE_LOOP;
                    }
                } 
            } else if ((objtype.equals(Codes.vrts_vxvm_volume)) ||
                       (objtype.equals("vrts_fs_nt")) ||
    		       (objtype.equals("vrts_vxvm_driveletters"))) {
                // Volume, file system and drive letter changes all refresh the volume; when the
                // lookup fails, the panel receives null.
                VmVolume vol = getVolumeFromIContainer(cn);
                panel.changeVolume(vol);
            } else if (objtype.equals(Codes.vrts_vxvm_diskgroup)) {
                VmDiskGroup vdg = getDiskGroupFromIContainer(cn);
                panel.changeDiskGroup(vdg);
            }
        } // end of change
        else if ((EventTreeModel.eventMatch(container, evt, 
                                            "event.vrts.dom.object.*.relation.parent"))) {
            String objtype = cn.getObjectType();
            // The plex is passed on even if the lookup failed and returned null.
            if (objtype.equals(Codes.vrts_vxvm_plex)) {
                VmPlex vplex = getPlexFromIContainer(cn);
                panel.changePlexParent(vplex); 
            } else if (objtype.equals(Codes.vrts_vxvm_subdisk) ||
                       objtype.equals(Codes.vrts_vxvm_gap)) {
                VmSubdisk sd = getSubdiskFromIContainer(cn);
                if (sd == null)
                    return;
                // The panel's disks are reloaded only when the selection is a volume and the
                // subdisk's volume has the same id. If the selection cannot be turned into a
                // volume, selVol stays null and nothing happens.
                if (selObject == null)
                    return;
                if (selObject.isA(Codes.vrts_vxvm_volume)) {
                    VmVolume vol = sd.getVolume();
                    VmVolume selVol = null;
                    try {
                        selVol = VmObjectFactory.createVolume(selObject); 
                    } catch (vrts.util.exceptions.InvalidTypeException f) {
                        ;
                    }
                    if (selVol != null)
                    if ((vol != null) && (vol.getId().equals(selVol.getId()))) {
                        Vector vdisks = vol.getDisksForVolume();
                        panel.setDisks(vdisks);
                    }
                }
            }
        } // end of getparent changes

        else if ((EventTreeModel.eventMatch(container, evt, 
                                            "event.vrts.dom.object.*.relation.child"))) {

            String objtype = cn.getObjectType();
           
            if (objtype.equals(Codes.vrts_vxvm_volume)) {
                VmVolume vol = getVolumeFromIContainer(cn);
                panel.changeVolume(vol);
            } else if (objtype.equals(Codes.vrts_vxvm_disk)) {
                VmDisk diskobj = getDiskFromIContainer(cn);
                if (diskobj == null)
                    return;
                // Every region of the disk is offered to addSubdisk, whatever its type.
                Vector regions = diskobj.getRegions();
                int maxsize = regions.size();
                for (int i = 0; i < maxsize; i++) {
                    VmRegion r = (VmRegion) regions.elementAt(i);
                    panel.addSubdisk(diskobj, r);
                }
            } else if (objtype.equals("vrts_vxvm_containervolume")) { 
                 // Among the regions of the partition's disk, the region whose id equals the
                 // notified id is either added or changed, depending on isSubdiskExist, and every
                 // other region is added. If no region has that id, the partition is removed from
                 // the panel.
                 boolean find = false;
                 VxObjID part = cn.getObjectId();
                 VmWinPartition p = getPartitionFromIContainer(cn);
                 if (p == null)
                     return;
                 VmDisk diskobj = p.getDisk();
                 Vector regions = diskobj.getRegions();
                 int maxsize = regions.size();
                 for (int i = 0; i < maxsize; i++) {
                     VmRegion r = (VmRegion) regions.elementAt(i);
                     if (r.getId().equals(part)) {
                         if (!panel.isSubdiskExist(diskobj, r))
                             panel.addSubdisk(diskobj, r);
                         else
                             panel.changeSubdisk(diskobj, r);
                         find = true;
                     } else {
                         panel.addSubdisk(diskobj, r);
                     }
                 }
                 if (find == false)
                     panel.removePartition(part);
            } else if (objtype.equals(Codes.vrts_vxvm_diskgroup)) {
                // Only the watched group is handled, and each of its disks is offered to addDisk.
                boolean add = false;
                if (dgid == null) 
                    return;
                VmDiskGroup vdg = getDiskGroupFromIContainer(cn);
                if (vdg == null)
                    return;
                if(!dgid.equals(vdg.getId()))
                    return;
                if (vdg.getId().equals(dgid)) { 
                    Vector disks = vdg.getDisks();
                    int max = disks.size();
                    for (int i = 0; i < max; i++) {
                        VmDisk disk = (VmDisk) disks.elementAt(i);
                        add = panel.addDisk(disk);
                    }
                }     
                // add holds only the result of the last addDisk call. For example, with three
                // disks returning true, true and false, add is false, so removeDisk and
                // setDiskGroup run. The same happens when the group has no disks.
                if (!add) {
                    panel.removeDisk(vdg);
                    panel.setDiskGroup(vdg);
                }
            }
        } 
        else if (EventTreeModel.eventMatch(container, evt, 
                                            "event.vrts.dom.cache.listen")) { 
            // A cache listen event repaints the whole panel without looking anything up.
            panel.repaintAll();
        } 
    } 

    /**
     * General events are ignored; only change notifications drive the panel.
     */
    public void onEvent(EventNotification cn) {

    }

    /**
     * A broken connection is ignored, so the panel keeps its last state.
     */
    public void onConnectionBreak(IContainer p) {

    }

    // get IDataID
    public long getId() {
        // The same constant is returned for every instance.
        return (9898988L);
    }

    /**
     * Looks up the notified id in the container and wraps the result; an XError or a type mismatch
     * yields null, and callers must check for it. The lookup helpers below follow the same
     * pattern.
     */
    private VmDiskGroup getDiskGroupFromIContainer(ChangeNotification cn) {
        VmDiskGroup obj = null;
        VxObjID id = cn.getObjectId();
        try {
            obj = new VmDiskGroup(container.getObject(id));
        } catch (XError e) {
            obj = null;
        } catch (InvalidTypeException f) {
            if (Bug.DEBUGWARN) {
                Bug.warn("getDiskGroupFromIContainer: invalid type");
                Bug.stackTrace(f);
            }
            obj = null;
        }
        return obj;
    }

    private VmVolume getVolumeFromIContainer(ChangeNotification cn) {
        VmVolume obj = null;
        VxObjID id = cn.getObjectId();
        try {
            obj = new VmVolume(container.getObject(id));
        } catch (XError e) {
            obj = null;
        } catch (InvalidTypeException f) {
            if (Bug.DEBUGWARN) {
                Bug.warn("object: " + cn.getObjectId());
                Bug.warn("getVolumeFromIContainer: invalid type");
                Bug.stackTrace(f);
            }
            obj = null;
        }
        return obj;
    }

    /**
     * Like the other helpers, this returns null on failure, and changePlexParent is called even
     * then.
     */
    private VmPlex getPlexFromIContainer(ChangeNotification cn) {
        VmPlex obj = null;
        VxObjID id = cn.getObjectId();
        try {
            obj = new VmPlex(container.getObject(id));
        } catch (XError e) {
            obj = null;
        } catch (InvalidTypeException f) {
            if (Bug.DEBUGWARN) {
                Bug.warn("object: " + cn.getObjectId());
                Bug.warn("getPlexFromIContainer: invalid type");
                Bug.stackTrace(f);
            }
            obj = null;
        }
        return obj;
    }

    //get disk object from IContainer
    private VmDisk getDiskFromIContainer(ChangeNotification cn) {
        VmDisk obj = null;
        VxObjID id = cn.getObjectId();
        try {
            obj = new VmDisk(container.getObject(id));
        } catch (XError e) {
            obj = null;
        } catch (InvalidTypeException f) {
            if (Bug.DEBUGWARN) {
                Bug.warn("getDiskFromIContainer: invalid type");
            }
            obj = null;
        }
        return obj;
    }

    //get subdisk object from IContainer
    private VmSubdisk getSubdiskFromIContainer(ChangeNotification cn) {
        IData sd = null;
        VxObjID sdid = cn.getObjectId();
        VmSubdisk vSubdisk = null;
        try {
            vSubdisk = new VmSubdisk(container.getObject(sdid));
        } catch (XError e) {
            vSubdisk = null;
        } catch (InvalidTypeException f) {
            if (Bug.DEBUGWARN) {
                Bug.warn("invalid type - get idata");
            }
            vSubdisk = null;
        }
        return vSubdisk;
    }

    //get partition object from IContainer
    private VmWinPartition getPartitionFromIContainer(ChangeNotification cn) {
        VmWinPartition obj = null;
        VxObjID id = cn.getObjectId();
        try {
            obj = new VmWinPartition(container.getObject(id));
        } catch (XError e) {
            obj = null;
        } catch (InvalidTypeException f) {
            if (Bug.DEBUGWARN) {
                Bug.warn("object: " + cn.getObjectId());
                Bug.warn("getPartitionFromIContainer: invalid type");
                Bug.stackTrace(f);
            }
            obj = null;
        }
        return obj;
    }
}
