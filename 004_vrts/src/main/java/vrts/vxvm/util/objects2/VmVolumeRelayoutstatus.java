package vrts.vxvm.util.objects2;

/**
 * VmOperation() implementation for Volume class.
 * relayoutstatus operation has no parameter.
 * 
 */

public class VmVolumeRelayoutstatus extends VmOperation {
    
    /**
     * Takes no parameters, so the volume object is its only input.
     */
    public VmVolumeRelayoutstatus(VmObject volObj) {
        super(0, 3020);
        setObject(volObj);
    }

}
