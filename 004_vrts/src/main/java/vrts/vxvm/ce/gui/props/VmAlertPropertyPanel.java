/*
 * Fills every row in the constructor from the alert's getters and its parents in the object model,
 * then calls finish(); the base class does the layout and leaves onConfirm empty.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmAlert;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Read-only property page of an alert: the object it was raised on, severity, time, condition and
 * description.
 */
public class VmAlertPropertyPanel extends VmPropertyPanel {

  public VmAlertPropertyPanel(VmAlert alert) {
    super(VxVmImages.ALERT_10, alert.getName());
    // Only the first parent names the object; with no parent the row shows "-" through the null
    // value.
    Vector parents = VmObjectFactory.getParents(alert.getIData(), null);
    place("VmAlertPropertyPanel_OBJECT", parents.size() == 0 ? null
          : VxVmCommon.getObjectName((IData) parents.elementAt(0)));
    // The severity number is shown as is.
    place("VmAlertPropertyPanel_SEVERITY", String.valueOf(alert.getSeverity()));
    place("VmAlertPropertyPanel_TIME", alert.getTimeStamp());
    place("VmAlertPropertyPanel_CONDITION", alert.getCondition());
    place("VmAlertPropertyPanel_DESCRIPTION", alert.getDescription());
    finish();
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("VmAlertPropertyPanel_TITLE");
  }
}
