/*
 * Builds a three-column tree table model (name, device, free space) rooted at the disk group's
 * name. addChildren then hangs a labelled group node under the root for each non-empty kind: disks
 * first, then controllers, then enclosures. Each row is padded to three values so getValueAt finds
 * a value for every column. The tree and cell renderers come from the disk and stat filters, so
 * selection is drawn only on enabled leaf rows.
 */
package vrts.vxvm.ce.util.treetable;

import java.util.Vector;

import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.onegui.vm.util.VNumUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * The storage of a disk group to include in or exclude from a new volume: its disks (with the
 * device name and the free space), controllers and enclosures, one group node each.
 */
public class VxVmStorageTreeTableFilter implements TreeTableFilter {

	private VISISObjectTreeTableModel treeTableModel;

	public VxVmStorageTreeTableFilter(VmDiskGroup diskGroup) {
		String[] names = {VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Name"),
				  VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Device"),
				  VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Free_Space")};
		// Only the first column is the tree column, so only it is editable in the model and takes
		// the expand and collapse events.
		Class[] classes = {VoTreeTableModel.class, String.class, String.class};
		Vector root = new Vector();
		root.addElement(diskGroup == null ? "" : diskGroup.getName());
		root.addElement("");
		root.addElement("");
		treeTableModel = new VISISObjectTreeTableModel(names, classes, root);
	}

	/** Adds a group node for each kind that has objects. */
	public void addChildren(Vector disks, Vector controllers, Vector enclosures) {
		DisabledVISISObjectTreeTableNode group = addGroup("VxVmStorageTreeTableFilter_Disks", disks);
		// A null group means disks was null or empty; testing it first keeps disks.size() from
		// being called on a null Vector.
		for (int i = 0; group != null && i < disks.size(); i++) {
			VmDisk disk = (VmDisk) disks.elementAt(i);
			// This changes the caller's disk object itself, and the setting stays after the filter
			// is built.
			disk.setDmNameAsDefaultName(true);
			int blocksize = VxVmCommon.getBlockSize(disk.getIData());
			Vector row = new Vector();
			row.addElement(disk);
			row.addElement(disk.getDaname());
			row.addElement(VNumUtil.sizeToGridDisplayUnits(disk.getUnallocated(), (byte) 5,
								       VNumUtil.SHORT_DISPLAY, 3, blocksize));
			treeTableModel.appendChild(row, group);
		}
		addObjects(addGroup("VxVmStorageTreeTableFilter_Controllers", controllers), controllers);
		addObjects(addGroup("VxVmStorageTreeTableFilter_Enclosures", enclosures), enclosures);
	}

	/**
	 * Returns null for a missing or empty list so the caller adds nothing and no empty group node
	 * appears.
	 */
	private DisabledVISISObjectTreeTableNode addGroup(String labelKey, Vector objects) {
		if (objects == null || objects.size() == 0) {
			return null;
		}
		Vector label = new Vector();
		label.addElement(VxVmCommon.resource.getText(labelKey));
		label.addElement("");
		label.addElement("");
		return treeTableModel.appendChild(label, treeTableModel.getRoot());
	}

	private void addObjects(DisabledVISISObjectTreeTableNode group, Vector objects) {
		for (int i = 0; group != null && i < objects.size(); i++) {
			Vector row = new Vector();
			row.addElement(objects.elementAt(i));
			row.addElement("");
			row.addElement("");
			treeTableModel.appendChild(row, group);
		}
	}

	public VoTreeTableModel getTreeTableModel() {
		return treeTableModel;
	}

	public TreeCellRenderer getTreeRenderer() {
		return new VxVmDiskTreeTableFilter.VISISObjectTreeRenderer(null);
	}

	public TableCellRenderer getTableObjectRenderer() {
		return new VxVmStatTreeTableFilter.LeafRowRenderer();
	}
}
