/*
 * Builds a VmOperation with the pair (0, 2018) on the given object. setDaids stores the given
 * Vector under "objects" and setFlags stores its int as a Uint32 "flags". The destination is
 * passed as a VmDiskGroup object under "destdg".
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupMove extends VmOperation {
    public VmDiskGroupMove(VmObject vmObject) {
        super(0, 2018);
        setObject(vmObject);
    }

    public void setDGname(String s) throws XError {
        setParameter("dgname", s);
    }
    public void setDestdg(VmDiskGroup destdg) throws XError {
        setParameter("destdg", destdg);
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
