package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * Get fields
 */
public class VmDiskGetfields extends VmOperation {
    /**
     * Constructor
     *
     * @param object
     */
    public VmDiskGetfields (VmObject object) {
        // This class only reads results. The getters fetch parameters by key and pass any XError
        // from the lookup on to the caller.
        super (0, 1014);
        this.setObject (object);
    }

    /**
     * get parameter <code>comment</code>
     *
     * @return comment
     * @exception XError
     */
    public String getComment () throws XError {
        return this.getParameterString("comment");
    }

    /**
     * get parameter <code>nohotuse</code>
     *
     * @return nohotuse
     * @exception XError
     */
    public boolean getNohotuse () throws XError {
        // nohotuse, reserve and spare are read as booleans, while comment is read as a string.
        return this.getParameterboolean("nohotuse");
    }

    /**
     * get parameter <code>reserve</code>
     *
     * @return reserve
     * @exception XError
     */
    public boolean getReserve () throws XError {
        return this.getParameterboolean("reserve");
    }

    /**
     * get parameter <code>spare</code>
     *
     * @return spare
     * @exception XError
     */
    public boolean getSpare () throws XError {
        return this.getParameterboolean("spare");
    }
}
