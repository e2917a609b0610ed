package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmSubdiskSplit extends VmOperation
{    
    /**
     * Contructor
     * @param vxObj VmSubdisk Object.
     */
    public VmSubdiskSplit(VmObject vxObj)
    {
        super(0, 5002);
		
        setObject(vxObj);
    }

    /**
     * Set the length parameter.
     * @param p length
     */
    public void setLength(long p) throws XError
    {
        // Sent as given. Nothing checks that it is positive or smaller than the subdisk.
        setParameter("length", p);
    }
	
    /**
     * Set the newsdname parameter.
     * @param p name of new subdisk
     */
	public void setNewsdname(String p) throws XError
    {
		setParameter("newsdname", p);
    }	
}
