/*
 * Builds an operation with code 10014 under the shared interface identifier. It carries the same
 * objectID and data_type keys as VmStatReqHistData but no index or count.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmStatReqHistHeader extends VmOperation
{
    public VmStatReqHistHeader(VmObject vxObj)
    {
        super(0, 10014);
        setObject(vxObj);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }

	public void  setObjectID(VmObject o) throws XError
    {
       setParameter("objectID", o);
    }

	public void  setType(int i) throws XError
    {
       setUint32Parameter("data_type", i);
    }
}
