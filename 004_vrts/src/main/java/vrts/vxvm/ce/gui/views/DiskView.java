package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of the disks of a disk group, controller, enclosure or volume. Columns are kept in the
 * "DiskColumns" user preference.
 */
public class DiskView extends VxVmTableView {

    public DiskView() {
        super();
    }

    public DiskView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmDiskView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_DISKS");
    }

    public Image getIcon() {
        return VxVmImages.DISK.getImage();
    }

    protected Vector getRows(IData data) {
	Vector disks = null;
	// An InvalidTypeException leaves the table empty.
	try {
	    if (data.isA(Codes.vrts_vxvm_diskgroup))
		disks = VmObjectFactory.createDiskGroup(data).getDisks();
	    else if (data.isA("vrts_dmp_controller"))
		// a disk seen through several paths is listed once
		disks = VmObjectFactory.createController(data).getDisks();
	    else if (data.isA("vrts_dmp_enclosure"))
		disks = VmObjectFactory.createEnclosure(data).getDisks();
	    else if (data.isA(Codes.vrts_vxvm_volume))
		disks = VmObjectFactory.createVolume(data).getDisksForVolume();
	} catch (InvalidTypeException e) {
	    Bug.log(getID(), e);
	}
	return toIData(disks);
    }

    protected String getColumnsKey() {
        return "DiskColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"DISK_DEVICE_ID", "DISK_GROUP_NAME_ID", "DISK_SIZE_ID",
			     "DISK_TYPE_ID", "DISK_STATUS_ID"};
    }
}
