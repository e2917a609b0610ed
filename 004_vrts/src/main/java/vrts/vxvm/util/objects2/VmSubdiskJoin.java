package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmSubdiskJoin extends VmOperation
{

    /**
     * Contructor
     * @param vxObj Subdisk Object.
     */
    public VmSubdiskJoin(VmObject vxObj)
    {
        super(0, 5001);

        setObject(vxObj);
    }

    /**
     * Set the newsdname parameter.
     * @param p Name
     */
    public void setNewsdname(String p) throws XError
    {
        setParameter("newsdname", p);
    }

    /**
     * Set the sdids parameter.
     * @param i Vector
     */
    public void setSdids(Vector i) throws XError
    {
        // The vector is sent as "sdids" unchanged. The subdisk passed to the constructor is set
        // separately through setObject.
        setParameter("sdids",  i);
    }
}
