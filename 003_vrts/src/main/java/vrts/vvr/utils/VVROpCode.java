package vrts.vvr.utils;

/**
 *  VVR Operation codes. Contains information to
 *  handles VVR-related interface requests and
 *  events.
 */
public class VVROpCode {

    /**
     * Major opcode for the RDS interface
     */
    public static final int VVR_CONTROL_MJ_RDS = 101;

    /**
     *Major op code for the RVG interface
     */
    public static final int VVR_CONTROL_MJ_RVG = 102;

    /**
     *Major op code for the Replication interface
     */
    public static final int VVR_CONTROL_MJ_REP = 103;

    /**
     *Major op code for the RV interface
     */
    public static final int VVR_CONTROL_MJ_RV = 104;


    /**
     *GUID corresponding to the RDS interface
     */
    public static final String VVR_RDS_INTERFACE = "{93E23FB3-ABDA-4cdf-8DAA-302541A418A2}";

    /**
     *GUID corresponding to the RVG interface
     */
    public static final String VVR_RVG_INTERFACE = "{F0E6EDE9-7479-4f4a-B4E0-1F5DE103BD30}";

    /**
     *GUID corresponding to the RLINK interface
     */

    public static final String VVR_RLINK_INTERFACE = "{AEED3C25-222D-4623-917C-6DA294539C63}";

    /**
     *GUID to identify interface id for the RV interface
     */

    public static final String VVR_RV_INTERFACE = "{82EF10A9-2384-4c4d-B3EA-2ACC064BD465}";

    /**
     * File Id for the VVR Help file
     */

    public static final String VVR_HELP_ID = "{1145521A-6D82-4293-8E49-3B60B1725170}";

    /**
     *opcode for Delete RDS call
     */
    public static final int VVR_CONTROL_MN_RDS_DELETE = 1;

    /**
     *opcode for Rename RDS call
     */
    public static final int VVR_CONTROL_MN_RDS_RENAME = 2;

    /**
     *opcode for ADD SEC operation 
     *on RDS
     */
    public static final int VVR_CONTROL_MN_RDS_ADD_SEC = 3;

    /**
     * Opcode for removing a
     * secondary volume
     */
    public static final int VVR_CONTROL_MN_RDS_DEL_SEC = 4;

    /**
     * Minor opcodes for the RDS interface. They only have meaning together with VVR_CONTROL_MJ_RDS
     * (101).
     */
    public static final int VVR_CONTROL_MN_RDS_ADD_VOL = 5;

    public static final int VVR_CONTROL_MN_RDS_DEL_VOL = 6;

    public static final int VVR_CONTROL_MN_RDS_MIGRATE = 7;

    public static final int VVR_CONTROL_MN_RDS_TAKEOVER = 8;

    public static final int VVR_CONTROL_MN_RDS_MAKESEC = 9;

    public static final int VVR_CONTROL_MN_RDS_STARTREP = 10;

    public static final int VVR_CONTROL_MN_RDS_STOPREP = 11;

    /**
     * Minor opcodes are numbered separately for each major interface, so a value repeats across
     * them. For example, 1 is an RDS delete, an RVG create, a replication create or an RV add DCM,
     * depending on the major code sent with it.
     */
    public static final int VVR_CONTROL_MN_RVG_CREATE = 1;

    public static final int VVR_CONTROL_MN_RVG_DELETE = 2;

    public static final int VVR_CONTROL_MN_RVG_CHANGE = 3;

    public static final int VVR_CONTROL_MN_RVG_START = 4;

    public static final int VVR_CONTROL_MN_RVG_STOP = 5;

    public static final int VVR_CONTROL_MN_RVG_VOL_AS_LOG = 6;

    public static final int VVR_CONTROL_MN_RVG_VOL_ASSOC = 7;

    public static final int VVR_CONTROL_MN_RVG_VOL_DISSOC = 8;

    public static final int VVR_CONTROL_MN_RVG_RECOVER = 9;

    public static final int VVR_CONTROL_MN_RVG_CHECKSTART = 10;

    public static final int VVR_CONTROL_MN_RVG_CHECKEND = 11;

    public static final int VVR_CONTROL_MN_RVG_RESYNC = 12;

    public static final int VVR_CONTROL_MN_RVG_GETCHECKPTLIST = 13;


    //REPLICATION

    public static final int VVR_CONTROL_MN_REP_CREATE = 1;

    /**
     * Replication minor codes go with VVR_CONTROL_MJ_REP (103) and reuse the values 1 to 11.
     */
    public static final int VVR_CONTROL_MN_REP_DELETE = 2;

    public static final int VVR_CONTROL_MN_REP_CHANGE = 3;

    public static final int VVR_CONTROL_MN_REP_ASSOC = 4;

    public static final int VVR_CONTROL_MN_REP_DISASSOC = 5;

    public static final int VVR_CONTROL_MN_REP_ATTACH = 6;

    public static final int VVR_CONTROL_MN_REP_DETACH = 7;

    public static final int VVR_CONTROL_MN_REP_RECOVER = 8;

    public static final int VVR_CONTROL_MN_REP_RESTORE = 9;

    public static final int VVR_CONTROL_MN_REP_PAUSE = 10;

    public static final int VVR_CONTROL_MN_REP_RESUME = 11;


    // RV

    public static final int VVR_CONTROL_MN_RV_ADDDCM = 1;

    /**
     * RV minor codes go with VVR_CONTROL_MJ_RV (104). They are separate from the VM DCM opcodes
     * 3008 and 3009 in VMOpCode, which go with VM_CONTROL_MJ_VMOBJECT.
     */
    public static final int VVR_CONTROL_MN_RV_REMOVEDCM = 2;
}
