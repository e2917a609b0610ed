/*
 * Operation built with arguments 0 and 6005 on the target object, setting no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmMiscDestroy extends VmOperation {
    public VmMiscDestroy(VmObject vmObject) {
        super(0, 6005);
        this.setObject(vmObject);
    }
}
