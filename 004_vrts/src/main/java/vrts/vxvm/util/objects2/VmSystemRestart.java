package vrts.vxvm.util.objects2;

import vrts.util.Bug;

/**
 * Restart operation on the target. It sets no parameters beyond the object.
 */
public class VmSystemRestart extends VmOperation {

    /**
     * Contructor
     * @param vxObj VShell or Host 
     */
    public VmSystemRestart(VmObject vxObj) {
        super(0, 11001);
Bug.log("*****SHIIII");
        setObject(vxObj);
    }	

}
