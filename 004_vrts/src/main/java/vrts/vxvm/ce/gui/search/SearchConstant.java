/*
 * Holds the search feature's shared constants as package-level statics: CriteriaObject pairs of a
 * display label and a numeric id for object types, comparison operators, per-type attributes, size
 * units and file system types, plus arrays that group some of them in the order the search panel
 * offers them. Plain strings supply dialog labels, message texts and attribute key names. Two
 * arrays of file filters group the Word, Write and text filters, and two icons are loaded as
 * instance fields. The one method, spaceString, turns a byte count into a short readable size
 * using the unit constants.
 */
package vrts.vxvm.ce.gui.search;

import javax.swing.ImageIcon;

/**
 * This is a convenient class which defines constants used by this search
 * function.
 */

public abstract class SearchConstant {

    static final String STR_SEARCH_OBJECT = "vrts_search";

    // Frame title
    static final String FRAMETITLE = "DOM Reporter - ";

    // Types
    static final CriteriaObject IDS_SRCH_TYPE_VOLUME = new CriteriaObject("Volume", 301);
    /**
     * Each group keeps its own id range (types 301-304, operators 311-318, volume 321-324, disk
     * 331-335, disk group 338-340, file system 342-344, units 400-404, file system types 411-415),
     * so ids stay distinct even where labels such as "State", "Size" or "Free Space" repeat across
     * groups.
     */
    static final CriteriaObject IDS_SRCH_TYPE_DISK = new CriteriaObject("Disk", 302);
    static final CriteriaObject IDS_SRCH_TYPE_DG = new CriteriaObject("DiskGroup", 303);
    static final CriteriaObject IDS_SRCH_TYPE_FILESYSTEM = new CriteriaObject("FileSystem",
            304);

    // Operators
    static final CriteriaObject IDS_SRCH_OP_EQUAL = new CriteriaObject("equal", 311);
    static final CriteriaObject IDS_SRCH_OP_GREATER = new CriteriaObject("greater than",
            312);
    static final CriteriaObject IDS_SRCH_OP_LESS = new CriteriaObject("less than", 313);

    static final CriteriaObject IDS_SRCH_OP_GREATER_EQUAL = new CriteriaObject(
            "equal or greater than", 314);
    static final CriteriaObject IDS_SRCH_OP_LESS_EQUAL = new CriteriaObject(
            "equal or less than", 315);
    static final CriteriaObject IDS_SRCH_OP_NOT_EQUAL = new CriteriaObject("not equal", 316);
    static final CriteriaObject IDS_SRCH_OP_CONTAIN = new CriteriaObject("contain", 317);
    static final CriteriaObject IDS_SRCH_OP_NOT_CONTAIN = new CriteriaObject(
            "not contain", 318);

    // Volume object
    static final CriteriaObject IDS_SRCH_VOLUME_STATE = new CriteriaObject("State", 321);
    static final CriteriaObject IDS_SRCH_VOLUME_CAPACITY = new CriteriaObject("Capacity",
            322);
    static final CriteriaObject IDS_SRCH_VOLUME_FILESYSTEM = new CriteriaObject(
            "File System", 323);
    static final CriteriaObject IDS_SRCH_VOLUME_FREESPACE = new CriteriaObject(
            "Free Space", 324);

    // Disk object
    static final CriteriaObject IDS_SRCH_DISK_STATE = new CriteriaObject("State", 331);
    static final CriteriaObject IDS_SRCH_DISK_SIZE = new CriteriaObject("Size", 332);
    static final CriteriaObject IDS_SRCH_DISK_ADAPTER = new CriteriaObject("Adapter", 333);
    static final CriteriaObject IDS_SRCH_DISK_VENDOR = new CriteriaObject("Vendor", 334);
    static final CriteriaObject IDS_SRCH_DISK_FREESPACE = new CriteriaObject("Free Space",
            335);

    // DiskGroup object
    static final CriteriaObject IDS_SRCH_DG_FREESPACE = new CriteriaObject("Free Space",
            340);
    static final CriteriaObject IDS_SRCH_DG_NUM_VOLS = new CriteriaObject("#Volumes",
            338);
    static final CriteriaObject IDS_SRCH_DG_NUM_DISKS = new CriteriaObject("#Disks", 339);

    // Filesystem object
    static final CriteriaObject IDS_SRCH_FILE_SYSTEM_SIZE = new CriteriaObject("Size", 342);
    static final CriteriaObject IDS_SRCH_FILE_SYSTEM_FREESPACE = new CriteriaObject(
            "Free Space", 343);
    static final CriteriaObject IDS_SRCH_FILE_SYSTEM_TYPE = new CriteriaObject("Type", 344);

    // Dimension units
    static final CriteriaObject IDS_SRCH_SIZE_BASE = new CriteriaObject("", 400);
    static final CriteriaObject IDS_SRCH_SIZE_B = new CriteriaObject("B", 401);
    static final CriteriaObject IDS_SRCH_SIZE_KB = new CriteriaObject("KB", 402);
    static final CriteriaObject IDS_SRCH_SIZE_MB = new CriteriaObject("MB", 403);
    static final CriteriaObject IDS_SRCH_SIZE_GB = new CriteriaObject("GB", 404);

    // FileSystem Type
    static final CriteriaObject IDS_SRCH_FS_NTFS = new CriteriaObject("NTFS", 411);
    static final CriteriaObject IDS_SRCH_FS_FAT = new CriteriaObject("FAT", 412);
    static final CriteriaObject IDS_SRCH_FS_FAT32 = new CriteriaObject("FAT32", 413);
    static final CriteriaObject IDS_SRCH_FS_CDFS = new CriteriaObject("CDFS", 414);
    static final CriteriaObject IDS_SRCH_FS_UDF = new CriteriaObject("UDF", 415);

    static final CriteriaObject[] objsType = { IDS_SRCH_TYPE_VOLUME, IDS_SRCH_TYPE_DISK,
            IDS_SRCH_TYPE_DG };

    /**
     * Holds three of the eight operator constants: equal, greater than and less than.
     */
    static final CriteriaObject[] objsOp = { IDS_SRCH_OP_EQUAL, IDS_SRCH_OP_GREATER,
            IDS_SRCH_OP_LESS };

    /**
     * Each attribute array yields one search input row per entry, in array order, when its object
     * type is chosen in SearchInputPanel.
     */
    static final CriteriaObject[] objsVolume = { IDS_SRCH_VOLUME_STATE,
            IDS_SRCH_VOLUME_CAPACITY, IDS_SRCH_VOLUME_FILESYSTEM, IDS_SRCH_VOLUME_FREESPACE };

    static final CriteriaObject[] objsDisk = { IDS_SRCH_DISK_STATE, IDS_SRCH_DISK_SIZE,
            IDS_SRCH_DISK_ADAPTER, IDS_SRCH_DISK_VENDOR, IDS_SRCH_DISK_FREESPACE };

    static final CriteriaObject[] objsDG = { IDS_SRCH_DG_FREESPACE, IDS_SRCH_DG_NUM_VOLS,
            IDS_SRCH_DG_NUM_DISKS };

    static final CriteriaObject[] objsFileSystem = { IDS_SRCH_FILE_SYSTEM_TYPE,
            IDS_SRCH_FILE_SYSTEM_SIZE, IDS_SRCH_FILE_SYSTEM_FREESPACE };

    /**
     * Only MB and GB are offered as input units here, while spaceString also prints B and KB.
     */
    static final CriteriaObject[] objsSize = { IDS_SRCH_SIZE_MB, IDS_SRCH_SIZE_GB };

    static final CriteriaObject[] objsFS = { IDS_SRCH_FS_NTFS, IDS_SRCH_FS_FAT,
            IDS_SRCH_FS_FAT32, IDS_SRCH_FS_CDFS, IDS_SRCH_FS_UDF };

    static final String STR_SRCHRPT = "Search/Report";
    static final String STR_SEARCH = "Search";
    static final String STR_OUTPUT = "Save As...";
    static final String STR_REPORT = "Report";
    static final String STR_ENTER = "Enter ";

    static final String STR_DEVICE = "Device";
    static final String STR_NAME = "Name";

    static final String STR_OK = "OK";

    static final String STR_LIST = "List";
    static final String STR_TYPE = "Object Type";
    static final String STR_ATTRIBUTE = "Attribute";
    static final String STR_COMPARE = "Compare";
    static final String STR_VALUE = "Value";
    static final String STR_UNIT = "Unit";

    static final String VXATTR_DISK_ADAPTER_WSTR = "ADAPTER";
    static final String VXATTR_DISK_VENDOR_WSTR = "VENDOR";
    static final String VXATTR_SEARCH_ATTRIBUTE_UL = "ATTRIBUTE";
    static final String VXATTR_SEARCH_COMPARE_UL = "COMPARE";
    static final String VXATTR_SEARCH_VALUE_UL = "VALUE_UL";
    static final String VXATTR_SEARCH_VALUE_L = "VALUE_L";
    static final String VXATTR_SEARCH_VALUE_LL = "VALUE_LL";
    static final String VXATTR_SEARCH_VALUE_ULL = "VALUE_ULL";
    static final String VXATTR_SEARCH_VALUE_WSTR = "VALUE_WSTR";
    static final String VXATTR_SEARCH_OBJ_ID = "OBJID";
    static final String VXATTR_SEARCH_FS_ID = "FSID";

    static final String MSG_NOTFOUND = "No objects meet the search criteria";
    static final String MSG_OUTPUT = "Save";
    static final String MSG_DONE = "Done";
    static final String MSG_OPERATIONFAIL = "Operation request fail";
    static final String MSG_ERROR = "Error";
    static final String MSG_INFORMATION = "Information";

    static final String VXATTR_FS_FSTYPE_WSTR = "FSTYPE";
    static final String VXATTR_DEVICE_NAME = "DEVICE NAME";
    static final long VXVAL_UNKNOWN_STATE = 0x10000000L;
    static final String STR_UNKNOWN = "Unknown";
    static final String VXATTR_FS_SIZE_IN_BYTES_ULL = "size_in_bytes";
    static final String VXATTR_FS_TYPE_WSTR = "type";
    static final String VXATTR_FS_FREE_SPACE_IN_BYTES_ULL = "free_space_in_bytes";

    // Formats a byte count in the largest fitting unit with three decimals
    public static String spaceString(long space) {
        // Converted to double so the divisions below keep their fractional part.
        double dSpace = (double) space;
        double value;
        String dim = null;
        // Tries GB, then MB, then KB, assigning value inside each test so the first unit giving a
        // quotient of at least 1 wins; anything under 1024, zero and negative counts included, is
        // printed as a whole number of bytes, e.g. 500 gives "500 B".
        if ((value = dSpace / (1024 * 1024 * 1024)) >= 1)
            dim = IDS_SRCH_SIZE_GB.toString();
        else if ((value = dSpace / (1024 * 1024)) >= 1)
            dim = IDS_SRCH_SIZE_MB.toString();
        else if ((value = dSpace / (1024)) >= 1)
            dim = IDS_SRCH_SIZE_KB.toString();
        else
            return new Long(space).toString() + " " + IDS_SRCH_SIZE_B.toString();
        // Appending "000" guarantees three digits after the point before the cut, and the cut
        // truncates rather than rounds: 1536 gives 1.5, then "1.5000", cut to "1.500 KB";
        // 1073741824 gives "1.000 GB".
        String ret = Double.toString(value) + "000";
        return ret.substring(0, ret.indexOf('.') + 4) + " " + dim;
    }

    //Search File Filter Region
    static final SearchFileFilter SEARCH_FILEFILTER_DOC = new SearchFileFilter(
            "MS Word Format (*.doc)", "doc");
    static final SearchFileFilter SEARCH_FILEFILTER_WRI = new SearchFileFilter(
            "MS Write Format (*.wri)", "wri");
    static final SearchFileFilter SEARCH_FILEFILTER_TXT = new SearchFileFilter(
            "Tekst File (*.txt)", "txt");
    /**
     * Filter sets by platform: the Windows array offers the .doc and .wri filters, the Unix array
     * the .txt filter.
     */
    static final SearchFileFilter[] fileFilters_WIN = { SEARCH_FILEFILTER_DOC,
            SEARCH_FILEFILTER_WRI };
    static final SearchFileFilter[] fileFilters_UNIX = { SEARCH_FILEFILTER_TXT };

    // Icons
    public final ImageIcon SEARCH_ICON_32 = new ImageIcon(getClass().getResource(
            "images/searchIcon_32.bmp"));
    /**
     * Like the 32-pixel icon above, this is an instance field, so it is created only with an
     * instance of a concrete subclass, and getClass() makes the relative image path resolve
     * against that subclass's package.
     */
    public final ImageIcon SEARCH_ICON_16 = new ImageIcon(getClass().getResource(
            "images/searchIcon_16.bmp"));
}
