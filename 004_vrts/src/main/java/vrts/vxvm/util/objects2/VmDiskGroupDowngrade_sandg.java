/*
 * Builds a VmOperation with the pair (0, 2020) on the given object. Its setters store five boolean
 * flags and a "newname" string, each under its own parameter name. These are the same names that
 * VmDiskGroupImport uses.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupDowngrade_sandg extends VmOperation {
    public VmDiskGroupDowngrade_sandg(VmObject vmObject) {
        super(0, 2020);
        setObject(vmObject);
    }

    public void setClearhostid(boolean flag) throws XError {
        setParameter("clearhostid", flag);
    }

    public void setForce(boolean flag) throws XError {
        setParameter("force", flag);
    }

    public void setNameistemporary(boolean flag) throws XError {
        setParameter("nameistemporary", flag);
    }

    public void setNewname(String s) throws XError {
        setParameter("newname", s);
    }

    public void setShared(boolean flag) throws XError {
        setParameter("shared", flag);
    }

    public void setStartvols(boolean flag) throws XError {
        setParameter("startvols", flag);
    }
}
