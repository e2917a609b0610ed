package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
* VmOperation() implementation for Volume class.
* The following properties are handled by this class.
* (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
* (For other properties, see VmOperation)
* 0)  disks
* 1)  override
* 2)  verify
*/

public class VmVolumeAddlog extends VmOperation {
    
    /**
     * Ties the addlog operation to the volume given. The disk list and the override and verify
     * flags are each stored under their own parameter name.
     */
    public VmVolumeAddlog(VmObject volObj) {
        super(0, 3008);
        setObject(volObj);
    }

    // volume addlog specific
    public void setDisks(Vector disks) throws XError{
	setParameter("disks", disks);
    }
    
    // volume addlog specific
    public void setOverride(boolean override) throws XError{
	setParameter("override", override);
    }
    
    // volume addlog specific
    public void setVerify(boolean verify) throws XError{
	setParameter("verify", verify);
    }

}
