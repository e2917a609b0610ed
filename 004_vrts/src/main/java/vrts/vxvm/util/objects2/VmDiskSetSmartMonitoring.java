/*
 * Binds a VmOperation to a VmObject and stores an int rate and a boolean switch under the keys
 * "smart monitor rate" and "enable smart monitor", which contain spaces.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetSmartMonitoring extends VmOperation {

    public VmDiskSetSmartMonitoring (VmObject obj) {
	super (0, 1501);
	setObject (obj);
    }

    public void setRate (int val) throws XError {
	setParameter ("smart monitor rate", val);
    }

    public void setEnable (boolean val) throws XError {
	setParameter ("enable smart monitor", val);
    }
}
