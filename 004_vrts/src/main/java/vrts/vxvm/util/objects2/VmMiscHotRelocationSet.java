/*
 * Operation built with arguments 0 and 6012 on the given object, carrying one int policy value.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmMiscHotRelocationSet extends VmOperation {
    public VmMiscHotRelocationSet(VmObject vmObject) {
        super(0, 6012);
        this.setObject(vmObject);
    }

    /**
     * The int is stored unchanged; its range is not checked here.
     */
    public void setHotRelocationPolicy(int n) throws XError {
        this.setParameter("hot_relocation_policy", n);
    }
}
