/*
 * Holds a shared set of Swing icons used across the program, kept in public static fields so any
 * class can read them directly without passing an object around. Building a VVRImages object loads
 * the icons from GIF files stored beside the class and, for many of them, sets a description text
 * looked up by a key through VVRCommon.resource. Because the constructor writes static fields,
 * callers must create an instance before reading any icon, and each later construction replaces
 * the shared objects with fresh ones. cleanUp sets the icon fields to null, after which they stay
 * null until the constructor runs again.
 */
package vrts.vvr.ce;

import javax.swing.ImageIcon;

/**
 * Serves only as a holder: it has no instance fields, and an instance matters only for the side
 * effect of its constructor on the static fields.
 */
public class VVRImages {
    /**
     * Fields start null and hold a value only after a VVRImages constructor has assigned them;
     * cleanUp resets them to null. The file behind each name is chosen in the constructor, and
     * several names share one GIF file while still getting separate ImageIcon objects.
     */
    public static ImageIcon VVR_REPNET,
    VVR_RDS,
	VVR_PRIRVG,
	VVR_SECRVG,
	VVR_RV,
	VVR_SRL,        //16x16
	RVG_PAUSE,
	RVG_RESUME,
	RVG_DELPRIMARY,
	RVG_DELSECONDARY,
	RVG_START,
	RVG_STOP,
	RVG_TAKEOVER,
	RVG_MIGRATE,
	RVG_RESYNC,
	RENAME,
	RVG_ACTIVE,
	RVG_CHECKSTART,
	RVG_CHECKEND,
	RVG_PRIMARYPAUSE,
	RVG_SECONDARYPAUSE,
	RVG_DCMACTIVE,
	RVG_STATE_UNKNOWN,
	PRIRVG_ACTIVE,
	PRIRVG_CHECKSTART,
	PRIRVG_CHECKEND,
	PRIRVG_STARTED,
	PRIRVG_STOPPED,
	PRIRVG_PASSTHRU,
	PRIRVG_DCMACTIVE,
	SECRVG_STARTED,
	SECRVG_PASSTHRU,
	SECRVG_STOPPED,
	PRIRVG_EMPTY,
	SECRVG_EMPTY,
	PRIRVG_FAIL,
	SECRVG_FAIL,
	PRIRVG_RECOVER,
	SECRVG_RECOVER,
	PRIRVG_AUTOSYNC,
	SECRVG_AUTOSYNC,
	RLINK_REPSET,
	RLINK_ATT,
	RLINK_DET,
	RLINK_UNASSOC,
	RLINK_STALE,
	RLINK_ACTIVE,
	RLINK_PAUSE,
	RLINK_PAUSING,
	RLINK_RESUMING,
	RLINK_FAIL,
	RLINK_RECOVER,
	RLINK_RESTORING,
	RLINK_STATE_UNKNOWN,
	RLINK_ASYNC,
	RLINK_SYNC,
	RLINK_SOFTSYNC,
	RLINK_MODE_UNKNOWN,
	SRL_ASSOC,
	SRL_DISSOC,
	DCM_ASSOC,
	DCM_DISSOC,
	SRLPROT_OFF,
	SRLPROT_FAIL,
	SRLPROT_OVERRIDE,
	SRLPROT_DCM,
	SRLPROT_UNKNOWN,
	LATPROT_OFF,
	LATPROT_FAIL,
	LATPROT_OVERRIDE,
	LATPROT_UNKNOWN,
	ADD_VOLUME,
	ADD_SECONDARY,
	RDS_CREATION,
	RDS_DEL,
	VOL_REMOVE,
	MONITOR_VIEW,
	VVR_MONVIEW_RDS,
	DETAILED_MON_VIEW,
	ASCENDING,
	DESCENDING,
	WATERMARK,
	VOLUME,
	DISKGROUP,
	HOST,
        TIP,
        VVR_REPNET32,
        VVR_PRIRVG32,
        VVR_SECRVG32,
        VVR_RV32,
        VVR_SRL32,
        SRL_COLOR,      //12x12
        SRL_DCM_ACTIVE_COLOR;      //12x12
    
    /**
     * Resolves each path relative to the runtime class's package with getClass().getResource, so
     * "images/x.gif" is looked up in an images folder next to the VVRImages class file; a subclass
     * would move the lookup to its own package. If a file is missing, getResource returns null and
     * the ImageIcon URL constructor throws, which stops construction and leaves the fields after
     * that point as they were. ImageIcon waits for each image to load, so all loading happens
     * here, up front.
     */
    public VVRImages() {
        // Here the description key equals the field name, so the text comes from the resource
        // entry of the same name. Swing reports an ImageIcon's description as its accessible
        // description.
        VVR_REPNET = new ImageIcon(getClass().getResource("images/replicationnetwork16.gif"));
        VVR_REPNET.setDescription(VVRCommon.resource.getText("VVR_REPNET"));
        VVR_RDS = new ImageIcon(getClass().getResource("images/rds16.gif"));
        VVR_RDS.setDescription(VVRCommon.resource.getText("VVR_RDS"));

        // Loads the 32-pixel RDS picture but reuses the VVR_RDS description key. This gives the
        // large and small RDS icons one shared text.
        VVR_MONVIEW_RDS = new ImageIcon(getClass().getResource("images/rds32.gif"));
        VVR_MONVIEW_RDS.setDescription(VVRCommon.resource.getText("VVR_RDS"));
        VVR_PRIRVG = new ImageIcon(getClass().getResource("images/rvgprime16.gif"));
        VVR_PRIRVG.setDescription(VVRCommon.resource.getText("VVR_PRIRVG"));
        VVR_SECRVG = new ImageIcon(getClass().getResource("images/rvgsecond16.gif"));
        VVR_SECRVG.setDescription(VVRCommon.resource.getText("VVR_SECRVG"));
        VVR_RV = new ImageIcon(getClass().getResource("images/volume16.gif"));
        VVR_RV.setDescription(VVRCommon.resource.getText("VVR_RV"));
        VVR_SRL = new ImageIcon(getClass().getResource("images/srl16.gif"));
        VVR_SRL.setDescription(VVRCommon.resource.getText("VVR_SRL"));

        // These two come from 12-pixel files, as the field comments note, and each has its own
        // description key.
        SRL_COLOR = new ImageIcon(getClass().getResource("images/srlColor12.gif"));
        SRL_COLOR.setDescription(VVRCommon.resource.getText("SRL_COLOR"));
        SRL_DCM_ACTIVE_COLOR = new ImageIcon(getClass().getResource("images/srlDcmActiveColor12.gif"));
        SRL_DCM_ACTIVE_COLOR.setDescription(VVRCommon.resource.getText("SRL_DCM_ACTIVE_COLOR"));
        
        // The 32-pixel variants get no setDescription call. They therefore keep the default
        // description that the ImageIcon URL constructor sets, which is the text form of the
        // resource URL.
        VVR_REPNET32 = new ImageIcon(getClass().getResource("images/replicationnetwork32.gif"));
        VVR_PRIRVG32 = new ImageIcon(getClass().getResource("images/rvgprime32.gif"));
        VVR_SECRVG32 = new ImageIcon(getClass().getResource("images/rvgsecond32.gif"));
        VVR_RV32 = new ImageIcon(getClass().getResource("images/volume32.gif"));
        VVR_SRL32 = new ImageIcon(getClass().getResource("images/srl32.gif"));
        
        
        // The action icons from here down to the sort arrows also have no description set. Like
        // the 32-pixel set, they report their URL text as their description.
        RLINK_ATT = new ImageIcon(getClass().getResource("images/attachsecondary16.gif"));
        RLINK_DET = new ImageIcon(getClass().getResource("images/detachsecondary16.gif"));
        
        RVG_DELPRIMARY = new ImageIcon(getClass().getResource("images/deleteprime16.gif"));
        RVG_DELSECONDARY = new ImageIcon(getClass().getResource("images/deletesecondary16.gif"));
        // inconsistantrlink.gif backs several fields: this one, the RLINK unknown-state and
        // unknown-mode icons, the SRL and latency protection unknown icons, and the unassociated,
        // pausing, resuming and restoring RLINK icons. Each assignment makes a new ImageIcon, so
        // each field can carry its own description without changing the others.
        RVG_STATE_UNKNOWN = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        RVG_STATE_UNKNOWN.setDescription(VVRCommon.resource.getText("RVG_STATE_UNKNOWN"));
        RVG_START = new ImageIcon(getClass().getResource("images/start16.gif"));
        RVG_STOP = new ImageIcon(getClass().getResource("images/stop16.gif"));
        RVG_PAUSE = new ImageIcon(getClass().getResource("images/pause16.gif"));
        RVG_RESUME = new ImageIcon(getClass().getResource("images/resume16.gif"));
        RENAME = new ImageIcon(getClass().getResource("images/rename1_16.gif"));
        RLINK_REPSET = new ImageIcon(getClass().getResource("images/changereplicationsettings16.gif"));
        SRL_ASSOC = new ImageIcon(getClass().getResource("images/associatereplicationlog16.gif"));
        SRL_DISSOC = new ImageIcon(getClass().getResource("images/dissociatereplicationlog16.gif"));
        DCM_ASSOC = new ImageIcon(getClass().getResource("images/adddcm16.gif"));
        DCM_DISSOC = new ImageIcon(getClass().getResource("images/removedcm16.gif"));
        ADD_VOLUME = new ImageIcon(getClass().getResource("images/addvolume16.gif"));
        ADD_SECONDARY = new ImageIcon(getClass().getResource("images/addsecond16.gif"));
        RDS_CREATION = new ImageIcon(getClass().getResource("images/createrds16.gif"));
        RDS_DEL = new ImageIcon(getClass().getResource("images/deleterds16.gif"));
        VOL_REMOVE = new ImageIcon(getClass().getResource("images/deletevolume16.gif"));
        RVG_TAKEOVER = new ImageIcon(getClass().getResource("images/takeover16.gif"));
        RVG_MIGRATE = new ImageIcon(getClass().getResource("images/migrate16.gif"));
        RVG_RESYNC = new ImageIcon(getClass().getResource("images/rvgresynch16.gif"));
        MONITOR_VIEW = new ImageIcon(getClass().getResource("images/switchviews16.gif"));
        // Loads the same file as MONITOR_VIEW but creates a separate object. Setting a description
        // on one of them therefore leaves the other unchanged.
        DETAILED_MON_VIEW = new ImageIcon(getClass().getResource("images/switchviews16.gif"));
        ASCENDING = new ImageIcon(getClass().getResource("images/ascend_16.gif"));
        DESCENDING = new ImageIcon(getClass().getResource("images/descend_16.gif"));
        
        
        // For example, RLINK_STATE_UNKNOWN and RLINK_MODE_UNKNOWN draw the same picture but report
        // the texts for the keys RLINK_STATE_UNKNOWN and RLINK_MODE_UNKNOWN.
        RLINK_STATE_UNKNOWN = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        RLINK_STATE_UNKNOWN.setDescription(VVRCommon.resource.getText("RLINK_STATE_UNKNOWN"));
        
        RLINK_MODE_UNKNOWN = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        RLINK_MODE_UNKNOWN.setDescription(VVRCommon.resource.getText("RLINK_MODE_UNKNOWN"));
        
        LATPROT_UNKNOWN = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        LATPROT_UNKNOWN.setDescription(VVRCommon.resource.getText("LATPROT_UNKNOWN"));
        
        SRLPROT_UNKNOWN = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        SRLPROT_UNKNOWN.setDescription(VVRCommon.resource.getText("SRLPROT_UNKNOWN"));
        
        WATERMARK = new ImageIcon(getClass().getResource("images/VRTSWatermark.gif"));
        // VOLUME loads the same volume16.gif as VVR_RV but gets no description of its own.
        // DISKGROUP, HOST, TIP and WATERMARK likewise keep their URL text as their description.
        VOLUME = new ImageIcon(getClass().getResource("images/volume16.gif"));
        DISKGROUP = new ImageIcon(getClass().getResource("images/dg16.gif"));
        HOST = new ImageIcon(getClass().getResource("images/host_16.gif"));
        TIP = new ImageIcon(getClass().getResource("images/info.gif"));
//  Begin Adding all RLINK States 
        RLINK_UNASSOC = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        RLINK_UNASSOC.setDescription(VVRCommon.resource.getText("RLINK_UNASSOC"));
        RLINK_STALE = new ImageIcon(getClass().getResource("images/rlinkstale16.gif"));
        RLINK_STALE.setDescription(VVRCommon.resource.getText("RLINK_STALE"));
        RLINK_ACTIVE = new ImageIcon(getClass().getResource("images/rlinkactive16.gif"));
        RLINK_ACTIVE.setDescription(VVRCommon.resource.getText("RLINK_ACTIVE"));
        RLINK_PAUSE = new ImageIcon(getClass().getResource("images/rlinkpause16.gif"));
        RLINK_PAUSE.setDescription(VVRCommon.resource.getText("RLINK_PAUSE"));
        // Pausing, resuming and restoring share the unknown-state picture. They are told apart
        // only by their descriptions: RLINK_PAUSING, RLINK_RESUMING and RLINK_RESTORING.
        RLINK_PAUSING = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        RLINK_PAUSING.setDescription(VVRCommon.resource.getText("RLINK_PAUSING"));
        RLINK_RESUMING = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        RLINK_RESUMING.setDescription(VVRCommon.resource.getText("RLINK_RESUMING"));
        RLINK_RESTORING = new ImageIcon(getClass().getResource("images/inconsistantrlink.gif"));
        RLINK_RESTORING.setDescription(VVRCommon.resource.getText("RLINK_RESTORING"));
        RLINK_FAIL = new ImageIcon(getClass().getResource("images/rlinkfail16.gif"));
        RLINK_FAIL.setDescription(VVRCommon.resource.getText("RLINK_FAIL"));
        RLINK_RECOVER = new ImageIcon(getClass().getResource("images/rlinkrecover.gif"));
        RLINK_RECOVER.setDescription(VVRCommon.resource.getText("RLINK_RECOVER"));
        RLINK_ASYNC = new ImageIcon(getClass().getResource("images/asynchronous16.gif"));
        RLINK_ASYNC.setDescription(VVRCommon.resource.getText("RLINK_ASYNC"));
        RLINK_SYNC = new ImageIcon(getClass().getResource("images/synchronous16.gif"));
        RLINK_SYNC.setDescription(VVRCommon.resource.getText("RLINK_SYNC"));
        RLINK_SOFTSYNC = new ImageIcon(getClass().getResource("images/softsynchronous16.gif"));
        RLINK_SOFTSYNC.setDescription(VVRCommon.resource.getText("RLINK_SOFTSYNC"));
        SRLPROT_OFF = new ImageIcon(getClass().getResource("images/srlprotectionoff16.gif"));
        SRLPROT_OFF.setDescription(VVRCommon.resource.getText("SRLPROT_OFF"));
        SRLPROT_FAIL = new ImageIcon(getClass().getResource("images/srlprotectionfail16.gif"));
        SRLPROT_FAIL.setDescription(VVRCommon.resource.getText("SRLPROT_FAIL"));       
        SRLPROT_OVERRIDE = new ImageIcon(getClass().getResource("images/srlprotectionoverride16.gif"));
        SRLPROT_OVERRIDE.setDescription(VVRCommon.resource.getText("SRLPROT_OVERRIDE"));
        
        SRLPROT_DCM = new ImageIcon(getClass().getResource("images/srlprotectiondcm16.gif"));
        SRLPROT_DCM.setDescription(VVRCommon.resource.getText("SRLPROT_DCM"));
        LATPROT_OFF = new ImageIcon(getClass().getResource("images/latencyprotectionoff16.gif"));
        LATPROT_OFF.setDescription(VVRCommon.resource.getText("LATPROT_OFF"));
        LATPROT_FAIL = new ImageIcon(getClass().getResource("images/latencyprotectionfail16.gif"));
        LATPROT_FAIL.setDescription(VVRCommon.resource.getText("LATPROT_FAIL"));
        LATPROT_OVERRIDE = new ImageIcon(getClass().getResource("images/latencyprotectionoverride16.gif"));
        LATPROT_OVERRIDE.setDescription(VVRCommon.resource.getText("LATPROT_OVERRIDE"));
// End Adding all RLINK States
      
// Begin addition of all RVG states        
        RVG_ACTIVE = new ImageIcon(getClass().getResource("images/secondaryrvgstarted16.gif"));
        RVG_ACTIVE.setDescription(VVRCommon.resource.getText("RVG_ACTIVE"));
        RVG_CHECKSTART = new ImageIcon(getClass().getResource("images/startcheckpoint16.gif"));
        RVG_CHECKSTART.setDescription(VVRCommon.resource.getText("RVG_CHECKSTART"));
        RVG_CHECKEND = new ImageIcon(getClass().getResource("images/stopcheckpoint16.gif"));
        RVG_CHECKEND.setDescription(VVRCommon.resource.getText("RVG_CHECKEND"));
        RVG_PRIMARYPAUSE = new ImageIcon(getClass().getResource("images/primaryrvgpause16.gif"));
        RVG_PRIMARYPAUSE.setDescription(VVRCommon.resource.getText("RVG_PRIMARYPAUSE"));
        RVG_SECONDARYPAUSE = new ImageIcon(getClass().getResource("images/secondarypaused16.gif"));
        RVG_SECONDARYPAUSE.setDescription(VVRCommon.resource.getText("RVG_SECONDARYPAUSE"));
        RVG_DCMACTIVE = new ImageIcon(getClass().getResource("images/secondarydcm16.gif"));
        RVG_DCMACTIVE.setDescription(VVRCommon.resource.getText("RVG_DCMACTIVE"));
// End addition of all RVG states   

// Begin addition of all RVG Primary States 
        PRIRVG_DCMACTIVE = new ImageIcon(getClass().getResource("images/primaryrvgdcm16.gif"));
        // The primary and secondary state icons drop the PRI or SEC prefix from their keys. For
        // example, PRIRVG_STARTED and SECRVG_STARTED both take the RVG_STARTED text and differ
        // only in the picture. PRIRVG_DCMACTIVE shares the RVG_DCMACTIVE text with RVG_DCMACTIVE
        // in the same way.
        PRIRVG_DCMACTIVE.setDescription(VVRCommon.resource.getText("RVG_DCMACTIVE"));
        PRIRVG_STARTED = new ImageIcon(getClass().getResource("images/primaryrvgstarted16.gif"));
        PRIRVG_STARTED.setDescription(VVRCommon.resource.getText("RVG_STARTED"));
        PRIRVG_STOPPED = new ImageIcon(getClass().getResource("images/primaryrvgstopped16.gif"));
        PRIRVG_STOPPED.setDescription(VVRCommon.resource.getText("RVG_STOPPED"));
        PRIRVG_FAIL = new ImageIcon(getClass().getResource("images/primaryrvgfail16.gif"));
        PRIRVG_FAIL.setDescription(VVRCommon.resource.getText("RVG_FAIL"));
        PRIRVG_RECOVER = new ImageIcon(getClass().getResource("images/primaryrvgrecover16.gif"));
        PRIRVG_RECOVER.setDescription(VVRCommon.resource.getText("RVG_RECOVER"));
        PRIRVG_PASSTHRU = new ImageIcon(getClass().getResource("images/primaryrvgpassthrough16.gif"));
        PRIRVG_PASSTHRU.setDescription(VVRCommon.resource.getText("RVG_PASSTHRU"));
// End addition of all Primary RVG states

// Begin addition of all Secondary RVG states  
          SECRVG_STARTED = new ImageIcon(getClass().getResource("images/secondaryrvgstarted16.gif"));
          SECRVG_STARTED.setDescription(VVRCommon.resource.getText("RVG_STARTED"));
          SECRVG_PASSTHRU = new ImageIcon(getClass().getResource("images/secondaryrvgpassthrough16.gif"));
          SECRVG_PASSTHRU.setDescription(VVRCommon.resource.getText("RVG_PASSTHRU"));
        SECRVG_STOPPED = new ImageIcon(getClass().getResource("images/secondaryrvgstopped16.gif"));
         SECRVG_STOPPED.setDescription(VVRCommon.resource.getText("RVG_STOPPED"));
// End addition of all Secondary RVG states

        // Icons for the monitor view
   //Primary
        PRIRVG_EMPTY  = new ImageIcon(getClass().getResource("images/primaryrvgempty16.gif")); 
        PRIRVG_EMPTY.setDescription(VVRCommon.resource.getText("RVG_EMPTY"));
   //Secondary
        SECRVG_EMPTY  = new ImageIcon(getClass().getResource("images/secondaryrvgempty16.gif")); 
        SECRVG_EMPTY.setDescription(VVRCommon.resource.getText("RVG_EMPTY"));
    
    //Primary
        PRIRVG_FAIL  = new ImageIcon(getClass().getResource("images/primaryrvgfail16.gif")); 
        PRIRVG_FAIL.setDescription(VVRCommon.resource.getText("RVG_FAIL"));
    //Secondary
        SECRVG_FAIL  = new ImageIcon(getClass().getResource("images/secondaryrvgfail16.gif")); 
        SECRVG_FAIL.setDescription(VVRCommon.resource.getText("RVG_FAIL"));
    
    //Primary
        PRIRVG_RECOVER  = new ImageIcon(getClass().getResource("images/primaryrvgrecover16.gif")); 
        PRIRVG_RECOVER.setDescription(VVRCommon.resource.getText("RVG_RECOVER"));
    //Secondary
        SECRVG_RECOVER  = new ImageIcon(getClass().getResource("images/secondaryrvgrecover16.gif")); 
        SECRVG_RECOVER.setDescription(VVRCommon.resource.getText("RVG_RECOVER"));
    
    //Primary
        PRIRVG_AUTOSYNC  = new ImageIcon(getClass().getResource("images/primaryrvgautosynch16.gif")); 
        PRIRVG_AUTOSYNC.setDescription(VVRCommon.resource.getText("RVG_AUTOSYNC"));
    //Secondary
        SECRVG_AUTOSYNC  = new ImageIcon(getClass().getResource("images/secondaryrvgautosynch16.gif")); 
        SECRVG_AUTOSYNC.setDescription(VVRCommon.resource.getText("RVG_AUTOSYNC"));
    }
         
    /**
     * Sets the icon fields to null, so the shared ImageIcon objects become unreachable through
     * this class. They can then be garbage collected once no component still holds them, and
     * components that kept their own reference go on showing the icon. Any code that reads a field
     * afterwards gets null until a new VVRImages is constructed, so call this only once the icons
     * are no longer needed. A second call just assigns null again.
     */
    public static void cleanUp() {
        // Clearing runs field by field with no dependency between steps, so the order here does
        // not matter. A field added to the class needs its own line here to be released.
        VVR_REPNET =  null;
        VVR_RDS = null;
	VVR_PRIRVG =  null;
	VVR_SECRVG =  null;
	VVR_RV =  null;
	VVR_SRL =  null;
	RVG_PAUSE =  null;
	RVG_RESUME =  null;
	RVG_DELPRIMARY =  null;
	RVG_DELSECONDARY =  null;
	RVG_START =  null;
	RVG_STOP =  null;
	RVG_TAKEOVER =  null;
	RVG_MIGRATE =  null;
	RVG_ACTIVE =  null;
	RVG_CHECKSTART =  null;
	RVG_CHECKEND =  null;
	RVG_PRIMARYPAUSE =  null;
	RVG_SECONDARYPAUSE =  null;
	RVG_RESYNC =  null;
	RENAME =  null;
	RVG_DCMACTIVE =  null;
	RLINK_RESTORING =  null;
	PRIRVG_DCMACTIVE =  null;
	PRIRVG_STARTED =  null;
	PRIRVG_STOPPED =  null;
	PRIRVG_PASSTHRU =  null;
	SRL_COLOR =  null;
	SRL_DCM_ACTIVE_COLOR =  null;
	RLINK_REPSET =  null;
	RLINK_ATT =  null;
	RLINK_DET =  null;
	RLINK_UNASSOC =  null;
	RLINK_STALE =  null;
	RLINK_ACTIVE =  null;
	RLINK_PAUSE =  null;
	RLINK_PAUSING =  null;
	RLINK_RESUMING =  null;
	RLINK_FAIL =  null;
	RLINK_RECOVER =  null;
	RLINK_ASYNC =  null;
	RLINK_SYNC =  null;
	RLINK_SOFTSYNC =  null;
	SRL_ASSOC =  null;
	SRL_DISSOC =  null;
	DCM_ASSOC =  null;
	DCM_DISSOC =  null;
	SRLPROT_OFF =  null;
	SRLPROT_FAIL =  null;
	SRLPROT_OVERRIDE =  null;
	SRLPROT_DCM =  null;
	LATPROT_OFF =  null;
	LATPROT_FAIL =  null;
	LATPROT_OVERRIDE =  null;
	ADD_VOLUME =  null;
	ADD_SECONDARY =  null;
	RDS_CREATION =  null;
	RDS_DEL =  null;
	VOL_REMOVE =  null;
	MONITOR_VIEW =  null;
	VVR_MONVIEW_RDS =  null;
	DETAILED_MON_VIEW =  null;
	ASCENDING =  null;
	DESCENDING =  null;
	WATERMARK =  null;
	VOLUME =  null;
	DISKGROUP =  null;
	HOST =  null;
        TIP = null;
        RVG_STATE_UNKNOWN = null;
        RLINK_STATE_UNKNOWN = null;
        RLINK_MODE_UNKNOWN = null;
        SRLPROT_UNKNOWN = null;
        LATPROT_UNKNOWN = null;
        
        // The 32-pixel and monitor-view fields are cleared here as well. A field left out of this
        // list keeps its ImageIcon reachable through the class after cleanup.
        VVR_REPNET32 = null;
        VVR_PRIRVG32 = null;
        VVR_SECRVG32 = null;
        VVR_RV32 = null;
        VVR_SRL32 = null;
// The variables for the monitor view states
        SECRVG_STARTED = null;
        SECRVG_PASSTHRU = null;
        SECRVG_STOPPED = null;

        PRIRVG_EMPTY = null ;
        SECRVG_EMPTY = null ;
    
        PRIRVG_FAIL = null ;
        SECRVG_FAIL = null ;
    
        PRIRVG_RECOVER = null ;
        SECRVG_RECOVER = null ;
    
        PRIRVG_AUTOSYNC = null ;
        SECRVG_AUTOSYNC = null ;
    }
    
}
