/*
 * Binds a VmOperation to a VmObject and records three boolean flags, "fdp", "override" and
 * "verify", each under its own key via setParameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskRemove extends VmOperation {

    public VmDiskRemove (VmObject obj) {
	super (0, 1006);
	setObject (obj);
    }

    public void setFdp (boolean val) throws XError {
	setParameter ("fdp", val);
    }

    public void setOverride (boolean val) throws XError {
	setParameter ("override", val);
    }

    public void setVerify (boolean val) throws XError {
	setParameter ("verify", val);
    }
}
