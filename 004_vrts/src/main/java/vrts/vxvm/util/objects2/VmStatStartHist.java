/*
 * Builds an operation with code 10011 under the shared interface identifier. It carries a Vector
 * under the ids key and a boolean collect_all_flag.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmStatStartHist extends VmOperation
{
    public VmStatStartHist(VmObject vxObj)
    {
        super(0, 10011);
        setObject(vxObj);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }

	/* Vector of ID */
    public void setObjects(Vector i) throws XError
    {
        setParameter("ids", i);
    }

	public void setCollectAllFlag(boolean p) throws XError
    {
		setParameter("collect_all_flag", p);
    }

}
