package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.db.VmObjectDatabase;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Builds valid filesystem objects. A valid object has a data object
 * of type 'vrts_fs_basic'.
 **/
public 
class VxFileSystemObjectFactory extends VmObjectFactory {

	/**
	 * There is one cache per kind, keyed by data id and created by the first create call. The
	 * caches are separate, so the same id can yield both a VxFileSystem and a VxFileSystemNT.
	 */
	private static VmObjectDatabase fsdb;
	private static VmObjectDatabase fsntdb;
	private static VmObjectDatabase fstypedb;


/**
 * Tries to create a filesystem and throws an exception
 * if it is invalid.
 * This filesystem gets added into a database object. If it exists 
 * within this database, the same filesystem object for the same
 * data id is returned.
 * A filesystem is valid if it is an instance of a vrts_fs_basic.
 *
 * @param data The data object describing the filesystem
 * @return The filesystem object. If id same as the one in the 
 *     database list, then old one is returned.
 * @exception InvalidTypeException The data object is invalid (not a filesystem).
 **/

	public static VxFileSystem createFileSystem (IData data)  throws InvalidTypeException {
		// Null data returns null before any cache is created, so callers must accept a null
		// result.
		if (data == null) return null;
		// Init if its not there
		if (fsdb == null) 
			fsdb = new VmObjectDatabase(data);
		
		VxObjID id= data.getId() ;

		// A cache hit returns the stored object without repeating the isA check. Only the first
		// creation for an id validates the type.
		if (fsdb.containsKey(id)) {
			return (VxFileSystem)fsdb.get(id);
		} 

		// Data of the wrong type is never cached, so it throws on every call.
		if (data.isA("vrts_fs_basic")) {
			VxFileSystem fs = new VxFileSystem(data);
			// add it 
			fsdb.put(fs);
			return fs;
		} else {
			throw new InvalidTypeException();
		}
	}

/**
 * Creates a vector of valid VxFileSystem objects using the VOE objects data contained
 * in the objs vector.
 *
 * @param objs A Vector of IData objects.
 * @return A Vector containing the filesystems contained within objs.
 **/
	public static Vector 
	createFileSystems(Vector objs) {
		Vector rval = new Vector();
		// Entries must be non-null IData. Entries of other types are dropped silently, so the
		// result can be shorter than objs and holds cached instances shared with other callers.
		for (int x=0; x < objs.size(); x++) {
			IData data = (IData)objs.elementAt(x);
			if (data.isA("vrts_fs_basic")){
				try{
					rval.add(createFileSystem(data));
				} catch (InvalidTypeException e) {
					//This should not happen, as we just checked it not to happen.
				}
			}
		}
		return rval;
	}


/**
 * Tries to create a NT type filesystem and throws an exception
 * if it is invalid.
 * A filesystem is valid if it is an instance of a vrts_fs_nt.
 *
 * @param data The data object describing the filesystem
 * @return The VxFileSystemNT object.
 * @exception InvalidTypeException The data object is invalid (not a filesystem).
 **/
	public 
	static VxFileSystemNT createFileSystemNT (IData data)  throws InvalidTypeException {
		if (data == null) return null;
		// Init if its not there
		if (fsntdb == null) 
			fsntdb = new VmObjectDatabase(data);

		VxObjID id= data.getId() ;

		if (fsntdb.containsKey(id)) {
			return (VxFileSystemNT)fsntdb.get(id);
		} 

		// Same rules as createFileSystem, but against the separate NT cache.
		if (data.isA("vrts_fs_nt")) {
			VxFileSystemNT fs = new VxFileSystemNT(data);
			// add it 
			fsntdb.put(fs);
			return fs;
		} else {
			throw new InvalidTypeException();
		}
	}

	/**
 	 * Creates a vector of valid VxFileSystemNT objects using the VOE objects data contained
 	 * in the objs vector.
 	 *
 	 * @param objs A Vector of IData objects.
 	 * @return A Vector containing the filesystems contained within objs.
 	 **/
	public static Vector
	createFilesystemsNT(Vector objs) {
		Vector rval = new Vector();
		for (int x=0; x < objs.size(); x++) {
			IData data = (IData)objs.elementAt(x);
			if (data.isA("vrts_fs_nt")){
				try{
					rval.add(createFileSystemNT(data));
				} catch (InvalidTypeException e) {
					//This should not happen, as we just checked it not to happen.
				}
			}
		}
		return rval;
	}



/**
 * Tries to create a filesystem type and throws an exception
 * if it is invalid.
 * This filesystem type gets added into a database object. If it exists
 * within this database, the same filesystem type object for the same
 * data id is returned.
 * A filesystem type is valid if it is an instance of a vrts_fs_type.
 *
 * @param data The data object describing the filesystem type
 * @return The filesystem type object. If id same as the one in the  
 *     database list, then old one is returned.
 * @exception InvalidTypeException The data object is invalid (not a filesystem type).
 **/

	public static VxFileSystemType createFileSystemType (IData data)  throws InvalidTypeException {
		if (data == null) return null;
		// Init if its not there
		if (fstypedb == null) 
			fstypedb = new VmObjectDatabase(data);

		VxObjID id= data.getId() ;

		if (fstypedb.containsKey(id)) {
			return (VxFileSystemType)fstypedb.get(id);
		} 

		if (data.isA("vrts_fs_type")) {
			VxFileSystemType fst = new VxFileSystemType(data);
			// add it 
			fstypedb.put(fst);
			return fst;
		} else {
			throw new InvalidTypeException();
		}
	}

/**
 * Creates a vector of valid VxFileSystemType objects using the VOE objects data contained
 * in the objs vector.
 *
 * @param objs A Vector of IData objects.
 * @return A Vector containing the fs types contained within objs.
 **/
	public static Vector 
	createFileSystemTypes(Vector objs) {
		Vector rval = new Vector();
		for (int x=0; x < objs.size(); x++) {
			IData data = (IData)objs.elementAt(x);
			if (data.isA("vrts_fs_type")){
				try{
					rval.add(createFileSystemType(data));
				} catch (InvalidTypeException e) {
				//This should not happen, as we just checked it not to happen.
				}
			}
		}
		return rval;
	}

/**
 * This method gets all the vrts_fs_type objects under this domain.
 * If vxfs is not installed, then only file system types 
 * not of type vxfs are returned.
 * 
 * @param dom VOE object
 * @return Vector of VxFileSystemTypes
 **/
	public 
	static Vector getFileSystemTypes(IData dom) {
		// The filter runs after creation, so vxfs types stay in fstypedb even when they are
		// removed from the result.
		Vector all_fstypes =    createFileSystemTypes(VmObjectFactory.getObjects(dom, "vrts_fs_type"));

		// Filter out the vxfs types if vxfs is not installed.
		for (int x=0; x < all_fstypes.size() ; x++) {
			VxFileSystemType fst = (VxFileSystemType)all_fstypes.elementAt(x);
			if (fst.isVxfs() && !(VxFileSystemVxFsFeatures.vxfs_installed))  {
				all_fstypes.removeElement(fst);
				// Step back because removal shifts later elements down. For example, removing
				// index 2 of 5 moves the old index 3 into slot 2, which the next pass would
				// otherwise skip.
				x--;
			}
		}
		return all_fstypes;
	}

/**
 * This method gets all the vrts_fs_type objects under this domain.
 * This method returns all the fs types available from VOE regardless on
 * calling context. A normal context would call this method and if it shouldn't
 * have the list returned, it can call VxFileSystemVxFsFeatures to find out if
 * Vxfs is installed.
 * 
 * @param dom VOE object
 * @return Vector of VxFileSystemTypes
 **/
	public static Vector
	getAllFileSystemTypes(IData dom) {
		// No filtering here: vxfs types are returned whether or not vxfs is installed.
		return  createFileSystemTypes(VmObjectFactory.getObjects(dom, "vrts_fs_type"));
	}



	/**
	 * This method gets all the vrts_fs_basic objects under this domain object.
	 *
	 * @param dom VOE object
	 * @return Vector of VxFileSystem
	 **/
	public 
	static Vector getFileSystems(IData dom) {
		return  createFileSystems(VmObjectFactory.getObjects(dom, "vrts_fs_basic"));
	}


	/**
	 * This method gets the file system associated  to a Volume.
	 *
	 * The IData object is fetched in 2 steps and then the file system
	 * object is taken from the parent container.
	 *
	 * @param vol A VmVolume object
	 * @return The VxFileSystem, or null if none is found
	 **/
	public 
	static VxFileSystem 
	getFileSystem(VmVolume vol) {
		// Any XError along the lookup yields null, as does a volume with no vrts_fs_basic parent.
		try {
			IData hostdata = vol.getIData();
			IContainer hostcont = hostdata.getParentContainer();
			Vector hinterfaces = hostdata.getParents("vrts_fs_basic");
			// might not have this interface, cause this not a fs
			if ( hinterfaces == null ) return null;
			Vector devs = hostcont.getObjects(hinterfaces);	
			// computers should have only one fs in this domain
			if ( (devs != null) && (devs.size() > 0) ) {
				// Only the first matching object is used; any others are ignored.
				IData temp = (IData)devs.elementAt(0);
				try{
					return createFileSystem(temp);
				} catch (InvalidTypeException e) {
					//This should not happen, as we just checked it not to happen.
				}
			}
			return null;
		} catch (XError e)  {
			return null;
		}
	}


	/**
	 * This method gets the volume associated  with a FileSystem.
	 *
	 * @param fs A VxFileSystem object
	 * @return The first volume among the children of the file system.
	 **/
	public 
	static VmVolume getVolume(VxFileSystem fs) {

		// A file system with no volume child yields null.
		Vector vols = VmObjectFactory.createVolumes( VmObjectFactory.getChildren(fs.getIData(), Codes.vrts_vxvm_volume));

		if (vols.isEmpty()) return null;
		return (VmVolume)vols.elementAt(0);
	}

	/**
	 * This method gets file system type associated  to a FileSystem.
	 *
	 * The IData object is fetched in 2 steps and then the file system
	 * type object is taken from the parent container.
	 *
	 * @param fs VxFileSystem object
	 * @return The VxFileSystemType, or null if none is found
	 **/
	public 
	static VxFileSystemType 
	getFileSystemType(VxFileSystem fs) {
		try {
			IData hostdata = fs.getIData();
			IContainer hostcont = hostdata.getParentContainer();
			Vector hinterfaces = hostdata.getParents("vrts_fs_type");
			// might not have this interface, cause this not a fs
			if ( hinterfaces == null ) return null;
			Vector devs = hostcont.getObjects(hinterfaces);	
			// computers should have only one fs type in this domain
			if ( (devs != null) && (devs.size() > 0) ) {
				// Only the first matching type object is used.
				IData temp = (IData)devs.elementAt(0);
				try{
					return createFileSystemType(temp);
				} catch (InvalidTypeException e) {
					//This should not happen, as we just checked it not to happen.
				}
			}
			return null;
		} catch (XError e)  {
			return null;
		}
	}


	/**
	 * Finalizing any factory instance clears the static caches shared by every caller.
	 */
	protected 
	void finalize() throws Throwable {
		cleanup();
	}


	/**
	 * Drops all three caches. The next create call builds a new cache, so ids seen before get new
	 * objects that are not == to the old ones.
	 */
	public 
	static void cleanup() {
		if (fsdb != null) {
			fsdb.cleanup();
			fsdb = null;
		}
		if (fsntdb != null) {
			fsntdb.cleanup();
			fsntdb = null;
		}
		if (fstypedb != null) {
			fstypedb.cleanup();
			fstypedb = null;
		}
	}

}
