package vrts.vxvm.util.objects2;

/**
 * VmOperation() implementation for Volume class. prepforrestore
 * operation has no parameters.
 */

public class VmVolumePrepforrestore extends VmOperation {
    
    /**
     * Takes no parameters, so the volume object is its only input.
     */
    public VmVolumePrepforrestore(VmObject volObj) {
        super(0, 3023);
        setObject(volObj);
    }

}
