/*
 * Lists the snapshot plexes of the selected volume. getRows wraps the volume with
 * VmObjectFactory.createVolume, takes getSnapshotPlexes and passes it to toIData. The rest gives
 * the view id, the Tab_SNAPSHOTS title, the snapshot plex icon and five default plex column ids.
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
 * Table of the snapshot plexes of a volume. Columns are kept in the "PlexColumns" user
 * preference.
 */
public class SnapView extends VxVmTableView {

    public SnapView() {
        super();
    }

    public SnapView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmSnapView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_SNAPSHOTS");
    }

    public Image getIcon() {
        return VxVmImages.PLEX_SNAP.getImage();
    }

    protected Vector getRows(IData data) {
	// This stays null for a node that is not a volume, or when createVolume throws. toIData
	// receives that null as is.
	Vector plexes = null;
	try {
	    if (data.isA(Codes.vrts_vxvm_volume))
		plexes = VmObjectFactory.createVolume(data).getSnapshotPlexes();
	} catch (InvalidTypeException e) {
	    // The exception is logged and swallowed, so getRows still reaches toIData.
	    Bug.log(getID(), e);
	}
	return toIData(plexes);
    }

    protected String getColumnsKey() {
        return "PlexColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"PLEX_NAME_ID", "PLEX_TYPE_ID", "PLEX_STATE_ID",
			     "PLEX_COLUMN_ID", "PLEX_STRIPE_SIZE_ID"};
    }
}
