package vrts.vxvm.util;

/**
 * Disk state codes (the disk's vxvmstate), matched by exact value like VolType. The same codes
 * are offered by the search criteria of the entry point (0 to 13).
 */
public class DiskState
{
	public static final int disconnected = 0;
	public static final int offline = 1;
	public static final int notsetup = 2;
	public static final int notinitialized = 3;
	public static final int imported = 4;
	public static final int noattrs = 5;
	public static final int free = 6;
	public static final int deported = 7;
	public static final int locked = 8;
	public static final int inactive = 9;
	public static final int importfailed = 10;
	public static final int foreignowned = 11;
	public static final int failing = 12;
	public static final int unreadable = 13;

	private static final String[] keys = {
		"DISKSTATE_DISCONNECTED", "DISKSTATE_OFFLINE", "DISKSTATE_NOTSETUP",
		"DISKSTATE_NOTINITIALIZED", "DISKSTATE_IMPORTED", "DISKSTATE_NOATTRS",
		"DISKSTATE_FREE", "DISKSTATE_DEPORTED", "DISKSTATE_LOCKED", "DISKSTATE_INACTIVE",
		"DISKSTATE_IMPORTFAILED", "DISKSTATE_FOREIGNOWNED", "DISKSTATE_FAILING",
		"DISKSTATE_UNREADABLE" };

	private static boolean nt = false;

	/**
	 * Set by the entry point from the OS type of the current object (true for Windows).
	 */
	public static void setNT(boolean isNT)
	{
		nt = isNT;
	}

	public static boolean isNT()
	{
		return nt;
	}

	/**
	 * Returns the localized name of a disk state code; an unlisted code gives DISKSTATE_UNKNOWN.
	 */
	public static String toString(int disk_state)
	{
		if (disk_state >= 0 && disk_state < keys.length)
			return VxVmLibCommon.resource.getText(keys[disk_state]);
		return VxVmLibCommon.resource.getText("DISKSTATE_UNKNOWN");
	}
}
