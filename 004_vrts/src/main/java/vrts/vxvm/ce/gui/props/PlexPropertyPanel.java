package vrts.vxvm.ce.gui.props;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Read-only property page of a plex: its volume and disk group, size, columns and stripe unit,
 * the number of its subdisks, and whether it is a log, a snapshot or dissociated.
 */
public class PlexPropertyPanel extends VmPropertyPanel {

  public PlexPropertyPanel(VmPlex plex) {
    super(VxVmImages.PLEX, plex.getName());
    int blockSize = VxVmCommon.getBlockSize(plex.getIData());
    VmVolume volume = plex.getVolume();
    VmDiskGroup dg = plex.getDiskGroup();

    place("PlexPropertyPanel_VOLUME", volume == null ? null : volume.getName());
    place("PlexPropertyPanel_DISK_GROUP", dg == null ? null : dg.getName());
    placeSize("PlexPropertyPanel_SIZE", plex.getSize(), blockSize);
    // Columns and stripe rows appear only when their values are above zero, as on the volume page.
    if (plex.getNcol() > 0)
      place("PlexPropertyPanel_COLUMNS", String.valueOf(plex.getNcol()));
    if (plex.getStripe_size() > 0)
      place("PlexPropertyPanel_STRIPE", String.valueOf(plex.getStripe_size()));
    place("PlexPropertyPanel_SUBDISKS", String.valueOf(plex.getSubdisks().size()));
    placeSeparator();
    placeYesNo("PlexPropertyPanel_LOG", plex.isLog());
    placeYesNo("PlexPropertyPanel_SNAPSHOT", plex.isSnapshotPlex());
    placeYesNo("PlexPropertyPanel_DISSOCIATED", plex.isDissociated());
    finish();
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("PlexPropertyPanel_TITLE");
  }
}
