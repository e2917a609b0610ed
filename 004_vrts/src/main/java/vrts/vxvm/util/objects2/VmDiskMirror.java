/*
 * Stores one Vector under "targets" on a VmOperation bound to the given VmObject; it sets no other
 * parameter.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmDiskMirror extends VmOperation {

    public VmDiskMirror (VmObject obj) {
	super (0, 1015);
	setObject (obj);
    }

    public void setTargets (Vector val) throws XError {
	setParameter ("targets", val);
    }
}
