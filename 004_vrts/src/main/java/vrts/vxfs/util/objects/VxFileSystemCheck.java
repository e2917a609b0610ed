/*
 * Builds the consistency check operation for a file system. The constructor fixes major code 0 and
 * minor code FS_CHECKFS (506), binds the target object and the vrts_fs_guid interface, and each
 * setter adds one named parameter before the operation is run.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemCheck extends VmOperation {

    public VxFileSystemCheck( VmObject object ) {
	super( 0,vrts.vxfs.util.FSCodes.FS_CHECKFS );
	setObject( object );
	setInterface( vrts.vxfs.util.FSCodes.vrts_fs_guid );
    }

    public void setType( String value ) throws XError {
	setSimpleStringParameter( "fs_type", value );
    }

    public void setRaw_device( String value ) throws XError {
	setParameter( "raw_device", value );
    }

    public void setSpecific_checkfs_options( String value ) throws XError {
	setSimpleStringParameter( "specific_checkfs_options", value );
    }
}
