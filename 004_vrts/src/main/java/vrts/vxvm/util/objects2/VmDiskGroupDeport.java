/*
 * Builds a VmOperation with the pair (0, 2001) on the given object; setNewname and setNewhost
 * store strings under "newname" and "newhost".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupDeport extends VmOperation {
    public VmDiskGroupDeport(VmObject vmObject) {
        super(0, 2001);
        setObject(vmObject);
    }

    public void setNewname(String s) throws XError {
        setParameter("newname", s);
    }

    public void setNewhost(String s) throws XError {
        setParameter("newhost", s);
    }

}
