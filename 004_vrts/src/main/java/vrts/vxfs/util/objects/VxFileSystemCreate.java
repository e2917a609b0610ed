/*
 * Describes a request to create a file system. The constructor fixes major code 0 and minor code
 * FS_CREATE (502) and attaches the target object and the vrts_fs_guid interface. Each setter
 * stores one named parameter on the operation. Callers construct it, call only the setters they
 * need, then run it through the VmOperation machinery, as the class comment sketches. Creation,
 * mount and fstab options all travel in the same request.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 *
 * using VxVmOperation
 *
 * new VxFileSystemCreate( ufsFileSystemObject );
 * ufsFileSystemCreate.setType( "ufs" );
 * ... set params
 * call operation
 *
 */
public class VxFileSystemCreate extends VmOperation {
    public VxFileSystemCreate( VmObject object ) {
	// The first argument, 0, equals FS_CONTROL_MAJOR. The minor code 502 is also the value of
	// VXFS_GET_FEATURES, so the interface set below is what places it among the file system
	// operations.
	super( 0,vrts.vxfs.util.FSCodes.FS_CREATE );

	setObject( object );
	setInterface( vrts.vxfs.util.FSCodes.vrts_fs_guid );
    }

    // reuseable parameters

    /**
     * type of file system  - vrts_fs_type_value
     */
    public void setType( String value ) throws XError {
	// String values go through either setSimpleStringParameter or setParameter, and each key
	// always uses the same one. When changing a setter, keep the method it already calls so the
	// parameter keeps its form.
	setSimpleStringParameter( "fs_type", value );
    }

    public void setMount_point( String value ) throws XError {
	setParameter( "mount_point", value );
    }

    public void setUpdate_fstab( boolean value ) throws XError {
	setParameter( "update_fstab", value );
    }

    public void setBlock_device( String value ) throws XError {
	setParameter( "block_device", value );
    }

    public void setRaw_device( String value ) throws XError {
	setParameter( "raw_device", value );
    }

    public void setFstab_Name( String value ) throws XError {
	setSimpleStringParameter( "fstab_name", value );
    }

    public void setForce_create( boolean value ) throws XError {
	setParameter( "force_create", value );
    }

    public void setCompress( boolean value ) throws XError {
	setParameter( "compress", value );
    }

    public void setQuick_format( boolean value ) throws XError {
	setParameter( "quick_format", value );
    }

    public void setLabel( String value ) throws XError {
	setParameter( "label", value );
    }

    public void setAlloc_unit_size( int value ) throws XError {
	setParameter( "alloc_unit_size", value );
    }

    public void setBlock_size( int value ) throws XError {
	setParameter( "block_size", value );
    }

    public void setOperands( String value ) throws XError {
	setSimpleStringParameter( "operands", value );
    }

    public void setSize_in_bytes( long value ) throws XError {
	// The size is passed as a long, which matches the 64-bit size_in_bytes that VxFileSystem reads
	// back.
	setParameter( "size_in_bytes", value );
    }

    public void setRaise_mount_trigger( boolean value ) throws XError {
	setParameter( "raise_mount_trigger", value );
    }

    public void setRaise_create_trigger( boolean value ) throws XError {
	setParameter( "raise_create_trigger", value );
    }

    public void setSpecific_create_options( String value ) throws XError {
	setSimpleStringParameter( "specific_create_options", value );
    }

    public void setSpecific_mount_options( String value ) throws XError {
	    // One value is stored under two keys, specific_mount_options and mount_options, so both
	    // always carry the same string after this call.
	    setSimpleStringParameter( "specific_mount_options", value );
	    setSimpleStringParameter( "mount_options", value );
    }

    public void setDir_permissions( String value ) throws XError {
	setSimpleStringParameter( "dir_permissions", value );
    }

    public void setRead_only( boolean value ) throws XError {
	setParameter( "read_only", value );
    }

    public void setCreate_mount_point( boolean value ) throws XError {
	setParameter( "create_mount_point", value );
    }

    public void setOverlay_mount_or_not( boolean value ) throws XError {
	setParameter( "overlay_mount_or_not", value );
    }

    public void setMount_at_boot_or_not( boolean value ) throws XError {
	setParameter( "mount_at_boot_or_not", value );
    }

    public void setMount_also( boolean value ) throws XError {
	// mount_also, together with the mount point, read-only and boot settings above, lets a single
	// create request also mount the file system.
	setParameter( "mount_also", value );
    }

    public void setFsck_pass( String value ) throws XError {
	setSimpleStringParameter( "fsck_pass", value );
    }

    public void setLog_device( String value ) throws XError {
	setParameter( "log_device", value );
    }
}
