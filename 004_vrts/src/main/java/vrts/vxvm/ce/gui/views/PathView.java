/*
 * Lists the DMP paths of the selected controller, enclosure or disk. The node is wrapped by the
 * matching VmObjectFactory call and its getPaths result goes to toIData. The other methods give
 * the view id, the Tab_PATHS title, the path icon and three default column ids.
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
 * Table of the DMP paths of a controller, enclosure or disk. Columns are kept in the
 * "PathColumns" user preference.
 */
public class PathView extends VxVmTableView {

    public PathView() {
        super();
    }

    public PathView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmPathView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_PATHS");
    }

    public Image getIcon() {
        return VxVmImages.PATH.getImage();
    }

    protected Vector getRows(IData data) {
	Vector paths = null;
	try {
	    // The types are tested in the order controller, enclosure, disk, and the first match wins.
	    // A node of none of these types leaves paths null.
	    if (data.isA("vrts_dmp_controller"))
		paths = VmObjectFactory.createController(data).getPaths();
	    else if (data.isA("vrts_dmp_enclosure"))
		paths = VmObjectFactory.createEnclosure(data).getPaths();
	    else if (data.isA(Codes.vrts_vxvm_disk))
		paths = VmObjectFactory.createDisk(data).getPaths();
	} catch (InvalidTypeException e) {
	    // The exception is logged under getID and not rethrown.
	    Bug.log(getID(), e);
	}
	return toIData(paths);
    }

    protected String getColumnsKey() {
        return "PathColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"PATH_NAME_ID", "PATH_ENABLED_ID", "PATH_PRIMARY_ID"};
    }
}
