package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm Volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  columns
 * 1)  disks
 * 2)  layout
 * 3)  mirror_disks
 * 4)  nmirrors
 * 5)  override
 * 6)  rootvol
 * 7)  stripe_disks
 * 8)  unitsize
 * 9)  verify
 * 10)  alloc_priority
 * 11)  mirror_priority
 * 12)  stripe_priority
 */

public class VmVolumeAddmirror extends VmOperation {
    
    /**
     * Builds an operation on the given volume. Every setter stores one named parameter, and the
     * three priority setters store strings built by VxVmLibCommon instead of raw values.
     */
    public VmVolumeAddmirror(VmObject volObj) {
        super(0, 3005);
        setObject(volObj);
    }

    // volume addmirror specific
    public void setColumns(int columns) throws XError {
    	setParameter("columns", columns);
    }
    
    // volume addmirror specific
    public void setDisks(Vector disks) throws XError {
    	setParameter("disks", disks);
    }
    
    // volume addmirror specific
    public void setLayout(int layout) throws XError {
    	// layout and columns are plain ints, and their allowed values are not checked here.
    	setParameter("layout",layout);
    }
    
    // volume addmirror specific
    public void setMirror_disks(Vector mirror_disks) throws XError {
    	setParameter("mirror_disks", mirror_disks);
    }
    
    // volume addmirror specific
    public void setNmirrors(int nmirrors) throws XError {
    	setParameter("nmirrors", nmirrors);
    }
    
    // volume addmirror specific
    public void setOverride(boolean override) throws XError {
    	setParameter("override", override);
    }
    
    // volume addmirror specific
    public void setRootvol(boolean rootvol) throws XError {
    	setParameter("rootvol", rootvol);
    }
    
    // volume addmirror specific
    public void setStripe_disks(Vector stripe_disks) throws XError {
    	setParameter("stripe_disks", stripe_disks);
    }
    
    // volume addmirror specific
    public void setUnitsize(int unitsize) throws XError {
    	setParameter("unitsize", unitsize);
    }
    
    // volume addmirror specific
    public void setVerify(boolean verify) throws XError {
    	setParameter("verify", verify);
    }
    
    // volume addmirror specific
    public void setAssignedStorage(Vector primaryDisks, Vector secondaryDisks) throws XError {
    	// The primary and secondary disk lists are folded into one alloc_priority string, so
    	// callers pass Vectors but only text is stored.
    	setSimpleStringParameter("alloc_priority",
    			    VxVmLibCommon.createAllocString(primaryDisks, secondaryDisks));
    }

    // volume addmirror specific
    public void setStripeAcross(int splitOrJoin) throws XError{
        // splitOrJoin is mapped to a string by VxVmLibCommon.getStripeCommand. setMirrorAcross
        // does the same for mirror_priority.
        setSimpleStringParameter("stripe_priority",
    			     VxVmLibCommon.getStripeCommand(splitOrJoin));
    }
    
    // volume addmirror specific
    public void setMirrorAcross(int splitOrJoin) throws XError{
    	setSimpleStringParameter("mirror_priority",
    			     VxVmLibCommon.getMirrorCommand(splitOrJoin));
    }
    
}
