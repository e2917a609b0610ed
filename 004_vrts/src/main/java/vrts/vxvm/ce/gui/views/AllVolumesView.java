/*
 * Lists volumes as table rows when the selected node is the volume group node. The other overrides
 * supply the view id, the localized Tab_VOLUMES title, the volume icon and five default column
 * ids.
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
 * Table of every volume of the host, shown under the volume group node. Columns are kept in the
 * "VolumeColumns" user preference.
 */
public class AllVolumesView extends VxVmTableView {

    public AllVolumesView() {
        super();
    }

    public AllVolumesView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmAllVolumesView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_VOLUMES");
    }

    public Image getIcon() {
        return VxVmImages.VOLUME.getImage();
    }

    /**
     * Only the volume group node passes this test. Any other node, such as a disk group node, gets
     * a fresh empty Vector and the table stays empty.
     */
    protected Vector getRows(IData data) {
	if (VxVmCommon.getTypeOfGenericGroup(data) != VxVmCommon.VOLUME_GROUP_NODE)
	    return new Vector();
	return VmObjectFactory.getObjects(data, Codes.vrts_vxvm_volume);
    }

    protected String getColumnsKey() {
        return "VolumeColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"VOL_NAME_ID", "VOL_DG_NAME_ID", "VOL_LAYOUT_ID",
			     "VOL_STATUS_ID", "VOL_SIZE_ID"};
    }
}
