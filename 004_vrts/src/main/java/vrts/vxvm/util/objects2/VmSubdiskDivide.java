package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmSubdiskDivide extends VmOperation
{

    /**
     * Contructor
     * @param vxObj Subdisk Object.
     */
    public VmSubdiskDivide(VmObject vxObj)
    {
        // Bound to the subdisk. "number" and "seedname" are sent as given, with no range or name
        // checks.
        super(0, 5004);

        setObject(vxObj);
    }

    /**
     * Set the number parameter.
     * @param p number
     */
    public void setNumber(int p) throws XError
    {
        setParameter("number", p);
    }

    /**
     * Set the seedname parameter.
     * @param p seedname
     */
    public void setSeedname(String p) throws XError
    {
        setParameter("seedname", p);
    }
}
