/*
 * Binds a VmOperation to a VmObject and stores a Vector under "plexids", logging its size and
 * contents first when debug logging is on.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;

public class VmMirrorRepair extends VmOperation {

    public VmMirrorRepair (VmObject obj) {
	super (0, 3030);
	setObject (obj);
    }

    public void setPlexids (Vector val) throws XError {
	// When Bug.DEBUGLOG is set, val.size() runs before storing, so a null Vector throws
	// NullPointerException here instead of reaching setParameter.
	if (Bug.DEBUGLOG) {
	    Bug.log (this, " value.size() = "+val.size());
	    Bug.log (this, " value = "+val);
	}
	setParameter ("plexids", val);
    }
}
