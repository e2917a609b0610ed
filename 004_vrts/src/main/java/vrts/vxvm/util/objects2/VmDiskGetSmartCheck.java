package vrts.vxvm.util.objects2;

/**
 * Get attributes for SMART Check for multiple disks at onetime
 */
public class VmDiskGetSmartCheck extends VmOperation {
    /**
     * Constructor
     *
     * @param object
     */
    public VmDiskGetSmartCheck (VmObject object) {
        // Takes no parameters; the bound object alone defines the request.
        super (0, 1503);
        this.setObject (object);
    }
}
