package vrts.vxvm.ce;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import vrts.common.preferences.VHashMap;
import vrts.onegui.vm.util.VUnits;
import vrts.vxvm.ce.gui.objview.VmDiskViewPreferences;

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

	// capacity monitoring
	d.put("capacityHighThreshold", new Integer(80));
	d.put("capacityCriticalThreshold", new Integer(90));
	d.put("capacitySliderBackgroundColor", Color.white);
	d.put("capacitySliderNormalColor", Color.green);
	d.put("capacitySliderHighColor", Color.yellow);
	d.put("capacitySliderCriticalColor", Color.red);
	d.put("capacitySliderTextColor", Color.black);

	vup.mergeDefaults(d);
	// the disk view's own defaults: what it shows, its size and the layout colours
	new VmDiskViewPreferences().initPreferences(vup);
    }
}
