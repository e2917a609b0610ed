/*
 * Decides, for a selection of disk groups passed as a Vector, whether each disk group operation
 * should be offered. Every method casts element 0 to VmDiskGroup before it looks at the size, so
 * an empty Vector throws, and most methods return false once more than one group is selected. The
 * checks read state flags on the group and branch on VxVmLibCommon.getOSType compared with
 * ISISSystem.WINDOWS_NT. Split, join and move also consult the license flag from
 * VmObjectFactory.getMiscObject and the group list from VmObjectFactory.getDiskGroups. The methods
 * keep no state of their own and can be called in any order.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.util.system.ISISSystem;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskGroupOpValidator {

    /**
     * Offered only for a single group that is imported and not disabled; canCreateVolume applies
     * the same three checks.
     */
    public static boolean canAddDisk(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (dg.getDisabled()) return false;
        if (!dg.getImported()) return false;
        return true;
    }
     
    public static boolean canRemoveDisk(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (dg.getDisabled()) return false;
        if (!dg.getImported()) return false;
        
        dg.getNumdisks();
        
        Vector dg_disks = dg.getDisks();
        // if a diskgroup has a disk without having any sub disk
        // allow Remove Disk.
        for (int i=0; i<dg_disks.size(); i++) {
            VmDisk c_disk = (VmDisk)dg_disks.elementAt(i);
            if (c_disk.getSubdisks().size() == 0)
                return true;
        }
        // Reached when the group has no disks or when every disk holds at least one subdisk.
        return false;
    }

     
    public static boolean canCreateVolume(Vector v) {
       

        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (dg.getDisabled()) return false;
        if (!dg.getImported()) return false;
        return true;
    }
     
    public static boolean canRename(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (dg.getDisabled()) return false;
        if (!dg.getImported()) return false;

	// On non-Windows OS types only the name rootdg is protected. On Windows the primary group,
	// cluster (MSCS) resources and shared groups are refused instead.
	if(VxVmLibCommon.getOSType(dg.getIData()) != ISISSystem.WINDOWS_NT) {
	    // The match is exact and case-sensitive, so only the literal name rootdg is refused.
	    if (dg.getName().equals("rootdg")) return false;
	} else {
	    if (dg.isPrimaryGroup() || dg.isMSCSResource()) return false;
	    dg.getDisks();
	    if(dg.getShared()) return false;
	}
	return true;
    }
     
    public static boolean canRecover(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
	
	// On Windows only the need-recovery flag decides, so a disabled or deported group can still
	// be recovered. Other OS types need an enabled, imported group.
	if (VxVmLibCommon.getOSType(dg.getIData()) == ISISSystem.WINDOWS_NT) {
	    if (dg.getNeedRecovery()) 
		return true;
	    else return false;
	}

        // On this path the need-recovery flag is not read, so any single enabled, imported group
        // qualifies.
        if (dg.getDisabled()) return false;
        if (!dg.getImported()) return false;
        return true;
    }
     
    public static boolean canDeport(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (dg.getDisabled()) return false;
        if (!dg.getImported()) return false;
	// rootdg can never be deported on non-Windows OS types. On Windows only cluster (MSCS)
	// resources are refused.
	if(VxVmLibCommon.getOSType(dg.getIData()) != ISISSystem.WINDOWS_NT) {
	    if (dg.getName().equals("rootdg")) return false;
	} 
	else {
	    if(dg.isMSCSResource()) return false;
        }
	return true;
    }
     
    /**
     * Unlike rename and deport, a disabled group may still be destroyed, because only the imported
     * flag is tested before the OS checks.
     */
    public static boolean canDestroy(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (!dg.getImported()) return false;

	if(VxVmLibCommon.getOSType(dg.getIData()) != ISISSystem.WINDOWS_NT) {
	    if (dg.getName().equals("rootdg")) return false;
        } else {
	    if(dg.isPrimaryGroup() || dg.isMSCSResource()) return false;
        }
	return true;
    }
     
    /**
     * Needs a single group that is not yet imported and is not of unknown type; the disabled flag
     * is not consulted here.
     */
    public static boolean canImport(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (dg.getImported()) return false;

	if (dg.isUnknownGroup()) return false;

	// On Windows a group that needs recovery must be recovered first, not imported.
	if (VxVmLibCommon.getOSType(dg.getIData()) == ISISSystem.WINDOWS_NT) {
	    if (dg.getNeedRecovery()) 
		return false;
	}
	return true;
    }
     
    public static boolean canDiskView(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (!dg.getImported()) return false;
        if (dg.getDisabled()) return false;
 	return true;
    }
     
    public static boolean canVolDiskView(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (!dg.getImported()) return false;
        if (dg.getDisabled()) return false;
 	return true;
    }
     
    /**
     * With several groups selected the state checks are skipped and true is returned. A single
     * group must be imported and enabled.
     */
    public static boolean canVolumeView(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1);
        else {
            if (!dg.getImported()) return false;
            if (dg.getDisabled()) return false;
        }
 	return true;
    }
     
    /**
     * Needs only a single imported group; the disabled flag is not tested.
     */
    public static boolean canDissociatedPlexView(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (!dg.getImported()) return false;
 	return true;
    }
     
    /**
     * Offered only when getCurrent is false on a single enabled, imported group.
     */
    public static boolean canUpgrade(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (dg.getDisabled()) return false;
        if (!dg.getImported()) return false;
        if (dg.getCurrent()) return false;
	return true;
    }
    
    /**
     * Needs the license flag getLic_dg_sj, and an imported group that is not unknown, LDM or
     * primary, reports isDGSJSupported and holds at least two disks. For example, a licensed,
     * imported group with one disk returns false at the disk count check.
     */
    public static boolean canSplit(Vector v) {
        VmDiskGroup dg;
	dg = (VmDiskGroup) v.elementAt(0);
	if (v.size() > 1) return false;
	
	VmMisc misc;
	misc = VmObjectFactory.getMiscObject(dg.getIData());
	VmObjectFactory.getDiskGroups(dg.getIData());
	// check the license
	if (misc.getLic_dg_sj()) {
	    if (!dg.getImported()) return false;
	    // need to check unknown/ldmdiskgroup/primaryGroup
	    if (dg.isUnknownGroup() || dg.isLDMDiskGroup() || 
		dg.isPrimaryGroup() || !dg.isDGSJSupported()) 
		return false;
	    if (dg.getNumdisks() < 2)
		return false;
	} else {
	    return false;
	}
	return true;
    }
    
    /**
     * With several groups selected only the license flag decides, and no group state is checked.
     * For a single group, the group list must still hold at least two entries after the basic
     * group is removed when getOSType returns 0.
     */
    public static boolean canJoin(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
	VmMisc misc;
	if (v.size() > 1) { // multiple dg selection
	    misc = VmObjectFactory.getMiscObject(dg.getIData());
	    return misc.getLic_dg_sj();
	} else {
	    Vector dgroups;
	    dgroups = VmObjectFactory.getDiskGroups(dg.getIData());
	    if (VxVmLibCommon.getOSType(dg.getIData()) == 0)
		dgroups = VxVmLibCommon.removeNTBasicGroup(dgroups);
	    misc = VmObjectFactory.getMiscObject(dg.getIData());

	    // check the license
	    if (misc.getLic_dg_sj()) {
		
		// When getOSType returns 0 the imported check is skipped. Instead the group must report
		// getCurrent true and need no recovery, as tested further down.
		if ((VxVmLibCommon.getOSType(dg.getIData()) !=0) && !dg.getImported()) return false;

		if (dgroups.size() < 2) return false;

		if (dg.isUnknownGroup() || dg.isLDMDiskGroup() 
		    || dg.isPrimaryGroup()
		    || dg.isMSCSResource()
		    || !dg.isDGSJSupported()) 
		    return false;
		    else {
			if ((VxVmLibCommon.getOSType(dg.getIData()) == 0)) {
			    if(!dg.getCurrent() || dg.getNeedRecovery()) 
				return false;
			}
		    }
	    } else {
		return false;
	    }
	}
	return true;
    }
    
    /**
     * Repeats the split checks and also refuses MSCS resources. It then needs at least two groups
     * overall and at least two that are not primary, LDM, unknown or MSCS.
     */
    public static boolean canMove(Vector v) {
        VmDiskGroup dg;
	dg = (VmDiskGroup) v.elementAt(0);
	if (v.size() > 1) return false;
	VmMisc misc;
	misc = VmObjectFactory.getMiscObject(dg.getIData());
	Vector dgroups;
	dgroups = VmObjectFactory.getDiskGroups(dg.getIData());
	// check the license
	if (misc.getLic_dg_sj()) {
	    if (!dg.getImported()) return false;
	    // need to check unknown/ldmdiskgroup/primaryGroup
	    if (dg.isUnknownGroup() || dg.isLDMDiskGroup() || 
		dg.isPrimaryGroup() || dg.isMSCSResource() ||
		!dg.isDGSJSupported()) 
		return false;

	    if (dg.getNumdisks() < 2)
	    	return false;
	    
	    // check the number of diskgroups
	    if (dgroups.size() < 2) return false;
	    // only supported (non MSCS) dgs are counted
	    int rcount=0;
	    // Example: groups A (primary), B and C (plain) give rcount 2 and pass. If C were an MSCS
	    // resource, rcount would be 1 and the move is refused.
	    for (int i=0; i<dgroups.size(); i++) {
		VmDiskGroup tdg;
		tdg = (VmDiskGroup)dgroups.elementAt(i);
		if (tdg.isPrimaryGroup() || tdg.isLDMDiskGroup() 
		    || tdg.isUnknownGroup() || tdg.isMSCSResource())
		    continue;
		rcount++;
	    }
	    if (rcount < 2) return false;
	} else {
	    return false;
	}
	return true;
    }
     
    /**
     * Needs a single imported group with at least one relocated subdisk, and a null list from
     * getRelocatedSubdisks counts as empty. canClearRelocationInfo applies the identical test.
     */
    public static boolean canUnrelocate(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (!dg.getImported()) return false;
	Vector rSubdisks = dg.getRelocatedSubdisks();
	if (((rSubdisks == null)) || (rSubdisks.size() <= 0))
	    return false;
        return true;
    }
     
    public static boolean canClearRelocationInfo(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        if (v.size() > 1) return false;
        if (!dg.getImported()) return false;
	Vector rSubdisks = dg.getRelocatedSubdisks();
	if (((rSubdisks == null)) || (rSubdisks.size() <= 0))
	    return false;
        return true;
    }
     
    /**
     * The OS type check comes before the size check, so on non-Windows OS types even a
     * multi-selection returns false here. Protection is tracked through getPrivate.
     */
    public static boolean canAddProtection(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
	if(VxVmLibCommon.getOSType(dg.getIData()) != ISISSystem.WINDOWS_NT) {
            return false;
        }
	if (v.size() > 1) return false;
	if (dg.isPrimaryGroup()) return false;     // can't change primary
	if (dg.getPrivate()) return false;         // already protected
	if (dg.getShared()) return false;          // no protection for shared
	if (!dg.getImported()) return false;       // must first import
	return true;
    }

    public static boolean canRemoveProtection(Vector v) {
        VmDiskGroup dg;
        dg = (VmDiskGroup)v.elementAt(0);
        // Only applies on Windows. The group must already be protected and imported.
        if(VxVmLibCommon.getOSType(dg.getIData()) != ISISSystem.WINDOWS_NT) {
            return false;
        }
	if (v.size() > 1) return false;
	if (dg.isPrimaryGroup()) return false;     // can't change primary
	if (!dg.getPrivate() || !dg.getImported()) return false; // must be protected and imported
	return true;
    }

    
}
