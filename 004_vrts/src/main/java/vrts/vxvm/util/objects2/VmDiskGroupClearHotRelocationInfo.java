/*
 * Builds a VmOperation with the pair (0, 2022) aimed at the given object; setDmname adds its one
 * string parameter, "dmname".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupClearHotRelocationInfo extends VmOperation {
    public VmDiskGroupClearHotRelocationInfo(VmObject vmObject) {
        super(0, 2022);
        setObject(vmObject);
    }

    public void setDmname(String s) throws XError {
        setParameter("dmname", s);
    }
}
