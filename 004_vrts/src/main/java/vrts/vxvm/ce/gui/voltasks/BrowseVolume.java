/*
 * Builds the volume chooser for a disk group. The constructor passes its arguments to BrowseAbs
 * and then calls browse. createTable fills a TreeTable2ListPanel from the volume children of
 * object.
 */
package vrts.vxvm.ce.gui.voltasks;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.util.treetable.VxVmVolumeTreeTableFilter;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Lets the user pick volumes of a disk group.
 */
public class BrowseVolume extends BrowseAbs {

    public BrowseVolume(VBaseFrame frame, IData object, String title) {
	super(frame, object, title);
	browse();
    }

    protected String getTitleKey() {
	return "SelectObjectDialog_BROWSE_VOLUMES";
    }

    protected TreeTable2ListPanel createTable() {
	TreeTable2ListPanel table = new TreeTable2ListPanel();
	// The raw volume children of object become volume objects before the filter wraps them. The
	// three true flags are passed as they stand.
	table.create(new VxVmVolumeTreeTableFilter(VmObjectFactory.createVolumes(
	    VxVmCommon.getChildren(object, Codes.vrts_vxvm_volume)), true, true, true));
	return table;
    }
}
