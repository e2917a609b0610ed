package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;

/**
 * VmOperation() implementation for Volume class.  The following
 * properties are handled by this class.  (property name would be as
 * mentioned in Vm Volume DISK OBJECT DOCUMENT) (For other
 * properties, see VmOperation)
 */

public class VmVolumeRepair extends VmOperation {
    
    public VmVolumeRepair(VmObject volObj) {
        super(0, 3029);
        setObject(volObj);
    }
    
    public void setDisks(Vector value) throws XError {
        // With debug logging on, value.size() is called first, so a null Vector throws
        // NullPointerException before the parameter is set.
        if(Bug.DEBUGLOG) {
            Bug.log(this, " value.size() = " + value.size());
            Bug.log(this, " value = " + value);
        }
        setParameter("disks", value);
    }
    
}
