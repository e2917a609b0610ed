/*
 * Fills a table with default values for the disk view preferences and merges it into the user's
 * preference map in one call. The keys cover what the view shows, its size, bar heights, an icon
 * file name, and colours for the volume layouts, regions, partitions and legend.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;

import vrts.common.preferences.VHashMap;

/**
 * The default preferences of the disk view: what it shows, its size, and the layout colours of
 * its regions and legend. initPreferences adds each one the user's map does not hold yet.
 */
public class VmDiskViewPreferences
{
    public void initPreferences(VHashMap vup) {
	Hashtable d = new Hashtable();

	// InternalDiskView reacts to changes of "diskViewVolumeDetail", "diskViewShowFullVolumeInfo"
	// and "diskViewSdVolumeMap" by these exact names, so a renamed key here would not be seen
	// there.
	d.put("diskViewVolumeDetail", Boolean.TRUE);
	d.put("diskViewSdVolumeMap", Boolean.FALSE);
	d.put("diskViewShowFullVolumeInfo", Boolean.FALSE);
	d.put("diskViewShowLegend", Boolean.TRUE);
	d.put("diskViewSize", new Dimension(820, 540));
	d.put("subdiskVolumeBarHeight", new Integer(4));
	d.put("subdiskVolumeBarHeightFull", new Integer(12));
	d.put("expandedViewSubdiskFill", Boolean.TRUE);
	d.put("alertGif_10", "alert_10.gif");

	// Each colour is given as red, green and blue components from 0 to 255, written in hex.
	d.put("concatColor", new Color(0x66, 0x99, 0xcc));
	d.put("concatProColor", new Color(0x33, 0x66, 0x99));
	d.put("stripeColor", new Color(0x99, 0xcc, 0x66));
	d.put("stripeProColor", new Color(0x66, 0x99, 0x33));
	d.put("mirroredConcatColor", new Color(0xcc, 0x99, 0x66));
	d.put("mirroredStripeColor", new Color(0x99, 0x66, 0x33));
	d.put("raid5Color", new Color(0xcc, 0x66, 0x66));
	d.put("mixedColor", new Color(0x99, 0x99, 0xcc));
	d.put("relayoutColor", new Color(0xcc, 0xcc, 0x66));
	d.put("rootColor", new Color(0x99, 0x66, 0x99));
	d.put("unknownColor", Color.lightGray);
	d.put("gapColor", Color.white);
	d.put("diskBodyColor", new Color(0xee, 0xee, 0xee));
	d.put("plexBodyColor", new Color(0xdd, 0xdd, 0xdd));
	d.put("dissociatedSubdiskColor", Color.gray);
	d.put("evenColumnColor", new Color(0xf0, 0xf0, 0xf0));
	d.put("oddColumnColor", Color.white);
	d.put("primaryPartitionColor", new Color(0x66, 0x66, 0xcc));
	d.put("extendedPartitionColor", new Color(0x66, 0xcc, 0x66));
	d.put("logicalVolumeColor", new Color(0x66, 0xcc, 0xcc));

	// A Hashtable accepts no null value, so each default put above must be a real object.
	vup.mergeDefaults(d);
    }
}
