package vrts.vvr.utils;

/**
 *  VMOpCode.
 *  Contains info about the OpCodes of the VM objects.
 */
public class VMOpCode {

    /**   GUID corresponding to the vxvm Volume
     *     Object   **/
    public static final String VXVM_VOLUME_INTERFACE = "{61678c9a-1dd2-11b2-9623-0800209ead9c}";

    /** The opcode corresponding to the  ADD DCM for native disks **/
    public static final int VM_CONTROL_MN_VOL_ADDDCM =  3008;	

    /** The opcode corresponding to the REMOVE DCM for native disks **/
    public static final int VM_CONTROL_MN_VOL_REMOVEDCM = 3009; 

    /** The op code for the major job **/
    public static final int VM_CONTROL_MJ_VMOBJECT = 0;	
}
