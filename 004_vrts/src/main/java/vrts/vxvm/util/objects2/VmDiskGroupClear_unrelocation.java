/*
 * Builds a VmOperation with the pair (0, 2022) on the given object and sets no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmDiskGroupClear_unrelocation extends VmOperation {
    public VmDiskGroupClear_unrelocation(VmObject vmObject) {
        super(0, 2022);
        setObject(vmObject);
    }

}
