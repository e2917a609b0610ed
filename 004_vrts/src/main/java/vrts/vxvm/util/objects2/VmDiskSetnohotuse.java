/*
 * Binds a VmOperation to a VmObject and stores one boolean under the key "value", the same key
 * that setreserve and setspare use.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetnohotuse extends VmOperation {

    public VmDiskSetnohotuse (VmObject obj) {
	super (0, 1012);
	setObject (obj);
    }

    public void setValue (boolean val) throws XError {
	setParameter ("value", val);
    }
}
