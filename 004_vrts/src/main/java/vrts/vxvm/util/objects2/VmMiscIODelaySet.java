/*
 * Operation built with arguments 0 and 6011 on the given object. Each setter stores one int under
 * a key that begins with "task_io_delay_", and only the keys that are set are sent.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmMiscIODelaySet extends VmOperation {
    public VmMiscIODelaySet(VmObject vmObject) {
        super(0, 6011);
        this.setObject(vmObject);
    }

    /**
     * Values are stored unchanged, with no range check in this class.
     */
    public void setGlobal(int n) throws XError {
        this.setParameter("task_io_delay_global", n);
    }

    public void setMirrorCreate(int n) throws XError {
        this.setParameter("task_io_delay_mirror_create", n);
    }

    /**
     * The stored key ends in "mirror_attached", not in the setter's own word "Attach".
     */
    public void setMirrorAttach(int n) throws XError {
        this.setParameter("task_io_delay_mirror_attached", n);
    }

    public void setVolumeZero(int n) throws XError {
        this.setParameter("task_io_delay_volume_zero", n);
    }

    public void setResync(int n) throws XError {
        this.setParameter("task_io_delay_resync", n);
    }

    public void setRecover(int n) throws XError {
        this.setParameter("task_io_delay_recover", n);
    }

    /**
     * The stored key is "task_io_delay_parity_verify", whatever the setter's spelling.
     */
    public void setParityVerity(int n) throws XError {
        this.setParameter("task_io_delay_parity_verify", n);
    }

    public void setSubdiskMove(int n) throws XError {
        this.setParameter("task_io_delay_subdisk_move", n);
    }

    public void setDrlsync(int n) throws XError {
        this.setParameter("task_io_delay_drlsync", n);
    }

    public void setSnapshotAttach(int n) throws XError {
        this.setParameter("task_io_delay_snapshot_attach", n);
    }
}
