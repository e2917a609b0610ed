/*
 * Binds a VmOperation to one VmObject; it has no setters, so it carries no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmDiskOnline extends VmOperation {

    public VmDiskOnline (VmObject obj) {
	super (0, 1002);
	setObject (obj);
    }
}
