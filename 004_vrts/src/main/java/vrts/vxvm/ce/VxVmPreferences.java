package vrts.vxvm.ce;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Hashtable;

import vrts.common.preferences.VHashMap;
import vrts.onegui.vm.util.VUnits;

/**
 * The default preferences of the volume manager extension. initPreferences adds each one the
 * user's map does not hold yet, so the views and dialogs can read every key without a null
 * check.
 */
public class VxVmPreferences
{
    public void initPreferences(VHashMap vup) {
	Hashtable d = new Hashtable();

	// general options (VmGeneralPreferencePage)
	d.put("wizardMode", Boolean.TRUE);
	d.put("showDiskViewInTab", Boolean.FALSE);
	d.put("showDialogInfoPanel", Boolean.TRUE);
	d.put("readableDiskOption", Boolean.FALSE);
	d.put("taskDialogsModal", Boolean.FALSE);
	d.put("enableSubdiskMoveDnd", Boolean.TRUE);

	// sizes
	d.put("displaySizeUnit", new VUnits(5));
	d.put("displaySizePrecision", new Integer(2));
	d.put("detailedSizePrecision", new Integer(3));

	// colours and fonts
	d.put("background", Color.white);
	d.put("foreground", Color.black);
	d.put("systemFont", new Font("Dialog", Font.PLAIN, 12));
	d.put("systemTitleFont", new Font("Dialog", Font.BOLD, 14));
	d.put("categoryHeaderFont", new Font("Dialog", Font.BOLD, 12));
	d.put("userFont", new Font("Dialog", Font.PLAIN, 11));

	// disk view
	d.put("diskViewVolumeDetail", Boolean.TRUE);
	d.put("diskViewSdVolumeMap", Boolean.FALSE);
	d.put("diskViewShowFullVolumeInfo", Boolean.FALSE);
	d.put("diskViewShowLegend", Boolean.TRUE);
	d.put("diskViewSize", new Dimension(640, 480));
	d.put("subdiskVolumeBarHeight", new Integer(4));
	d.put("subdiskVolumeBarHeightFull", new Integer(12));
	d.put("expandedViewSubdiskFill", Boolean.TRUE);
	d.put("alertGif_10", "alert_10.gif");

	// layout colours of the disk view and the legends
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

	// capacity monitoring
	d.put("capacityHighThreshold", new Integer(80));
	d.put("capacityCriticalThreshold", new Integer(90));
	d.put("capacitySliderBackgroundColor", Color.white);
	d.put("capacitySliderNormalColor", Color.green);
	d.put("capacitySliderHighColor", Color.yellow);
	d.put("capacitySliderCriticalColor", Color.red);
	d.put("capacitySliderTextColor", Color.black);

	vup.mergeDefaults(d);
    }
}
