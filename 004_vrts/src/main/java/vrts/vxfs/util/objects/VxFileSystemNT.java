package vrts.vxfs.util.objects;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;

/**
 * A VxFileSystemNT is a VxFileSystem (to inherit the features
 * of a file system) and additional features specific to file systems on
 * NT.
 **/
public 
class VxFileSystemNT extends VxFileSystem {

	/**
	 * Tries to create a filesystem and throws an exception
	 * if it is invalid.
	 * A filesystem is valid if it is an instance of a vrts_fs_nt.
	 *
	 * @param data The data object describing the filesystem
	 * @exception InvalidTypeException The data object is invalid (not a filesystem).
	 **/
	public 
	VxFileSystemNT(IData data)  throws InvalidTypeException {
		// The base constructor runs before the vrts_fs_nt check, so an exception from it is thrown
		// instead of InvalidTypeException.
		super(data);
		if (!data.isA("vrts_fs_nt")) {
			throw new InvalidTypeException();
		}
	}

	/**
	 *Get the drive letter for this Filesystem.
	 * drive letter a string that represents one of the drive letters.
	 * Returns an empty string if the drive letter property can not be found.
	 **/
	public String getType() {
		// This returns the "drive letter" property, not a type name such as "vxfs". A missing
		// property gives "", never null.
		String dl = null;
		Property drive_letter = data.getProperty("drive letter");
		if (drive_letter != null) {
			dl = drive_letter.getValue().toString();
		} else {
			dl = "";
		}
		return dl;
	}

	/**
	 * Get the sector size in bytes
	 * sector_size_in_bytes number of bytes is a sector (ex. 512).
	 * 0 if the property is not there.
	 **/
	public int 
	getSector_size_in_bytes() {
		int sssize = 0;
		Property sector_size_in_bytes = data.getProperty("sector size in bytes");
		if (sector_size_in_bytes != null) {
			// The value must be a Uint32; any other type throws ClassCastException. A missing
			// property leaves 0.
			sssize = ((Uint32)sector_size_in_bytes.getValue()).intValue();
		} 
		return sssize;
	}

	/**
	 * Reads the "allocation unit in sectors" property. It returns 0 when the property is absent,
	 * and the value must be a Uint32.
	 */
	public int 
	getAllocation_unit_in_sectors() {
		int alsize = 0;
		Property sector_size_in_bytes = data.getProperty("allocation unit in sectors");
		if (sector_size_in_bytes != null) {
			alsize = ((Uint32)sector_size_in_bytes.getValue()).intValue();
		} 
		return alsize;
	}

}
