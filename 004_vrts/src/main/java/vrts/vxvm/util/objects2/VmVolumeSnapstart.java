package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * has disks parameters.
 * 
 */

public class VmVolumeSnapstart extends VmOperation {
    
    public VmVolumeSnapstart(VmObject volObj) {
        super(0, 3015);
        setObject(volObj);
    }
    
    //volume snapstart specific
    public void setDisks(Vector disks) throws XError{
	// disks, mirror_disks and stripe_disks are separate Vectors, matching the parameters of the
	// same names on VmVolumeAddmirror.
	setParameter("disks",disks);
    }
    
    //volume snapstart specific
    public void setMirror_disks(Vector mirror_disks) throws XError{
	setParameter("mirror_disks", mirror_disks);
    }
    
    //volume snapstart specific
    public void setStripe_disks(Vector stripe_disks) throws XError{
	setParameter("stripe_disks", stripe_disks);
    }
    
}
