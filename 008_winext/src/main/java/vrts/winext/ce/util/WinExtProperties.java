/*
 * Holds String constants grouped by name prefix such as VOLUME_, DG_, DISK_ and OBJ_, with no
 * methods and no state, so the values themselves are all the class provides. Several constants in
 * different groups hold the same text, so they are equal as values even though their names differ.
 * Every field is a compile-time constant, so Java copies its text into each class compiled against
 * it, and a changed value reaches those classes only when they are recompiled.
 */
package vrts.winext.ce.util;

/**
 * The class declares only public static final fields, and Java gives it an implicit public
 * no-argument constructor; nothing in it needs an instance.
 */
public class WinExtProperties
{
    /**
     * VOLUME_NAME, DG_NAME, DISK_NAME and OBJ_NAME all hold the text "Name", so a value equal to
     * one equals all four; editing one of them makes it differ from the other three.
     */
    public static final String VOLUME_NAME = "Name";

    /**
     * VOLUME_TYPE and DISK_TYPE both hold "type".
     */
    public static final String VOLUME_TYPE = "type";

    /**
     * Same text, "vxvmstate", as DISK_STATE further down.
     */
    public static final String VOLUME_STATE = "vxvmstate";

    public static final String VOLUME_NUMMIRRORS = "nummirrors";

    public static final String VOLUME_NCOL = "ncol";

    public static final String VOLUME_STRIPESIZE = "stripe_size";

    public static final String VOLUME_ALERTFLAGS = "alertflags";

    /**
     * Same text, "size", as DG_SIZE.
     */
    public static final String VOLUME_SIZE = "size";

    public static final String VOLUME_HASSNAP = "hassnap";

    public static final String VOLUME_HASLOG = "haslog";

    /**
     * Holds the same text, "LENGTH LL", as LENGTH_LL further down; to keep the two equal, change
     * both together.
     */
    public static final String VOLUME_LENGTH = "LENGTH LL";


    public static final String DG_NAME = "Name";

    public static final String DG_ID = "dgid";

    public static final String DG_SIZE = "size";

    /**
     * The lower-case "freespace" differs from DG_FREE_SPACE_LL ("DG FREE SPACE") and
     * DISK_FREE_SPACE_LL ("FREE SPACE"), so these three similar names hold three distinct texts.
     */
    public static final String DG_FREESPACE = "freespace";

    public static final String DG_IMPORTED = "imported";

    public static final String DG_SHARED = "shared";

    public static final String DG_CURRENT = "current";

    public static final String DG_RELOCATED = "relocated";

    public static final String DG_NUMVOLUMES = "numvolumes";

    public static final String DG_NUMDISKS = "numdisks";

    public static final String DG_HASALERT = "hasalert";

    public static final String DG_ACTIVATIONMODE = "activation_mode";


    public static final String DISK_NAME = "Name";

    public static final String DISK_RESERVED = "reserved";

    public static final String DISK_SPARE = "spare";

    public static final String DISK_STATE = "vxvmstate";

    public static final String DISK_PUBLEN = "publen";

    public static final String DISK_UNALLOCATED = "unallocated";

    public static final String DISK_DGNAME = "dgname";

    public static final String DISK_DANAME = "daname";

    public static final String DISK_DMNAME = "dmname";

    public static final String DISK_TYPE = "type";


    /**
     * From here on, most values are upper-case words separated by spaces rather than single
     * lower-case words, and the spaces are part of each value.
     */
    public static final String OBJ_NAME = "Name";

    public static final String LENGTH_LL = "LENGTH LL";

    public static final String LENGTH_UL = "LENGTH UL";

    public static final String OFFSET_LL = "OFFSET LL";

    public static final String DEVICE_NAME_WSTR = "DEVICE NAME";

    public static final String MEMBERID_ID = "MEMBERID";

    public static final String DISK_LDM_DEVICE_TYPE_UL = "LDM DEVICE TYPE";

    public static final String DISK_SIGNATURE_UL = "SIGNATURE";

    public static final String DISK_DEVICE_TYPE_UC = "DISK DEVICE TYPE";

    public static final String DISK_REMOVABLE_BOOL = "REMOVABLE";

    public static final String DISK_MEDIA_TYPE_UL = "MEDIA TYPE";

    public static final String DISK_BUSTYPE_UL = "BUSTYPE";

    public static final String DISK_PATH_ID_UL = "PATH ID";

    /**
     * The value mixes a space and an underscore ("VIRTUAL DISK_ID"), and it is equal only to that
     * exact text.
     */
    public static final String DISK_VIRTUAL_DISK_ID = "VIRTUAL DISK_ID";

    public static final String DISK_SHARE_STATE_UL = "SHARE STATE";

    public static final String DISK_FDO_WSTR = "FDO";

    public static final String DISK_DISKID_STR = "DISKID";

    public static final String DISK_REVISION_WSTR = "REVISION";

    public static final String DISK_FREE_SPACE_LL = "FREE SPACE";

    public static final String DISK_USED_SPACE_LL = "USED SPACE";

    public static final String DISK_HAS_UL = "DISK HAS";

    public static final String DISK_CAN_UL = "DISK CAN";

    public static final String DISK_MAX_PARTITION_UL = "MAX PARTITION";

    public static final String DISK_PARTITION_COUNT_UL = "PARTITION COUNT";

    public static final String DISK_MIN_PARTITION_SIZE_LL = "MIN PARTITION SIZE";


    /**
     * The disk-group space values carry a "DG" prefix in their text, while the disk ones ("FREE
     * SPACE", "USED SPACE") do not, so the two groups never share a value.
     */
    public static final String DG_FREE_SPACE_LL = "DG FREE SPACE";

    public static final String DG_USED_SPACE_LL = "DG USED SPACE";

    public static final String DG_MAX_DISK_COUNT_UL = "MAX DISK COUNT";

    public static final String DG_MIN_DISK_COUNT_UL = "MIN DISK COUNT";

    public static final String DG_MAX_SPARE_COUNT_UL = "MAX SPARE COUNT";

    public static final String DG_MIN_SPARE_COUNT_UL = "MIN SPARE COUNT";

    public static final String DG_CAN_UL = "DG CAN";

    public static final String DG_LDM_DG_TYPE_UL = "LDM DG TYPE";


    public static final String VOLUME_LDM_VOLUME_TYPE_UL = "LDM VOLUME TYPE";

    public static final String VOLUME_REGION_TYPE_UL = "REGION TYPE";

    /**
     * The value joins its words with an underscore ("PARTITION_TYPE"), where most neighbouring
     * values use a space.
     */
    public static final String VOLUME_PARTITION_TYPE_UC = "PARTITION_TYPE";

    public static final String VOLUME_ACTIVE_BOOL = "ACTIVE";

    public static final String VOLUME_SYSTEM_BOOL = "SYSTEM";

    public static final String VOLUME_BOOT_BOOL = "BOOT";

    public static final String VOLUME_PAGE_FILE_BOOL = "PAGE FILE";

    public static final String VOLUME_ENTRY_SLOT_UL = "ENTRY SLOT";

    public static final String VOLUME_REWRITE_BOOL = "REWRITE";

    public static final String VOLUME_PLEXES_UL = "PLEXES";

    public static final String VOLUME_PARTITION_NUMBER_UL = "PARTITION NUMBER";

    public static final String VOLUME_DRIVE_LETTER_WSTR = "DRIVE LETTER";

    public static final String VOLUME_MOUNT_POINT_WSTR = "MOUNT POINT";

    public static final String VOLUME_ALL_MOUNT_POINTS_WSTR = "ALL MOUNT POINTS ARRAY";

    public static final String VOLUME_NUMBER_OF_MOUNT_POINTS_UL = "NUMBER OF MOUNT POINTS";

    public static final String VOLUME_CREATE_DATA_DB = "CREATE DATA";

    public static final String VOLUME_CREATE_VOLUME_NAME_WSTR = "CV VOL NAME";

    public static final String VOLUME_CREATE_DG_NAME_WSTR = "CV DG NAME";

    public static final String VOLUME_VM_LAYOUT_FLAGS_UL = "VM LAYOUT FLAGS";

    /**
     * Like VOLUME_QUERY_MAX_LENGTH_BOOL below, this text starts with "VXATTR VOLUME", which the
     * other values in this group lack.
     */
    public static final String VOLUME_FT_ID_LL = "VXATTR VOLUME FT ID LL";

    public static final String VOLUME_FT_GROUP_UL = "FT GROUP";

    public static final String VOLUME_FT_MEMBER_NUMBER_UL = "FT MEMBER NUMBER";
    
    public static final String VOLUME_FACILITY_UL = "FACILITY";

    public static final String VOLUME_OLD_PARTITION_NUMBER_UL = "OLD PARTITION NUMBER";

    public static final String VOLUME_NEW_PARTITION_NUMBER_UL = "NEW PARTITION NUMBER";

    public static final String VOLUME_MONITOR_FLAG_BOOL = "VOLUME MONITOR FLAG";

    public static final String VOLUME_QUERY_MAX_LENGTH_BOOL = "VXATTR VOLUME QUERY MAX LENGTH";


    public static final String DRIVE_LETTERS_IN_USE_WSTR = "DRIVE LETTERS IN USE";

}
