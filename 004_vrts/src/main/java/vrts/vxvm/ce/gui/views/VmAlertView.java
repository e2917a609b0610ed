package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of the alerts (vrts_vxvm_alert children) of the selected object. One view serves every
 * selection: resetAddDataBit and setSelectedObject point it at the next object. Columns are kept
 * in the "AlertColumns" user preference.
 */
public class VmAlertView extends VxVmTableView {

    public VmAlertView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    /**
     * Forgets the object of the last selection and its first row.
     */
    public void resetAddDataBit() {
	selectedObject = null;
	object = null;
    }

    /**
     * Shows the alerts of data at once: the stored selection is set, so makeRowVector builds
     * rows on this refresh.
     */
    public void setSelectedObject(IData data) {
	m_currentSelectedObject = data;
	selectedObject = data;
	OSType = VxVmCommon.getOSType(data);
	refresh();
    }

    public String getID() {
        return "VxVmAlertView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_ALERTS");
    }

    public Image getIcon() {
        return VxVmImages.ALERT_10.getImage();
    }

    protected Vector getRows(IData data) {
	return VmObjectFactory.getChildren(data, Codes.vrts_vxvm_alert);
    }

    protected String getColumnsKey() {
        return "AlertColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"ALERT_NAME_ID", "ALERT_SEVERITY_ID", "ALERT_TIME_ID"};
    }
}
