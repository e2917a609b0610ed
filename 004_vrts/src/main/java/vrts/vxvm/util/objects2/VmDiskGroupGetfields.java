/*
 * Builds a VmOperation with the pair (0, 2012) on the given object; the two getters read the
 * "activation_mode" and "comment" parameters back as strings.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupGetfields extends VmOperation {
    public VmDiskGroupGetfields(VmObject vmObject) {
        super(0, 2012);
        setObject(vmObject);
    }
    public String getActivation_mode() throws XError {
        return getParameterString("activation_mode");
    }
    public String getComment() throws XError {
        return getParameterString("comment");
    }
}
