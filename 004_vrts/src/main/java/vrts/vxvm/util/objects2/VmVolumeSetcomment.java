package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 * The following properties are handled by this class.
 * (property name would be as mentioned in Vm volume DISK OBJECT DOCUMENT)
 * (For other properties, see VmOperation)
 * 0)  value
 */

public class VmVolumeSetcomment extends VmOperation {
    
    public VmVolumeSetcomment(VmObject volObj) {
        super(0, 3027);
        setObject(volObj);
    }

    //volume setcomment specific
    public void setValue(String name) throws XError{
	// The argument is called name but is stored under "value", the only parameter this operation
	// takes.
	setParameter("value", name);
    }
    
}
