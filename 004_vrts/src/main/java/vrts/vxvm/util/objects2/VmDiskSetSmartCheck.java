/*
 * Binds a VmOperation to a VmObject and stores one boolean under the key "smart check", which
 * contains a space.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetSmartCheck extends VmOperation {

    public VmDiskSetSmartCheck (VmObject obj) {
	super (0, 1502);
	setObject (obj);
    }

    public void setSmartCheck (boolean val) throws XError {
	setParameter ("smart check", val);
    }
}
