package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * disconnect on disk at onetime
 */
public class VmDiskDisconnect extends VmOperation {
    /**
     * Constructor
     *
     * @param object
     */
    public VmDiskDisconnect (VmObject object) {
        // The numbers passed to VmOperation identify this operation and differ from those of the
        // other disk operations here.
        super (0, 1007);
        this.setObject (object);
    }

    /**
      * parameter1 <code>doForce</code>
      *
      * @param doForce
      * @exception XError
      */
    public void setOverride (boolean doForce) throws XError {
        // doForce is sent under the key "override".
        this.setParameter("override", doForce);
    }

    /**
      * parameter2 <code>doVerify</code>
      *
      * @param doVerify
      * @exception XError
      */
    public void setVerify (boolean doVerify) throws XError {
        this.setParameter("verify", doVerify);
    }
}
