package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  force
 */

public class VmVolumeStart extends VmOperation {
    
    public VmVolumeStart(VmObject volObj) {
        super(0, 3006);
	setObject(volObj);
    }
    
    //volume start specific
    public void setForce(boolean force) throws XError{
	// force is the only parameter, and VmVolumeStop stores a flag under the same name.
	setParameter("force", force);
    }
    
}
