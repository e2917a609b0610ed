/*
 * Builds an operation with code 10015 under the shared interface identifier. Callers name the
 * target object, then set start index, count and data type, the last three through
 * setUint32Parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmStatReqHistData extends VmOperation
{
    public VmStatReqHistData(VmObject vxObj)
    {
        super(0, 10015);
        setObject(vxObj);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }

	public void  setObjectID(VmObject o) throws XError
    {
       setParameter("objectID", o);
    }

	public void  setIndex(int p) throws XError
    {
        setUint32Parameter("start_index", p);
    }

	public void  setCount(int p) throws XError
    {
        setUint32Parameter("count", p);
    }

	public void  setType(int i) throws XError
    {
        setUint32Parameter("data_type", i);
    }

}
