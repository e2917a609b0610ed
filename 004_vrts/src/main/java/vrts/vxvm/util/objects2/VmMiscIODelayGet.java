/*
 * Operation built with arguments 0 and 6010 on the object, with no parameters.
 */
package vrts.vxvm.util.objects2;

public class VmMiscIODelayGet extends VmOperation {
    public VmMiscIODelayGet(VmObject vmObject) {
        super(0, 6010);
        this.setObject(vmObject);
    }
}
