/*
 * Two DNDLists sit in scroll panes with a column of four buttons between them, and each button
 * calls move, which takes a vector out of one list and puts it into the other. Every event the
 * panel hears ends in updateButtons: selection changes in either list, data changes in either
 * list's model, and setEnabled. updateButtons reads the panel's enabled flag, each list's
 * selection and each list's size. Drag support is wired once in each direction at construction, so
 * only the buttons and the list models need listeners here.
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

import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vvr.ce.util.IDNDMain;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Two lists of objects side by side: the objects to choose from (list 1) and the chosen ones
 * (list 2). Objects move between them with the Add, Add All, Remove and Remove All buttons or by
 * dragging.
 */
public class List2ListPanel extends JPanel implements ActionListener, ListSelectionListener, ListDataListener {

	/**
	 * list1 holds the objects still offered and list2 the chosen ones; each list lives in its own
	 * scroll pane.
	 */
	private DNDList list1 = new DNDList();
	private DNDList list2 = new DNDList();
	private VScrollPane scroll1 = new VScrollPane(list1);
	private VScrollPane scroll2 = new VScrollPane(list2);
	private VButton add = new VButton(VxVmCommon.resource.getText("ADD_BUTTON"));
	private VButton addAll = new VButton(VxVmCommon.resource.getText("ADD_ALL_BUTTON"));
	private VButton remove = new VButton(VxVmCommon.resource.getText("REMOVE_BUTTON"));
	private VButton removeAll = new VButton(VxVmCommon.resource.getText("REMOVE_ALL_BUTTON"));

	public List2ListPanel() {
		super(new GridBagLayout());

		// The borders start as TitledBorders with an empty title because setList1Title and
		// setList2Title cast getBorder() to TitledBorder; giving a pane another border type would
		// make those casts fail.
		scroll1.setBorder(new TitledBorder(""));
		scroll2.setBorder(new TitledBorder(""));
		// the panes share the width evenly, whatever they hold
		scroll1.setPreferredSize(new Dimension(200, 160));
		scroll2.setPreferredSize(new Dimension(200, 160));

		JPanel buttons = new JPanel(new GridBagLayout());
		// Each button goes in its own grid row (gridy = i) and fills horizontally, so all four
		// take the width of the widest label.
		VButton[] b = {add, addAll, remove, removeAll};
		for (int i = 0; i < b.length; i++) {
			b[i].addActionListener(this);
			buttons.add(b[i], new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
		}

		// Both panes get weight 1.0 and the button column gets 0, so extra space goes only to the
		// panes while the buttons keep their preferred size.
		add(scroll1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(buttons, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(scroll2, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		list1.addListSelectionListener(this);
		list2.addListSelectionListener(this);
		// Listening on the models as well as on selection keeps Add All and Remove All right
		// whenever a list's size changes, whatever caused the change.
		list1.getModel().addListDataListener(this);
		list2.getModel().addListDataListener(this);
		// objects can be dragged either way
		new IDNDMain(list1, list2);
		new IDNDMain(list2, list1);
		// Sets the starting button states from the lists as they are at the end of construction.
		updateButtons();
	}

	public void setList1Title(String title) {
		((TitledBorder) scroll1.getBorder()).setTitle(title);
		scroll1.repaint();
	}

	public void setList2Title(String title) {
		((TitledBorder) scroll2.getBorder()).setTitle(title);
		scroll2.repaint();
	}

	/** Adds the objects to the list to choose from. */
	public void addList1Objects(Vector objects) {
		list1.addObjects(objects);
	}

	/** Moves the objects that list 1 holds to the chosen list. */
	public void setSelectedList(Vector objects) {
		// Only objects that list1 already holds are moved, so nothing that was never offered
		// reaches list2; for example, objects {a, b} with list1 holding {a, c} moves only a.
		Vector v = new Vector();
		Vector all = list1.getAllObjects();
		for (int i = 0; i < objects.size(); i++) {
			if (all.contains(objects.elementAt(i))) {
				v.addElement(objects.elementAt(i));
			}
		}
		move(v, list1, list2);
	}

	public Vector getAllList1Objects() {
		return list1.getAllObjects();
	}

	/** The chosen objects. */
	public Vector getAllList2Objects() {
		return list2.getAllObjects();
	}

	public void removeList1Objects() {
		list1.removeObjects(list1.getAllObjects());
	}

	public void removeList2Objects() {
		list2.removeObjects(list2.getAllObjects());
	}

	public void setEnabled(boolean enabled) {
		// super.setEnabled must run before updateButtons, which reads isEnabled(); in the other
		// order the buttons would follow the old state.
		super.setEnabled(enabled);
		list1.setEnabled(enabled);
		list2.setEnabled(enabled);
		updateButtons();
	}

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		// Sources are compared by identity against the four buttons; any other source does
		// nothing.
		if (src == add) {
			move(list1.getSelectedObjects(), list1, list2);
		} else if (src == addAll) {
			move(list1.getAllObjects(), list1, list2);
		} else if (src == remove) {
			move(list2.getSelectedObjects(), list2, list1);
		} else if (src == removeAll) {
			move(list2.getAllObjects(), list2, list1);
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		updateButtons();
	}

	// a drop changes a list as the buttons do
	public void intervalAdded(ListDataEvent e) {
		updateButtons();
	}

	public void intervalRemoved(ListDataEvent e) {
		updateButtons();
	}

	public void contentsChanged(ListDataEvent e) {
		updateButtons();
	}

	/**
	 * Every button path and setSelectedList end here; the same vector goes to both lists, and
	 * their data events then refresh the buttons.
	 */
	private void move(Vector objects, DNDList from, DNDList to) {
		from.removeObjects(objects);
		to.addObjects(objects);
	}

	/**
	 * Add needs a selection in list1, Add All needs list1 to be non-empty, Remove and Remove All
	 * need the same of list2; all four are off while the panel is disabled.
	 */
	private void updateButtons() {
		boolean on = isEnabled();
		add.setEnabled(on && !list1.isSelectionEmpty());
		addAll.setEnabled(on && list1.getModel().getSize() > 0);
		remove.setEnabled(on && !list2.isSelectionEmpty());
		removeAll.setEnabled(on && list2.getModel().getSize() > 0);
	}
}
