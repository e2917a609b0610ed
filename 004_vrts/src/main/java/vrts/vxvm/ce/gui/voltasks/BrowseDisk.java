package vrts.vxvm.ce.gui.voltasks;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;

/**
 * Lets the user pick disks of a disk group (or the one disk given).
 */
public class BrowseDisk extends BrowseAbs {

    public BrowseDisk(VBaseFrame frame, IData object, String title) {
	super(frame, object, title);
	browse();
    }

    protected String getTitleKey() {
	return "SelectObjectDialog_BROWSE_DISKS";
    }

    protected TreeTable2ListPanel createTable() {
	return new VxVmDiskTreeTable2ListPanel(object);
    }
}
