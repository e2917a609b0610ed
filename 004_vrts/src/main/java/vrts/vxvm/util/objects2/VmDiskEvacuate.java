package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * Evacuates data from one disk onto other disks at onetime
 */
public class VmDiskEvacuate extends VmOperation {
    /**
     * Constructor
     *
     * @param object
     */
    public VmDiskEvacuate (VmObject object) {
        // Binds the disk to evacuate. Destination disks are given separately through setTargets.
        super (0, 1004);
        this.setObject (object);
    }

    /**
     * parameter <code>targets</code>
     *
     * @param targets
     * @exception XError
     */
    public void setTargets (Vector targets) throws XError {
        // The Vector is passed as it is, and its element type is not checked here.
        this.setParameter("targets", targets);
    }
}
