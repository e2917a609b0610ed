/*
 * Maps a disk's datype code to its localized text with a switch; 0 and any code without its own
 * case give DISKTYPE_UNKNOWN.
 */
package vrts.vxvm.util;

/**
 * Data access type of a disk (the disk's datype), matched by exact value.
 */
public class DiskType
{
	public static final int unknown = 0;
	public static final int simple = 1;
	public static final int sliced = 2;
	public static final int nopriv = 3;
	public static final int auto = 4;

	public static String toString(int disk_type)
	{
		switch (disk_type) {
		case simple:
			return VxVmLibCommon.resource.getText("DISKTYPE_SIMPLE");
		case sliced:
			return VxVmLibCommon.resource.getText("DISKTYPE_SLICED");
		case nopriv:
			return VxVmLibCommon.resource.getText("DISKTYPE_NOPRIV");
		case auto:
			return VxVmLibCommon.resource.getText("DISKTYPE_AUTO");
		// unknown (0) has no case of its own and lands here, as does any value outside 1 to 4,
		// such as 7.
		default:
			return VxVmLibCommon.resource.getText("DISKTYPE_UNKNOWN");
		}
	}
}
