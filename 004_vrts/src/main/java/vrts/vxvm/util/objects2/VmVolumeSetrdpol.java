package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  plexid
 * 1)  prefer
 * 2)  round
 * 3)  select
 */

public class VmVolumeSetrdpol extends VmOperation {
    
    public VmVolumeSetrdpol(VmObject volObj) {
        super(0, 3002);
        setObject(volObj);
    }
    
    //volume setrdpol specific
    public void setPlexid(VmObject obj) throws XError{
	// The plex is passed as a VmObject, not as a name string.
	setParameter("plexid", obj);
    }
    
    //volume setrdpol specific
    public void setPrefer(boolean prefer) throws XError{
	// prefer, round and select are separate flags, and this class does not stop more than one of
	// them being set.
	setParameter("prefer", prefer);
    }
    
    //volume setrdpol specific
    public void setRound(boolean round) throws XError{
	setParameter("round", round);
    }
    
    //volume setrdpol specific
    public void setSelect(boolean select) throws XError{
	setParameter("select", select);
    }
    
}
