/*
 * Holds only static constants for volumes and disk groups. There are string keys for their
 * properties and int codes for disk-group kinds, volume layouts, log types and plex types. The int
 * values are sequential codes rather than bit masks and are compared whole.
 */
package vrts.vvr.utils;

public class VmProperties {
    /************* Volume Properties ****************************/
    public static final String VOLUME_NAME = "Name";
    /**
     * VOLUME_TYPE, VOLUME_FS_TYPE and VOLUME_PLEX_TYPE are all "type", and VOLUME_NAME and DG_NAME
     * are both "Name", so these keys differ only by the object they are looked up on.
     */
    public static final String VOLUME_TYPE = "type";
    public static final String VOLUME_SIZE = "size";
    public static final String VOLUME_IS_REPLICATED = "IS_REPLICATED";
    public static final String VOLUME_LOGTYPE = "logtype";
    public static final String VOLUME_HASLOG = "haslog";
    public static final String VOLUME_HASDCO = "hasdco";
    public static final String VOLUME_ISRAID = "raid";
    public static final String VOLUME_ISDCO = "isdco";
    public static final String VOLUME_ISSNAP = "issnap";
    public static final String VOLUME_DEVICE_NAME = "DEVICE NAME";
    public static final String VOLUME_VMNAME = "vmvolumename";


    public static final String VOLUME_FS_TYPE = "type";
    public static final String VOLUME_PLEX_TYPE = "type";
    /************* DG Properties ************************/
    public static final String DG_NAME = "Name";
    public static final String DG_TYPE = "LDM DG TYPE";
    public static final String DG_ID = "dgid";
    public static final String DG_SIZE = "size";
    public static final String DG_NUMVOLUMES = "numvolumes";
    public static final String DG_VERSION = "current";
    public static final String DG_IMPORTED = "imported";

    public static final int basic_dg = 0;
    public static final int vm_dg  = 1;
    public static final int cluster_dg = 2;
    public static final int primary_dg = 3;
    public static final int secondary_dg = 4;
    public static final int unknown_dg = 5;

    /**
     * Layout codes run 0 to 8 with unknown_volume as 0, so an int field left at Java's default 0
     * reads as unknown; in the same way basic_dg is 0 among the disk-group kinds.
     */
    public static final int unknown_volume = 0;
    public static final int raid5_volume = 1; /* RAID 5 volume */
    public static final int striped_volume = 2; /* striped volume */
    public static final int concat_volume = 3; /* concatenated volume */
    public static final int stripedpro_volume = 4; /* striped-mirror volume */
    public static final int concatpro_volume = 5;/* concatenated-mirror volume */
    public static final int relayout_volume = 6;/* relayout in progress on volume */
    public static final int root_volume = 7; /* Root volume for UNIX node */
    public static final int mixed_volume = 8; /* striped-mirror and concatenated mirror volumes */

    public static final int DCM_LOG = 3; /* Change Map */
    
    /**
     * VOLUME_UNDERREPLICATION and PLEX_TYPE_DRL both equal 1. DCM_LOG is 3 while PLEX_TYPE_DCM is
     * 6, so the two DCM constants are not interchangeable.
     */
    public static final int VOLUME_UNDERREPLICATION = 1;
    public static final int PLEX_TYPE_DRL = 1;
    public static final int PLEX_TYPE_DCM = 6;
    }
