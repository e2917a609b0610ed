/*
 * Configures a VmOperation for one VmObject by storing named parameters. The constructor fixes the
 * operation's two numeric arguments and its target. Each setter records one keyed value, such as
 * "clearhostid", "force" or "newname", through setParameter, which may throw XError.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskGroupUpgrade_sandg extends VmOperation {

    public VmDiskGroupUpgrade_sandg (VmObject obj) {
	super (0, 2019);
	setObject (obj);
    }

    public void setClearhostid (boolean val) throws XError {
	setParameter ("clearhostid", val);
    }

    public void setForce (boolean val) throws XError {
	setParameter ("force", val);
    }

    public void setNameistemporary (boolean val) throws XError {
	setParameter ("nameistemporary", val);
    }

    public void setNewname (String val) throws XError {
	setParameter ("newname", val);
    }

    public void setShared (boolean val) throws XError {
	setParameter ("shared", val);
    }

    public void setStartvols (boolean val) throws XError {
	setParameter ("startvols", val);
    }
}
