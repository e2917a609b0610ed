package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.util.AlertState;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.DiskType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmDiskListener;
import vrts.vxvm.util.event.VmDiskWatcher;

/**
 * Class for Disk object
 */
abstract class VmDiskAbs extends VmObject implements VmDiskListener {
    /**
     * Constructor
     * 
     * @param d
     *            the <code>IData</code> of the disk
     * 
     * @exception InvalidTypeException
     *                if type is not correct
     */
    VmDiskAbs(IData d) throws InvalidTypeException {
        super(d);
    }

    /**
     * Raw alert flag bits for this disk; getAlertflagsString renders them through AlertState.
     */
    abstract int getAlertflags();

    /**
     * returns Vxvmstate field value
     * 
     * @return vxvmstate
     */
    abstract int getVxvmstate();

    /**
     * returns data access type of the disk.
     * 
     * @return datype
     */
    abstract int getDatype();

    /**
     * returns the string for 'alertflags' field
     * 
     * @return the string
     */
    public String getAlertflagsString() {
	return AlertState.toString(getAlertflags());
    }

    /**
     * returns the string for 'vxvmstate' field
     * 
     * @return the string
     */
    public String getVxvmstateString() {
	return DiskState.toString(getVxvmstate());
    }

    /**
     * returns the string for 'datype' field
     * 
     * @return the string
     */
    public String getTypeString() {
	return DiskType.toString(getDatype());
    }

    /**
     * Returns the disk group of this disk, using only the first diskgroup parent. Returns null
     * when the lookup throws XError or when that parent does not build as a diskgroup.
     */
    public VmDiskGroup getDiskGroup() {

	VmDiskGroup diskgroup = null;

	try {

	    Vector diskgroups = data.getParentContainer().getObjects(data.getParents(Codes.vrts_vxvm_diskgroup));

	    if (diskgroups.size() > 0) {
		diskgroup = VmObjectFactory.createDiskGroup((IData) diskgroups.elementAt(0));
	    }
	} catch (InvalidTypeException e) {
	    diskgroup = null;
	} catch (XError e) {
	    diskgroup = null;
	}
	return diskgroup;
    }

    /**
     * get the subdisks on this disk
     * 
     * @return Vector containing <code>VmSubdisk</code>
     */
    public Vector getSubdisks() {
	return VmObjectFactory.getSubdisksOnDisk(data);
    }

    /*
     * NT: the volume on the disk including volume without plex.
     */
    public Vector getNTVolums(IData data) {
	// Collects volumes from three sources in this order: parents of the disk's partitions, the
	// first container volume itself, and parents of that container volume's partitions. Works on
	// the IData argument, which hides the field of the same name.
	Vector volums = new Vector();
	IContainer objspace = data.getParentContainer();
	try {
	    Vector altvolums = null;
	    Vector iparts = null;
	    Vector ivolumes = null;
	    Vector volchildren = null;
	    Vector children = data.getChildren("vrts_vxvm_partition");
	    if (children != null) {
		iparts = objspace.getObjects(children);
	    }
	    if ((iparts != null) && (iparts.size() > 0)) {
		int i = 0;
		int size = iparts.size();
		for (i = 0; i < size; i++) {
		    altvolums = objspace.getObjects(((IData) iparts.elementAt(i)).getParents(Codes.vrts_vxvm_volume));
		    if ((altvolums != null) && (altvolums.size() > 0)) {
			int j = 0;
			for (j = 0; j < altvolums.size(); j++) {
			    // A parent that does not build as a volume is logged and skipped, and the walk
			    // goes on.
			    try {
				volums.addElement(VmObjectFactory.createVolume((IData) altvolums.elementAt(j)));
			    } catch (InvalidTypeException e) {
				Bug.log(this, "Unable to create VmVolume");
			    }
			}
		    }
		}
	    }
	    ivolumes = objspace.getObjects(data.getChildren("vrts_vxvm_containervolume"));
	    // Without a container volume, only the volumes found through the disk's own partitions are
	    // returned.
	    if ((ivolumes == null) || (ivolumes.size() == 0)) {
		return volums;
	    }
	    // for dynamic disk, there will be only one container volume.
	    IData ivolume = (IData) ivolumes.elementAt(0);
	    volchildren = ivolume.getChildren("vrts_vxvm_partition");
	    try {
		volums.addElement(VmObjectFactory.createVolume(ivolume));
	    } catch (InvalidTypeException e) {
		Bug.log(this, "Unable to create VmVolume");
	    }
	    ivolumes = objspace.getObjects(volchildren);
	    if ((ivolumes != null) && (ivolumes.size() > 0)) {
		for (int i = 0; i < ivolumes.size(); i++) {
		    ivolume = (IData) ivolumes.elementAt(i);
		    altvolums = objspace.getObjects(ivolume.getParents(Codes.vrts_vxvm_volume));
		    if ((altvolums != null) && (altvolums.size() > 0)) {
			int j = 0;
			for (j = 0; j < altvolums.size(); j++) {
			    try {
				volums.addElement(VmObjectFactory.createVolume((IData) altvolums.elementAt(j)));
			    } catch (InvalidTypeException e) {
				Bug.log(this, "Unable to create VmVolume");
			    }
			}
		    }
		}
	    }
	} catch (XError e) {
	    // An XError ends the walk early, and the volumes collected so far are still returned.
	    Bug.log(this, "Unable to get children");
	}
	return volums;
    }

    /**
     * get the volumes on this disk
     * 
     * @return Vector containing <code>VmVolume</code>
     */
    public Vector getVolumesOnDisk() {

	Vector volumes = new Vector();

	int otype = VxVmLibCommon.getOSType(data);
	// For dynamic disk
	if ((getVxvmstate() == 3) && (otype == ISISSystem.WINDOWS_NT)) {
	    // With vxvmstate 3 on Windows, the NT walk replaces the subdisk walk entirely, and
	    // nothing from subdisks is added.
	    return getNTVolums(data);
	}

	// Walks upward from subdisks to their parent plexes, then from plexes to their parent volumes.
	Vector subdisks = getSubdisks();

	if (subdisks != null) {
	    Vector plexIds = VmObjectFactory.getParents(subdisks);
	    Vector plexdata = VmObjectFactory.getIDataFromId(data, plexIds);
	    Vector plexes = VmObjectFactory.createPlexes(plexdata);

	    Vector volumeIds = VmObjectFactory.getParents(plexes);
	    Vector volumedata = VmObjectFactory.getIDataFromId(data, volumeIds);
	    volumes = VmObjectFactory.createVolumes(volumedata);
	}
	// On Windows the NT volumes are appended after the subdisk volumes. Other OS types use only
	// the subdisk chain.
	if (otype == ISISSystem.WINDOWS_NT) {
	    Vector ntvolums = getNTVolums(data);
	    if (ntvolums != null) {
		for (int j = 0; j < ntvolums.size(); j++) {
		    volumes.add(ntvolums.elementAt(j));
		}
	    }
	}
	return volumes;
    }

    /**
     * get the regions on this disk
     * 
     * @return Vector containing <code>VmRegion</code>
     */
    public Vector getRegions() {
        return VmObjectFactory.getRegionsOnDisk(data);
    }

    /**
     * get the gaps on this disk
     * 
     * @return Vector containing <code>VmGap</code>
     */
    public Vector getGaps() {
        return VmObjectFactory.getGapsOnDisk(data);
    }

    /**
     * Check if the disk is empty(no vm object)
     *
     * @return true if the disk has no veritas objects, false otherwise.
     */
    public boolean isDiskEmpty() {
        // the disk is empty if the size of gaps is equal to the size of regions.
        Vector regions = getRegions();
        // Example: 3 regions and 3 gaps gives true; 3 regions and 2 gaps gives false, because one
        // region holds an object.
        Vector gaps = getGaps();
        
        if (regions.size() == gaps.size()) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the type of the disk. For WINNT it returns "-" if the device
     * type is not known.
     */
    public String getDiskType() {
	// "-" is returned only on Windows when LDM DEVICE TYPE is missing. Other OS types always get
	// a basic or dynamic label.
	String disktype = "-";
	if (VxVmLibCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
	    Property prop = data.getProperty("LDM DEVICE TYPE");
	    if (prop != null) {
		// The property must hold a Uint32. Any value not listed below falls through to the
		// external label.
		long itype = ((Uint32) prop.getValue()).longValue();
                if (itype == 1L) {
                    return VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID");
                } else if (itype == 0L) { 
                    return VxVmLibCommon.resource.getText("DISK_UNKNOWN_ID");
                } else if ((itype == 4L) || (itype == 5L) || (itype == 2L)) {
                    return VxVmLibCommon.resource.getText("DISK_BASIC_ID");
                } else if (itype == 3L) {
		    return VxVmLibCommon.resource.getText("DISK_CDROM_ID");
		} else {
		    return VxVmLibCommon.resource.getText("DISK_EXTERNAL_ID");
		}  
	    }
	} else {
	    // for vxvm disk
	    if (getVxvmstate() == 2) {
		// Only vxvmstate 2 is labelled basic; every other state is labelled dynamic.
		disktype =  VxVmLibCommon.resource.getText("DISK_BASIC_ID");
	    } else {
		disktype =  VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID");
	    }
	}
	return disktype;
    }

    
    /**
     * Returns if the disk is associated with NOHOTUSE reserved tag. 
     * it will return false for VXVM.
     */
    public boolean getNoHotUse() {
	boolean nohtuse = false;
	// Other OS types always get false, even when a nohotuse property is present.
	if (VxVmLibCommon.getOSType(getIData()) == ISISSystem.WINDOWS_NT) {
	    Property prop = data.getProperty("nohotuse");
	    if (prop != null) {
		nohtuse = ((Bool) prop.getValue()).booleanValue();
	    }
	}
	return nohtuse;
    }

    /**
     * add <code>VmDiskListener</code> to the list
     * <p>
     * Disk change events will be posted to listeners through this
     * interface
     * 
     * @param l
     *            the <code>VmDiskListener</code> to be added
     * 
     * @see VmDiskListener
     */
    public void addDiskListener(VmDiskListener l) {
	// The first listener creates the watcher and registers this object with it, so events reach
	// every listener through addRegion and removeRegion, and the object events through change,
	// remove and the task calls. The cast requires the runtime object to be a VmDisk.
	listeners.add(l);
	if (disklisteners.size() == 0) {
	    diskwatcher = new VmDiskWatcher((VmDisk) this);
	    diskwatcher.addDiskListener(this);
	}
	disklisteners.add(l);
    }

    /**
     * remove <code>VmDiskListener</code> from the list
     * 
     * @param l
     *            the <code>VmDiskListener</code> to be removed
     * 
     * @see VmDiskListener
     */
    public void removeDiskListener(VmDiskListener l) {
	disklisteners.remove(l);
	listeners.remove(l);
	// The last removal tears down the watcher through cleanup, which also runs the superclass
	// cleanup.
	if (disklisteners.size() == 0) {
	    cleanup();
	}
    }

    /**
     * VmDiskListener interface implementation callback. When a region is added to
     * this disk
     * 
     * @param v
     *            the disk
     * @param vol
     *            the <code>VmRegion</code> added
     */
    public void addRegion(VmDisk v, VmRegion vol) {
	for (int i = 0; i < disklisteners.size(); i++) {
	    VmDiskListener li = (VmDiskListener) disklisteners.elementAt(i);
	    // Null entries are dropped during the loop. i-- makes the next pass revisit the slot that
	    // the following listener shifted into.
	    if (li != null) {
		li.addRegion(v, vol);
	    } else {
		disklisteners.removeElementAt(i);
		i--;
	    }
	}
    }

    /**
     * VmDiskListener interface implementation callback. When a region is removed
     * from this disk
     * 
     * @param v
     *            the disk
     * @param vol
     *            the id of the <code>VmRegion</code> removed
     */
    public void removeRegion(VmDisk v, VxObjID vol) {
	for (int i = 0; i < disklisteners.size(); i++) {
	    VmDiskListener li = (VmDiskListener) disklisteners.elementAt(i);
	    if (li != null) {
		li.removeRegion(v, vol);
	    } else {
		disklisteners.removeElementAt(i);
		i--;
	    }
	}
    }

    /**
     * internal method
     */
    protected void finalize() throws Throwable {
	// Releases the watcher if listeners were still registered when the object was collected.
	cleanup();
    }

    /**
     * For watcher
     */
    public void cleanup() {
	// Clearing the reference makes a second call skip the watcher cleanup.
	if (diskwatcher != null) {
	    diskwatcher.cleanup();
	    diskwatcher = null;
	}
	super.cleanup();
    }

    /**
     * returns "Hardware Device Configuration" = "<port number>,<target id>,<lun id>"
     */
    public String getHardwareDeviceConfig() {
	// Example: PORT 2, DISK TARGET ID 0 and LUN ID 1 give "2,0,1". A missing port or target drops
	// its value and comma, and a missing LUN leaves a trailing comma, as in "2,0,". Other OS types
	// get an empty string.
	StringBuffer s = new StringBuffer();
	if (VxVmLibCommon.getOSType(getIData()) == ISISSystem.WINDOWS_NT) {
	    Property prop = data.getProperty("PORT");// port number
	    if (prop != null) {
		s.append(((Uint32) prop.getValue()).longValue());
		s.append(",");
	    }

	    prop = data.getProperty("DISK TARGET ID");// target id
	    if (prop != null) {
		s.append(((Uint32) prop.getValue()).longValue());
		s.append(",");
	    }

	    prop = data.getProperty("LUN ID");// lun id
	    if (prop != null) {
		s.append(((Uint32) prop.getValue()).longValue());
	    }
	}
	return s.toString();
    }

    /**
     * returns Hardware Vendor
     */
    public String getHardwareVendor() {
	StringBuffer s = new StringBuffer();
	if (VxVmLibCommon.getOSType(getIData()) == ISISSystem.WINDOWS_NT) {
	    Property prop = data.getProperty("VENDOR");// Vendorinformation
	    if (prop != null) {
		s.append(prop.getValue().toString());
	    }
	}
	return s.toString();
    }

    /**
     * returns Port
     */
    public String getPort() {
	// Like the other hardware getters, this returns an empty string on OS types other than 0 or
	// when the property is missing.
	StringBuffer s = new StringBuffer();
	if (VxVmLibCommon.getOSType(getIData()) == ISISSystem.WINDOWS_NT) {
	    Property prop = data.getProperty("PORT");// port number
	    if (prop != null) {
		s.append(((Uint32) prop.getValue()).longValue());
	    }
	}
	return s.toString();
    }

    /**
     * returns LUN
     */
    public String getLUN() {
	StringBuffer s = new StringBuffer();
	if (VxVmLibCommon.getOSType(getIData()) == ISISSystem.WINDOWS_NT) {
	    Property prop = data.getProperty("LUN ID");// lun id
	    if (prop != null) {
		s.append(((Uint32) prop.getValue()).longValue());
	    }
	}
	return s.toString();
    }

    /**
     * returns Target
     */
    public String getTarget() {
	StringBuffer s = new StringBuffer();
	if (VxVmLibCommon.getOSType(getIData()) == ISISSystem.WINDOWS_NT) {
	    Property prop = data.getProperty("DISK TARGET ID");// target id
	    if (prop != null) {
		s.append(((Uint32) prop.getValue()).longValue());
	    }
	}
	return s.toString();
    }

    /**
     * returns Channel
     */
    public String getChannel() {
	StringBuffer s = new StringBuffer();
	if (VxVmLibCommon.getOSType(getIData()) == ISISSystem.WINDOWS_NT) {
	    // The channel is read from the PATH ID property.
	    Property prop = data.getProperty("PATH ID");// path id
	    if (prop != null) {
		s.append(((Uint32) prop.getValue()).longValue());
	    }
	}
	return s.toString();
    }

    /**
     * returns Dgid
     */
    public String getDgid() {
	// Returns an empty string, not null, when the disk has no dgid property.
	Property prop = data.getProperty("dgid");// Dgid
	if (prop != null) {
	    return prop.getValue().toString();
	}
	return "";
    }

    /**
     * returns share state
     * false: disk dg is private
     * true:  disk dg is shared
     */
    public boolean getShared() {
	Property prop = data.getProperty("SHARE STATE");// share state

	// Only the value 1 means shared. 0, any other value and a missing property all give false.
	int val = 0; // default to private
	if (prop != null) {
	    val = ((Uint32)prop.getValue()).intValue();
	}

	if (val == 1)
	    return true; // Shared

	return false; // Private
    }

    /**
     * is instant stat on 
     */
    public boolean isInstantStatOn() {
	// A missing property reads as off; a present one must hold a Bool.
	Property prop = data.getProperty("instant_stat_flag"); 
	boolean instant_flag = false;
	if (prop != null) {
	    instant_flag = ((Bool) prop.getValue()).booleanValue();
	}
	return instant_flag;
    }

    /**
     * is historical stat on 
     */
    public boolean isHistoricalStatOn() {
	Property prop = data.getProperty("historical_stat_flag");
	boolean historical_flag = false;
	if (prop != null) {
	    historical_flag = ((Bool) prop.getValue()).booleanValue();
	}
	return historical_flag;
    }

    /*
     * For Microsoft Cluster Server
     */
    public boolean isMSCSResource () {
	Property prop = data.getProperty("cluster resource");
	boolean mscsresource = false;
	if (prop != null) {
	    mscsresource = ((Bool) prop.getValue()).booleanValue();
	}
	return mscsresource;
    }

    /*
     * For Self Monitoring And Reporting Technology
     */
    public boolean isDeviceSMART () {
    	Property prop = data.getProperty("device is smart");
    	boolean devicesmartflag = false;
    	if (prop != null) {
    	    devicesmartflag = ((Bool) prop.getValue()).booleanValue();
    	}
    	return devicesmartflag;
    }
    
    /**
     * External listeners. The watcher exists only while this list is non-empty.
     */
    protected Vector disklisteners = new Vector();

    protected VmDiskWatcher diskwatcher;

    /**
     * gets the path objects
     *
     * @return paths
     */
    public Vector getPaths () {
        Vector paths = VmObjectFactory.getChildren(data, "vrts_dmp_path");
        return VmObjectFactory.createPaths(paths);
    }

    /**
     * gets the controller objects
     *
     * @return ctlrs
     */
    public Vector getControllers() {
        Vector paths = getPaths(); 
        // Controllers are the parents of this disk's paths. Each call repeats the whole walk.
        Vector ctlrIds = VmObjectFactory.getParents(paths);
        Vector ctlrData = VmObjectFactory.getIDataFromId(data, ctlrIds);
        return VmObjectFactory.createControllers(ctlrData);
    }

    /**
     * gets the enclosure objects
     *
     * @return enclosures
     */
    public Vector getEnclosures() {
        Vector ctlrs = getControllers(); 
        // Enclosures are the parents of the controllers, so this rebuilds paths and controllers
        // first.
        Vector enclIds = VmObjectFactory.getParents(ctlrs);
        Vector encls = VmObjectFactory.getIDataFromId(data, enclIds);
        return VmObjectFactory.createEnclosures(encls);
    }
}
