package vrts.vxvm.util.objects2;

/**
 * VmOperation() implementation for Volume class.
 * reverserelayout operation has no parameters.
 * (For other properties, see VmOperation)
 * 
 */

public class VmVolumeReverserelayout extends VmOperation {
    
    /**
     * Takes no parameters, so the volume object is its only input.
     */
    public VmVolumeReverserelayout(VmObject volObj) {
        super(0, 3014);
        setObject(volObj);
    }

}
