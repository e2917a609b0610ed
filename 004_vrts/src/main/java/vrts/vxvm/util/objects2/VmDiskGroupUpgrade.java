/*
 * Builds a VmOperation with the pair (0, 2009) on the given object, with no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmDiskGroupUpgrade extends VmOperation {
    public VmDiskGroupUpgrade(VmObject vmObject) {
        super(0, 2009);
        setObject(vmObject);
    }

}
