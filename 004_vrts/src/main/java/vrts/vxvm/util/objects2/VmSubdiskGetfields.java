package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * Query operation on a subdisk. getPlexname reads "plexname" from the operation's parameters and
 * may throw XError.
 */
public class VmSubdiskGetfields extends VmOperation
{

    /**
     * Contructor
     * @param vxObj Subdisk Object.
     */
    public VmSubdiskGetfields(VmObject vxObj)
    {
        super(0, 5005);

        setObject(vxObj);
    }

    /**
     * This method is used for getting the Plex name out of the object.
     */
    public String getPlexname() throws XError
    {
        return getParameterString("plexname");
    }
}
