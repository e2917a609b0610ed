/*
 * Builds a VmOperation with the pair (0, 2008) on the given object; setMode stores the string
 * under "mode".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupSetactivation extends VmOperation {
    public VmDiskGroupSetactivation(VmObject vmObject) {
        super(0, 2008);
        setObject(vmObject);
    }

    public void setMode(String s) throws XError {
        setParameter("mode", s);
    }

}
