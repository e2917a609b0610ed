/*
 * Operation built with arguments 0 and 6006 on the given object, carrying a "field" string and a
 * "value" string, both stored unchanged.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmMiscSetopts extends VmOperation {
    public VmMiscSetopts(VmObject vmObject) {
        super(0, 6006);
        this.setObject(vmObject);
    }

    public void setField(String string) throws XError {
        this.setParameter("field", string);
    }

    public void setValue(String string) throws XError {
        this.setParameter("value", string);
    }
}
