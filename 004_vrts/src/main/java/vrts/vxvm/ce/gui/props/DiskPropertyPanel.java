package vrts.vxvm.ce.gui.props;

import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGetfields;
import vrts.vxvm.util.objects2.VmDiskSetcomment;

/**
 * Property page of a disk: names, type, status, capacity and unallocated space, the hardware
 * where OSType is 0; elsewhere the usage flags and the comment read from the server, an edited
 * comment being written back in onConfirm.
 */
public class DiskPropertyPanel extends VmPropertyPanel {

  private VmDisk disk;
  private VoTextField txtCommentValue;
  private String comment = "";
  private int OSType = 1;

  public DiskPropertyPanel(VmDisk disk) {
    super(VxVmImages.DISK_LARGE, disk.getName());
    this.disk = disk;
    OSType = VxVmCommon.getOSType(disk.getIData());
    int blockSize = VxVmCommon.getBlockSize(disk.getIData());

    place("DiskPropertyPanel_DMNAME_ID", disk.getDmname());
    place("DiskPropertyPanel_DGNAME_ID", disk.getDgname());
    place("DiskPropertyPanel_DTYPE_ID", disk.getDiskType());
    place("DiskPropertyPanel_DSTATUS_ID", disk.getVxvmstateString());
    placeSize("DiskPropertyPanel_DCAPACITY_ID", disk.getPublen(), blockSize);
    placeSize("DiskPropertyPanel_DSPACE_ID", disk.getUnallocated(), blockSize);
    placeSeparator();

    if (OSType == ISISSystem.WINDOWS_NT) {
      place("DiskPropertyPanel_DDEVICE_ID", disk.getHardwareDeviceConfig());
      place("DiskPropertyPanel_DHW_ID", disk.getHardwareVendor());
    } else {
      // The flags and the comment come from one fields operation; an XError leaves them unset.
      boolean spare = false, reserve = false, nohotuse = false;
      try {
        VmDiskGetfields getfields = new VmDiskGetfields(disk);
        getfields.doOperation();
        spare = getfields.getSpare();
        reserve = getfields.getReserve();
        nohotuse = getfields.getNohotuse();
        comment = getfields.getComment();
      } catch (XError e) {
      }
      placeYesNo("DiskPropertyPanel_SPARE_ID", spare);
      placeYesNo("DiskPropertyPanel_RESERVE_ID", reserve);
      placeYesNo("DiskPropertyPanel_NOHOTUSE_ID", nohotuse);
      txtCommentValue = new VoTextField(20);
      txtCommentValue.setText(comment);
      place("DiskPropertyPanel_COMMENT", txtCommentValue);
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
      VmDiskSetcomment setComment = new VmDiskSetcomment(disk);
      setComment.setValue(txtCommentValue.getText());
      setComment.doOperation();
    } catch (XError e) {
    }
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("DiskPropertyPanel_TITLE");
  }
}
