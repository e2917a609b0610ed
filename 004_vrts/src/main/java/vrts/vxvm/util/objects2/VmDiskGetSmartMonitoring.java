package vrts.vxvm.util.objects2;

/**
 * Get attributes for SMART Monitoring for multiple disks at onetime
 */
public class VmDiskGetSmartMonitoring extends VmOperation {
    /**
     * Constructor
     *
     * @param object
     */
    public VmDiskGetSmartMonitoring (VmObject object) {
        // Takes no parameters; the bound object alone defines the request.
        super (0, 1500);
        this.setObject (object);
    }
}
