package vrts.vxvm.util.objects2;

/**
 * VmOperation() implementation for Volume class.
 * startrelayout operation has no parameters.
 * 
 */

public class VmVolumeStartrelayout extends VmOperation {
    
    /**
     * Takes no parameters, so the volume object is its only input.
     */
    public VmVolumeStartrelayout(VmObject volObj) {
        super(0, 3013);
        setObject(volObj);
    }

}
