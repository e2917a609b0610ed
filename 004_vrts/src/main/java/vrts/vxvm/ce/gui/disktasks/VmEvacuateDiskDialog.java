/*
 * Lets the user evacuate one disk. Radio buttons choose between automatic target selection and a
 * manual target list built from the other disks of the same disk group. getDiskEvacuateOp builds a
 * VmDiskEvacuate for the source disk, with targets taken from the list only in manual mode, and
 * lets the action configure it. It also marks the operation asynchronous unless the host reports
 * Windows NT. OK and Apply both call action.doOperation; OK closes only when no XError is raised.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskEvacuate;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Implements ActionListener so both radio buttons can use the dialog itself as their listener.
 */
public class VmEvacuateDiskDialog extends VmTaskDialog implements
		java.awt.event.ActionListener {

	private GridBagLayout gbl;
	private GridBagConstraints gbc; // constraints
	private VoRadioButton aadRB = new VoRadioButton(
			vrts.vxvm.ce.VxVmCommon.resource
					.getText("VmEvacuateDiskDialog_AUTO"));
	private VoRadioButton madRB = new VoRadioButton(
			vrts.vxvm.ce.VxVmCommon.resource.getText("VmEvacuateDiskDialog_MANUAL"));
	private ButtonGroup groupBG = new ButtonGroup();

	private IAction action;

	private VmDisk object; // disk object
	private TreeTable2ListPanel tree2list;
	/**
	 * Set by actionPerformed; decides whether getDiskEvacuateOp passes the list panel's objects or
	 * an empty vector as targets.
	 */
	private boolean bAutoSelect = true;
	/**
	 * Read only right after getDiskEvacuateOp assigns it from the disk's data, so its initial
	 * value is never used for a decision.
	 */
	private int OSType = 1;

	public VmEvacuateDiskDialog(VBaseFrame parent, VmDisk obj, IAction action) {
		super(parent, false, "VmEvacuateDiskDialog_TITLE", obj);

		this.action = action;
		// set the object
		object = obj;
		VContentPanel c = new VContentPanel(); // content
		gbc = new GridBagConstraints(); // create gridbag

		// Get the source list
		Vector objectList1 = new Vector();
		objectList1.add(object);

		// Get the target list
		Vector objectList2 = null;
		// A disk without a disk group yields an empty candidate vector, so the manual list has
		// nothing to offer.
		VmDiskGroup dg = object.getDiskGroup();
		Vector dgDisk = new Vector();
		if (dg != null)
			dgDisk = dg.getDisks();
		// The candidate targets are the group's disks with the source disk excluded.
		objectList2 = vrts.vxvm.ce.VxVmCommon.getExcludedDisksLists(dgDisk,
				objectList1);

		// Create the radio button group
		groupBG.add(aadRB);
		// Automatic is preselected to match bAutoSelect's initial true value and the list being
		// disabled in the constructor.
		aadRB.setSelected(true);
		aadRB.addActionListener(this);
		aadRB
				.setMnemonic(vrts.vxvm.ce.VxVmCommon.resource
						.getMnemonic("VmEvacuateDiskDialog_AUTO"));

		groupBG.add(madRB);
		madRB.addActionListener(this);

		madRB
				.setMnemonic(vrts.vxvm.ce.VxVmCommon.resource
						.getMnemonic("VmEvacuateDiskDialog_MANUAL"));

		// paint it to the panel
		int x = 0;
		int y = 0;
		c.setConstraints(x, y++, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		c.add(aadRB);
		c.setConstraints(x, y++, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		c.add(madRB);

		tree2list = new VxVmDiskTreeTable2ListPanel(objectList2, true, false);
		tree2list.setVisible(true);
		tree2list.setPreferredSize(new java.awt.Dimension(550, 200));
		c.setConstraints(x, y++, 1, 1, 1, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
		c.add(tree2list);

		showGeneralInformation(true);
		setGeneralInformationIcon(vrts.vxvm.ce.VxVmImages.DISK_LARGE);
		setGeneralInformationText(vrts.vxvm.ce.VxVmCommon.resource.getText(
				"VmEvacuateDiskDialog_GENINFO"));

		// The list starts disabled because automatic selection is preselected; actionPerformed
		// enables it when manual is chosen.
		tree2list.enableAll(false);

		setVContentPanel(c);
	}

	public vrts.vxvm.util.objects2.VmDiskEvacuate getDiskEvacuateOp() {

		// In automatic mode an empty vector is passed as the targets.
		Vector targets = new Vector();
		// If the user has selected the target disks
		if (!bAutoSelect) {
			targets = tree2list.getAllListObjects();
		}

		// If the VmDiskEvacuate constructor raises an XError, null is returned; a later XError
		// returns a partly configured operation.
		VmDiskEvacuate emd = null;
		try {
			emd = new VmDiskEvacuate(object);
			emd.setTargets(targets);

			// Configure the class
			action.configureOperation(emd);

			OSType = vrts.vxvm.ce.VxVmCommon.getOSType(object.getIData());
			if (OSType != ISISSystem.WINDOWS_NT) {
				emd.setAsynchronous(true);
			}
		} catch (XError e) {
			Bug.warn("VmEvacuateDiskDialog exception in operation");
		}
		return emd;
	}

	/**
	 * The work goes through the action, which shows a server refusal. Returns false on an XError,
	 * and okAction then keeps the dialog open.
	 */
	public boolean doOperation() {
		try {
			action.doOperation();
		} catch (XError e) {
			Bug.warn("VmEvacuateDiskDialog exception in operation");
			return false;
		}
		return true;
	}

	/**
	 * The radio handler flips bAutoSelect and the list's enabled state together, so the two never
	 * disagree.
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		if (evt.getSource().equals(aadRB)) {
			bAutoSelect = true;
			tree2list.enableAll(false);
		} else if (evt.getSource().equals(madRB)) {
			bAutoSelect = false;
			tree2list.enableAll(true);
		}
	}

	protected void okAction(ActionEvent evt) {
		// Perform the operation - click of OK is an implied performAction
		setWaitCursor(true);
		if (doOperation())
			super.okAction(evt);
		setWaitCursor(false);
	}

	/**
	 * Apply runs the base handling whatever doOperation returns.
	 */
	protected void applyAction(ActionEvent evt) {
		// Perform the operation
		setWaitCursor(true);
		doOperation();
		super.applyAction(evt);
		setWaitCursor(false);
	}

	/**
	 * Provides callback method for help action
	 * 
	 * @param evt
	 *            An event object describing the event.
	 */
	public void helpAction(ActionEvent evt) {
		showHelpDocument("EvacuateDiskDialog");
	}
}
