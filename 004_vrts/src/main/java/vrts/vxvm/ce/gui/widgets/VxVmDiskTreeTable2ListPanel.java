/*
 * Builds tree-table list panels of disks or subdisks. Each constructor fills a tree-table filter
 * with objects and hands it to the inherited create. changeTreeTable builds a new filter the same
 * way and uses it to replace the table shown.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;
import vrts.vxvm.ce.util.treetable.VxVmDiskTreeTableFilter;
import vrts.vxvm.ce.util.treetable.VxVmSubDiskTreeTableFilter;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VxVmDiskTreeTable2ListPanel extends TreeTable2ListPanel {

  public VxVmDiskTreeTable2ListPanel(IData obj) {
    super();
    // A null object leaves the panel without a tree table, because create is never called.
    if (obj != null) {
      VxVmDiskTreeTableFilter vf = new VxVmDiskTreeTableFilter(true, false);

      // The disk and disk-group tests are independent. A disk adds itself and a disk group adds
      // all its disks, both to the same filter.
      if (obj.isA(Codes.vrts_vxvm_disk)) {
        VmDisk vmdisk = null;
        try {
          vmdisk = VmObjectFactory.createDisk(obj);
        } catch (InvalidTypeException excp) {
          Bug.warn(excp);
        }
        vf.addChildren(vmdisk);
      }

      if (obj.isA(Codes.vrts_vxvm_diskgroup)) {
        VmDiskGroup vmdg = null;
        try {
          vmdg = VmObjectFactory.createDiskGroup(obj);
        } catch (InvalidTypeException ie) {
          Bug.warn(ie);
        }
        vf.addChildren(vmdg.getDisks());
      }
      create(vf);
    }
  }

  /**
   * Creates a TreeTableTab for Disks (vmDisks consumed)
   */
  public VxVmDiskTreeTable2ListPanel(Vector vmDisks) {
    create(new VxVmDiskTreeTableFilter(vmDisks));
  }

  public VxVmDiskTreeTable2ListPanel(Vector objects, boolean filterSC, boolean filterTC) {
    VxVmDiskTreeTableFilter vf = new VxVmDiskTreeTableFilter(filterSC, filterTC);
    vf.addChildren(objects);
    create(vf);
  }

  public VxVmDiskTreeTable2ListPanel(Vector objects, boolean showCapacity, boolean showTypeAndStatus, String mode) {
    TreeTableFilter vf = null;

    // The mode picks the filter. Subdisk mode builds a subdisk filter, with showTypeAndStatus
    // choosing its constructor. Disk mode builds a disk filter from both flags; showCapacity is
    // used only in disk mode.
    if (mode == Codes.vrts_vxvm_subdisk) {
      if (showTypeAndStatus) {
        vf = new VxVmSubDiskTreeTableFilter(showTypeAndStatus);
      } else {
        vf = new VxVmSubDiskTreeTableFilter();
      }
      ((VxVmSubDiskTreeTableFilter) vf).addChildren(objects);
    } else if (mode == Codes.vrts_vxvm_disk) {
      vf = new VxVmDiskTreeTableFilter(showCapacity, showTypeAndStatus);
      ((VxVmDiskTreeTableFilter) vf).addChildren(objects);
    }
    create(vf);
  }

  /**
   * Replaces the displayed tree table with one built from the given disks.
   */
  public void changeTreeTable(Vector vmDisks, boolean filterSC, boolean filterTC) {
    // The flags are applied to a fresh filter on each call, and that filter replaces the current
    // table.
    VxVmDiskTreeTableFilter vf = new VxVmDiskTreeTableFilter(filterSC, filterTC);
    vf.addChildren(vmDisks);
    changeTreeTable(vf);
  }
}
