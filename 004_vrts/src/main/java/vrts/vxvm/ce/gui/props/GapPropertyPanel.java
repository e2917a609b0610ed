/*
 * Fills its rows once, in the constructor, through the VmPropertyPanel helpers; rows appear in
 * call order, and finish() must come last.
 */
package vrts.vxvm.ce.gui.props;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmGap;

/**
 * Read-only property page of a free-space gap: its disk, disk group, offset and size.
 */
public class GapPropertyPanel extends VmPropertyPanel {

  public GapPropertyPanel(VmGap gap) {
    super(VxVmImages.GAP, gap.getName());
    // Offset and size are sector counts, turned into display units with the block size read from
    // the gap's data.
    int blockSize = VxVmCommon.getBlockSize(gap.getIData());
    place("GapPropertyPanel_DNAME_ID", gap.getDiskName());
    place("GapPropertyPanel_DGNAME_ID", gap.getDGName());
    placeSize("GapPropertyPanel_OFFSET_ID", gap.getOffset(), blockSize);
    placeSize("GapPropertyPanel_SIZE_ID", gap.getSize(), blockSize);
    finish();
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("GapPropertyPanel_TITLE");
  }
}
