package vrts.vxvm.ce.gui.props;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.Path;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Read-only property page of a DMP path: its disk and controller, and whether it is enabled,
 * primary or secondary.
 */
public class PathPropertyPanel extends VmPropertyPanel {

  public PathPropertyPanel(Path path) {
    super(VxVmImages.PATH, path.getName());
    VmDisk disk = path.getDisk();
    Controller controller = path.getController();
    place("PathPropertyPanel_DISK", disk == null ? null : disk.getName());
    place("PathPropertyPanel_CONTROLLER", controller == null ? null : controller.getName());
    placeYesNo("PathPropertyPanel_ENABLED", path.getEnabled());
    placeYesNo("PathPropertyPanel_PRIMARY", path.getPrimary());
    placeYesNo("PathPropertyPanel_SECONDARY", path.getSecondary());
    finish();
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("PathPropertyPanel_TITLE");
  }
}
