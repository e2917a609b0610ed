/*
 * Lists disk groups as table rows. getRows answers rows only for a node whose generic group type
 * is the disk-group node. The other methods give the tab's fixed id, its localized Tab_DISKGROUPS
 * title, the disk group icon and five default column ids.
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
 * Table of every disk group of the host, shown under the disk-groups node. Columns are kept in
 * the "DiskGroupColumns" user preference.
 */
public class AllDGsView extends VxVmTableView {

    public AllDGsView() {
        super();
    }

    public AllDGsView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmAllDGsView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_DISKGROUPS");
    }

    public Image getIcon() {
        return VxVmImages.DISK_GROUP.getImage();
    }

    /**
     * Any other node, including one whose group type is unknown, gets a new empty Vector rather
     * than null, so the table just shows no rows.
     */
    protected Vector getRows(IData data) {
	if (VxVmCommon.getTypeOfGenericGroup(data) != VxVmCommon.DG_GROUP_NODE)
	    return new Vector();
	return VmObjectFactory.getObjects(data, Codes.vrts_vxvm_diskgroup);
    }

    protected String getColumnsKey() {
        return "DiskGroupColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"DG_NAME_ID", "DG_TYPE_ID", "DG_STATUS_ID",
			     "DG_SIZE_ID", "DG_FREE_ID"};
    }
}
