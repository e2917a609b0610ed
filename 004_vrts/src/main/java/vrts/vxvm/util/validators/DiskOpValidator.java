/*
 * Decides, for a selection of disks passed as a Vector, whether each disk operation should be
 * offered. Each method reads element 0 first, so an empty Vector throws. The methods then combine
 * the selection size, the integer state from getVxvmstate, the disk's group from getDiskGroup, and
 * the OS type from VxVmLibCommon.getOSType compared with ISISSystem.WINDOWS_NT. Some operations
 * require every selected disk to pass, while others accept a multi-selection when any one disk
 * matches. The methods keep no state and do not depend on call order.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.util.system.ISISSystem;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskOpValidator {


	/**
	 * Not available on Windows. On other OS types a single disk qualifies only when its state is 4
	 * or 0.
	 */
	public static boolean canRename(Vector v) {
	    VmDisk disk;
	    if(VxVmLibCommon.getOSType(((VmDisk)v.elementAt(0)).getIData()) == ISISSystem.WINDOWS_NT) {
		return false;
	    }
     	    disk = (VmDisk)v.elementAt(0);
	    if (v.size() > 1) return false;  // multiple selection is not supported
	    int vxvmstate = disk.getVxvmstate();
	    if ((vxvmstate != 4)  && (vxvmstate != 0)) return false;
 	    return true;
       }
	/**
	 * Windows only. A single disk qualifies when its group exists, is not unknown and is not yet
	 * imported.
	 */
	public static boolean canImport(Vector v) {
	    VmDisk disk;
	    if(VxVmLibCommon.getOSType(((VmDisk)v.elementAt(0)).getIData()) != ISISSystem.WINDOWS_NT) {
		return false;
	    }
     	    disk = (VmDisk)v.elementAt(0);
	    if (v.size() > 1) return false;  // multiple selection is not supported
	    disk.getVxvmstate();
	    VmDiskGroup dg = disk.getDiskGroup();
	    if (dg == null) return false;
	    if (dg.isUnknownGroup()) return false;
	    if (dg.getImported() == true) return false;
            return true;
       }
       /**
        * Not on Windows; offered for a single disk whose state is exactly 0.
        */
       public static boolean canRecover(Vector v) {
	    VmDisk disk;
	    if(VxVmLibCommon.getOSType(((VmDisk)v.elementAt(0)).getIData()) == ISISSystem.WINDOWS_NT) {
		return false;
	    }
       	    disk = (VmDisk)v.elementAt(0);
	    if (v.size() > 1) return false;  // multiple selection is not supported
	    int vxvmstate = disk.getVxvmstate();
	    if (vxvmstate == 0) return true;
	    return false;
       }
       public static boolean canAddToDiskGroup(Vector v) {
	   VmDisk disk;
	   disk = (VmDisk)v.elementAt(0);
	   // Adding needs at least one imported group to add into. On Windows the basic group does
	   // not count.
	   Vector vec = VmObjectFactory.getImportedDiskGroups(disk.getIData());
           if (VxVmLibCommon.getOSType(disk.getIData()) == ISISSystem.WINDOWS_NT) {
               vec = VxVmLibCommon.removeNTBasicGroup(vec);
           }
	   if (vec.size() == 0) return false;
	   int nd = v.size();
	   // For several disks, each one must avoid states 4, 7, 8, 1, 0 and 11 and must not be an
	   // MSCS resource, and their groups are not checked. Example: states 5 and 9 pass, while
	   // states 5 and 4 fail at the second disk.
	   if (nd > 1) {
	       for (int i = 0; i < nd; i++) {
		disk = (VmDisk)v.elementAt(i);
		int vxvmstate = disk.getVxvmstate();
		if ((vxvmstate == 4) ||
		    (vxvmstate == 7) ||
		    (vxvmstate == 8) ||
		    (vxvmstate == 1) ||
		    (vxvmstate == 0) ||
		    (vxvmstate == 11) || 
		    disk.isMSCSResource())
		return false;
		}
		return true;
	    } else {
		disk = (VmDisk)v.elementAt(0);
		int vxvmstate = disk.getVxvmstate();
		if ((vxvmstate == 4) ||
		    (vxvmstate == 7) ||
		    (vxvmstate == 8) ||
		    (vxvmstate == 1) ||
		    (vxvmstate == 0) ||
		    (vxvmstate == 11) ||
		    disk.isMSCSResource())
		return false;
		// A single disk with no group qualifies; a disk already in a group passes unless that
		// group is unknown.
		VmDiskGroup dg = disk.getDiskGroup();
		if (dg == null) return true;
		if (dg.isUnknownGroup()) return false;
		return true;
	    }
	}
     
    /**
     * Applies the same state and MSCS filter as canAddToDiskGroup, but does not require any
     * imported group to exist first.
     */
    public static boolean canCreateDiskGroup(Vector v) {
        VmDisk disk;
     	disk = (VmDisk)v.elementAt(0);
	int nd = v.size();
	if (nd > 1) {
	    for (int i = 0; i < nd; i++) {
		disk = (VmDisk)v.elementAt(i);
		int vxvmstate = disk.getVxvmstate();
		if ((vxvmstate == 4) ||
		    (vxvmstate == 7) ||
		    (vxvmstate == 8) ||
		    (vxvmstate == 1) ||
		    (vxvmstate == 0) ||
		    (vxvmstate == 11) ||
		    disk.isMSCSResource())
		return false;
		}
		return true;
	    } else {
		disk = (VmDisk)v.elementAt(0);
		int vxvmstate = disk.getVxvmstate();
		if ((vxvmstate == 4) ||
		    (vxvmstate == 7) ||
		    (vxvmstate == 8) ||
		    (vxvmstate == 1) ||
		    (vxvmstate == 0) ||
		    (vxvmstate == 11) ||
		    disk.isMSCSResource())
		return false;
		VmDiskGroup dg = disk.getDiskGroup();
		if (dg == null) return true;
		if (dg.isUnknownGroup()) return false;
		return true;
	    }
	}
     
    /**
     * Not on Windows. For several disks, true means at least one disk is outside states 1, 4, 0
     * and 11, so a mixed selection qualifies. The single-disk test also excludes state 2, which
     * the multi-disk loop lets through.
     */
    public static boolean canOffline(Vector v) {
        VmDisk disk;
     	disk = (VmDisk)v.elementAt(0);
	if(VxVmLibCommon.getOSType(disk.getIData()) == ISISSystem.WINDOWS_NT) {
	    return false;
	}
	int nd = v.size();
	if (nd > 1) {
            int vxvmstate;
	    boolean status = false;
	    for (int i = 0; i < nd; i++) {
		vxvmstate = ((VmDisk)v.elementAt(i)).getVxvmstate();
		if ((vxvmstate != 1) && (vxvmstate != 4) && (vxvmstate != 0) && (vxvmstate != 11)) 
			status = true;
		}
		return status;
	} else {
        int vxvmstate = disk.getVxvmstate();
        if ((vxvmstate != 1) && (vxvmstate != 4) && (vxvmstate != 0) && (vxvmstate != 2) && (vxvmstate != 11) ) 
			return true;
        return false;
	}
    }
     
    /**
     * Not on Windows. True when the single disk, or at least one disk of a multi-selection, is in
     * state 1.
     */
    public static boolean canOnline(Vector v) {
        VmDisk disk;
     	disk = (VmDisk)v.elementAt(0);
	if(VxVmLibCommon.getOSType(disk.getIData()) == ISISSystem.WINDOWS_NT) {
	    return false;
	}
	int nd = v.size();
	if (nd > 1) {
	    boolean status = false;
	    for (int i = 0; i < nd; i++) {
		if (((VmDisk)v.elementAt(i)).getVxvmstate() == 1) 
			status = true;
		}
		return status;
	    } else {
        int vxvmstate = disk.getVxvmstate();
        if (vxvmstate == 1) 
			return true;
        return false;
	}
    }
     
    /**
     * Not on Windows. True when the single disk, or any disk of a multi-selection, is in state 8
     * or 11.
     */
    public static boolean canInit(Vector v) {
        VmDisk disk;
     	disk = (VmDisk)v.elementAt(0);
	if(VxVmLibCommon.getOSType(disk.getIData()) == ISISSystem.WINDOWS_NT) {
	    return false;
	}
	int nd = v.size();
	if (nd > 1) {
            int vxvmstate;
	    boolean status = false;
	    for (int i = 0; i < nd; i++) {
		vxvmstate = ((VmDisk)v.elementAt(i)).getVxvmstate();
		if ((vxvmstate == 8) || (vxvmstate == 11)) 
			status = true;
		}
		return status;
	    } else {
        int vxvmstate = disk.getVxvmstate();
        if ((vxvmstate == 8) || (vxvmstate == 11))
			return true;
        return false;
	}
    }
     
    public static boolean canActivate(Vector v) {
        VmDisk disk;
	disk = (VmDisk)v.elementAt(0);
	if(VxVmLibCommon.getOSType(disk.getIData()) != ISISSystem.WINDOWS_NT) {
	    return false;
	}
	if (v.size() > 1) return false;
        // Only on Windows, and only for a disk whose severity is non-zero.
        if (disk.getSeverity() == 0)
	    return false;
	
	return true;
    }
     
    public static boolean canRemoveFromDiskGroup(Vector v) {
        VmDisk disk;
     	disk = (VmDisk)v.elementAt(0);
	int nd = v.size();
	if (nd > 1) {
	    boolean status = true;
	    // Only the first disk's group is checked for import; the other disks' groups and states
	    // are not examined in this branch.
	    VmDiskGroup dg = disk.getDiskGroup();
	    if (dg != null) {
		if (!dg.getImported()) return false;
	    }
	    // every selected disk must be free of subdisks
	    for (int i = 0; i < nd; i++) {
		Vector st = ((VmDisk)v.elementAt(i)).getSubdisks();
		if (st.size() > 0) {
		    status = false;
		}
	    }
	    // Example: three disks holding 0, 2 and 0 subdisks give false.
	    return status;
	} else {
	    int vxvmstate = disk.getVxvmstate();
	    VmDiskGroup dg = disk.getDiskGroup();
	    if (dg != null) {
		if (!dg.getImported()) return false;
	    }
	    // A disk with no group skips the import check above. The single-disk path also refuses
	    // states 1, 2, 3, 6, 7, 8 and 11, and any disk that still holds subdisks.
	    if ((vxvmstate == 1) || (vxvmstate == 2) ||
		(vxvmstate == 3) ||
		(vxvmstate == 6) ||
		(vxvmstate == 8) || (vxvmstate == 7) ||
		(vxvmstate == 11))
			return false;
	    Vector rsubd = disk.getSubdisks();
	    int size1 = rsubd.size();
	    if (size1 > 0) return false;
        }
        return true;
    }
     
    /**
     * Needs a single disk in state 4 that holds subdisks and belongs to a group with more than one
     * disk. Example: in a group of 1 disk the check fails at the disk count, even when subdisks
     * exist.
     */
    public static boolean canEvacuate(Vector v) {
        VmDisk disk;
	
        disk = (VmDisk)v.elementAt(0);
	if (v.size() > 1) return false;
        int vxvmstate = disk.getVxvmstate();
	if (vxvmstate != 4) 
		return false;
	Vector subdisks = (disk.getSubdisks());
	int size = subdisks.size();
   	if (size == 0) return false;
        VmDiskGroup dg = disk.getDiskGroup();
	if (dg == null) return false;
	Vector disks = (dg.getDisks());
	if((disks != null) && (disks.size() > 1))   return true;
	return false;
    }
     
    /**
     * A disk in a group needs that group imported and a state other than 4. A group-less disk is
     * judged per OS further down.
     */
    public static boolean canReplace(Vector v) {
        VmDisk disk;
	
        disk = (VmDisk)v.elementAt(0);
	if (v.size() > 1) return false;
        int vxvmstate = disk.getVxvmstate();
        VmDiskGroup dg = disk.getDiskGroup();
	if (dg != null) {
	    if (!dg.getImported())
	    	return false;
	    if (vxvmstate == 4) 
		return false;
	} else {
	   
           // On Windows a group-less disk qualifies only when it has a dm name but an empty da
           // name. Other OS types need state 0.
           if( VxVmLibCommon.getOSType(disk.getIData()) == ISISSystem.WINDOWS_NT) {
               String disk_name = disk.getDaname();
               String dmdisk_name = disk.getDmname();
               // Both name strings are dereferenced directly, so getDaname and getDmname must
               // return non-null values here.
               if( dmdisk_name.length() > 0 && disk_name.length() == 0) {
                   return true;
               } else {
                   return false;
               }
           } else {
                if (vxvmstate != 0) 
            		return false;
           }
        }
	return true;
    }
     
    /**
     * Offered only for a single disk in state 4.
     */
    public static boolean canChangeUsage(Vector v) {
        VmDisk disk;
	
        disk = (VmDisk)v.elementAt(0);
	if (v.size() > 1) return false;
        int vxvmstate = disk.getVxvmstate();
        if (vxvmstate != 4) 
		return false;
	return true;
    }
     
    /**
     * Windows only. The single disk's group must be unknown, and its getDgid must match, ignoring
     * case, the id of some imported non-basic group. A disk with no group, or in a known group,
     * yields false.
     */
    public static boolean canMerge(Vector v) {
        VmDisk disk;
	
        disk = (VmDisk)v.elementAt(0);
	if(VxVmLibCommon.getOSType(disk.getIData()) != ISISSystem.WINDOWS_NT) {
	    return false;
	} 
	if (v.size() > 1) return false;
	disk.getVxvmstate();
	VmDiskGroup dg = disk.getDiskGroup();
	boolean status = false;
        Vector vec = VmObjectFactory.getImportedDiskGroups(disk.getIData());
        vec = VxVmLibCommon.removeNTBasicGroup(vec);
	String dgid = disk.getDgid();
	if (dg == null) return false;
	else if (dg.isUnknownGroup() && (vec != null)) {
	   
	    for (int i = 0; i < vec.size(); i++) {
		if (((VmDiskGroup)vec.elementAt(i)).getDgid().equalsIgnoreCase(dgid)) {
		    status = true;
 		}
 	    }
	    return status;
	}
	return status;
    }
     
    /**
     * For several disks, every one must be in state 4, and the loop stops at the first other
     * state. A single disk needs state 4 as well.
     */
    public static boolean canCreateVolume(Vector v) {
        VmDisk disk;
	
        disk = (VmDisk)v.elementAt(0);
	boolean status = false;
	int nd = v.size();
	if  (nd > 1) {
	    for (int i = 0; i < nd; i++) {
		if (((VmDisk)v.elementAt(i)).getVxvmstate() != 4) {
		    status = false;
		    break;
	    	} else {
		    status = true;
		}
	    }
	    return status;
	} else {
        int vxvmstate = disk.getVxvmstate();
        if (vxvmstate != 4) 
		return false;
	}
	return true;
    }
     
    /**
     * Not on Windows; offered for a single disk in state 4.
     */
    public static boolean canDisconnect(Vector v) {
        VmDisk disk;
	
        disk = (VmDisk)v.elementAt(0);
	if(VxVmLibCommon.getOSType(disk.getIData()) == ISISSystem.WINDOWS_NT) {
	    return false;
	}
	if (v.size() > 1) return false;
        int vxvmstate = disk.getVxvmstate();
        if (vxvmstate != 4) 
		return false;
	return true;
    }
     
    /**
     * Not on Windows. Needs a single disk outside states 1, 2, 3, 6, 7, 8 and 11 that holds at
     * least one subdisk, the same state filter as single-disk removal.
     */
    public static boolean canMirror(Vector v) {
        VmDisk disk;
	
        disk = (VmDisk)v.elementAt(0);
	if(VxVmLibCommon.getOSType(disk.getIData()) == ISISSystem.WINDOWS_NT) {
	    return false;
	}
	if (v.size() > 1) return false;
	
	int vxvmstate = disk.getVxvmstate();
	if ((vxvmstate == 1) || (vxvmstate == 2) ||
	   (vxvmstate == 3) ||
	   (vxvmstate == 6) ||
	   (vxvmstate == 8) || (vxvmstate == 7) ||
	   (vxvmstate == 11))
	   return false;
	Vector rsubd = disk.getSubdisks();
	int size = rsubd.size();
	if (size == 0) return false;
        return true;
    }
     
    /**
     * Accepts any single disk without further checks.
     */
    public static boolean canDiskView(Vector v) {
        VmDisk disk;

        disk = (VmDisk)v.elementAt(0);
	if (v.size() > 1) return false;  // multiple selection is not supported

	return true;
    }
     
    /**
     * Returns true for any selection size, and only element 0 is read.
     */
    public static boolean canVolumeView(Vector v) {
        VmDisk disk;
     	disk = (VmDisk)v.elementAt(0);
	if (v.size() > 1);
	return true;
    }
    
    /**
     * Needs a single disk in a known group, and is offered only when isDeviceSMART reports true.
     */
    public static boolean canMonitoring(Vector v) {
        VmDisk disk;
        disk = (VmDisk)v.elementAt(0);
	if (v.size() > 1) return false;
        VmDiskGroup dg = disk.getDiskGroup();
	if (dg == null) 
	    return false;
        if (dg.isUnknownGroup()) return false;	
	if (disk.isDeviceSMART())
	  return true;
	else
	  return false;
    }
}
