/*
 * Operation built with arguments 0 and 6007 on the given object. It takes the same comment,
 * createdg, dgname, dmseedname, override, shared and verify keys as VmMiscDiskadd, and reads a
 * "results" Vector back.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmMiscDiskcheck extends VmOperation {
    public VmMiscDiskcheck(VmObject vmObject) {
        super(0, 6007);
        this.setObject(vmObject);
    }

    /**
     * Despite the setter's name, the disks are stored under the "daids" key, the same key
     * VmMiscDiskadd uses.
     */
    public void setDisks(Vector vector) throws XError {
        this.setParameter("daids", vector);
    }

    public void setComment(String string) throws XError {
        this.setParameter("comment", string);
    }

    public void setCreatedg(boolean b) throws XError {
        this.setParameter("createdg", b);
    }

    public void setDgname(String string) throws XError {
        this.setParameter("dgname", string);
    }

    public void setDmseedname(String string) throws XError {
        this.setParameter("dmseedname", string);
    }

    public void setOverride(boolean b) throws XError {
        this.setParameter("override", b);
    }

    public void setShared(boolean b) throws XError {
        this.setParameter("shared", b);
    }

    public void setVerify(boolean b) throws XError {
        this.setParameter("verify", b);
    }

    /**
     * Reads the "results" parameter back as a Vector through getParameterVector.
     */
    public Vector getResults() throws XError {
        return this.getParameterVector("results");
    }
}
