/*
 * Builds a VmOperation with the pair (0, 2013) on the given object. It uses the same "objects",
 * Uint32 "flags" and "expand" parameters as VmDiskGroupMove, but setNewname writes to "newdgname",
 * not "newname".
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupSplit extends VmOperation {
    public VmDiskGroupSplit(VmObject vmObject) {
        super(0, 2013);
        setObject(vmObject);
    }

    public void setDGname(String s) throws XError {
        setParameter("dgname", s);
    }

    public void setNewname(String s) throws XError {
        setParameter("newdgname", s);
    }

    public void setDaids(Vector disks) throws XError {
        setParameter("objects", disks);
    }

    public void setFlags(int i) throws XError {
        setUint32Parameter("flags", i);
    }

    public void setExpand(boolean flag)
    throws XError
    {
        setParameter("expand", flag);
    }
}
