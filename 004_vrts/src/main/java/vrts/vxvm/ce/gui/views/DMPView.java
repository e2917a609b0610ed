package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of the DMP provider paths (vrts_dmp_prov_path) of a disk. Columns are kept in the
 * "PathColumns" user preference.
 */
public class DMPView extends VxVmTableView {

    public DMPView() {
        super();
    }

    public DMPView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmDMPView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_DMP");
    }

    public Image getIcon() {
        return VxVmImages.PATH.getImage();
    }

    protected Vector getRows(IData data) {
	if (!data.isA(Codes.vrts_vxvm_disk))
	    return new Vector();
	return VmObjectFactory.getChildren(data, "vrts_dmp_prov_path");
    }

    protected String getColumnsKey() {
        return "PathColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"PATH_NAME_ID", "PATH_ENABLED_ID", "PATH_PRIMARY_ID"};
    }
}
