/*
 * Lists the virtual disk groups under the selected disk group. getRows returns the
 * vrts_vail_virtual_disk_group children from VmObjectFactory. The other methods give the view id,
 * the Tab_VAILDGS title, the disk group icon and five default column ids.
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
 * Table of the virtual disk groups (vrts_vail_virtual_disk_group) of a disk group. Columns are
 * kept in the "DiskGroupColumns" user preference.
 */
public class VailDGView extends VxVmTableView {

    public VailDGView() {
        super();
    }

    public VailDGView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmVailDGView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_VAILDGS");
    }

    public Image getIcon() {
        return VxVmImages.DISK_GROUP.getImage();
    }

    /**
     * A node that is not a vrts_vxvm_diskgroup gets a new empty Vector, so no children lookup is
     * made for it.
     */
    protected Vector getRows(IData data) {
	if (!data.isA(Codes.vrts_vxvm_diskgroup))
	    return new Vector();
	return VmObjectFactory.getChildren(data, "vrts_vail_virtual_disk_group");
    }

    protected String getColumnsKey() {
        return "DiskGroupColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"DG_NAME_ID", "DG_TYPE_ID", "DG_STATUS_ID",
			     "DG_SIZE_ID", "DG_FREE_ID"};
    }
}
