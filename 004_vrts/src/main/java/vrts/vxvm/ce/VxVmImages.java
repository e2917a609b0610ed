/*
 * Turns image files into Swing icons held in fields, all through the one load helper. The static
 * fields are filled in declaration order the first time the class is initialized, and the four
 * final instance fields are loaded again for each new VxVmImages, before its constructor body
 * runs. load reads no static field, so the static initializers can safely call it before the rest
 * of the class is set up. Callers get an icon object even when a file is absent, so they need no
 * null check.
 */
package vrts.vxvm.ce;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The icons of the volume manager extension, loaded from the images folder beside this class
 * (one file per icon, named after the field). The static icons load with the class; the
 * configlet icons load with an instance, which VxVmCommon.images holds.
 */
public class VxVmImages {

    /**
     * Public and not final, so these icons are shared by every user of the class.
     */
    public static ImageIcon ABOVE_NORMAL_IO = load("above_normal_io.gif");
    public static ImageIcon ADD_DISK_BANNER = load("add_disk_banner.gif");
    public static ImageIcon ADD_DISK_WATERMARK = load("add_disk_watermark.gif");
    public static ImageIcon ALERT_10 = load("alert_10.gif");
    public static ImageIcon CDROM = load("cdrom.gif");
    public static ImageIcon CDROM_CATEGORY = load("cdrom_category.gif");
    public static ImageIcon CDROM_LARGE = load("cdrom_large.gif");
    public static ImageIcon CHECK_SMALL = load("check_small.gif");
    public static ImageIcon COLLAPSE_DISK = load("collapse_disk.gif");
    public static ImageIcon CONTROLLER = load("controller.gif");
    public static ImageIcon CONTROLLER_CATEGORY = load("controller_category.gif");
    public static ImageIcon CONTROLLER_LARGE = load("controller_large.gif");
    public static ImageIcon CREATE_DISKGROUP = load("create_diskgroup.gif");
    public static ImageIcon CREATE_VOLUME = load("create_volume.gif");
    public static ImageIcon CREATE_VOLUME_BANNER = load("create_volume_banner.gif");
    public static ImageIcon CREATE_VOLUME_WATERMARK = load("create_volume_watermark.gif");
    public static ImageIcon CRITICAL_IO = load("critical_io.gif");
    public static ImageIcon DISK = load("disk.gif");
    public static ImageIcon DISK_CATEGORY = load("disk_category.gif");
    public static ImageIcon DISK_GROUP = load("disk_group.gif");
    public static ImageIcon DISK_GROUP_CATEGORY = load("disk_group_category.gif");
    public static ImageIcon DISK_GROUP_CLUSTER = load("disk_group_cluster.gif");
    public static ImageIcon DISK_GROUP_LARGE = load("disk_group_large.gif");
    public static ImageIcon DISK_GROUP_PRIVATE = load("disk_group_private.gif");
    public static ImageIcon DISK_LARGE = load("disk_large.gif");
    public static ImageIcon DISK_PROJECTION = load("disk_projection.gif");
    public static ImageIcon ENCLOSURE = load("enclosure.gif");
    public static ImageIcon ENCLOSURE_CATEGORY = load("enclosure_category.gif");
    public static ImageIcon ERROR_SMALL = load("error_small.gif");
    public static ImageIcon EXPAND_DISK = load("expand_disk.gif");
    public static ImageIcon GAP = load("gap.gif");
    public static ImageIcon GENERIC = load("generic.gif");
    public static ImageIcon HOST = load("host.gif");
    public static ImageIcon INFO_SMALL = load("info_small.gif");
    public static ImageIcon LOW_IO = load("low_io.gif");
    public static ImageIcon NEW_DG_BANNER = load("new_dg_banner.gif");
    public static ImageIcon NEW_DG_WATERMARK = load("new_dg_watermark.gif");
    public static ImageIcon NORMAL_IO = load("normal_io.gif");
    public static ImageIcon PATH = load("path.gif");
    public static ImageIcon PLEX = load("plex.gif");
    public static ImageIcon PLEX_LOG = load("plex_log.gif");
    public static ImageIcon PLEX_MIRROR = load("plex_mirror.gif");
    public static ImageIcon PLEX_SNAP = load("plex_snap.gif");
    public static ImageIcon SEARCH = load("search.gif");
    public static ImageIcon SEARCHING = load("searching.gif");
    public static ImageIcon SEARCH_LARGE = load("search_large.gif");
    public static ImageIcon SHOW_VOLUME_DETAILS = load("show_volume_details.gif");
    public static ImageIcon SPLIT_DG_BANNER = load("split_dg_banner.gif");
    public static ImageIcon SPLIT_DG_WATERMARK = load("split_dg_watermark.gif");
    public static ImageIcon SUBDISK = load("subdisk.gif");
    /**
     * SUB_DISK reads sub_disk.gif, which is a different file from the subdisk.gif that SUBDISK
     * uses.
     */
    public static ImageIcon SUB_DISK = load("sub_disk.gif");
    public static ImageIcon VOLUME = load("volume.gif");
    public static ImageIcon VOLUME_CATEGORY = load("volume_category.gif");
    public static ImageIcon VOLUME_CDROM = load("volume_cdrom.gif");
    public static ImageIcon VOLUME_LARGE = load("volume_large.gif");
    public static ImageIcon WARNING_SMALL = load("warning_small.gif");

    /**
     * Each instance reads these four files itself, so two instances hold separate icon objects
     * built from the same files.
     */
    public final ImageIcon C_TASK_THROTTLE = load("c_task_throttle.gif");
    public final ImageIcon C_HOT_RELOCATION = load("c_hot_relocation.gif");
    public final ImageIcon C_CAP_MONITOR = load("c_cap_monitor.gif");
    public final ImageIcon C_STAT_MONITOR = load("c_stat_monitor.gif");

    /**
     * A missing file gives an empty icon rather than failing the class.
     */
    private static ImageIcon load(String name) {
	// Class.getResource resolves a relative name against this class's package, so the lookup is
	// vrts/vxvm/ce/images/<name> on the class path; it returns null when nothing is found there.
	URL url = VxVmImages.class.getResource("images/" + name);
	// Returning an empty icon instead of throwing keeps a missing file from failing class
	// initialization, which would otherwise make every field and the class itself unusable.
	return url == null ? new ImageIcon() : new ImageIcon(url);
    }
}
