package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * has disks parameter.
 * 
 */

public class VmVolumeMaxgrow extends VmOperation {
    
    /**
     * Uses the same constructor arguments as VmVolumeMaxSize, so the two classes differ only in
     * name.
     */
    public VmVolumeMaxgrow(VmObject volObj) {
        super(0, 3025);
	setObject(volObj);
    }
    
    //volume maxgrow specific
    public void setDisks(Vector disks) throws XError{
	    setParameter("disks", disks);
    }
    
}
