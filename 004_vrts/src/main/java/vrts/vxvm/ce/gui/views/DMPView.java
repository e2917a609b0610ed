package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of the DMP provider paths (vrts_dmp_prov_path) of a disk. Its columns are the paths'
 * own properties, which the multi-path extension's view customizer hides, heads and renders.
 */
public class DMPView extends ISISTableView {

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

    protected Vector makeRowVector(IData data) {
	if (!data.isA(Codes.vrts_vxvm_disk))
	    return new Vector();
	return VmObjectFactory.getChildren(data, "vrts_dmp_prov_path");
    }
}
