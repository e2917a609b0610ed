/*
 * Binds a VmOperation to a VmObject and stores a single boolean flag under the key "value".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetreserve extends VmOperation {

    public VmDiskSetreserve (VmObject obj) {
	super (0, 1011);
	setObject (obj);
    }

    public void setValue (boolean val) throws XError {
	setParameter ("value", val);
    }
}
