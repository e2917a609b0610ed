/*
 * Builds an operation with code 10013 on the given object, under the same interface identifier as
 * the other Stat operations here, carrying a Vector under the ids key.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmStatReqData extends VmOperation
{
    public VmStatReqData(VmObject vxObj)
    {
        super(0, 10013);
        setObject(vxObj);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }

	public void  setObjects(Vector i) throws XError
    {
        setParameter("ids", i);
    }

}
