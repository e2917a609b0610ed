/*
 * Lists the virtual disks under the selected disk. getRows returns the vrts_vail_virtual_disk
 * children from VmObjectFactory. The other methods give the view id, the Tab_VAILDISKS title, the
 * disk icon and five default disk column ids.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of the virtual disks (vrts_vail_virtual_disk) of a disk. Columns are kept in the
 * "DiskColumns" user preference.
 */
public class VailDiskView extends VxVmTableView {

    public VailDiskView() {
        super();
    }

    public VailDiskView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmVailDiskView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_VAILDISKS");
    }

    public Image getIcon() {
        return VxVmImages.DISK.getImage();
    }

    /**
     * A node that is not a vrts_vxvm_disk gets a new empty Vector, so no children lookup is made
     * for it.
     */
    protected Vector getRows(IData data) {
	if (!data.isA(Codes.vrts_vxvm_disk))
	    return new Vector();
	return VmObjectFactory.getChildren(data, "vrts_vail_virtual_disk");
    }

    protected String getColumnsKey() {
        return "DiskColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"DISK_DEVICE_ID", "DISK_GROUP_NAME_ID", "DISK_SIZE_ID",
			     "DISK_TYPE_ID", "DISK_STATUS_ID"};
    }
}
