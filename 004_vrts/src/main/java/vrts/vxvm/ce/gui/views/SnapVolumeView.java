/*
 * Lists the snapshot volumes of the selected volume. Unlike the other wrapper-based views, getRows
 * returns the getSnapShots result directly, with no toIData step. The other methods supply the
 * view id, the Tab_SNAPVOLUMES title, the volume icon and the default volume column ids.
 */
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
 * Table of the snapshot volumes taken from a volume. Columns are kept in the "VolumeColumns"
 * user preference.
 */
public class SnapVolumeView extends VxVmTableView {

    public SnapVolumeView() {
        super();
    }

    public SnapVolumeView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmSnapVolumeView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_SNAPVOLUMES");
    }

    public Image getIcon() {
        return VxVmImages.VOLUME.getImage();
    }

    /**
     * A non-volume node, or a createVolume failure logged under the view id, falls through to the
     * end. That path returns a fresh empty Vector rather than null.
     */
    protected Vector getRows(IData data) {
	try {
	    if (data.isA(Codes.vrts_vxvm_volume))
		return VmObjectFactory.createVolume(data).getSnapShots();
	} catch (InvalidTypeException e) {
	    Bug.log(getID(), e);
	}
	return new Vector();
    }

    protected String getColumnsKey() {
        return "VolumeColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"VOL_NAME_ID", "VOL_DG_NAME_ID", "VOL_LAYOUT_ID",
			     "VOL_STATUS_ID", "VOL_SIZE_ID"};
    }
}
