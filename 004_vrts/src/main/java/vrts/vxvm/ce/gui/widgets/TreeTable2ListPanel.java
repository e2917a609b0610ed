/*
 * The constructor only builds the empty panes and the list; create lays out the panel and calls
 * changeTreeTable. changeTreeTable builds a DNDJTreeTable from a filter, expands it, and wires
 * selection and dragging in both directions. Until then treeTable is null and the buttons do
 * nothing. Moving to the list adds the objects and disables them in the tree table; moving back
 * removes them and re-enables them. Every list data event goes through listChanged, which
 * refreshes the buttons and tells the Tree2ListListeners only when the list switches between empty
 * and non-empty.
 */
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
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreeModel;

import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.util.IDNDMain;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;

/**
 * A tree table of objects (left) and a list of the chosen ones (right). The Add, Add All, Remove
 * and Remove All buttons, or dragging, move objects between them; an object in the list is shown
 * disabled in the tree table. The Tree2ListListeners hear when the list becomes empty or not.
 */
public class TreeTable2ListPanel extends JPanel
	implements ActionListener, ListSelectionListener, ListDataListener {

	/**
	 * Stays null until changeTreeTable gets a filter with a model. Every public path checks for
	 * null; moveToList and moveToTree are reached only from actionPerformed, after its own null
	 * check.
	 */
	protected DNDJTreeTable treeTable = null;
	protected DNDList list = new DNDList();
	private VScrollPane treeScroll = new VScrollPane();
	private VScrollPane listScroll = new VScrollPane(list);
	private VButton add = new VButton();
	private VButton addAll = new VButton();
	private VButton remove = new VButton();
	private VButton removeAll = new VButton();
	/**
	 * Tree2ListListeners, each held at most once because addTree2ListListener checks contains
	 * first.
	 */
	private Vector listeners = new Vector();
	/**
	 * Remembered so that a tree table built later by changeTreeTable is also put in
	 * single-selection mode.
	 */
	private boolean singleSelection = false;
	/**
	 * Starts true to match an empty list, so the first event fires only when the list gets its
	 * first object.
	 */
	private boolean wasEmpty = true;

	public TreeTable2ListPanel() {
		super(new GridBagLayout());
		treeScroll.setBorder(new TitledBorder(""));
		listScroll.setBorder(new TitledBorder(""));
		// the panes share the width evenly, whatever they hold
		treeScroll.setPreferredSize(new Dimension(200, 160));
		listScroll.setPreferredSize(new Dimension(200, 160));
		list.addListSelectionListener(this);
		list.getModel().addListDataListener(this);
	}

	/** Shows the filter's objects with the default button labels. */
	public void create(TreeTableFilter filter) {
		create(filter, VxVmCommon.resource.getText("ADD_BUTTON"),
		       VxVmCommon.resource.getText("ADD_ALL_BUTTON"),
		       VxVmCommon.resource.getText("REMOVE_BUTTON"),
		       VxVmCommon.resource.getText("REMOVE_ALL_BUTTON"));
	}

	/** Shows the filter's objects, with an empty list; a second call rebuilds the panel. */
	public void create(TreeTableFilter filter, String addText, String addAllText,
			   String removeText, String removeAllText) {
		// This is Container.removeAll, not the removeAll button: it drops the panel's children so
		// a second create does not add the panes twice.
		removeAll();
		add.setText(addText);
		addAll.setText(addAllText);
		remove.setText(removeText);
		removeAll.setText(removeAllText);

		JPanel buttons = new JPanel(new GridBagLayout());
		VButton[] b = {add, addAll, remove, removeAll};
		for (int i = 0; i < b.length; i++) {
			// Removing the listener before adding it keeps a second create from registering the
			// panel twice, which would run each click twice.
			b[i].removeActionListener(this);
			b[i].addActionListener(this);
			buttons.add(b[i], new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
		}
		add(treeScroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(buttons, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(listScroll, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		changeTreeTable(filter);
	}

	/** Replaces the tree table with the filter's objects and empties the list. */
	public void changeTreeTable(TreeTableFilter filter) {
		// Carries the old tree table's enabled state over to the new one; the first time there is
		// none, so the table starts enabled.
		boolean enabled = (treeTable == null) || treeTable.isEnabled();
		// Emptying the list fires data events, so listeners hear LIST_EMPTY if the list held
		// objects.
		list.removeObjects(list.getAllObjects());
		// With no filter or no model the tree pane is blank, treeTable is null, and updateButtons
		// turns every button off.
		if (filter == null || filter.getTreeTableModel() == null) {
			treeTable = null;
			treeScroll.setViewportView(null);
		} else {
			treeTable = new DNDJTreeTable(filter);
			treeTable.expandAll();
			if (singleSelection) {
				treeTable.setSingleSelectionMode();
			}
			// Selection in the tree table drives whether Add is enabled.
			treeTable.getSelectionModel().addListSelectionListener(this);
			treeTable.setEnabled(enabled);
			treeScroll.setViewportView(treeTable);
			// Each new tree table gets its own drag wiring to and from the list.
			new IDNDMain(treeTable, list);
			new IDNDMain(list, treeTable);
		}
		updateButtons();
		revalidate();
		repaint();
	}

	/** Lets one object at a time be chosen. */
	public void setSingleSelectionMode() {
		singleSelection = true;
		if (treeTable != null) {
			treeTable.setSingleSelectionMode();
		}
	}

	public void setLeftPaneTitle(String title) {
		((TitledBorder) treeScroll.getBorder()).setTitle(title);
		treeScroll.repaint();
	}

	public void setRightPaneTitle(String title) {
		((TitledBorder) listScroll.getBorder()).setTitle(title);
		listScroll.repaint();
	}

	/** Enables or disables the tree table, the list and the buttons. */
	public void enableAll(boolean enabled) {
		if (treeTable != null) {
			treeTable.setEnabled(enabled);
		}
		list.setEnabled(enabled);
		updateButtons();
	}

	/** The chosen objects. */
	public Vector getAllListObjects() {
		return list.getAllObjects();
	}

	/** Puts the objects in the list as chosen ones. */
	public void setListObjects(Vector objects) {
		if (objects == null) {
			return;
		}
		list.addObjects(objects);
		// Disabling the objects in the tree keeps Add All, which takes only enabled leaves, from
		// adding them a second time.
		if (treeTable != null) {
			treeTable.disableObjects(objects);
		}
	}

	public void addTree2ListListener(Tree2ListListener l) {
		if (!listeners.contains(l)) {
			listeners.addElement(l);
		}
	}

	public void removeTree2ListListener(Tree2ListListener l) {
		listeners.removeElement(l);
	}

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		// Before create has built a tree table, every button does nothing.
		if (treeTable == null) {
			return;
		}
		if (src == add) {
			moveToList(treeTable.getSelectedObjects());
		} else if (src == addAll) {
			// Add All walks the whole tree from the root and collects the enabled leaves, so
			// objects already in the list are not added again.
			moveToList(getEnabledObjects(treeTable.getTree().getModel(),
						      treeTable.getTree().getModel().getRoot(), new Vector()));
		} else if (src == remove) {
			moveToTree(list.getSelectedObjects());
		} else if (src == removeAll) {
			moveToTree(list.getAllObjects());
		}
	}

	private void moveToList(Vector objects) {
		// In single-selection mode, whatever the list held goes back to the tree before the new
		// objects arrive; for example, a list holding {a} and an Add of b ends with a enabled in
		// the tree and the list holding {b}. An empty vector leaves the list as it is.
		if (singleSelection && objects.size() > 0) {
			moveToTree(list.getAllObjects());
		}
		list.addObjects(objects);
		treeTable.disableObjects(objects);
		// Clearing the selection turns Add off again once its objects have moved.
		treeTable.clearSelection();
	}

	private void moveToTree(Vector objects) {
		list.removeObjects(objects);
		treeTable.enableObjects(objects);
	}

	/** The objects of the enabled leaves under the node. */
	private Vector getEnabledObjects(TreeModel model, Object node, Vector objects) {
		// Only leaves give objects, and inner nodes are walked child by child. Each leaf is cast
		// to VoDisabledTreeTableNode, and a leaf is skipped if it is disabled or if its column-0
		// data is not a VISISObject.
		if (model.isLeaf(node)) {
			VoDisabledTreeTableNode n = (VoDisabledTreeTableNode) node;
			if (n.isEnabled() && n.getData(0) instanceof VISISObject) {
				objects.addElement(n.getData(0));
			}
		} else {
			for (int i = 0; i < model.getChildCount(node); i++) {
				getEnabledObjects(model, model.getChild(node, i), objects);
			}
		}
		return objects;
	}

	public void valueChanged(ListSelectionEvent e) {
		updateButtons();
	}

	public void intervalAdded(ListDataEvent e) {
		listChanged();
	}

	public void intervalRemoved(ListDataEvent e) {
		listChanged();
	}

	public void contentsChanged(ListDataEvent e) {
		listChanged();
	}

	/** Tells the listeners when the list has become empty or not empty. */
	private void listChanged() {
		updateButtons();
		// For example, when the size goes from 0 to 1, empty is false and wasEmpty is true, so
		// LIST_NOT_EMPTY fires; going from 1 to 2 fires nothing.
		boolean empty = list.getModel().getSize() == 0;
		if (empty == wasEmpty) {
			return;
		}
		wasEmpty = empty;
		Tree2ListEvent evt = new Tree2ListEvent(this, empty ? Tree2ListEvent.LIST_EMPTY
							: Tree2ListEvent.LIST_NOT_EMPTY);
		// The listeners are walked over a copy, so a listener can add or remove listeners during
		// the call without disturbing the loop.
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++) {
			((Tree2ListListener) v.elementAt(i)).listChanged(evt);
		}
	}

	private void updateButtons() {
		// The treeTable null check comes first in on, so the && on the next line never reaches a
		// null tree table. The buttons follow the list's enabled state, not the panel's own.
		boolean on = list.isEnabled() && treeTable != null;
		add.setEnabled(on && treeTable.getSelectedRowCount() > 0);
		addAll.setEnabled(on);
		remove.setEnabled(on && !list.isSelectionEmpty());
		removeAll.setEnabled(on && list.getModel().getSize() > 0);
	}
}
