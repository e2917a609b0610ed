package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.has disks parameter.
 */

public class VmVolumeMaxSize extends VmOperation {
    
    /**
     * Uses the same constructor arguments as VmVolumeMaxgrow, and only the disks parameter is set
     * here.
     */
    public VmVolumeMaxSize(VmObject volObj) {
        super(0, 3025);
	setObject(volObj);
    }

    //volume maxSize specific
    public void setDisks(Vector disks) throws XError{
	setParameter("disks", disks );
    }
}
