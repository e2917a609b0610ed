package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  plexid
 * 1)  readonly
 * 2)  snapshotname
 */

public class VmVolumeSnapshot extends VmOperation {
    
    public VmVolumeSnapshot(VmObject volObj) {
        super(0, 3016);
        setObject(volObj);
    }

    //volume snapshot specific
    public void setPlexid(VmObject obj) throws XError{
	// plexid is a VmObject, snapshotname a plain String and readonly a flag. None of them is
	// validated before it is stored.
	setParameter("plexid", obj);
    }
    
    //volume snapshot specific
    public void setReadonly(boolean value) throws XError{
	setParameter("readonly", value);
    }
    
    //volume snapshot specific
    public void setSnapshotname(String value) throws XError{
	setParameter("snapshotname", value);
    }
    
}
