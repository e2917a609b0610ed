package vrts.vxvm.ce.util.treetable;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.JTreeTable;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * The disk groups, disks and volumes of an object, one group node each, to choose the objects
 * whose historical statistics are started or stopped. When starting, the disks that already
 * collect statistics are shown disabled; when stopping, those that do not.
 */
public class VxVmStatTreeTableFilter implements TreeTableFilter {

	private VISISObjectTreeTableModel treeTableModel;
	private boolean selectionStart;

	/**
	 * @param object the object whose children are listed; its name labels the root
	 * @param selectionStart true to choose objects to start collecting, false to stop
	 */
	public VxVmStatTreeTableFilter(IData object, boolean selectionStart) {
		this.selectionStart = selectionStart;
		Vector root = new Vector();
		root.addElement(object == null ? "" : VxVmCommon.getObjectName(object));
		treeTableModel = new VISISObjectTreeTableModel(
			new String[] {VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Name")},
			new Class[] {VoTreeTableModel.class}, root);
	}

	/** Adds a group node for each kind that has objects. */
	public void addChildren(Vector diskgroups, Vector disks, Vector volumes) {
		addGroup("VxVmStatTreeTableFilter_DiskGroups", diskgroups);
		addGroup("VxVmStorageTreeTableFilter_Disks", disks);
		addGroup("VxVmStatTreeTableFilter_Volumes", volumes);
	}

	private void addGroup(String labelKey, Vector objects) {
		if (objects == null || objects.size() == 0) {
			return;
		}
		Vector label = new Vector();
		label.addElement(VxVmCommon.resource.getText(labelKey));
		DisabledVISISObjectTreeTableNode group = treeTableModel.appendChild(label, treeTableModel.getRoot());
		for (int i = 0; i < objects.size(); i++) {
			Vector row = new Vector();
			row.addElement(objects.elementAt(i));
			DisabledVISISObjectTreeTableNode node = treeTableModel.appendChild(row, group);
			if (objects.elementAt(i) instanceof VmDisk) {
				node.setEnabled(((VmDisk) objects.elementAt(i)).isHistoricalStatOn() != selectionStart);
			}
		}
	}

	public VoTreeTableModel getTreeTableModel() {
		return treeTableModel;
	}

	public TreeCellRenderer getTreeRenderer() {
		return new VxVmDiskTreeTableFilter.VISISObjectTreeRenderer(null);
	}

	public TableCellRenderer getTableObjectRenderer() {
		return new LeafRowRenderer();
	}

	/** Shows as selected only the enabled leaf rows. */
	static class LeafRowRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
							       boolean hasFocus, int row, int column) {
			TreePath p = ((JTreeTable) table).getTree().getPathForRow(row);
			Object node = (p == null) ? null : p.getLastPathComponent();
			boolean sel = isSelected && node != null && ((VoDisabledTreeTableNode) node).isEnabled()
				&& ((JTreeTable) table).getTree().getModel().isLeaf(node);
			super.getTableCellRendererComponent(table, value, sel, hasFocus, row, column);
			setBorder(DefaultTableCellRenderer.noFocusBorder);
			return this;
		}
	}
}
