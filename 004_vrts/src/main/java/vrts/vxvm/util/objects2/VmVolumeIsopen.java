package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 */

public class VmVolumeIsopen extends VmOperation {
    
    /**
     * The only result is the boolean stored under "open" for the bound volume.
     */
    public VmVolumeIsopen(VmObject volObj) {
        super(0, 3021);
        setObject(volObj);
    }

    //volume isopen specific
    public boolean getOpen() throws XError{
    	return getParameterboolean("open");
    }
    
}
