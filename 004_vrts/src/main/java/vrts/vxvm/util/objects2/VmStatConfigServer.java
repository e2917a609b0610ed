/*
 * Builds an operation with code 10010 on the given object, bound to a fixed interface identifier;
 * collection rate and file size go out through setUint32Parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmStatConfigServer extends VmOperation
{
    public VmStatConfigServer(VmObject vxObj)
    {
        super(0, 10010);
        setObject(vxObj);

        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }

	public void setCollectionRate(int p) throws XError
    {
        setUint32Parameter("collection_rate", p);
    }

	public void setFileSize(int p) throws XError
    {
        setUint32Parameter("file_size", p);
    }

}
