/*
 * Operation built with arguments 0 and 6013 on the object, with no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmMiscHotRelocationGet extends VmOperation {
    public VmMiscHotRelocationGet(VmObject vmObject) {
        super(0, 6013);
        this.setObject(vmObject);
    }
}
