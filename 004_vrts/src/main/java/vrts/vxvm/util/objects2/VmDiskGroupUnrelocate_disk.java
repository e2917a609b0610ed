/*
 * Builds a VmOperation with the pair (0, 2007) on the given object; the setters store a "dmname"
 * string, an "exact" flag, and a VmObject under "new_dm".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupUnrelocate_disk extends VmOperation {
    public VmDiskGroupUnrelocate_disk(VmObject vmObject) {
        super(0, 2007);
        setObject(vmObject);
    }

    public void setDmname(String s) throws XError {
        setParameter("dmname", s);
    }

    public void setExact(boolean flag) throws XError {
        setParameter("exact", flag);
    }

    public void setNew_dm(VmObject vmObject) throws XError {
        setParameter("new_dm", vmObject);
    }
}
