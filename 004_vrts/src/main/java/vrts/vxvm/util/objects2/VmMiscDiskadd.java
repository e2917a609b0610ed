/*
 * Operation built with arguments 0 and 6003 on the given object. Its setters each store one named
 * string, boolean or Vector parameter, and getObjectid reads a parameter back. All parameters go
 * through the VmOperation setParameter and getParameterObject calls.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmMiscDiskadd extends VmOperation {
    public VmMiscDiskadd(VmObject vmObject) {
        super(0, 6003);
        this.setObject(vmObject);
    }

    public void setComment(String string) throws XError {
        this.setParameter("comment", string);
    }

    public void setCreatedg(boolean b) throws XError {
        this.setParameter("createdg", b);
    }

    /**
     * The Vector is passed whole under "daids", and its contents are not checked here.
     */
    public void setDaids(Vector vector) throws XError {
        this.setParameter("daids", vector);
    }

    public void setDgname(String string) throws XError {
        this.setParameter("dgname", string);
    }

    public void setDmseedname(String string) throws XError {
        this.setParameter("dmseedname", string);
    }

    /**
     * A separate Vector under "dmnames"; no length match with "daids" is enforced here.
     */
    public void setDmnames(Vector vector) throws XError {
        this.setParameter("dmnames", vector);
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
     * The only getter in this class; it returns the "objectid" parameter as a plain Object, and
     * the caller must cast it.
     */
    public Object getObjectid() throws XError {
        return this.getParameterObject("objectid");
    }
}
