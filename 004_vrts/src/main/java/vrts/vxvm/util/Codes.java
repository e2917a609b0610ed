package vrts.vxvm.util;

/**
 * Object type names of the volume manager objects, as the server reports them in IData.getType();
 * compared as Strings (equals, isA, getParents, getChildren).
 */
public class Codes
{
	public static final String vrts_vxvm = "vrts_vxvm";
	public static final String vrts_vxvm_disk = "vrts_vxvm_disk";
	public static final String vrts_vxvm_volume = "vrts_vxvm_volume";
	public static final String vrts_vxvm_base_volume = "vrts_vxvm_base_volume";
	public static final String vrts_vxvm_diskgroup = "vrts_vxvm_diskgroup";
	public static final String vrts_vxvm_subdisk = "vrts_vxvm_subdisk";
	public static final String vrts_vxvm_plex = "vrts_vxvm_plex";
	public static final String vrts_vxvm_gap = "vrts_vxvm_gap";
	public static final String vrts_vxvm_partition = "vrts_vxvm_partition";
	public static final String vrts_vxvm_alert = "vrts_vxvm_alert";
	public static final String vrts_vxvm_misc = "vrts_vxvm_misc";
}
