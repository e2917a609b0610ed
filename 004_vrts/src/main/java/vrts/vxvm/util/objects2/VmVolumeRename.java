package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  newname
 */

public class VmVolumeRename extends VmOperation {
    public VmVolumeRename(VmObject volObj) {
        super(0, 3004);
	setObject(volObj);
    }
    
    //volume rename specific
    public void setNewname(String newname) throws XError{
	// The new name is stored as given, and this class checks neither emptiness nor format.
	setParameter("newname", newname);
    }
    
}
