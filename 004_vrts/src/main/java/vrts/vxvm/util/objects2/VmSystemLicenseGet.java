package vrts.vxvm.util.objects2;

/**
 * Carries no parameters; only the target object and the operation code are set.
 */
public class VmSystemLicenseGet extends VmOperation {

    /**
     * Contructor
     * @param vxObj VShell or Host 
     */
    public VmSystemLicenseGet(VmObject vxObj) {
        super(0, 11003);
	
        setObject(vxObj);
    }	
}
