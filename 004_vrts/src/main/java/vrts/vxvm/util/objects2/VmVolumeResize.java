package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  disks
 * 1)  newsize
 * 2)  override
 * 3)  verify
 */

public class VmVolumeResize extends VmOperation {
    
    /**
     * The disks, override and verify setters use the same parameter names as the addlog and
     * removelog operations.
     */
    public VmVolumeResize(VmObject volObj) {
        super(0, 3011);
        setObject(volObj);
    }

    //volume resize specific
    public void setDisks(Vector disks) throws XError{
	setParameter("disks", disks);
    }

    //volume resize specific
    public void setNewsize(String newsize) throws XError{
	// newsize is a String, not a number, so its format and units are not checked here.
	setParameter("newsize", newsize);
    }

    //volume resize specific
    public void setOverride(boolean override) throws XError {
	setParameter("override", override);
    }

    //volume resize specific
    public void setVerify(boolean verify) throws XError{
	setParameter("verify", verify);
    }
  
}
