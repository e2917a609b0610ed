/*
 * Binds a VmOperation to a VmObject and stores the new name string under "newname".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskRename extends VmOperation {

    public VmDiskRename (VmObject obj) {
	super (0, 1003);
	setObject (obj);
    }

    public void setNewname (String val) throws XError {
	setParameter ("newname", val);
    }
}
