/*
 * Supplies the tree icon and overlay code for a volume manager object in the GUI. A caller sets
 * the object with setCurrentObject, or passes a node to the VISISObject overloads. getIcon then
 * tests the object against an ordered chain: group category, alert severity, simple types, plex
 * type, volume type, disk group flags, then configuration nodes. The first match wins, and null
 * means no icon. getOverlay asks the object itself, except for alerts.
 */
package vrts.vxvm.ce;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.gui.extension.IconAdapter;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

/*
 * Description :
 * This class implements VISIS IconAdapter to give images specific to VxVm
 */

public class VxVmIcon extends IconAdapter {
    /**
     * Shared by getIcon and getOverlay; each setCurrentObject call replaces it, so an instance
     * describes only the last object set.
     */
    private IData currentObject;

    public void setCurrentObject(IData iData) {
	currentObject = iData;
    }

    public ImageIcon getIcon() {

	if ( VxVmCommon.isGenericGroup(currentObject) )  {
	    int gType = VxVmCommon.getTypeOfGenericGroup( currentObject );
	    // A generic group whose type matches none of these falls through to the type checks below.
	    if ( gType == VxVmCommon.DG_GROUP_NODE ) 
		return VxVmImages.DISK_GROUP_CATEGORY;
	    else if ( gType == VxVmCommon.VOLUME_GROUP_NODE )
		return VxVmImages.VOLUME_CATEGORY;
	    else if ( gType == VxVmCommon.DISK_GROUP_NODE ) 
		return VxVmImages.DISK_CATEGORY;
	    else if ( gType == VxVmCommon.CDROM_GROUP_NODE ) 
		return VxVmImages.CDROM_CATEGORY;
	    else if ( gType == VxVmCommon.CONTROLLER_GROUP_NODE )
		return VxVmImages.CONTROLLER_CATEGORY;
	    else if ( gType == VxVmCommon.ENCLOSURE_GROUP_NODE )
		return VxVmImages.ENCLOSURE_CATEGORY;
		    }

	if (currentObject.isA(Codes.vrts_vxvm_alert) == true) {
	    int severity;
	    // Severities other than 1 to 4 return nothing here and continue to the later checks.
	    severity = VmObjectFactory.createVmObject(currentObject).getSeverity();
	    // 1 and 2 are error levels, 3 is a warning, 4 is informational
	    if ( (severity == 1) || (severity == 2) )
		return VxVmImages.ERROR_SMALL;
	    else if (severity == 3)
		return VxVmImages.WARNING_SMALL;
	    else if (severity == 4)
		return VxVmImages.INFO_SMALL;
	}
	
	if (currentObject.isA(Codes.vrts_vxvm_disk) == true) 	return VxVmImages.DISK;
	if (currentObject.isA (Codes.vrts_vxvm_subdisk) == true) 	return VxVmImages.SUB_DISK;
	if (currentObject.isA (Codes.vrts_vxvm_gap) == true) 	return VxVmImages.GAP;
	if (currentObject.isA ("vrts_dmp_controller") == true) 	return VxVmImages.CONTROLLER;
	if (currentObject.isA ("vrts_dmp_enclosure") == true)	 return VxVmImages.ENCLOSURE;
	if (currentObject.isA ("vrts_dmp_path") == true) 	return VxVmImages.PATH;

	

	if (currentObject.isA (Codes.vrts_vxvm_plex) == true) {
	    try {
	    	// For example, a plex of type 5 gets PLEX_SNAP and type 3 gets PLEX_MIRROR. If the
	    	// object cannot be built as a plex, the plain PLEX icon is used.
	    	VmPlex aPlex = VmObjectFactory.createPlex (currentObject);
	    	// plex types 1 and 0 are log plexes, 5 is a snapshot plex
	    	if ((aPlex.getType() == 1 ) || aPlex.getType() == 0 ) 
		    return VxVmImages.PLEX_LOG;
	    	if (aPlex.getType() == 5)
		    return VxVmImages.PLEX_SNAP;
	    	return VxVmImages.PLEX_MIRROR;         // default PLEX_MIRROR
	    } catch ( InvalidTypeException e) {
		return VxVmImages.PLEX;
	    }
	}
		
	if (currentObject.isA (Codes.vrts_vxvm_base_volume) == true) {
	    Property prop = currentObject.getProperty ( "LDM VOLUME TYPE" );
	    Uint32 type;
	    if (prop != null ) {
	    	// The cast assumes the property holds a Uint32. Only the value 4 selects the CD-ROM
	    	// volume icon; any other value or a missing property gives VOLUME.
	    	type = (Uint32) prop.getValue();
	    	if ( type.longValue() == 4L )
		    return VxVmImages.VOLUME_CDROM;
	    	else       
		    return VxVmImages.VOLUME;
	    } else
	    	return VxVmImages.VOLUME;
	} 
		
	if (currentObject.isA (Codes.vrts_vxvm_diskgroup) == true) {
	    try {
		VmDiskGroup aObj = new VmDiskGroup(currentObject);
		// Shared is tested before private, so a group reporting both gets the cluster icon. A
		// group with neither, or one that fails conversion, gets DISK_GROUP.
		if (aObj.getShared() == true)
		    return VxVmImages.DISK_GROUP_CLUSTER;
		if (aObj.getPrivate() == true)
		    return VxVmImages.DISK_GROUP_PRIVATE;
	    } catch (InvalidTypeException f) {}
	    return VxVmImages.DISK_GROUP;
	}

	if (VxVmCommon.isConfigTask ( currentObject ) )
	    return VxVmCommon.images.C_TASK_THROTTLE;
	if (VxVmCommon.isConfigHotReloc ( currentObject ) )
	    return VxVmCommon.images.C_HOT_RELOCATION;
	if (VxVmCommon.isConfigCapacity ( currentObject ) )
	    return VxVmCommon.images.C_CAP_MONITOR;
	if (VxVmCommon.isConfigStatistic ( currentObject ) )
	    return VxVmCommon.images.C_STAT_MONITOR;
	if (currentObject.isA ("vrts_vxvm_search") == true)
	    return VxVmImages.SEARCH;
	return null;
    }

    public int getOverlay() {
	// Alerts get overlay 0 instead of asking the factory-built object.
	if (currentObject.isA (Codes.vrts_vxvm_alert) == true)
	     return 0;                  
	return VmObjectFactory.createVmObject(currentObject).getOverlay();
    }

    public boolean isOverrideable() {
	return false;
    }

    public ImageIcon getIcon(VISISObject cWinNode) {
	// A null node returns null and leaves the current object untouched.
	if (cWinNode != null) {
	    setCurrentObject(cWinNode.getIData());
	    return getIcon();
	} else 
	    return null;
    }

    public int getOverlay(VISISObject cWinNode) {
	// Requires a non-null node; it replaces the current object before the overlay is computed.
	setCurrentObject(cWinNode.getIData());
	return getOverlay();
    }

}
