package vrts.vxvm.ce.gui.props;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.Enclosure;

/**
 * Read-only property page of a DMP enclosure: type, serial number, connected state and the number
 * of its controllers.
 */
public class EnclosurePropertyPanel extends VmPropertyPanel {

  public EnclosurePropertyPanel(Enclosure enclosure) {
    super(VxVmImages.ENCLOSURE, enclosure.getName());
    place("EnclosurePropertyPanel_TYPE", enclosure.getType());
    place("EnclosurePropertyPanel_SERIAL", enclosure.getSno());
    placeYesNo("EnclosurePropertyPanel_CONNECTED", enclosure.getConnected());
    place("EnclosurePropertyPanel_CONTROLLERS", String.valueOf(enclosure.getControllers().size()));
    finish();
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("EnclosurePropertyPanel_TITLE");
  }
}
