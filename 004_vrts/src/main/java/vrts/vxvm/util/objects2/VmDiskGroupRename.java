/*
 * Builds a VmOperation with the pair (0, 2005) on the given object; setNewname stores the string
 * under "newname".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupRename extends VmOperation {
    public VmDiskGroupRename(VmObject vmObject) {
        super(0, 2005);
        setObject(vmObject);
    }

    public void setNewname(String s) throws XError {
        setParameter("newname", s);
    }

}
