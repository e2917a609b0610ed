/*
 * Builds a VmOperation with the pair (0, 2002) on the given object, with no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmDiskGroupDestroy extends VmOperation {
    public VmDiskGroupDestroy(VmObject vmObject) {
        super(0, 2002);
        setObject(vmObject);
    }

}
