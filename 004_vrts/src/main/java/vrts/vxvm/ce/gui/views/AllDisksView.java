/*
 * Lists disks as table rows, but only when the node's generic group type is DISK_GROUP_NODE. The
 * other methods give the tab's fixed id, its localized Tab_DISKS title, the disk icon and five
 * default column ids.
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
 * Table of every disk of the host, shown under the disk group node. Columns are kept in the
 * "DiskColumns" user preference.
 */
public class AllDisksView extends VxVmTableView {

    public AllDisksView() {
        super();
    }

    public AllDisksView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmAllDisksView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_DISKS");
    }

    public Image getIcon() {
        return VxVmImages.DISK.getImage();
    }

    /**
     * The disks come from VmObjectFactory.getObjects on the group node itself. For any other node
     * a fresh empty Vector is returned, so the view never gets null here.
     */
    protected Vector getRows(IData data) {
	if (VxVmCommon.getTypeOfGenericGroup(data) != VxVmCommon.DISK_GROUP_NODE)
	    return new Vector();
	return VmObjectFactory.getObjects(data, Codes.vrts_vxvm_disk);
    }

    protected String getColumnsKey() {
        return "DiskColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"DISK_DEVICE_ID", "DISK_GROUP_NAME_ID", "DISK_SIZE_ID",
			     "DISK_TYPE_ID", "DISK_STATUS_ID"};
    }
}
