/*
 * Picks the header icon from the kind of group node and counts the node's children for the objects
 * row; everything is read once in the constructor, and the page writes nothing back.
 */
package vrts.vxvm.ce.gui.props;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Read-only property page of a volume-manager group node (disk groups, disks, volumes, CD-ROMs,
 * controllers or enclosures): its host and the number of objects under it.
 */
public class VmGroupPropertyPanel extends VmPropertyPanel {

  public VmGroupPropertyPanel(VmObject group) {
    // The icon comes from a static helper because it is computed inside the super call, before the
    // instance exists.
    super(getGroupIcon(group.getIData()), VxVmCommon.getObjectName(group.getIData()));
    place("VmGroupPropertyPanel_HOST", VxVmCommon.getHostName(group.getIData()));
    // The count is the size of the children list VmObjectFactory returns for the node, so an empty
    // list gives 0.
    place("VmGroupPropertyPanel_OBJECTS",
          String.valueOf(VmObjectFactory.getChildren(group.getIData(), null).size()));
    finish();
  }

  private static ImageIcon getGroupIcon(IData group) {
    int type = VxVmCommon.getTypeOfGenericGroup(group);
    if (type == VxVmCommon.DG_GROUP_NODE)
      return VxVmImages.DISK_GROUP_CATEGORY;
    else if (type == VxVmCommon.DISK_GROUP_NODE)
      return VxVmImages.DISK_CATEGORY;
    else if (type == VxVmCommon.VOLUME_GROUP_NODE)
      return VxVmImages.VOLUME_CATEGORY;
    else if (type == VxVmCommon.CDROM_GROUP_NODE)
      return VxVmImages.CDROM_CATEGORY;
    else if (type == VxVmCommon.CONTROLLER_GROUP_NODE)
      return VxVmImages.CONTROLLER_CATEGORY;
    else if (type == VxVmCommon.ENCLOSURE_GROUP_NODE)
      return VxVmImages.ENCLOSURE_CATEGORY;
    // Any type outside the six group kinds falls back to the generic icon.
    return VxVmImages.GENERIC;
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("VmGroupPropertyPanel_TITLE");
  }
}
