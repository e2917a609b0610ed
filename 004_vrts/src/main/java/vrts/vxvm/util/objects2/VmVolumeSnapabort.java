package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  plexid
 */

public class VmVolumeSnapabort extends VmOperation {
    
    public VmVolumeSnapabort(VmObject volObj) {
        super(0, 3022);
        setObject(volObj);
    }
    
    //volume snapabort specific
    public void setPlexid(VmObject obj) throws XError{
	// The plex is passed as a VmObject and is the only parameter this operation sets.
	setParameter("plexid",obj);
    }
}
