/*
 * Binds a VmOperation to a VmObject and stores another VmObject under "daid", plus the boolean
 * flags "override" and "verify", via setParameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskRecover extends VmOperation {

    public VmDiskRecover (VmObject obj) {
	super (0, 1008);
	setObject (obj);
    }

    public void setDaid (VmObject val) throws XError {
	setParameter ("daid", val);
    }

    public void setOverride (boolean val) throws XError {
	setParameter ("override", val);
    }

    public void setVerify (boolean val) throws XError {
	setParameter ("verify", val);
    }
}
