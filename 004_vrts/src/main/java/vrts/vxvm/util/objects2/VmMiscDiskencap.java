/*
 * Operation built with arguments 0 and 6004 on the given object. Its setters store disk group,
 * disk and name parameters plus a "reboot" boolean, all with the same keys and types as
 * VmMiscDiskadd except reboot.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmMiscDiskencap extends VmOperation {
    public VmMiscDiskencap(VmObject vmObject) {
        super(0, 6004);
        this.setObject(vmObject);
    }

    public void setCreatedg(boolean b) throws XError {
        this.setParameter("createdg", b);
    }

    public void setDaids(Vector vector) throws XError {
        this.setParameter("daids", vector);
    }

    public void setDgname(String string) throws XError {
        this.setParameter("dgname", string);
    }

    public void setDmseedname(String string) throws XError {
        this.setParameter("dmseedname", string);
    }

    public void setDmnames(Vector vector) throws XError {
        this.setParameter("dmnames", vector);
    }

    /**
     * The only key here that VmMiscDiskadd does not set.
     */
    public void setReboot(boolean b) throws XError {
        this.setParameter("reboot", b);
    }
}
