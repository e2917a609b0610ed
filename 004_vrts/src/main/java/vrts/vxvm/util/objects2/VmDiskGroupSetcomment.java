/*
 * Builds a VmOperation with the pair (0, 2011) on the given object; setValue stores the string
 * under "value".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupSetcomment extends VmOperation {
    public VmDiskGroupSetcomment(VmObject vmObject) {
        super(0, 2011);
        setObject(vmObject);
    }

    public void setValue(String s) throws XError {
        setParameter("value", s);
    }

}
