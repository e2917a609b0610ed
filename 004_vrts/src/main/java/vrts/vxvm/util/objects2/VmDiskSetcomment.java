/*
 * Binds a VmOperation to a VmObject and stores one String under the generic key "value".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetcomment extends VmOperation {

    public VmDiskSetcomment (VmObject obj) {
	super (0, 1013);
	setObject (obj);
    }

    public void setValue (String val) throws XError {
	setParameter ("value", val);
    }
}
