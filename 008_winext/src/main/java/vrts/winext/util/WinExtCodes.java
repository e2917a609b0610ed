/*
 * Holds two kinds of constants: String codes, most of which equal their own field names, along
 * with brace-wrapped identifier strings; and int codes, split into operation codes grouped by
 * thousands and small type codes from 0 to 10. There are no methods and no state. Each field is a
 * compile-time constant, so its value is copied into every class compiled against it, and a change
 * needs those classes rebuilt. The operation codes are all distinct, while the type families reuse
 * the same small numbers, so a type value has meaning only together with the family it is read as.
 */
package vrts.winext.util;

/**
 * The class declares only public static final fields and no instance members.
 */
public class WinExtCodes 
{

    /**
     * Each String code from here through vrts_vxvm_cdrom, and VRTS_SystemGroup, holds exactly its
     * field name as text, except vrts_vxvm_subdisk_relocated and vrts_vxvm_freespace.
     */
    static public final String vrts_vxvm_diskgroup 
        = "vrts_vxvm_diskgroup";

    static public final String vrts_vxvm_volume 
        = "vrts_vxvm_volume";

    static public final String vrts_fs_capability
        = "vrts_fs_capability";

    static public final String vrts_fs_nt
        = "vrts_fs_nt";

    static public final String vrts_vxvm_filesystemtype 
        = "vrts_vxvm_filesystemtype";

    static public final String vrts_vxvm_driveletters
        = "vrts_vxvm_driveletters";

    static public final String vrts_vxvm_subdisk 
        = "vrts_vxvm_subdisk";

    static public final String vrts_vxvm_disk 
        = "vrts_vxvm_disk";

    static public final String vrts_vxvm_misc
        = "vrts_vxvm_misc";

    /**
     * The text drops the underscore before "relocated", giving "vrts_vxvm_subdiskrelocated" rather
     * than the field name.
     */
    static public final String vrts_vxvm_subdisk_relocated
        = "vrts_vxvm_subdiskrelocated";

    /**
     * The field is named freespace but holds "vrts_vxvm_gap", so any comparison with this constant
     * uses the gap text.
     */
    static public final String vrts_vxvm_freespace
        = "vrts_vxvm_gap";
    
    static public final String vrts_vxvm_partition
        = "vrts_vxvm_partition";
    
    static public final String vrts_vxvm_containervolume
        = "vrts_vxvm_containervolume";
    
    static public final String vrts_vxvm_cdrom
        = "vrts_vxvm_cdrom";

    static public final String VRTS_SystemGroup
        = "VRTS_SystemGroup";

    /**
     * These display-style texts use spaces and capitals, unlike the lower-case codes above.
     */
    static public final String FREESPACE
        = "Free Space";
    
    static public final String PRIM_PART
        = "Primary Partition";
    
    static public final String EXTEND_PART
        = "Extended Partition";
    
    /**
     * The field is spelled CDROOM but holds "CdRom".
     */
    static public final String CDROOM
        = "CdRom";

    /**
     * Each of the six values from here is a GUID written in braces, and the braces and hyphens are
     * part of the value.
     */
    static public final String vrts_winext_guid =
        "{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}";

    static public final String vrts_cd_guid =
            "{73bb7b1f-1c6a-4559-a05c-811ef89deead}";
    
    static public final String vrts_ftdisk_guid =
        "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
    
    static public final String vrts_vxvm_msgcat =
        "{616cb51c-1dd2-11b2-9623-0800209ead9c}";
    
    static public final String vrts_filesys_guid =
        "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";

    static public final String vrts_mount_guid =
        "{2f0eafcd-7b86-4f9b-bd98-d61ce4211f8f}";
    
    /**
     * Disk operation codes lie in 1001 to 1009, and no constant has 1005. Disk-group codes begin
     * at 2001 and volume codes lie in 3002 to 3025, so the thousands digit picks the object group:
     * DGOP_IMPORT is 2003, and 2003 / 1000 gives 2.
     */
    static public final int DISKOP_OFFLINE     = 1001;
    static public final int DISKOP_ONLINE      = 1002;
    static public final int DISKOP_RENAME      = 1003;
    static public final int DISKOP_EVACUATE    = 1004;
    static public final int DISKOP_REMOVE      = 1006;
    static public final int DISKOP_DISCONNECT  = 1007;
    static public final int DISKOP_REPLACE     = 1008;
    static public final int DISKOP_INIT        = 1009;

    static public final int DGOP_DEPORT        = 2001;
    static public final int DGOP_DESTROY       = 2002;
    static public final int DGOP_IMPORT        = 2003;
    static public final int DGOP_RECOVER       = 2004;
    static public final int DGOP_RENAME        = 2005;
    static public final int DGOP_VOLCREATE     = 2006;
    static public final int DGOP_UNRELOCATE_DISK   = 2007;
	static public final int DGOP_SETACTIVATION = 2008;

    /**
     * Volume codes mix VOLOP_ operations with VOLREQ_ requests (3019 to 3021 and 3025) in one
     * numbering; 3001, 3003 and 3010 have no constant.
     */
    static public final int VOLOP_SETRDPOL     = 3002;
    static public final int VOLOP_RENAME       = 3004;
    static public final int VOLOP_ADDMIRROR    = 3005;
    static public final int VOLOP_START        = 3006;
    static public final int VOLOP_STOP         = 3007;
    static public final int VOLOP_ADDLOG       = 3008;
    static public final int VOLOP_REMOVELOG    = 3009;
    
    static public final int VOLOP_RESIZE       = 3011;
    static public final int VOLOP_CHANGELAYOUT = 3012;
    static public final int VOLOP_STARTRELAYOUT = 3013;
    static public final int VOLOP_REVERSERELAYOUT = 3014;
    static public final int VOLOP_SNAPSTART    = 3015;
    static public final int VOLOP_SNAPSHOT     = 3016;
    static public final int VOLOP_SNAPBACK     = 3017;
    static public final int VOLOP_SNAPCLEAR    = 3018;
    static public final int VOLREQ_GETDEVPATHS = 3019;
    static public final int VOLREQ_RELAYOUTSTATUS = 3020;
    static public final int VOLREQ_ISOPEN      = 3021;
    static public final int VOLOP_SNAPABORT    = 3022;
    static public final int VOLOP_PREPFORRESTORE = 3023;
    static public final int VOLOP_REMOVEMIRROR = 3024;
    static public final int VOLREQ_MAXGROW     = 3025;

    /**
     * Plex codes 4001 to 4005, subdisk codes 5001 to 5003, miscellaneous codes 6003 to 6006 and
     * the single file-system code 7001 follow the same thousands pattern.
     */
    static public final int PLEXOP_ATTACHMIRROR= 4001;
    static public final int PLEXOP_DETACHMIRROR= 4002;
    static public final int PLEXOP_REMOVELOG   = 4003;
    static public final int PLEXOP_REMOVEMIRROR= 4004;
    static public final int PLEXOP_DISSOCMIRROR= 4005;

    static public final int SDOP_JOIN          = 5001;
    static public final int SDOP_SPLIT         = 5002;
    static public final int SDOP_MOVE          = 5003;

    static public final int MISCOP_DISKADD     = 6003;
    static public final int MISCOP_DISKENCAP   = 6004;
    static public final int MISCOP_DESTROY     = 6005;
    static public final int MISCOP_SETOPTS     = 6006;

    static public final int FSOP_CREATE        = 7001;
    
    /**
     * From here, codes use a base of 10000, but WRITE_SIGNATURE (1108) and EJECT_DISK (1107) are
     * four-digit values. They share no value with the DISKOP_ codes 1001 to 1009, yet under the
     * thousands split they fall in group 1 with the disk operations.
     */
    static public final int CREATE_PARTITION      = 10001;
    static public final int DELETE_PARTITION      = 10002;
    static public final int ASSIGN_DRIVE_LETTER   = 10003;
    static public final int DELETE_DRIVE_LETTER   = 10004;
    static public final int FORMAT                = 10005;
    static public final int INITIALIZE            = 10006;
    static public final int UNINITIALIZE          = 10007;
    static public final int DELETE_VOLUME         = 10010;
    static public final int MARK_ACTIVE           = 10018;
    static public final int WRITE_SIGNATURE       = 1108;
    static public final int CDROM_CHANGE          = 10020;
    /**
     * DEVICE_ARRIVAL, DEVICE_REMOVAL and DEVICE_CHANGE take the consecutive values 10031 to 10033.
     */
    static public final int DEVICE_ARRIVAL        = 10031;
    static public final int DEVICE_REMOVAL        = 10032;
    static public final int DEVICE_CHANGE         = 10033;
    static public final int EJECT_DISK            = 1107;
    static public final int RESTORE_DISK_CONFIG   = 10062;
    /**
     * The FT codes 10100 to 10102 are the highest operation codes here.
     */
    static public final int RESYNC_FT_VOLUME      = 10100;
    static public final int REPAIR_FT_VOLUME      = 10101;
    static public final int BREAK_FT_MIRROR       = 10102;
    
    /**
     * Device-type codes run from 0 to 7, with 0 as UNKNOWN, as in the volume and region families
     * below. The numbers overlap those families, so 3 means CDROM here but BASIC_LOGICAL or
     * LOGICAL in the others.
     */
    static public final int LDMDEVICETYPE_UNKNOWN_UL      = 0;
    static public final int LDMDEVICETYPE_VM_UL           = 1;
    static public final int LDMDEVICETYPE_REMOVABLE_UL    = 2;
    static public final int LDMDEVICETYPE_CDROM_UL        = 3;
    static public final int LDMDEVICETYPE_FDISK_UL        = 4;
    static public final int LDMDEVICETYPE_FDISK_NOSIG_UL  = 5;
    static public final int LDMDEVICETYPE_OEM_UL          = 6;
    static public final int LDMDEVICETYPE_DVD_UL          = 7;
    
    /**
     * Volume kinds run from 0 to 10. Values 1 to 3 are primary, extended and logical, the same
     * numbers REGION_ uses for its primary, extended and logical codes, while 4 to 10 have no
     * REGION_ counterpart.
     */
    static public final int VOLUME_UNKNOWN_UL             = 0;
    static public final int VOLUME_BASIC_PRIMARY_UL       = 1;
    static public final int VOLUME_BASIC_EXTENDED_UL      = 2;
    static public final int VOLUME_BASIC_LOGICAL_UL       = 3;
    static public final int VOLUME_BASIC_CDROM_UL         = 4;
    static public final int VOLUME_BASIC_SIMPLE_UL        = 5;
    static public final int VOLUME_BASIC_STRIPE_UL        = 6;
    static public final int VOLUME_BASIC_MIRROR_UL        = 7;
    static public final int VOLUME_BASIC_RAID5_UL         = 8;
    static public final int VOLUME_BASIC_SPAN_UL          = 9;
    static public final int VOLUME_DYNAMIC_UL             = 10;
    
    /**
     * Region codes stop at 3, so a value above 3 has no constant in this family.
     */
    static public final int REGION_UNKNOWN_UL             = 0;
    static public final int REGION_PRIMARY_UL             = 1;
    static public final int REGION_EXTENDED_UL            = 2;
    static public final int REGION_LOGICAL_UL             = 3;
    
}
