package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * A stretch of a disk: a subdisk, a gap or a partition, placed by its offset and size.
 */
public interface VmRegion {
    public VxObjID getId();

    public IData getIData();

    public String getName();

    public long getOffset();

    public long getSize();

    /**
     * The disk the region is on.
     */
    public VmDisk getDisk();
}
