/*
 * Builds a VmOperation with the pair (0, 2014) on the given object. The target group is given as
 * strings, but setDgid stores a VmDiskGroup object rather than a string under "dgid". setDGname
 * fills "dgname" and setClearHostID fills "clearhostid".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupJoin extends VmOperation {
    public VmDiskGroupJoin(VmObject vmObject) {
        super(0, 2014);
        setObject(vmObject);
    }

    public void setTargetdgid(String s) throws XError {
        setParameter("targetdgid", s);
    }

    public void setTargetdgname(String s) throws XError {
        setParameter("targetdgname", s);
    }

    public void setDgid(VmDiskGroup dgid) throws XError {
        setParameter("dgid", dgid);
    }

    public void setDGname(String dgname) throws XError {
        setParameter("dgname", dgname);
    }

    public void setClearHostID(boolean s) throws XError {
        setParameter("clearhostid", s);
    }
}
