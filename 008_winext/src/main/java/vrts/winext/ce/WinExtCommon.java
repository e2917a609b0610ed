package vrts.winext.ce;

import java.util.Locale;
import java.util.Vector;

import vrts.common.preferences.VHashMap;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.connection.IConnectionInfo;
import vrts.ob.gui.extension.CommonAdapter;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.isis.ISISUtility;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

/**
 * A generic, miscellaneous class
 * Contains definitions of constants and read-only (mostly static) miscellaneous method definitions.
 */
public class WinExtCommon extends CommonAdapter
{
    // Cache my own instance of the icon class
    private WinExtIcon winextIcon = new WinExtIcon();

    // Query resource info
    public static Locale locale;
    public static VLocalizedResource resource;
    /**
     * Constructing this instance is what fills the static icon fields of WinExtImages, so they
     * stay null until this class is loaded.
     */
    public static WinExtImages images      = new WinExtImages();
    public static String appname           = "Onegui";
    // Store persistent preferences
    public static VHashMap vup = null;

    /**
     * Codes returned by getTypeOfGenericGroup, which returns -1 for anything else.
     */
    public static int DG_GROUP_NODE       = 0;
    public static int DISK_GROUP_NODE     = 1;
    public static int VOLUME_GROUP_NODE   = 2;


    /**
     * Gets a handler to the icon. Caches it in the local instance variable winextIcon.
     */
    public IIcon getIconHandler(IData obj)
    {
        // The same cached icon object is handed out on every call and rebound to obj each time, so
        // an earlier returned handler now reports on the latest object.
        winextIcon.setCurrentObject( obj );
        return winextIcon;
     }

    // A very short and easy alias for VxVmLibCommon.getHostName()
    public static String getHostName(IData disk){
        return VxVmLibCommon.getHostName( disk );
    }

    /**
     * Builds "<server> - <text>", e.g. server "host1" and text "New Volume" give "host1 - New
     * Volume". With null data or no connection the title starts with " - ". The resource must be
     * set by init first.
     */
    public static String getLocalizedDialogTitle(String msgKey, IData data) {
		String hostname = "";
		if(data != null){
			IConnectionInfo conn = ISISUtility.getConnectionData(data.getParentContainer());
			if(conn != null)
				hostname = conn.getServerName();
		}
		String rawTitle = resource.getText(msgKey);
		return new StringBuffer().append(hostname).append(" - ").append(rawTitle).toString();    	
    }

    // ACCESSOR METHODS (Overrides of the CommonAdapter defaults)
    // 1. Retrieves the tool tip for the object
	public String getToolTip(IData obj) {
	    return getObjectName(obj);
	}
	// 2. Retrieves the description of the object
    public String getDescription(IData obj) {
		return "Volume Manager Extension";
    }

    // ATTRIBUTE ACCESSOR METHODS (Methods for retrieving properties of objects passed)
    // 1. Returns the OnegUI object name of an object
    public static String getObjectName(IData obj) {
        return ISISUtility.getName( obj );
    }

    /**
     * Determines if the object provided supports the interface named by interfaceName.
     */
    public static boolean hasInterface(IData data, String interfaceName) {
        // The interface name is matched against each GUID's string form, ignoring case.
        Vector guids = data.queryInterfaces();

        for (int i=0; i<guids.size(); i++) {
            String guidName = ( (GUID) guids.elementAt(i) ).toString();
            if ( guidName.equalsIgnoreCase(interfaceName) )
                return true;
        }

        return false;
    }

    /**
     * Returns the Guid corresponding to the interface name passed.
     */
    public static GUID getGUIDObject(IData data, String interfaceName) {
        Vector guids = data.queryInterfaces();

        for (int i=0; i<guids.size(); i++) {
            GUID guid = (GUID) guids.elementAt(i);
            String guidName = guid.toString();
            if ( guidName.equalsIgnoreCase(interfaceName) )
                return guid;
        }

        // Null means the object does not expose that interface.
        return null;
    }

    // BASIC XSERVER METHODS (Returns all object names of a given type (of different varieties)
    // 1. Retrieve objects from the xserver parent container given a type
    public static Vector getObjects(IData disk, String type) {
        // A failed container lookup returns null, not an empty Vector, so callers must check for
        // null.
        try {
            return disk.getParentContainer().getObjects(type);
        }
        catch (XError err) {
        }
        return null;
    }

    // 2. Get objects from  xserver, with properties
    public static Vector getObjects(IData disk, String type, String propertyName, String propertyValue) {
        Vector foundObjectsVector = new Vector();
        String objectType = "dgname";
        try {
            Vector v = disk.getParentContainer().getObjects(type);
            for (int i=0; i<v.size(); i++) {
                IData curObj = (IData) v.elementAt(i);
                // For "dgname" no filtering happens: every object of the type is added and
                // propertyValue is ignored.
                if ( propertyName.equals(objectType) ) {
                    foundObjectsVector.add( curObj );
                    continue;
                }
                // Every object of the type must carry propertyName; a missing property is not
                // caught here.
                String value = curObj.getProperty(propertyName).getValue().toString();

                if ( value.equals(propertyValue) )
                    foundObjectsVector.add( curObj );
            }
            return  foundObjectsVector;
        }
        catch (XError err) {
        }
        return null;
    }

    // 3. Get the children of an object, with certain properties
    public static Vector getChildren(IData disk, String type, String propertyName, String propertyValue) {
        try {
            Vector v1 = disk.getChildren(type);
            // getChildren yields IDs; the parent container turns them into objects.
            Vector v = disk.getParentContainer().getObjects(v1);
            Vector foundObjectsVector = new Vector();

            for (int i=0; i<v.size(); i++) {
                IData curObj = (IData) v.elementAt(i);
                String value = curObj.getProperty(propertyName).getValue().toString();

                if ( value.equals(propertyValue) ) foundObjectsVector.add( curObj );
            }

            return foundObjectsVector;
        }
        catch (XError err) {
        }
        return null;
    }

    // 4. Get the children of an object, changed from XServer IDs to their appropriate objects
    public static Vector getChildren(IData disk, String type) {
        try {
            Vector v = disk.getChildren( type );
            return disk.getParentContainer().getObjects(v);
        }
        catch (XError err) {
        }
        return null;
    }

    // HELPER CONVENIENCE METHODS (Methods that use above methods to solve specific problems)
    // 1. Volume Name already exists
    public static boolean volumeExists(IData disk, String volumeName) {
    	Vector allVolumeIds = getObjects(disk, "vrts_vxvm_volume");
    	Vector volumes = WinExtObjectFactory.createVolumes(allVolumeIds);
    	for(int volCount = 0; volCount < volumes.size(); ++volCount){
    		String currentVolumeName = ((WinExtVolume)volumes.elementAt(volCount)).getName();
    		// Names compare ignoring case, so "Vol1" counts as an existing "VOL1".
    		if(volumeName.equalsIgnoreCase(currentVolumeName)){
    			return true;
    		}
    	}
    	
        return false; // Nothing matched!! Return false!!
    }

    public static int getBlockSize(IData obj) {
	// 512 stays in effect when there is no misc object or it is not of the expected type.
	int blockSize = 512;

	try{
	    Vector vmMVects = getObjects(obj, "vrts_vxvm_misc");
	    // Only the first misc object is consulted.
	    if(vmMVects != null && vmMVects.size() > 0){
		    VmMisc misc = new VmMisc((IData)vmMVects.elementAt(0));
		    blockSize = misc.getBlocksize();
	    }
	}
	catch(InvalidTypeException ex){
	}

	return blockSize;
    }
    
	/**
	 * Is the container a generic group
	 */	
	public static boolean isGenericGroup(IData container){
		if( container.isA("VRTS_GenericGroup") == true)
			return true;
		return false;
	}
		
	/**
	 * Determine the container (group) type
	 */ 
    public static int getTypeOfGenericGroup( IData group ) {
    	
    	if(WinExtCommon.isGenericGroup(group)){
	        Vector v = group.getContainedTypes();
	        
	        // The first recognized contained type wins, so the order from getContainedTypes
	        // decides the result.
	        for (int i=0; i<v.size(); i++) {
	            String type = (String) v.elementAt(i);
	
	            if ( type.equals("vrts_vxvm_diskgroup") )
	                return DG_GROUP_NODE;
	            else if (type.equals("vrts_vxvm_disk") )
	                return DISK_GROUP_NODE;
	            else if (type.equals("vrts_vxvm_volume") )
	                return VOLUME_GROUP_NODE;
	        }
        
	        return -1;
    	}
    	else
    		return -1;
    }

    public static Vector getMountPoint(IData obj){

        Property mountPoint	    = obj.getProperty("ALL MOUNT POINTS ARRAY");
        Property memberId       = obj.getProperty("MEMBERIDZ");
        int numMountPoints      = 0;
        Vector allMountPoints   = new Vector();
        Property p              = obj.getProperty("NUMBER OF MOUNT POINTS");
        if (p != null){
            // The loop below trusts this count, so both the mount point array and the resolved
            // members need at least this many entries, index for index.
            numMountPoints = ((Uint32)p.getValue()).intValue();
        }

        IContainer ic           = obj.getParentContainer();
        Vector members          = new Vector();

        if (mountPoint != null && memberId != null) {
            Vector mountPoints = (Vector) mountPoint.getValue();
            Vector memberids   = (Vector) memberId.getValue();
            try {
                members  = ic.getObjects(memberids);
            }
            catch (XError e){
                // The error is only logged, and no mount point is returned.
                Bug.log(e);
                return allMountPoints;
            }
            for (int j=0; j <numMountPoints; j++) {
                String str = mountPoints.elementAt(j).toString();
                Property drive = ((IData)members.elementAt(j)).getProperty("DRIVE LETTER");
                if (drive != null)
                    str = drive.getValue().toString() + "\\" + str;
                allMountPoints.addElement(str);
            }
        }

        return allMountPoints;
    }

    /**
     * Wrapper for the VxVmLibCommon.IsLocalHost subroutine
     */
    public static boolean IsLocalHost( IData obj ) {
        return VxVmLibCommon.IsLocalHost( obj );
    }
    
	public static void cleanup() {		
		locale = null;
		// After cleanup, resource and images are null, and methods that read them need init to run
		// again.
		if(resource != null){
			resource.cleanup();
			resource = null;
		}
		if(images != null){
			// Clears the static icons shared by every WinExtImages user.
			WinExtImages.cleanup();
			images = null;
		}
		
		vup = null;
	}

}
