/*
 * Wraps a file system IData object and reads its properties by fixed string keys. Each getter
 * returns 0, "", false or null when its property is absent, and the values are fetched again on
 * every call rather than cached. The status word feeds the FSState predicates, which canGrow,
 * canShrink and canDefrag combine with per-type option codes taken from the file system type
 * object. Children and parents are found through VmObjectFactory and wrapped by the matching
 * factory.
 */
package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxfs.util.FSCodes;
import vrts.vxfs.util.FSState;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 *
 * a file system in VxFS/VxVM
 */
public class VxFileSystem extends VmObject {

    // keep constructors here
    public VxFileSystem( IData data ) throws vrts.util.exceptions.InvalidTypeException {
	super( data );

	// super(data) runs before this check, so data that fails it is rejected only after the
	// superclass has been built. Callers see an InvalidTypeException instead of a VxFileSystem.
	if ( !data.isA( FSCodes.vrts_fs_basic ) )
	    throw new vrts.util.exceptions.InvalidTypeException();
    }

    // methods for the name /////////////
    public String getName() {
	// Windows: use the object name, otherwise the block device
	if( VxVmLibCommon.getOSType( data ) == ISISSystem.WINDOWS_NT )
	    return super.getName();

	// On every system other than Windows NT the name is the first block device entry, so it is ""
	// when the block_device property is missing.
	return getBlock_device();
    }

    public String toString() {
	return new String( getName() );
    }

    // methods for the property /////////

    /**
     *
     * get_fs_status
     *
     */
    public int getFs_status() {
	// property status
	Property prop = data.getProperty( "status" );

	// A missing status property yields 0, which FSState reads as enabled, not mounted, not in
	// fstab, not root and not monitoring capacity.
	if ( prop != null )
	    return ( ( vrts.ob.ci.lang.dom.Uint32 )prop.getValue() ).intValue();
	else
	    return 0;
    }

    /**
     *
     * get_type
     *
     */
    public String getType() {
	// property type
	Property prop = data.getProperty( "type_of_file_system" );

	if ( prop != null )
	    return prop.getValue().toString();
	else
	    return "";
    }

    /**
     *
     * get_block_device
     *
     */
    public String getBlock_device() {
	Property prop = data.getProperty( "block_device" );

	// The property holds a Vector and only its first element is returned. On an empty Vector,
	// Vector.elementAt(0) throws ArrayIndexOutOfBoundsException instead of returning "".
	if ( prop != null )
	    return ( ( Vector )prop.getValue() ).elementAt( 0 ).toString();
	else
	    return "";
    }

    /**
     *
     * get_raw_device
     *
     */
    public String getRaw_device() {
	Property prop = data.getProperty( "raw_device" );

	if ( prop != null )
	    return ( ( Vector )prop.getValue() ).elementAt( 0 ).toString();
	else
	    return "";
    }

    /**
     *
     * get_label
     *
     */
    public String getLabel() {
	Property prop = data.getProperty( "label" );

	if ( prop != null )
	    return prop.getValue().toString();
	else
	    return "";
    }

    /**
     *
     * get_size_in_bytes
     *
     */
    public long getSize_in_bytes() {
	Property prop = data.getProperty( "size_in_bytes" );

	// A missing property gives 0, which looks the same as a reported size of zero.
	if ( prop != null )
	    return ( ( vrts.ob.ci.lang.dom.Uint64 )prop.getValue() ).longValue();
	else
	    return 0;
    }

    /**
     *
     * get_free_space_in_bytes
     *
     */
    public long getFree_space_in_bytes() {
	// property free space
	Property prop = data.getProperty( "free_space_in_bytes" );

	if ( prop != null )
	    return ( ( vrts.ob.ci.lang.dom.Uint64 )prop.getValue() ).longValue();
	else
	    return 0;
    }

    /**
     *
     *
     * get_mount_point
     *
     * returns "" if mount point doesn't exist
     */
    public String getMount_point() {
	Property prop = data.getProperty( "mount_point" );

	if ( prop != null )
	    return prop.getValue().toString();
	else
	    return "";
    }

    /**
     *
     * get_capacity_alert_enabled
     *
     */
    public boolean getCapacity_alert_enabled() {
	Property prop = data.getProperty( "capacity_alert_enabled" );

	if ( prop != null )
	    return( ( Bool )prop.getValue() ).booleanValue();
	else
	    return false;
    }

    /**
     *
     * get_alloc_unit_size
     *
     */
    public int getAlloc_unit_size() {
	// property allocation unit size
	Property prop = data.getProperty( "alloc_unit_size" );

	if ( prop != null )
	    return ( ( vrts.ob.ci.lang.dom.Uint32 )prop.getValue() ).intValue();
	else
	    return 0;
    }

    /**
     *
     * get_block_size
     *
     */
    public int getBlock_size() {
	// property block size
	Property prop = data.getProperty( "block_size" );

	if ( prop != null )
	    return ( ( vrts.ob.ci.lang.dom.Uint32 )prop.getValue() ).intValue();
	else
	    return 0;
    }

    /**
     *
     * get_size_in_allocation_units
     *
     */
    public long getSize_in_allocation_units() {
	Property prop = data.getProperty( "size_in_allocation_units" );

	if ( prop != null )
	    return ( ( vrts.ob.ci.lang.dom.Uint64 )prop.getValue() ).longValue();
	else
	    return 0;
    }

    /**
     *
     * get_free_space_in_alloc_units
     *
     */
    public long getFree_space_in_alloc_units() {
	// property free space in alloction units
	Property prop = data.getProperty( "free_space_in_alloc_units" );

	if ( prop != null )
	    return ( ( vrts.ob.ci.lang.dom.Uint64 )prop.getValue() ).longValue();
	else
	    return 0;
    }

    /**
     *
     * get_capmon_poll_interval_in_secs
     *
     */
    public int getCapmon_poll_interval_in_secs() {
	Property prop = data.getProperty( "capmon_poll_interval_in_secs" );

	if ( prop != null ) {
	    return ( ( vrts.ob.ci.lang.dom.Uint32 )prop.getValue() ).intValue();
	}
	else
	    return 0;
    }

    /**
     *
     * get_time_between_triggers_in_secs
     *
     */
    public int getTime_between_triggers_in_secs() {
	Property prop = data.getProperty( "time_between_triggers_in_secs" );

	if ( prop != null )
	    return ( ( vrts.ob.ci.lang.dom.Uint32 )prop.getValue() ).intValue();
	else
	    return 0;
    }

    /**
     *
     * get_capmon_threshold
     *
     */
    public VxFileSystemThreshold getCapmon_threshold() {
	Property prop = data.getProperty( "capmon_threshold" );

	// This returns null when capmon_threshold is absent, and each call builds a new
	// VxFileSystemThreshold from the property set.
	if ( prop != null )
	    return new VxFileSystemThreshold( ( PropertySet )prop.getValue() );
	else
	    return null;
    }

    public int getCapmon_threshold_percent() {
	    // These four getters call getCapmon_threshold() without a null check, so on an object
	    // without a threshold they throw NullPointerException.
	    return getCapmon_threshold().getCapmon_threshold_percent();
    }

    public int getDuration_of_threshold_crossing() {
	    return getCapmon_threshold().getDuration_of_threshold_crossing();
    }

    public int getThreshold_flags() {
	    return getCapmon_threshold().getThreshold_flags();
    }

    public long getLast_time_it_triggered() {
	    return getCapmon_threshold().getLast_time_it_triggered();
    }

    /**
     *
     * methods for the children ///////////
     *
     */
    public VmVolume getVolume() {
	// Only the first volume child is used. The method returns null when there are no children or
	// when the factory rejects that child's type.
	Vector children = vrts.vxvm.util.objects2.VmObjectFactory.getChildren( data, vrts.vxvm.util.Codes.vrts_vxvm_volume );

	if ( children == null || children.size() == 0 )
	    return null;

	try {
	    return VmObjectFactory.createVolume( ( IData )children.elementAt( 0 ) );
	}
	catch( InvalidTypeException ex ) {
	    return null;
	}
    }

    /**
     *
     * methods for the parents
     *
     */
    public VxFileSystemType getFileSystemTypeObject() {
	Vector parents = VmObjectFactory.getParents( data, FSCodes.vrts_fs_type );

	try {
	    // Unlike getVolume, there is no check for an empty or null parent list, so those cases
	    // raise an exception rather than returning null. Only InvalidTypeException is turned into
	    // null.
	    return VxFileSystemObjectFactory.createFileSystemType( ( IData )parents.elementAt( 0 ) );
	}
	catch( InvalidTypeException ex ) {
	    return null;
	}
    }

    /**
     *
     * operation option values: 1 = allowed if enabled, 4 = always allowed,
     * 2 = allowed if not enabled
     *
     */
    public boolean canGrow() {
	int can_grow = VxFileSystemObjectFactory.getFileSystemType( this ).getGrow_option();

	// Option 1 requires the file system to be enabled, option 4 always allows the operation,
	// option 2 requires it to be disabled, and any other value denies it. For example, with status
	// 0x01 (disabled), option 1 gives false and option 2 gives true. canShrink and canDefrag
	// follow the same rule.
	if ( can_grow == 1 && isEnabled() )
	    return true;
	else if ( can_grow == 4 )
	    return true;
	else if ( can_grow == 2 && !isEnabled() )
	    return true;

	return false;
    }

    public boolean canShrink() {
	int can_shrink = VxFileSystemObjectFactory.getFileSystemType( this ).getShrink_option();

	if ( can_shrink == 1 && isEnabled() )
	    return true;
	else if ( can_shrink == 4 )
	    return true;
	else if ( can_shrink == 2 && !isEnabled() )
	    return true;

	return false;
    }

    public boolean canDefrag() {
	int can_defragment = VxFileSystemObjectFactory.getFileSystemType( this ).getDefrag_option();

	if ( can_defragment == 1 && isEnabled() )
	    return true;
	else if ( can_defragment == 4 )
	    return true;
	else if ( can_defragment == 2 && !isEnabled() )
	    return true;

	return false;
    }

    public boolean isMounted() {
	// Each of these predicates reads the status property again, so consecutive calls reflect the
	// data as it is at the moment of each call.
	return FSState.isMounted( getFs_status() );
    }

    public boolean isRoot() {
	return FSState.isRoot( getFs_status() );
    }

    public boolean inFstab() {
	return FSState.inFstab( getFs_status() );
    }

    public boolean isEnabled() {
	return FSState.isEnabled( getFs_status() );
    }

    public boolean isMonitoringCapacity() {
	return FSState.isMonitoringCapacity( getFs_status() );
    }
}
