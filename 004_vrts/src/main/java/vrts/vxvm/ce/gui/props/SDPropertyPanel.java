/*
 * Builds the subdisk rows in the constructor through the VmPropertyPanel helpers, in the order
 * they are called, then adds them with finish(); nothing is written back, since onConfirm stays
 * the base's empty one.
 */
package vrts.vxvm.ce.gui.props;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Read-only property page of a subdisk: its disk, plex and volume, size, offsets on the disk and
 * in the plex, column and alert status.
 */
public class SDPropertyPanel extends VmPropertyPanel {

  public SDPropertyPanel(VmSubdisk sd) {
    super(VxVmImages.SUB_DISK, sd.getName());
    int blockSize = VxVmCommon.getBlockSize(sd.getIData());
    VmDisk disk = sd.getDisk();
    VmPlex plex = sd.getPlex();
    VmVolume volume = sd.getVolume();

    // A missing disk, plex or volume shows "-" instead of a name, because place turns a null value
    // into a dash.
    place("SDPropertyPanel_DISK", disk == null ? null : disk.getName());
    place("SDPropertyPanel_PLEX", plex == null ? null : plex.getName());
    place("SDPropertyPanel_VOLUME", volume == null ? null : volume.getName());
    placeSeparator();
    // The size and both offsets are sector counts, converted with the subdisk's block size.
    placeSize("SDPropertyPanel_SIZE", sd.getSize(), blockSize);
    placeSize("SDPropertyPanel_OFFSET", sd.getOffset(), blockSize);
    placeSize("SDPropertyPanel_PLEX_OFFSET", sd.getPl_offset(), blockSize);
    place("SDPropertyPanel_COLUMN", String.valueOf(sd.getColumn()));
    place("SDPropertyPanel_STATUS", sd.getAlertflagsString());
    finish();
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("SDPropertyPanel_TITLE");
  }
}
