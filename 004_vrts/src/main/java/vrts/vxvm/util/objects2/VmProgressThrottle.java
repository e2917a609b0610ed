package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * Operation that sends a throttle level for the bound object. The level is passed through without
 * a range check.
 */
public class VmProgressThrottle extends VmOperation
{
    public VmProgressThrottle(VmObject vxObj)
    {
        super(0, 7001);
        setObject(vxObj);
    }

    /*
     * @param throttle throttling level
     * @exception XError for getException and getErrorCode.
     */
    public void setThrottle(int throttle) throws XError
        {
        setParameter("throttle", throttle);
        }

}
