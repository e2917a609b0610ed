/*
 * Holds only static constants and no behavior. There are string keys grouped by object kind (RDS,
 * RVG, RLINK, RV), int bit masks for flag words, and int codes for modes and states. Each flag
 * mask is a power of two, so several can be packed into one int with | and tested with &. The mode
 * and state codes instead run as distinct consecutive numbers from 1 to 55. Some values repeat,
 * both among the strings and between masks and codes, so a value alone does not tell which
 * constant produced it.
 */
package vrts.vvr.utils;

public class VVRProperty{

/************ RDS properties ***************/
    public static final String RDS_STATE = "RDS_STATE";
    /**
     * The constant is named RDS_PRIM_HOST but its value is "RDS_PRI_HOST", so anything matching on
     * the string must use the value, not the name.
     */
    public static final String RDS_PRIM_HOST = "RDS_PRI_HOST";
    public static final String RDS_PRI_RVG = "RDS_PRI_RVG";
    public static final String RDS_SEC_HOST = "RDS_SEC_HOST";
    /**
     * RDS_KEY and RVG_KEY are both "Key", and RDS_NAME, RVG_NAME, RLINK_NAME and RV_NAME are all
     * "Name", so these keys select the same entry name and only the object they are applied to
     * tells them apart.
     */
    public static final String RDS_KEY = "Key";
    /**
     * Same value "NEW_NAME" as RVG_NEW_NAME.
     */
    public static final String RDS_NEW_NAME = "NEW_NAME";
    public static final String RDS_LOCAL_RVG = "RDS_LOCAL_RVG";

    public static final String RDS_NAME = "Name";


/********* RVG properties ******************/

    public static final String RVG_NAME = "Name";
    public static final String RVG_RLINK_COUNT = "RLINK_COUNT";
    public static final String RVG_RLINK_NAMES = "RLINK_NAMES";
    public static final String RVG_VOL_COUNT = "DATA_VOLUME_COUNT";
    public static final String RVG_FLAG = "RVG_FLAGS";
    public static final String RVG_STATE = "RVG_STATE";
    public static final String RVG_CHECKPOINT = "RVG_CHECKPOINT";
    public static final String RVG_SRLNAME = "SRL_VOL_NAME";
    public static final String RVG_HOST = "HOST_NAME";
    public static final String RVG_DG = "DG_NAME";
    public static final String RVG_DATA_VOL_NAMES = "DATA_VOLUME_NAMES";
    public static final String RVG_RDS_NAME = "RDS_NAME";
    public static final String RVG_NEW_NAME = "NEW_NAME";
    public static final String RVG_KEY = "Key";
    //Optional properties
    public static final String OPT_FLAG = "OPT_FLAGS";

/************* RLINK properties *******************/
    public static final String RLINK_LOCAL_HOST = "RLINK_LOCAL_HOST_NAME";
    public static final String RLINK_REMOTE_HOST = "RLINK_REMOTE_HOST_NAME";
    public static final String RLINK_REMOTE_RLINK = "RLINK_REMOTE_RLINK_NAME";
    public static final String RLINK_REMOTE_DG = "RLINK_REMOTE_DG_NAME";
    public static final String RLINK_MODE = "RLINK_SYNCHRONOUS";
    public static final String RLINK_LATENCY_PROT = "RLINK_LATENCY_PROTECTION";
    public static final String RLINK_HIGH_MARK = "RLINK_LATENCY_HIGH_MARK";
    public static final String RLINK_LOW_MARK = "RLINK_LATENCY_LOW_MARK";
    public static final String RLINK_STATE = "RLINK_STATE";
    public static final String RLINK_FLAG = "RLINK_FLAGS";
    public static final String RLINK_CHECKPOINT = "RLINK_CHECKPOINT";
    public static final String RLINK_SRL_PROT = "RLINK_LOG_OVERFLOW_PROTECTION";
    public static final String RLINK_PACKET_SIZE = "RLINK_PACKET_SIZE";
    public static final String RLINK_TIMEOUT = "RLINK_TIMEOUT";
    public static final String RLINK_RVG_NAME = "RLINK_RVG_NAME";
    public static final String RLINK_BLOCKS_SENT = "RLINK_BLOCKS_SENT";
    public static final String RLINK_BLOCKS_UNSENT = "RLINK_BLOCKS_UNSENT";
    public static final String RLINK_NUM_RT = "RLINK_NUM_RT";
    public static final String RLINK_AVG_RT = "RLINK_AVG_RT";
    public static final String RLINK_TDI_ERR = "RLINK_TDI_ERR";
    public static final String RLINK_NO_MEM_ERR = "RLINK_NOMEM_ERR";
    public static final String RLINK_PACKET_TIMEOUTS = "RLINK_PACKET_TIMEOUTS";

    public static final String RLINK_NAME = "Name";
    /**
     * Unlike the other keys here, these two values contain spaces and mixed case, so they must be
     * matched exactly as written.
     */
    public static final String RLINK_IPADDRESS = "Local IP Address";
    public static final String RLINK_REMOTE_IPADDRESS = "Remote IP Address";

/**** RV properties *********/

    public static final String RV_SIZE = "RV_SIZE";
    public static final String RV_FLAG = "RV_FLAG";

    public static final String RV_NAME = "Name";
    public static final String RV_PRI_VOL_NAME = "RV_PRI_VOL_NAME";
    public static final String RV_MOUNT_POINT = "MOUNT_POINT";
    public static final String RV_USED = "RV_USED";

    /**
     * Same string "HOST_NAME" as RVG_HOST, so both constants name one and the same key.
     */
    public static final String ERROR_HOSTNAME = "HOST_NAME";
/***********  RV flags **********************/
   public static final int RV_REMOTE = 1;
   /**
    * The RV flags take bits 0 to 2 (1, 2, 4), and RV_CONCAT to RV_MIRROR further down take bits 3
    * to 6, so one int can carry both without overlap; for example RV_SRL | RV_STRIPE is 4 | 16 =
    * 20.
    */
   public static final int RV_DCM_FLAG = ( 1 << 1 ) ; /* DCM */
   public static final int RV_SRL = ( 1 << 2 ) ;  /* RVSRL */

/**************  RLINK Flags ********************/
   public static final int RLINK_READ= 1;
   /**
    * Each RLINK flag is a distinct bit from 1 << 0 to 1 << 13. A link that is both connected and
    * enabled holds RLINK_CONNECTED | RLINK_ENABLED = 8 | 16 = 24, and (flags & RLINK_ENABLED) != 0
    * tests that one bit.
    */
   public static final int RLINK_WRITE = (1 << 1);
   public static final int RLINK_DETACHED = ( 1 << 2 );
   public static final int RLINK_CONNECTED = ( 1 << 3 );
   public static final int RLINK_ENABLED = ( 1 << 4 );
   public static final int RLINK_RECOVERED = ( 1 << 5 );
   public static final int RLINK_MASTERPAUSE = ( 1 << 6 );
   public static final int RLINK_SLAVEPAUSE = ( 1 << 7 );
   public static final int RLINK_SLAVE_LOG_ERR = ( 1 << 8 );
   public static final int RLINK_INCONSISTENT = ( 1 << 9 );
   public static final int RLINK_CANSYNC = ( 1 << 10 );
   public static final int RLINK_FAIL = ( 1 << 11 );
   public static final int RLINK_SLAVE_CONFIG_ERR = ( 1 << 12 );
   public static final int RLINK_KDETACH = ( 1 << 13 );

/****************  RVG flags ***********************/

   public static final int RVG_MASTER = 1;
   /**
    * RVG flags run from bit 0 (RVG_MASTER) to bit 15 (RVG_RESYNC_PAUSED), so all of them together
    * make 65535, which fits easily in an int.
    */
   public static final int RVG_CHECK_STARTED = ( 1 << 1 );
   public static final int RVG_PASSTHRU = ( 1 << 2 );
   public static final int RVG_HDR_ERR = ( 1 << 3 );
   public static final int RVG_READ = ( 1 << 4 );
   public static final int RVG_WRITE = ( 1 << 5 );
   public static final int RVG_ENABLED = ( 1 << 6 );

       /* accessible volumes */

   public static final int RVG_DETACHED = ( 1 << 7 );
   public static final int RVG_CHECKPOINTED = ( 1 << 8 );
   public static final int RVG_RECOVER = ( 1 << 9 );
   public static final int RVG_REMOTE = ( 1 << 10 );
   public static final int RVG_DCMACTIVE = ( 1 << 11 );
   public static final int RVG_AUTOSYNC = ( 1 << 12 );
   public static final int RVG_AUTOS_PEND = ( 1 << 13 );
   public static final int RVG_RESYNC_STARTED = ( 1<<14 );
   public static final int RVG_RESYNC_PAUSED = ( 1<<15 );

   /**
    * These RV layout bits continue the RV flags above. Their values 8 to 64 equal RVG_HDR_ERR
    * through RVG_ENABLED, so a mask is only meaningful against the flag word of its own object
    * kind.
    */
   public static final int RV_CONCAT =  (1 << 3);
   public static final int RV_STRIPE =  (1 << 4);
   public static final int RV_RAID =  (1 << 5);
   public static final int RV_MIRROR =  (1 << 6);

/**** Optional Properties flags ***/
   public static final int FLAGS_CHANGED = 1;
   /**
    * Three distinct bits, 1, 2 and 4, so any mix of changes can be recorded in one int; a renamed
    * RVG whose state also changed gives 2 | 4 = 6.
    */
   public static final int RVG_NAME_CHANGED = ( 1 << 1 );
   public static final int RVG_STATE_CHANGED = ( 1 << 2 );

/*******RDS flags *****************/

    public static final int OPT_FLAG_USEVOL = 1;
    /**
     * Bit 7 (128) is not assigned in this group, and OPT_FLAG_FORCEATT is 1 << 8 = 256. Combined
     * options add up bitwise, for example OPT_FLAG_NOSYNC | OPT_FLAG_FORCE = 4 | 8 = 12.
     */
    public static final int OPT_FLAG_CLEAN = (1 << 1);
    public static final int OPT_FLAG_NOSYNC = (1 << 2);
    public static final int OPT_FLAG_FORCE = ( 1 << 3);
    public static final int OPT_FLAG_PRI_RVG = ( 1 << 4 );
    public static final int OPT_FLAG_SEC_RVG = ( 1 << 5);
    public static final int OPT_FLAG_AUTOSYNC = ( 1<< 6);
    public static final int OPT_FLAG_FORCEATT = ( 1 << 8 );

/***** for all possible states *****/

   /** latency protection **/
   public static final int LATPROT_OFF = 1;
   /**
    * From here on the values are plain sequential codes, not bits. LATPROT_OVERRIDE is 3, which
    * equals LATPROT_OFF | LATPROT_FAIL, so testing with & would confuse them; compare these codes
    * with ==.
    */
   public static final int LATPROT_FAIL = 2;
   public static final int LATPROT_OVERRIDE = 3;
     /* network transfer */
   /** SRL protection **/
   public static final int SRLPROT_OFF = 4;
   /**
    * The SRL protection codes continue the numbering at 4 to 7, so no value is shared with the
    * latency protection codes.
    */
   public static final int SRLPROT_FAIL = 5;
   public static final int SRLPROT_OVERRIDE = 6;
   public static final int SRLPROT_DCM = 7;
   /**
    * SYNC, ASYNC and SOFTSYNC keep counting at 8 to 10 instead of restarting at 1.
    */
   public static final int SYNC = 8;
   public static final int ASYNC = 9;
   public static final int SOFTSYNC = 10;

    /** RLINK States **/
   public static final int RLINK_CONFIGURATION_ERR = 11;
   /**
    * RLINK state codes 11 to 19 are separate from the RLINK bit masks above even where the names
    * are alike, for example RLINK_RECOVER is 18 while RLINK_RECOVERED is 32.
    */
   public static final int RLINK_UNASSOC = 12;
   public static final int RLINK_STALE = 13;

   public static final int RLINK_ACTIVE = 14;
   public static final int RLINK_PAUSE = 15;
   public static final int RLINK_PAUSING = 16;
   public static final int RLINK_RESUMING = 17;
   public static final int RLINK_RECOVER = 18;
   public static final int RLINK_CHECKSTARTED = 19;

    /** RVG States **/

    public static final int RVG_NOSTATE = 20;
    public static final int RVG_PAUSED = 21;
    public static final int RVG_RESUMED = 22;
    public static final int RVG_CLEAN = 23;
    public static final int RVG_ACTIVE = 24;
    public static final int RVG_AUTOSYNCING = 25;
    public static final int RVG_SRL_ERR = 26;
    public static final int RVG_PRIMARY = 27;
    public static final int RVG_RESUMING = 28;
    public static final int RVG_CHECKSTART_STATE = 29;
    public static final int RVG_PRIMARY_PAUSE_STATE = 30;
    public static final int RVG_SECONDARY_PAUSE_STATE = 31;
    public static final int RVG_DCMACTIVE_STATE = 32;
    public static final int RVG_AUTOSYNC_STATE = 33;

    /**
     * From 34 to 45, and again at 48 and 49, each PRIRVG_ code is even and its SECRVG_ partner is
     * the next number. RVG_FAIL (46), RVG_EMPTY (47) and the three codes at 50 to 52 name no side.
     */
    public static final int PRIRVG_STARTED_STATE = 34;
    public static final int SECRVG_STARTED_STATE = 35;
    public static final int PRIRVG_PASSTHRU_STATE = 36;
    public static final int SECRVG_PASSTHRU_STATE = 37;
    public static final int PRIRVG_STOPPED_STATE = 38;
    public static final int SECRVG_STOPPED_STATE = 39;

    public static final int PRIRVG_EMPTY = 40;
    public static final int SECRVG_EMPTY = 41;
    public static final int PRIRVG_FAIL = 42;
    public static final int SECRVG_FAIL = 43;
    public static final int PRIRVG_RECOVER = 44;
    public static final int SECRVG_RECOVER = 45;
    public static final int RVG_FAIL = 46;
    public static final int RVG_EMPTY = 47;

    public static final int PRIRVG_AUTOSYNC_STATE = 48;
    public static final int SECRVG_AUTOSYNC_STATE = 49;
    public static final int RVG_STARTED_STATE = 50;
    public static final int RVG_STOPPED_STATE = 51;
    public static final int RVG_PASSTHRU_STATE = 52;

/**** other properties ****************/
    public static final int SRL_COLOR = 53;
    /**
     * The two colour codes continue the same sequence at 53 and 54, so they never equal a state
     * code above.
     */
    public static final int SRL_DCM_ACTIVE_COLOR = 54;

    /**
     * An RLINK state placed after the colour codes with value 55, apart from the other RLINK
     * states at 11 to 19.
     */
    public static final int RLINK_RESTORING = 55;

    /**
     * Package-private and empty, so code outside vrts.vvr.utils cannot create or subclass
     * VVRProperty; the constants are all static and need no instance.
     */
    VVRProperty() {}
}
