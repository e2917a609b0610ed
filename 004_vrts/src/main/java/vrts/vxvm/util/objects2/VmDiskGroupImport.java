/*
 * Builds a VmOperation with the pair (0, 2003) on the given object. The setters store the flags
 * "clearhostid", "force", "nameistemporary", "shared" and "startvols", and the "newname" string,
 * under those parameter names.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupImport extends VmOperation {
    public VmDiskGroupImport(VmObject vmObject) {
        super(0, 2003);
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
