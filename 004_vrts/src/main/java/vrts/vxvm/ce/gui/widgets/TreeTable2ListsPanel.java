package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vvr.ce.util.IDNDMain;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;

/**
 * A tree table of objects (left) and two lists (right): the objects to include (list 1) and the
 * objects to exclude (list 2). Each list has its Add and Remove buttons; objects can also be
 * dragged. An object in either list is shown disabled in the tree table.
 */
public class TreeTable2ListsPanel extends JPanel implements ActionListener {

	protected DNDJTreeTable treeTable = null;
	protected DNDList list1 = new DNDList();
	protected DNDList list2 = new DNDList();
	private VScrollPane treeScroll = new VScrollPane();
	private VScrollPane scroll1 = new VScrollPane(list1);
	private VScrollPane scroll2 = new VScrollPane(list2);
	private VButton add1 = new VButton(VxVmCommon.resource.getText("ADD_BUTTON"));
	private VButton remove1 = new VButton(VxVmCommon.resource.getText("REMOVE_BUTTON"));
	private VButton add2 = new VButton(VxVmCommon.resource.getText("ADD_BUTTON"));
	private VButton remove2 = new VButton(VxVmCommon.resource.getText("REMOVE_BUTTON"));
	private boolean list2Enabled = true;

	public TreeTable2ListsPanel() {
		super(new GridBagLayout());
		scroll1.setBorder(new TitledBorder(VxVmCommon.resource.getText("TreeTable2ListsPanel_INCLUDE")));
		scroll2.setBorder(new TitledBorder(VxVmCommon.resource.getText("TreeTable2ListsPanel_EXCLUDE")));
		// the panes share the width evenly, whatever they hold
		treeScroll.setPreferredSize(new Dimension(200, 160));
		scroll1.setPreferredSize(new Dimension(200, 80));
		scroll2.setPreferredSize(new Dimension(200, 80));
		add1.addActionListener(this);
		remove1.addActionListener(this);
		add2.addActionListener(this);
		remove2.addActionListener(this);

		add(treeScroll, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(buttons(add1, remove1), new GridBagConstraints(1, 0, 1, 1, 0, 0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(scroll1, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(0, 0, 2, 0), 0, 0));
		add(buttons(add2, remove2), new GridBagConstraints(1, 1, 1, 1, 0, 0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(scroll2, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0));

		new IDNDMain(list1, list2);
		new IDNDMain(list2, list1);
	}

	private JPanel buttons(VButton add, VButton remove) {
		JPanel p = new JPanel(new GridBagLayout());
		p.add(add, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
		p.add(remove, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
		return p;
	}

	/** Shows the filter's objects, with both lists empty; a second call rebuilds the tree. */
	public void create(TreeTableFilter filter) {
		boolean enabled = (treeTable == null) || treeTable.isEnabled();
		list1.removeObjects(list1.getAllObjects());
		list2.removeObjects(list2.getAllObjects());
		treeTable = new DNDJTreeTable(filter);
		treeTable.expandAll();
		treeScroll.setViewportView(treeTable);
		new IDNDMain(treeTable, list1);
		new IDNDMain(list1, treeTable);
		new IDNDMain(treeTable, list2);
		new IDNDMain(list2, treeTable);
		enableAll(enabled);
		revalidate();
		repaint();
	}

	/** Enables or disables the tree table, the lists and the buttons. */
	public void enableAll(boolean enabled) {
		if (treeTable != null) {
			treeTable.setEnabled(enabled);
		}
		list1.setEnabled(enabled);
		add1.setEnabled(enabled);
		remove1.setEnabled(enabled);
		setList2Enabled(enabled && list2Enabled);
	}

	/** Enables or disables the exclude list and its buttons. */
	public void enableList2(boolean enabled) {
		list2Enabled = enabled;
		setList2Enabled(enabled && list1.isEnabled());
	}

	private void setList2Enabled(boolean enabled) {
		list2.setEnabled(enabled);
		add2.setEnabled(enabled);
		remove2.setEnabled(enabled);
	}

	/** The objects to include. */
	public Vector getAllList1Objects() {
		return list1.getAllObjects();
	}

	/** The objects to exclude. */
	public Vector getAllList2Objects() {
		return list2.getAllObjects();
	}

	public void actionPerformed(ActionEvent e) {
		if (treeTable == null) {
			return;
		}
		Object src = e.getSource();
		DNDList list = (src == add1 || src == remove1) ? list1 : list2;
		if (src == add1 || src == add2) {
			Vector objects = treeTable.getSelectedObjects();
			list.addObjects(objects);
			treeTable.disableObjects(objects);
			treeTable.clearSelection();
		} else {
			Vector objects = list.getSelectedObjects();
			list.removeObjects(objects);
			treeTable.enableObjects(objects);
		}
	}
}
