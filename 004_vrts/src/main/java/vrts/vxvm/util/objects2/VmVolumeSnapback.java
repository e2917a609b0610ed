package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.  The following
 * properties are handled by this class.  (property name would be as
 * mentioned in Vm volume DISK OBJECT DOCUMENT) (For other
 * properties, see VmOperation)
 */

public class VmVolumeSnapback extends VmOperation {
    
    public VmVolumeSnapback(VmObject volObj) {
        super(0, 3017);
        setObject(volObj);
    }
    
    // volume snapback specific
    public void setResyncfromreplica(boolean value) throws XError {
        // This is the only parameter, stored as a boolean under resyncfromreplica.
        setParameter("resyncfromreplica", value);
    }
    
}
