/*
 * Builds a one-column tree table model whose root row holds a label and whose children are one row
 * per enclosure, wraps it in a filter, and hands the filter to create. Choosing then works as in
 * TreeTable2ListPanel, with the default button labels.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;
import vrts.vxvm.ce.util.treetable.VISISObjectTreeTableModel;
import vrts.vxvm.ce.util.treetable.VxVmDiskTreeTableFilter;

/**
 * A TreeTable2ListPanel to choose some of a controller's enclosures.
 */
public class VxVmEnclosureTreeTable2ListPanel extends TreeTable2ListPanel {

	/**
	 * @param enclosures the VmEnclosures to choose from
	 */
	public VxVmEnclosureTreeTable2ListPanel(Vector enclosures) {
		super();
		// create lays out the panel and builds the tree table from this filter, with the list
		// empty.
		create(new EnclosureFilter(enclosures));
	}

	/**
	 * One row an enclosure, under an "Enclosures" root.
	 */
	private static class EnclosureFilter implements TreeTableFilter {

		private VISISObjectTreeTableModel treeTableModel;

		EnclosureFilter(Vector enclosures) {
			// The root row holds only the label string, so the root itself is never an enclosure
			// object.
			Vector root = new Vector();
			root.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Enclosures"));
			treeTableModel = new VISISObjectTreeTableModel(
				new String[] {VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Name")},
				new Class[] {VoTreeTableModel.class}, root);
			// A null vector of enclosures leaves the root with no children.
			for (int i = 0; enclosures != null && i < enclosures.size(); i++) {
				Vector row = new Vector();
				row.addElement(enclosures.elementAt(i));
				// Each enclosure becomes a direct child of the root, so the tree has one level
				// below the root.
				treeTableModel.appendChild(row, treeTableModel.getRoot());
			}
		}

		public VoTreeTableModel getTreeTableModel() {
			return treeTableModel;
		}

		public TreeCellRenderer getTreeRenderer() {
			return new VxVmDiskTreeTableFilter.VISISObjectTreeRenderer(null);
		}

		public TableCellRenderer getTableObjectRenderer() {
			return new DefaultTableCellRenderer();
		}
	}
}
