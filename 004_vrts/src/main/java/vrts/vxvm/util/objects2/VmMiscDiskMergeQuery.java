/*
 * Operation built with arguments 0 and 6009 on the given object, using the "daids", target ID and
 * "FLAG" keys that VmMiscDiskMerge also sets.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmMiscDiskMergeQuery extends VmOperation {
    public VmMiscDiskMergeQuery(VmObject vmObject) {
        super(0, 6009);
        this.setObject(vmObject);
    }

    public void setDaids(Vector vector) throws XError {
        this.setParameter("daids", vector);
    }

    public void setTargetID(VmObject vmObject) throws XError {
        this.setParameter("DISKMERGE TARGET DG ID", vmObject);
    }

    /**
     * Stored as an int, unlike the long FLAG in VmMiscDiskMerge.
     */
    public void setFLAG(int n) throws XError {
        this.setParameter("FLAG", n);
    }
}
