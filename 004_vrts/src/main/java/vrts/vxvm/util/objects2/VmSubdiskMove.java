package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * Moves the bound subdisk. The destination, offset, new name and the three flags are each separate
 * parameters. Nothing here checks them against each other.
 */
public class VmSubdiskMove extends VmOperation
{

    /**
     * Contructor
     * @param vxObj VmSubdisk Object.
     */
    public VmSubdiskMove(VmObject vxObj)
    {
        super(0, 5003);

        setObject(vxObj);
     }

    /**
     * Set the destination ID to dest_diskid parameter.
     * @param p	destination Object
     */
    public void setDest_diskid(VmObject p) throws XError
    {
        // Passes the VmObject itself, so the destination is given as an object rather than a name
        // string.
        setParameter("dest_diskid", p);
    }

    /**
     * Set the dmoffset parameter.
     * @param p	offset
     */
    public void setDmoffset(long p) throws XError
    {
        setParameter("dmoffset", p);
    }

    /**
     * Set the hot_delete parameter.
     * @param p Value
     */
    public void setHot_delete(boolean p) throws XError
    {
        setParameter("hot_delete", p);
    }

    /**
     * Set the hot_preserve parameter.
     * @param p Value
     */
    public void setHot_preserve(boolean p) throws XError
    {
        setParameter("hot_preserve", p);
    }

    /**
     * Set the newsdname parameter.
     * @param p String
     */
    public void setNewsdname(String p) throws XError
    {
        setParameter("newsdname", p);
    }

    /**
     * Set the remove parameter.
     * @param p Value
     */
    public void setRemove(boolean p) throws XError
    {
        setParameter("remove", p);
    }
}
