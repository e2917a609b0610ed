/*
 * Counterpart of VmStatStartHist with code 10012. It uses the same interface identifier and ids
 * key, with stop_all_flag in place of collect_all_flag.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmStatStopHist extends VmOperation
{
    public VmStatStopHist(VmObject vxObj)
    {
        super(0, 10012);
        setObject(vxObj);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }


	public void setStopAllFlag(boolean p) throws XError
    {
        setParameter("stop_all_flag", p);
    }

	/* Vector of ID */
	public void setObjects(Vector i) throws XError
    {
        setParameter("ids", i);
    }

}
