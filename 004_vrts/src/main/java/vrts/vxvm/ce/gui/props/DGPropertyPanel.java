package vrts.vxvm.ce.gui.props;

import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupGetfields;
import vrts.vxvm.util.objects2.VmDiskGroupSetcomment;

/**
 * Property page of a disk group: type, state, id, whether its version is current, disk and volume
 * counts, size and free space. Where OSType is not 0 the comment is read from the server and an
 * edited one is written back in onConfirm.
 */
public class DGPropertyPanel extends VmPropertyPanel {

  private VmDiskGroup diskGroup;
  private VoTextField txtCommentValue;
  private String comment = "";
  private int OSType = 1;

  public DGPropertyPanel(VmDiskGroup dg) {
    super(VxVmImages.DISK_GROUP_LARGE, dg.getName());
    this.diskGroup = dg;
    OSType = VxVmCommon.getOSType(dg.getIData());
    int blockSize = VxVmCommon.getBlockSize(dg.getIData());

    place("DGPropertyPanel_TYPE", dg.getDiskGroupType());
    place("DGPropertyPanel_STATE", dg.getDiskGroupStatus());
    place("DGPropertyPanel_ID", dg.getDgid());
    place("DGPropertyPanel_CURRENT_VERSION", dg.getVersionString());
    place("DGPropertyPanel_DISKS", dg.getDiskNumString());
    place("DGPropertyPanel_VOLUMES", dg.getVolumeNumString());
    placeSeparator();
    placeSize("DGPropertyPanel_SIZE", dg.getSize(), blockSize);
    placeSize("DGPropertyPanel_FREE", dg.getFreespace(), blockSize);

    if (OSType != ISISSystem.WINDOWS_NT) {
      placeSeparator();
      // An XError leaves the comment empty.
      try {
        VmDiskGroupGetfields getfields = new VmDiskGroupGetfields(dg);
        getfields.doOperation();
        comment = getfields.getComment();
      } catch (XError e) {
      }
      txtCommentValue = new VoTextField(20);
      txtCommentValue.setText(comment);
      place("DGPropertyPanel_COMMENT", txtCommentValue);
    }
    finish();
  }

  /**
   * The comment is written only when the text differs from the one read; an XError is dropped.
   */
  public void onConfirm() {
    if (txtCommentValue == null || txtCommentValue.getText().equals(comment))
      return;
    try {
      VmDiskGroupSetcomment setcomment = new VmDiskGroupSetcomment(diskGroup);
      setcomment.setValue(txtCommentValue.getText());
      setcomment.doOperation();
    } catch (XError e) {
    }
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("DGPropertyPanel_TITLE");
  }
}
