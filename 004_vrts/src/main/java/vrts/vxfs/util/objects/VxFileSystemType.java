package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObject;

/**
 * A file system type and the features it supports.
 **/
public 
class VxFileSystemType  extends VmObject {

	/**
	 * Only vrts_fs_type data is accepted. Anything else throws InvalidTypeException after VmObject
	 * has already been built from it.
	 */
	public 
	VxFileSystemType(IData data) throws InvalidTypeException {
		super(data);
		if (!data.isA("vrts_fs_type")) {
			throw new InvalidTypeException();
		}
	}

/**
 * Get the file system type for this Filesystem.
 * type_of_filesystem a string that represents a filesystem type such as vxfs.
 * Returns an empty string if the filesystem type property can not be found.
 **/
	public String 
	getType() {
		// The key is "type_of_file_system" with underscores. The empty default lets isVxfs and the
		// other type checks run without a null check.
		String fst = "";
		Property type_of_filesystem = data.getProperty("type_of_file_system");
		if (type_of_filesystem != null) {
			fst = type_of_filesystem.getValue().toString();
		} 
		return fst;
	}

/**
 * Get the vendor name for this filesystem type.
 **/
	public String 
	getVendor() {
		String vendor = "";
		Property vendor_prop = data.getProperty("vendor");
		if (vendor_prop != null) {
			vendor = vendor_prop.getValue().toString();
		} 
		return vendor;
	}

/**
 * Returns the maximum volume size for this filesystem type
 **/
	public long 
	getMax_size() {
		// A missing max_size or min_size reads as 0, the same as a real zero.
		long max_size = 0;
		Property max_size_prop = data.getProperty("max_size");
		if (max_size_prop != null) {
			max_size = ((Uint64)max_size_prop.getValue()).longValue();
		}
		return max_size;
	}

/**
 * Returns the minimum volume size for this filesystem type
 **/
	public long 
	getMin_size() {
		long min_size = 0;
		Property min_size_prop = data.getProperty("min_size");
		if (min_size_prop != null) {
			min_size = ((Uint64)min_size_prop.getValue()).longValue();
		} 
		return min_size;
	}

/**
 * Returns the maximum allowable length of the volume label
 * for this filesystem type.
 **/
	public int 
	getLabel_max_length() {
		// Returns 0 when the property is absent; the value must be a Uint32.
		int label_max_length = 0;
		Property label_max_length_prop = data.getProperty("label_max_length");
		if (label_max_length_prop != null) {
			label_max_length = ((Uint32)label_max_length_prop.getValue()).intValue();
		} 
		return label_max_length;
	}

/**
 * Returns a string showing which special characters are illegal for use in the volume label
 * for this filesystem type.	
 **/
	public String 
	getLabel_illegal_chars() {
		String label_illegal_chars = "";
		Property label_illegal_chars_prop = data.getProperty("label_illegal_chars");
		if (label_illegal_chars_prop != null) {
			label_illegal_chars = label_illegal_chars_prop.getValue().toString();
		} 
		return label_illegal_chars;
	}

/**
 * Returns a code showing the defragmentation support for this filesystem type.	
 **/
	public int 
	getDefrag_option() {
		// The defrag, grow, shrink and capacity monitor codes are returned raw from Uint32
		// properties, with 0 when absent.
		int defrag_option = 0;
		Property defrag_option_prop = data.getProperty("defrag_option");
		if (defrag_option_prop != null) {
			defrag_option = ((Uint32)defrag_option_prop.getValue()).intValue();
		} 
		return defrag_option;
	}

/**
 * Returns a code showing the growability support for this filesystem type.	
 **/
	public int 
	getGrow_option() {
		int grow_option = 0;
		Property grow_option_prop = data.getProperty("grow_option");
		if (grow_option_prop != null) {
			grow_option = ((Uint32)grow_option_prop.getValue()).intValue();
		} 
		return grow_option;
	}

/**
 * Returns a code showing the shrinkability support for this filesystem type.	
 **/
	public int 
	getShrink_option() {
		int shrink_option = 0;
		Property shrink_option_prop = data.getProperty("shrink_option");
		if (shrink_option_prop != null) {
			shrink_option = ((Uint32)shrink_option_prop.getValue()).intValue();
		} 
		return shrink_option;
	}

/**
 * Returns a code showing the capacity monitoring support for this filesystem type.
 **/
	public int 
	getCapacity_monitor_option() {
		int capacity_monitor_option = 0;
		Property capacity_monitor_option_prop = data.getProperty("capacity_monitor_option");
		if (capacity_monitor_option_prop != null) {
			capacity_monitor_option = ((Uint32)capacity_monitor_option_prop.getValue()).intValue();
		} 
		return capacity_monitor_option;
	}

/**
 * Returns a vector containing the allocation unit sizes allowed by this filesystem type.
 **/
	public Vector 
	getAlloc_unit_size() {
		// Returns null, not an empty Vector, when the property is missing. The element types are
		// whatever the property holds.
		Vector vect = null;
		Property alloc_unit_size_prop = data.getProperty("alloc_unit_size");
		if (alloc_unit_size_prop != null) {
			vect =  (Vector)alloc_unit_size_prop.getValue();
		} 
		return vect;
	}

/**
 * Returns a vector of allocation block sizes allowed by this filesystem type.		
 **/
	public Vector 
	getBlock_size() {
		// Like getAlloc_unit_size, this returns null when block_size is missing.
		Vector vect = null;
		Property block_size_prop = data.getProperty("block_size");
		if (block_size_prop != null) {
			vect = (Vector)block_size_prop.getValue();
		} 
		return vect;
	}

/**
 * The size in bytes of an inode in this filesystem type.	
 * Returns 0 if the property can not be found.
 **/
	public int 
	getInode_size_in_bytes() {
		int inode_size_in_bytes = 0;
		Property inode_size_in_bytes_prop = data.getProperty("inode_size_in_bytes");
		if (inode_size_in_bytes_prop != null) {
			inode_size_in_bytes = ((Uint32)inode_size_in_bytes_prop.getValue()).intValue();
		} 
		return inode_size_in_bytes;
	}

/**
 * True if the file system can be created by this file system type.
 * False otherwise.
 **/
	public boolean 
	getCan_create() {
		// Each capability getter returns false when its property is absent, so a missing property
		// reads as unsupported. Each value must be a Bool.
		boolean can_create = false;
		Property can_create_prop = data.getProperty("can_create");
		if (can_create_prop != null) {
			can_create = ((Bool)can_create_prop.getValue()).booleanValue();
		}
		return can_create;
	}

/**
 * True if the file system can be deleted by this file system type.
 * False otherwise.
 **/
	public boolean 
	getCan_delete() {
		boolean can_delete = false;
		Property can_delete_prop = data.getProperty("can_delete");
		if (can_delete_prop != null) {
			can_delete = ((Bool)can_delete_prop.getValue()).booleanValue();
		}
		return can_delete;
	}

/**
 * True if the file system can be checked by this file system type.
 * False otherwise.
 **/
	public boolean 
	getCan_checkfs() {
		boolean can_checkfs = false;
		Property can_checkfs_prop = data.getProperty("can_checkfs");
		if (can_checkfs_prop != null) {
			can_checkfs = ((Bool)can_checkfs_prop.getValue()).booleanValue();
		}
		return can_checkfs;
	}

/**
 * True if the file system can do quick-format is this file system type.
 * False otherwise.
 **/

	public boolean 
	getCan_quick_format() {
		boolean can_quick_format = false;
		Property can_quick_format_prop = data.getProperty("can_quick_format");
		if (can_quick_format_prop != null) {
			can_quick_format = ((Bool)can_quick_format_prop.getValue()).booleanValue();
		}
		return can_quick_format;
	}

/**
 * True if the file system can mount as read-only file system in this file system type.
 * False otherwise.
 **/
	public boolean 
	getCan_mount_read_only() {
		boolean can_mount_read_only = false;
		Property can_mount_read_only_prop = data.getProperty("can_mount_read_only");
		if (can_mount_read_only_prop != null) {
			can_mount_read_only = ((Bool)can_mount_read_only_prop.getValue()).booleanValue();
		}
		return can_mount_read_only;
	}

/**
 * True if the file system can be removable in this file system type.
 * False otherwise.
 **/
	public boolean 
	getCan_be_removable() {
		boolean can_be_removable = false;
		Property can_be_removable_prop = data.getProperty("can_be_removable");
		if (can_be_removable_prop != null) {
			can_be_removable = ((Bool)can_be_removable_prop.getValue()).booleanValue();
		}
		return can_be_removable;
	}

/**
 * True if compression is supported in this file system type.
 * False otherwise.
 **/
	public boolean 
	getCan_compress() {
		boolean can_compress = false;
		Property can_compress_prop = data.getProperty("can_compress");
		if (can_compress_prop != null) {
			can_compress = ((Bool)can_compress_prop. getValue()).booleanValue();
		}
		return can_compress;
	}

/**
 * True if encryption is supported in this file system type.
 * False otherwise.
 **/
	public boolean 
	getCan_encrypt() {
		boolean can_encrypt = false;
		Property can_encrypt_prop = data.getProperty("can_encrypt");
		if (can_encrypt_prop != null) {
			can_encrypt = ((Bool)can_encrypt_prop. getValue()).booleanValue();
		}
		return can_encrypt;
	}

/**
 * True if this file system type can be labelled.
 * False otherwise.
 **/
	public boolean 
	getCan_support_label() {
		boolean can_support_label = false;
		Property can_support_label_prop = data.getProperty("can_support_label");
		if (can_support_label_prop != null) {
			can_support_label = ((Bool)can_support_label_prop. getValue()).booleanValue();
		}
		return can_support_label;
	}

/**
 * True if this file system type can have quota enabled.
 * False otherwise.
 **/
	public boolean 
	getCan_enable_quota() {
		boolean can_enable_quota = false;
		Property can_enable_quota_prop = data.getProperty("can_enable_quota");
		if (can_enable_quota_prop != null) {
			can_enable_quota = ((Bool)can_enable_quota_prop. getValue()).booleanValue();
		}
		return can_enable_quota;
	}

/**
 * True if this file system type can be built upon multiple devices.
 * False otherwise.
 **/
	public boolean 
	getCan_be_multi_device() {
		boolean can_be_multi_device = false;
		Property can_be_multi_device_prop = data.getProperty("can_be_multi_device");
		if (can_be_multi_device_prop != null) {
			can_be_multi_device = ((Bool)can_be_multi_device_prop. getValue()).booleanValue();
		}
		return can_be_multi_device;
	}

/**
 * True if this fs type  support large files.
 * False otherwise.
 **/
	public boolean 
	getCan_support_largefiles() {
		boolean can_support_largefiles = false;
		Property can_support_largefiles_prop = data.getProperty("can_support_largefiles");
		if (can_support_largefiles_prop != null) {
			can_support_largefiles = ((Bool)can_support_largefiles_prop. getValue()).booleanValue();
		}
		return can_support_largefiles;
	}

/**
 * True if this fs type can support a mount point.
 * False otherwise.
 **/
	public boolean 
	getCan_support_mount_point() {
		boolean can_support_mount_point = false;
		Property can_support_mount_point_prop = data.getProperty("can_support_mount_point");
		if (can_support_mount_point_prop != null) {
			can_support_mount_point = ((Bool)can_support_mount_point_prop. getValue()).booleanValue();
		}
		return can_support_mount_point;
	}

/**
 * True if unmounting fs is allowed.
 * False otherwise.
 **/
	public boolean 
	getCan_can_support_unmount() {
		boolean can_can_support_unmount = false;
		// The key is "can_can_support_unmount" exactly as written; any other spelling finds
		// nothing and returns false.
		Property can_can_support_unmount_prop = data.getProperty("can_can_support_unmount");
		if (can_can_support_unmount_prop != null) {
			can_can_support_unmount = ((Bool)can_can_support_unmount_prop. getValue()).booleanValue();
		}
		return can_can_support_unmount;
	}

	public String 
	toString() {
		// An object with no type property prints as an empty string.
		return getType();
	}

/**
 * Typechecks
 **/
	public boolean 
	isVxfs() {
		// The comparison is exact and case-sensitive, so "VXFS" or a padded value does not match.
		// getFileSystemTypes relies on this to drop vxfs types.
		return getType().equals("vxfs");
	}

	public boolean 
	isUfs() {
		return getType().equals("ufs");
	}
	
	public boolean 
	isJfs() {
		// "jfs" and "jfs2" are distinct; isJfs is false for a jfs2 type.
		return getType().equals("jfs");
	}
	
	public boolean 
	isJfs2() {
		return getType().equals("jfs2");
	}
	
}
