/*
 * Builds a VmOperation with the pair (0, 2010) on the given object. The setters store boolean
 * "disk", "subdisk" and "volume" parameters. The getters read back seven Vectors by name: "ids",
 * plus the blocks, ops and times for reads and for writes.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupStatistics extends VmOperation {
    public VmDiskGroupStatistics(VmObject vmObject) {
        super(0, 2010);
        setObject(vmObject);
    }

    public void setDisk(boolean flag) throws XError {
        setParameter("disk", flag);
    }

    public void setSubdisk(boolean flag) throws XError {
        setParameter("subdisk", flag);
    }

    public void setVolume(boolean flag) throws XError {
        setParameter("volume", flag);
    }
    /**
     * Each getter returns whatever getParameterVector yields for its name, and passes on any
     * XError that call throws.
     */
    public Vector getIds() throws XError {
        return getParameterVector("ids");
    }
    public Vector getRead_blocks() throws XError {
        return getParameterVector("read_blocks");
    }
    public Vector getRead_ops() throws XError {
        return getParameterVector("read_ops");
    }
    public Vector getRead_times() throws XError {
        return getParameterVector("read_times");
    }
    public Vector getWrite_blocks() throws XError {
        return getParameterVector("write_blocks");
    }
    public Vector getWrite_ops() throws XError {
        return getParameterVector("write_ops");
    }
    public Vector getWrite_times() throws XError {
        return getParameterVector("write_times");
    }
}
