/*
 * Adds a log to one volume. The constructor collects candidate disks from the volume's disk group
 * and puts them in a list panel that starts disabled. Two radio buttons choose automatic or manual
 * selection, and they switch whether that panel can be edited. OK and Apply both call
 * performOperation. It builds a VmVolumeAddlog from the listed disks and the override box, lets
 * the IAction configure it, and then runs it. In manual mode, OK first requires at least one disk
 * in the list.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddlog;

public class VmAddLogDialog extends VmTaskDialog implements ActionListener {

	private VoRadioButton aadRB;
	private VoRadioButton madRB;
	private ButtonGroup groupBG;
	/**
	 * Source of the disks the operation receives; okAction reads it for the manual-mode check and
	 * performOperation reads it for the disk list.
	 */
	private TreeTable2ListPanel tree2list;
	private VContentPanel tablePane;
	/**
	 * Added to the layout only when VxVmCommon.isEMCRunning is true for the volume; otherwise the
	 * user cannot tick it and performOperation sends override false.
	 */
	private VoCheckBox override;
	private boolean bAutoSelect;
	private VContentPanel uiPane;
	private VmVolume volume;
	/**
	 * IData of the volume, checked by VxVmCommon.isLoggingSupportOK before each operation.
	 */
	private IData object;
	private IAction action;


public VmAddLogDialog(VBaseFrame parent, VmVolume volume, IAction action) {
	super(parent, false, "VmAddLogDialog_TITLE", volume);
	int y;
	bAutoSelect = true;
	aadRB = new VoRadioButton(VxVmCommon.resource.getText("VmAddLogDialog_AUTO"));
	madRB = new VoRadioButton(VxVmCommon.resource.getText("VmAddLogDialog_MANUAL"));
	groupBG = new ButtonGroup();
	tablePane = new VContentPanel();
	override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));;
	uiPane = new VContentPanel();

	this.action = action;
	VContentPanel mainPane = new VContentPanel();


	object = volume.getIData();
	this.volume = volume;

	/* 1.   Volume Name */
	VLabel volumeNameCaption = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
	VLabel volumeNameLabel = new VLabel(this.volume.getName());
	VContentPanel volumeNamePane = new VContentPanel();
	volumeNamePane.placeComponentCaption(volumeNameCaption, volumeNameLabel, 0, 0, 1, 1);

	// Get the list of excluded disks for the create log option.
	VmDiskGroup vxdg = this.volume.getDiskGroup();
	// excludeDisks collects every disk of the group whose getUnallocated() is above zero: with
	// three disks reporting 0, 512 and 2048, only the last two are kept. Without a disk group both
	// lists stay empty.
	Vector excludeDisks = new Vector();
	Vector allDisks = new Vector();
	if (vxdg!=null) {
		allDisks = vxdg.getDisks();
		// take out disks with no unallocated space
		// filter out allocated disks
		for (int i=0; i<allDisks.size(); i++) {
			VmDisk thisDisk = (VmDisk)allDisks.elementAt(i);
			if (thisDisk.getUnallocated()>0)
				excludeDisks.addElement(thisDisk);
		}
	}

	boolean bLadel = false;
	// A volume with more than one mirror refines the list against getDisksForLogs. A RAID-5 volume
	// with at most one mirror refines it against getDisksForVolume. Any other volume keeps the
	// list unchanged, and each refined result replaces the list.
	if (this.volume.getNummirrors() > 1) {
		excludeDisks = VxVmCommon.getExcludedDisksLists(excludeDisks, this.volume.getDisksForLogs());
	}
	else if (this.volume.getType() == VolType.raid5) {
		excludeDisks = VxVmCommon.getExcludedDisksLists(excludeDisks, this.volume.getDisksForVolume());
	}

	// This tree2list panel contains only disks the user selected
	tree2list = new VxVmDiskTreeTable2ListPanel(excludeDisks, true, bLadel);
	// Starts disabled to match the automatic choice selected below; actionPerformed switches it
	// when the radio buttons change.
	tree2list.enableAll(false);

	tablePane.setConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
						   GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
	tablePane.add(tree2list);
	tablePane.setPreferredSize(new Dimension(550,200));

	groupBG.add(aadRB);
	// Automatic is the default, so a plain OK skips the empty-list check in okAction.
	aadRB.setSelected(true);
	groupBG.add(madRB);

	aadRB.addActionListener(this);
	madRB.addActionListener(this);

	VContentPanel selectDiskPane = new VContentPanel();
	selectDiskPane.setConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.SOUTHWEST,
							GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
	selectDiskPane.add(aadRB);
	selectDiskPane.setConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
							GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
	selectDiskPane.add(madRB);

	// lay out everything in main panel
	y = 0;

	// Rows are taken with y++; the extra y++ after the separator leaves row 1 unused, so the radio
	// buttons go to row 2 and the table to row 3.
	mainPane.setConstraints(0, y++, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					VGuiGlobals.insets_0_0_0_10, 0, 0);
	mainPane.add(volumeNamePane);
	mainPane.placeSeparator(8, 0);
	y++;

	// LOG Types
	mainPane.setConstraints(0, y++, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(10, 0, 0, 10), 0, 0);
	mainPane.add(selectDiskPane);

	// Table.
	mainPane.setConstraints(0, y++, 1, 1, 1.0, 1.0,
					GridBagConstraints.WEST, GridBagConstraints.BOTH,
					new Insets(0, 0, 10, 10), 0, 0);
	mainPane.add(tablePane);

	aadRB.setMnemonic(VxVmCommon.resource.getMnemonic("VmAddLogDialog_AUTO"));
	madRB.setMnemonic(VxVmCommon.resource.getMnemonic("VmAddLogDialog_MANUAL"));


	// OVERRIDE CHECKBOX
	if (VxVmCommon.isEMCRunning(volume.getIData())) {
		mainPane.setConstraints(0, y++, 1, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE,
							    VGuiGlobals.emptyInsets, 0, 0);
		mainPane.add(override);
	}


	// Set the main panel in the ContentPanel of the
	// Base Dailog box.

	setVContentPanel(mainPane);
	Bug.cjt ("Dialog modal?? " + isModal());
}

/**
 *  okAction
 */
protected void okAction(ActionEvent evt) {
    Vector disks = new Vector();

    // Only manual mode must have at least one disk in the list; the warning returns before
    // anything runs.
    if (madRB.isSelected()) {
		disks = tree2list.getAllListObjects();
		if(disks == null || disks.size() == 0) {
			JOptionPane.showMessageDialog(this, VxVmCommon.resource.
				getText("VmAddLogDialog_ERROR"),
				VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return;
		}
    }
    setWaitCursor(true);
    // A server error from the operation is shown and leaves the dialog open; other exceptions are
    // printed, and the dialog still completes its OK handling.
    try {
	// If isLoggingSupportOK fails, performOperation returns without an exception, so the dialog
	// still goes on to close.
	performOperation();
    }
    catch (XError e) {
	setWaitCursor(false);
	return;
    }
    catch (Exception e) {
	e.printStackTrace();
    }
    super.okAction(evt);
	setWaitCursor(false);
}


protected void cancelAction(ActionEvent evt) {
	super.cancelAction(evt);
}

/**
 * Unlike okAction, there is no manual-mode check, and every exception, XError included, is only
 * printed before the base apply runs.
 */
protected void applyAction(ActionEvent evt) {
	setWaitCursor(true);
	try {
	    performOperation();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	super.applyAction(evt);
	setWaitCursor(false);
}
/**
 * helpAction
 */
public void helpAction(ActionEvent evt) {
	showHelpDocument("AddLogDialog");
}

/**
 * actionPerformed
 */
public void actionPerformed(ActionEvent e) {

    // Only the enabled state of the list panel changes here; performOperation reads the list in
    // either mode.
    if (e.getSource().equals(aadRB)) {
		tree2list.enableAll(false);
		uiPane.updateUI();
	}
	else if (e.getSource().equals(madRB)) {
		tree2list.enableAll(true);
		uiPane.updateUI();
	}
}

/**
 *  perform operation.
 *
 */
private void performOperation() throws Exception {

	// Returns quietly when logging is not supported for the volume, so no operation is built.
	if (!VxVmCommon.isLoggingSupportOK(object))
		return;

	try {
		VmVolumeAddlog op = new VmVolumeAddlog(volume);

		Vector alldisks = new Vector();
		// Disks come from the list whichever radio button is selected; only manual mode is
		// guaranteed a non-empty list by okAction.
		alldisks = tree2list.getAllListObjects();

		op.setDisks(alldisks);
		if (override.isSelected())
			op.setOverride(true);
		else
			op.setOverride(false);

		// The action configures the operation before doOperation runs it, so this order must be
		// kept.
		action.configureOperation(op);
		op.doOperation();
	}
	catch (XError e) {
		// Rethrown so that okAction can tell a server error apart and keep the dialog open.
		throw e;
	}
}

}
