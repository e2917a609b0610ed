package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * License change on the target. The replaceable flag, the new key and the key to replace are
 * separate parameters.
 */
public class VmSystemLicenseUpgrade extends VmOperation {

    /**
     * Contructor
     * @param vxObj VShell or Host
     */
    public VmSystemLicenseUpgrade(VmObject vxObj) {
        super(0, 11004);

        setObject(vxObj);
    }


    /**
     * Set the replaceable parameter.
     * @param replaceable replaceable
     */
    public void setReplaceable(boolean replaceable) throws XError {
        // These parameter keys contain spaces, so they must match the receiver's keys exactly.
        setParameter("LICENSE REPLACEABLE BOOL", replaceable);
    }
                                                                                

    /**
     * Set the new license key parameter.
     * @param newlicense new license key
     */
    public void setNewLicense(String newlicense) throws XError {
        setParameter("LICENSE KEY", newlicense);
    }

    /**
     * Set the replaced license parameter.
     * @param replacedLicense replaced license
     */
    public void setReplacedLicense(String replacedLicense) throws XError {
        setParameter("LICENSE TO BE REPLACED", replacedLicense);
    }
}
