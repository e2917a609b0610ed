package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  disks
 * 1)  ncopies
 */

public class VmVolumeRemovemirror extends VmOperation {
    
    /**
     * Uses the same disks and ncopies parameter names as VmVolumeRemovelog but has no override or
     * verify flag.
     */
    public VmVolumeRemovemirror(VmObject volObj) {
        super(0, 3024);
        setObject(volObj);
    }
    
    //volume removemirror specific
    public void setDisks(Vector disks) throws XError{
	setParameter("disks", disks);
    }
    
    //volume removemirror specific
    public void setNcopies(int ncopies) throws XError{
	setParameter("ncopies", ncopies);
    }
    
}
