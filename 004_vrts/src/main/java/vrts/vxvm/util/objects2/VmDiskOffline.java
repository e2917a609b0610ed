/*
 * Binds a VmOperation with fixed numbers to one VmObject and sets no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmDiskOffline extends VmOperation {

    public VmDiskOffline (VmObject obj) {
	super (0, 1001);
	setObject (obj);
    }
}
