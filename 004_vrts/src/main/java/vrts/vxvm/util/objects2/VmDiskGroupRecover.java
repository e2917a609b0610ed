/*
 * Builds a VmOperation with the pair (0, 2004) on the given object, with no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmDiskGroupRecover extends VmOperation {
    public VmDiskGroupRecover(VmObject vmObject) {
        super(0, 2004);
        setObject(vmObject);
    }

}
