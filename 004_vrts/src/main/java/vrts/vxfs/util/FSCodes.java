/*
 * Shared constants for the file system layer: string type keys that IData objects are tested
 * against with isA, lowercase file system type names, brace-wrapped interface GUIDs, integer
 * operation codes and integer return codes. VxFileSystemCreate and VxFileSystemCheck pass one
 * operation code and one interface GUID to VmOperation. VxFileSystem checks incoming data against
 * vrts_fs_basic and looks up parents of type vrts_fs_type. Operation codes are offsets from
 * FS_CONTROL_MINOR and return codes are offsets from FS_RETURN_SUCCESS. Every field is a static
 * final constant expression, so Java inlines it into the classes that use it, and changing a value
 * means recompiling those classes.
 */
package vrts.vxfs.util;

public class FSCodes {
    public static final String        VRTS_Task			= "VRTS_Task";
    public static final String        vrts_fs_capability	= "vrts_fs_capability";

    // property codes
    public static final String        vrts_fs_type		= "vrts_fs_type";

    // Unique file system types
    public static final String        vrts_fs_nt		= "vrts_fs_nt";
    /**
     * vrts_fs_basic is the type the VxFileSystem constructor requires. Data for which
     * isA(vrts_fs_basic) is false makes that constructor throw InvalidTypeException, so every
     * wrapped file system object must carry this type.
     */
    public static final String        vrts_fs_basic		= "vrts_fs_basic";
    public static final String        vrts_fs_unix		= "vrts_fs_unix";
    public static final String        vrts_fs_vxfs		= "vrts_fs_vxfs";
    public static final String        vrts_fs_vxfs_lite	= "vrts_fs_vxfs_lite";
    public static final String        vrts_fs_ufs		= "vrts_fs_ufs";
    public static final String        vrts_fs_jfs		= "vrts_fs_jfs";
    public static final String        vrts_fs_j2		= "vrts_fs_j2";
    public static final String        vrts_fs_hfs		= "vrts_fs_hfs";
    public static final String        vrts_fs_ext2		= "vrts_fs_ext2";
    public static final String        vrts_fs_ext3		= "vrts_fs_ext3";

    // File system types - from mount and unmount
    public static final String        fstype_ufs		= "ufs";
    /**
     * These hold the short lowercase names of file system types, as opposed to the vrts_fs_* keys
     * above. Compare against the constant rather than a literal, because a constant's name and
     * value do not always match.
     */
    public static final String        fstype_vxfs		= "vxfs";
    public static final String        fstype_fat		= "fat";
    public static final String        fstype_fat32		= "fat32";
    public static final String        fstype_ntfs		= "ntfs";
    public static final String        fstype_jfs		= "jfs";
    /**
     * fstype_j2 holds "jfs2", not "j2", so a string built from the constant's name would not match
     * it.
     */
    public static final String        fstype_j2		= "jfs2";
    public static final String        fstype_hfs		= "hfs";
    public static final String        fstype_ext2		= "ext2";
    public static final String        fstype_ext3		= "ext3";

    // Class Ids for the file system
    public static final String        vrts_fs_guid			= "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
    /**
     * All of these GUIDs are kept as strings including their braces. vrts_fs_guid, just above, is
     * the interface that VxFileSystemCreate and VxFileSystemCheck attach to their operations.
     */
    public static final String        vrts_fs_sercure_guid		= "{d3d85c40-1dd1-11b2-8a3f-080020fd68ec}";
    public static final String        vrts_fs_unix_guid		= "{2b61aa34-1dd2-11b2-8a3b-080020fd68ec}";
    public static final String        vrts_fs_nt_guid		= "{3964a8ac-1dd2-11b2-8a3b-080020fd68ec}";
    public static final String        vrts_fs_ufs_guid		= "{07d931ee-1dd2-11b2-8a41-080020fd68ec}";
    public static final String        vrts_fs_ext2_guid		= "{3a7c89da-1dd2-11b2-8a3b-080020fd68ec}";
    public static final String        vrts_fs_jfs_guid		= "{3abb8a86-1dd2-11b2-8a3b-080020fd68ec}";
    public static final String        vrts_fs_j2_guid		= "{3afbb69c-1dd2-11b2-8a3b-080020fd68ec}";
    public static final String        vrts_fs_vxfs_guid		= "{39f9ddaa-1dd2-11b2-8a3b-080020fd68ec}";
    /* Class Ids for Veritas File System Lite. */
    public static final String	      vrts_fs_vxfs_hp_lite_guid	= "{3a3bb856-1dd2-11b2-8a3b-080020fd68ec}";
    public static final String 	      vrts_fs_vxfs_lnx_lite_guid= "{87f0c674-1dd2-11b2-a4dc-080020b057b0}";
    /* Quota Feature Class ID. */
    public static final String 	      vrts_fs_vxfs_qlog_guid 	= "{103f7ee4-1dd2-11b2-a4dd-080020b057b0}";
    public static final String	vrts_fs_vxfs_ckpt_guid		= "{3905808a-1dd2-11b2-a4dd-080020b057b0}";
    public static final String	vrts_fs_vxfs_cfs_guid		= "{703c2856-1dd2-11b2-a4dd-080020b057b0}";
    public static final String        vrts_fs_vm_guid		= "{3b3ef2c2-1dd2-11b2-8a3b-080020fd68ec}";
    public static final String        vrts_fs_disk_guid		= "{3b7dfe40-1dd2-11b2-8a3b-080020fd68ec}";
    /**
     * This id is written partly in upper-case hex, unlike the others. String.equals is
     * case-sensitive, so it matches only this exact spelling.
     */
    public static final String        vrts_fs_task_guid		= "{E5C517DF-BAD6-46a4-93E7-BB8F97B4BA20}";
    public static final String        vrts_fs_misc_guid		= "{3bc238b2-1dd2-11b2-8a3b-080020fd68ec}";
    public static final String        vrts_fs_catalog_guid		= "{c0df31f8-1dd1-11b2-8a3e-080020fd68ec}";

    // activation
    public static final int           FS_CONTROL_MAJOR		= 0;

    /**
     * FS_CONTROL_MINOR (500) is the base that every operation code below adds to. For example,
     * FS_UNIX_GET_USER_QUOTA is 500 + 10 = 510. No constant in this class uses
     * FS_CONTROL_MINOR_PROPERTY (1000) as a base.
     */
    public static final int           FS_CONTROL_MINOR		= 500;
    public static final int           FS_CONTROL_MINOR_PROPERTY	= 1000;
    /**
     * The UNIX fstab, statistics and quota group runs from 501 to 510.
     */
    public static final int           FS_UNIX_ADD_FSTAB_ENTRY	= FS_CONTROL_MINOR + 1;
    public static final int           FS_UNIX_MOD_FSTAB_ENTRY	= FS_CONTROL_MINOR + 2;
    public static final int           FS_UNIX_MOD_FSTAB_ENTRY_BY_BLKDEV	= FS_CONTROL_MINOR + 3;
    public static final int           FS_UNIX_DEL_FSTAB_ENTRY	= FS_CONTROL_MINOR + 4;
    public static final int           FS_UNIX_DEL_FSTAB_ENTRY_BY_BLKDEV	= FS_CONTROL_MINOR + 5;
    public static final int           FS_UNIX_GET_PERF_STATS	= FS_CONTROL_MINOR + 6;
    public static final int           FS_UNIX_ENABLE_QUOTAS	= FS_CONTROL_MINOR + 7;
    public static final int           FS_UNIX_DISABLE_QUOTAS	= FS_CONTROL_MINOR + 8;
    public static final int           FS_UNIX_SET_USER_QUOTA	= FS_CONTROL_MINOR + 9;
    public static final int           FS_UNIX_GET_USER_QUOTA	= FS_CONTROL_MINOR + 10;
    // Virtual Manager
    public static final int           FS_VM_IS_VALID_FS		= FS_CONTROL_MINOR + 1;

    // Disk Manager
    public static final int           FS_DISK_IS_VALID_FS	= FS_CONTROL_MINOR + 1;

    // Task Catalog
    public static final int           FS_TASK_CANCEL		= FS_CONTROL_MINOR + 1;
    /**
     * The same numbers recur across groups. 501 is FS_UNIX_ADD_FSTAB_ENTRY, FS_VM_IS_VALID_FS,
     * FS_TASK_CANCEL and FS_MISC_SET_PROPSET. 503 is both FS_MISC_DELETE_PROPSET and
     * FS_SECURE_DELETE. A code alone therefore does not identify an operation; the operation
     * classes here pair it with an interface GUID through setInterface.
     */
    public static final int           FS_TASK_PAUSE		= FS_CONTROL_MINOR + 2;
    public static final int           FS_TASK_RESUME		= FS_CONTROL_MINOR + 3;

    // miscellaneous
    public static final int           FS_MISC_SET_PROPSET	= FS_CONTROL_MINOR + 1;
    public static final int           FS_MISC_GET_PROPSET	= FS_CONTROL_MINOR + 2;
    public static final int           FS_MISC_DELETE_PROPSET	= FS_CONTROL_MINOR + 3;

    // secure file system
    public static final int           FS_SECURE_DELETE		= FS_CONTROL_MINOR + 3;

    // persistent control
    public static final int           VXFS_GET_FEATURES		= FS_CONTROL_MINOR + 2;
    /**
     * FS_CREATE is 502, the same value as VXFS_GET_FEATURES just above. VxFileSystemCreate passes
     * it together with vrts_fs_guid.
     */
    public static final int           FS_CREATE			= FS_CONTROL_MINOR + 2;
    public static final int           FS_REMOVE			= FS_CONTROL_MINOR + 3;

    public static final int           FS_MOUNT			= FS_CONTROL_MINOR + 4;
    public static final int           FS_UNMOUNT		= FS_CONTROL_MINOR + 5;
    /**
     * FS_CHECKFS is 506, the code VxFileSystemCheck passes to its superclass.
     */
    public static final int           FS_CHECKFS		= FS_CONTROL_MINOR + 6;
    public static final int           FS_RESIZE			= FS_CONTROL_MINOR + 7;
    public static final int           FS_DEFRAG			= FS_CONTROL_MINOR + 8;
    public static final int           FS_SET_LABEL		= FS_CONTROL_MINOR + 9;

    // persistent control capacity monitoring
    public static final int           FS_CAPMON_ENABLE		= FS_CONTROL_MINOR + 10;
    /**
     * The capacity monitoring codes run from 510 to 513, so FS_CAPMON_ENABLE shares the value 510
     * with FS_UNIX_GET_USER_QUOTA.
     */
    public static final int           FS_CAPMON_ADD		= FS_CONTROL_MINOR + 11;
    public static final int           FS_CAPMON_DELETE		= FS_CONTROL_MINOR + 12;
    public static final int           FS_CAPMON			= FS_CONTROL_MINOR + 13;

    /**
     * The persistent control codes are not contiguous. After 513 come 517, 521, 522, 525 and 526,
     * and no constant in this class takes the values in between.
     */
    public static final int           FS_VALIDATE_LABEL		= FS_CONTROL_MINOR + 17;

    public static final int           FS_SET_ALL_TRIGGERS	= FS_CONTROL_MINOR + 21;
    public static final int           FS_SET_TRIGGER		= FS_CONTROL_MINOR + 22;
    public static final int           FS_FLUSH			= FS_CONTROL_MINOR + 25;
    public static final int           FS_GET_CAPMON_PROPERTY	= FS_CONTROL_MINOR + 26;

    // return codes
    public static final int           FS_RETURN_SUCCESS		= 0;
    /**
     * Because FS_RETURN_SUCCESS is 0, each return code equals its offset. For example,
     * FS_RETURN_FAILED is 1 and FS_RETURN_FSTAB_ENTRY_NOT_FOUND is 43.
     */
    public static final int           FS_RETURN_FAILED		= FS_RETURN_SUCCESS + 1;
    public static final int           FS_RETURN_UNSUPPORTED_OPARATION	= FS_RETURN_SUCCESS + 2;
    public static final int           FS_RETURN_INVALID_OPERATION	= FS_RETURN_SUCCESS + 3;
    public static final int           FS_RETURN_INVALID_PARAMETERS	= FS_RETURN_SUCCESS + 4;
    public static final int           FS_RETURN_ALREADY_IN_PROGRESS	= FS_RETURN_SUCCESS + 5;
    /**
     * FS_RETURN_FORK_SUCCESS is 6, which is nonzero even though its name says success. A check for
     * == FS_RETURN_SUCCESS alone treats it like a failure code.
     */
    public static final int           FS_RETURN_FORK_SUCCESS	= FS_RETURN_SUCCESS + 6;
    public static final int           FS_RETURN_CAN_NOT_FORK_THREAD	= FS_RETURN_SUCCESS + 7;
    public static final int           FS_RETURN_CAN_NOT_OPEN_FSTAB	= FS_RETURN_SUCCESS + 8;
    public static final int           FS_RETURN_CAN_NOT_READ_FSTAB	= FS_RETURN_SUCCESS + 9;
    public static final int           FS_RETURN_CAN_NOT_WRITE_FSTAB	= FS_RETURN_SUCCESS + 10;
    /**
     * No constant here has the value 11; the sequence goes from 10 straight to 12.
     */
    public static final int           FS_RETURN_INVALID_FS_TYPE	= FS_RETURN_SUCCESS + 12;
    public static final int           FS_RETURN_INVALID_DEVICE	= FS_RETURN_SUCCESS + 13;
    /**
     * The expression continues on the next line, giving 0 + 14 = 14.
     */
    public static final int           FS_RETURN_MOUNT_POINT_DOES_NOT_EXIST	= FS_RETURN_SUCCESS
	    + 14;
    public static final int           FS_RETURN_NO_VALID_FS	= FS_RETURN_SUCCESS + 15;
    public static final int           FS_RETURN_INSUFFICIENT_PARAMS	= FS_RETURN_SUCCESS + 16;
    public static final int           FS_RETURN_FS_BUSY		= FS_RETURN_SUCCESS + 17;
    public static final int           FS_RETURN_TACKED_OP_FAILED	= FS_RETURN_SUCCESS + 18;
    public static final int           FS_RETURN_NOT_ALLOWED	= FS_RETURN_SUCCESS + 19;
    public static final int           FS_RETURN_MNTTAB_FAILURE	= FS_RETURN_SUCCESS + 20;
    public static final int           FS_RETURN_FSTAB_FAILURE	= FS_RETURN_SUCCESS + 21;
    public static final int           FS_RETURN_ALREADY_MOUNTED	= FS_RETURN_SUCCESS + 22;
    public static final int           FS_RETURN_ALREADY_UNMOUNTED	= FS_RETURN_SUCCESS + 23;
    public static final int           FS_RETURN_THREAD_CREATION_FAILED	= FS_RETURN_SUCCESS + 24;
    public static final int           FS_RETURN_SHUTDOWN	= FS_RETURN_SUCCESS + 25;
    public static final int           FS_RETURN_COMMAND_FAILED	= FS_RETURN_SUCCESS + 26;
    public static final int           FS_RETURN_NEED_TO_FORCE	= FS_RETURN_SUCCESS + 27;
    public static final int           FS_RETURN_MAX_CMD_LEN_EXCEEDED	= FS_RETURN_SUCCESS + 28;
    public static final int           FS_RETURN_HAS_NO_PARENTS	= FS_RETURN_SUCCESS + 29;
    public static final int           FS_RETURN_HAS_NO_CHILDREN	= FS_RETURN_SUCCESS + 30;
    public static final int           FS_RETURN_INVALID_OBJECT_TYPE	= FS_RETURN_SUCCESS + 31;
    public static final int           FS_RETURN_DIR_NOT_FOUND	= FS_RETURN_SUCCESS + 32;
    public static final int           FS_RETURN_ASYNCHRONOUS_UNSUPPORTED	= FS_RETURN_SUCCESS + 33;
    public static final int           FS_RETURN_UNEXPECTED	= FS_RETURN_SUCCESS + 34;
    public static final int           FS_RETURN_UNPERMITTED_OPERATION	= FS_RETURN_SUCCESS + 35;
    public static final int           FS_RETURN_NO_SUCH_FILE_SYSTEM	= FS_RETURN_SUCCESS + 36;
    public static final int           FS_RETURN_NOT_IMPLEMENTED	= FS_RETURN_SUCCESS + 37;
    public static final int           FS_RETURN_INVALID_SIZE	= FS_RETURN_SUCCESS + 38;
    public static final int           FS_RETURN_UNSUPPORTED_TRIGGER	= FS_RETURN_SUCCESS + 39;
    public static final int           FS_RETURN_NO_SUCH_INTERFACE	= FS_RETURN_SUCCESS + 40;
    public static final int           FS_RETURN_DEVICE_OPEN_FAILURE	= FS_RETURN_SUCCESS + 41;
    public static final int           FS_RETURN_DUPLICATE_FSTAB_ENTRY	= FS_RETURN_SUCCESS + 42;
    public static final int           FS_RETURN_FSTAB_ENTRY_NOT_FOUND	= FS_RETURN_SUCCESS + 43;
    //Quota Return Codes
    public static final int           FS_RETURN_QUOTA_ENABLE_FAILED	= FS_RETURN_SUCCESS + 44;
    /**
     * The quota codes occupy 44 to 49 and the file lock codes 50 and 51.
     * FS_RETURN_UNSUPPORTED_DEVICE, at 52, is the highest return code defined here.
     */
    public static final int           FS_RETURN_QUOTAS_FILE_FAILURE	= FS_RETURN_SUCCESS + 45;
    public static final int           FS_RETURN_QUOTA_DISBALE_FAILED= FS_RETURN_SUCCESS + 46;
    public static final int           FS_RETURN_INVALID_USER_NAME	= FS_RETURN_SUCCESS + 47;
    public static final int           FS_RETURN_GET_QUOTA_FAILED	= FS_RETURN_SUCCESS + 48;
    public static final int           FS_RETURN_SET_QUOTA_FAILED	= FS_RETURN_SUCCESS + 49;
    public static final int           FS_RETURN_FILE_LOCK_FAILED	= FS_RETURN_SUCCESS + 50;
    public static final int           FS_RETURN_FILE_UNLOCK_FAILED	= FS_RETURN_SUCCESS + 51;
    public static final int           FS_RETURN_UNSUPPORTED_DEVICE	= FS_RETURN_SUCCESS + 52;
}
