/*
 * Holds four public string constants, each one's value being exactly its own field name.
 */
package vrts.vvr.utils;

public class VMTypes {
    public static final String vrts_vxvm_diskgroup = "vrts_vxvm_diskgroup";
    public static final String vrts_vxvm_volume = "vrts_vxvm_volume";
    public static final String vrts_vxvm_plex = "vrts_vxvm_plex";
    public static final String vrts_fs_nt = "vrts_fs_nt";
}
