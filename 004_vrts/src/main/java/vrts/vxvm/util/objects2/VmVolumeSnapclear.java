package vrts.vxvm.util.objects2;

/**
 * VmOperation() implementation for Volume class.
 * snapclear operation has no parameters.
 * 
 */

public class VmVolumeSnapclear extends VmOperation {
    
    /**
     * Takes no parameters, so the volume object is its only input.
     */
    public VmVolumeSnapclear( VmObject volObj ) {
        super(0, 3018 );
        setObject( volObj );
    }

}
