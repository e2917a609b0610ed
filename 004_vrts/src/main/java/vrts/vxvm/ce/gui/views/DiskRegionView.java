/*
 * Builds the rows of a disk's region table. getRows asks VmObjectFactory for the regions on a disk
 * and unwraps each VmRegion to its IData. The other methods give the view id, the Tab_REGIONS
 * title, the subdisk icon and four default column ids.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmRegion;

/**
 * Table of the regions of a disk: its subdisks, then its free-space gaps and partitions.
 * Columns are kept in the "SubdiskColumns" user preference.
 */
public class DiskRegionView extends VxVmTableView {

    public DiskRegionView() {
        super();
    }

    public DiskRegionView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmDiskRegionView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_REGIONS");
    }

    public Image getIcon() {
        return VxVmImages.SUB_DISK.getImage();
    }

    protected Vector getRows(IData data) {
	Vector rows = new Vector();
	if (!data.isA(Codes.vrts_vxvm_disk))
	    return rows;
	// Regions arrive as VmRegion wrappers, not server objects, so each one is unwrapped with
	// getIData and added in the order the factory returns them.
	Vector regions = VmObjectFactory.getRegionsOnDisk(data);
	for (int i = 0; i < regions.size(); i++)
	    rows.addElement(((VmRegion) regions.elementAt(i)).getIData());
	return rows;
    }

    protected String getColumnsKey() {
        return "SubdiskColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"SD_NAME_ID", "SD_SIZE_ID", "SD_OFFSET_ID", "SD_PLEX_NAME_ID"};
    }
}
