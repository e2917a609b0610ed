/*
 * Binds a VmOperation to a VmObject and stores one boolean under "value".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetspare extends VmOperation {

    public VmDiskSetspare (VmObject obj) {
	super (0, 1010);
	setObject (obj);
    }

    public void setValue (boolean val) throws XError {
	setParameter ("value", val);
    }
}
