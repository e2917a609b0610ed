package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupMove;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Content panel of the move disk group dialog: the target disk group, the disks (picked directly
 * or through their volumes) to move out of the source group, and the manual mode. validateData
 * turns them into the move operation and hands it to the dialog.
 */
class MoveDGCP extends VContentPanel implements ActionListener {
	private VmMoveDiskGroupDialog dialog;
	private VmDiskGroup sdg;
	private int OSType;

	private VoComboBox targetDGCombo = new VoComboBox(20);
	private VoRadioButton byDiskRB = new VoRadioButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_BYDISK"), true);
	private VoRadioButton byVolRB = new VoRadioButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_BYVOLUMES"), false);
	private VoCheckBox cbManualMode = new VoCheckBox(VxVmCommon.resource.getText("DiskGroupSplitWizard_MANUAL"));
	private List2ListPanel list2list;

	private Vector disks = new Vector();
	private Vector volumes = new Vector();

	public MoveDGCP(VBaseFrame parent, VmMoveDiskGroupDialog dialog, VmDiskGroup sdg) {
		this.dialog = dialog;
		this.sdg = sdg;
		OSType = VxVmCommon.getOSType(sdg.getIData());

		// The targets are the other imported groups; on OS type 0 without the basic group.
		Vector dgs = VmObjectFactory.getImportedDiskGroups(sdg.getIData());
		if (OSType == ISISSystem.WINDOWS_NT)
			dgs = VxVmCommon.removeNTBasicGroup(dgs);
		for (int i = 0; dgs != null && i < dgs.size(); i++) {
			VmDiskGroup dg = (VmDiskGroup) dgs.elementAt(i);
			if (!dg.getName().equals(sdg.getName()))
				targetDGCombo.addItem(dg);
		}
		// Without a target the dialog is disposed instead of shown.
		if (targetDGCombo.getItemCount() == 0) {
			JOptionPane.showMessageDialog(parent,
					VxVmCommon.resource.getText("MoveDiskGroupDialog_NO_TARGET"),
					VxVmCommon.resource.getText("MoveDiskGroupDialog_TITLE"),
					JOptionPane.WARNING_MESSAGE);
			dialog.setCancel(true);
			return;
		}

		disks = sdg.getDisks();
		volumes = VmObjectFactory.createVolumes(VxVmCommon.getChildren(sdg.getIData(), Codes.vrts_vxvm_volume));
		build();
	}

	private void build() {
		setLayout(new GridBagLayout());
		VLabel sourceLbl = new VLabel(VxVmCommon.resource.getText("DGJoinDialog_SourceName"));
		placeComponentCaption(sourceLbl, new VLabel(sdg.getName()), 0, 0, 1, 0, VGuiGlobals.insets_5_0_0_0);
		VLabel targetLbl = new VLabel(VxVmCommon.resource.getText("MoveDiskGroupDialog_TARGET"));
		placeComboBoxCaption(targetLbl, targetDGCombo, 0, 1, VGuiGlobals.insets_5_0_0_0);
		targetLbl.setLabelFor(targetDGCombo);
		targetLbl.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("MoveDiskGroupDialog_TARGET"));

		ButtonGroup bg = new ButtonGroup();
		bg.add(byDiskRB);
		bg.add(byVolRB);
		byDiskRB.addActionListener(this);
		byVolRB.addActionListener(this);
		byDiskRB.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_BYDISK"));
		byVolRB.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_BYVOLUMES"));
		cbManualMode.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_MANUAL"));
		add(byDiskRB, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		add(byVolRB, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		add(cbManualMode, new GridBagConstraints(2, 2, 1, 1, 1.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		// As in the split wizard, OS type 0 and StorApp always move in manual mode.
		if (OSType == ISISSystem.WINDOWS_NT || VxVmCommon.isStorAppRunning(sdg.getIData())) {
			cbManualMode.setSelected(true);
			cbManualMode.setVisible(false);
		}

		list2list = new List2ListPanel();
		list2list.setPreferredSize(new Dimension(500, 200));
		add(list2list, new GridBagConstraints(0, 3, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));
		setObjectsToList();
	}

	/**
	 * Refills list 1 with the disks or the volumes of the source group, as the mode says, and
	 * empties list 2.
	 */
	private void setObjectsToList() {
		boolean byDisk = byDiskRB.isSelected();
		list2list.setList1Title(VxVmCommon.resource.getText(byDisk ? "AVAILABLE_DISK_LIST_BORDER_TITLE" : "AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
		list2list.setList2Title(VxVmCommon.resource.getText(byDisk ? "SELECTED_DISK_LIST_BORDER_TITLE" : "SELECTED_VOLUME_LIST_BORDER_TITLE"));
		list2list.removeList1Objects();
		list2list.removeList2Objects();
		list2list.addList1Objects(byDisk ? disks : volumes);
	}

	public void actionPerformed(ActionEvent ae) {
		setObjectsToList();
	}

	/**
	 * The disks to move: those selected, or in volume mode each disk of the selected volumes
	 * once.
	 */
	private Vector getSelectedDisks() {
		Vector selected = list2list.getAllList2Objects();
		if (byDiskRB.isSelected())
			return selected;
		Vector result = new Vector();
		for (int i = 0; i < selected.size(); i++) {
			Vector volDisks = ((VmVolume) selected.elementAt(i)).getDisksForVolume();
			for (int j = 0; j < volDisks.size(); j++) {
				if (!result.contains(volDisks.elementAt(j)))
					result.addElement(volDisks.elementAt(j));
			}
		}
		return result;
	}

	/**
	 * Checks the choice and builds the move operation. At least one disk must move; when a
	 * non-DCO volume on the disks is open, the user must accept a forced move (flag 32).
	 */
	public boolean validateData() {
		Vector selected = getSelectedDisks();
		if (selected.size() < 1) {
			JOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getText(byVolRB.isSelected() ? "DiskGroupSplitWizard_NOVOLS_MESSAGE_ERROR" : "CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR"),
					VxVmCommon.resource.getText("MoveDiskGroupDialog_TITLE"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		int flags = 0;
		if (hasOpenVolume(selected)) {
			if (JOptionPane.showConfirmDialog(this,
					VxVmCommon.resource.getText("DiskGroupSplitWizard_FORCE_SPLIT"),
					VxVmCommon.resource.getText("MoveDiskGroupDialog_TITLE"),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
				return false;
			flags |= 32;
		}
		// A shared source group adds 2, as for the split.
		if (sdg.getShared())
			flags |= 2;

		try {
			VmDiskGroup target = (VmDiskGroup) targetDGCombo.getSelectedItem();
			VmDiskGroupMove op = new VmDiskGroupMove(sdg);
			op.setDGname(sdg.getName());
			op.setDestdg(target);
			op.setDaids(selected);
			op.setExpand(cbManualMode.isSelected());
			if (flags != 0)
				op.setFlags(flags);
			dialog.setDiskGroupMoveOp(op);
		} catch (XError e) {
			Bug.log(dialog.getID() + e);
			return false;
		}
		return true;
	}

	private boolean hasOpenVolume(Vector selected) {
		for (int i = 0; i < selected.size(); i++) {
			Vector vols = ((VmDisk) selected.elementAt(i)).getVolumesOnDisk();
			for (int j = 0; j < vols.size(); j++) {
				VmVolume vol = (VmVolume) vols.elementAt(j);
				if (!vol.isdco() && vol.isVolumeOpened())
					return true;
			}
		}
		return false;
	}

	public VmDiskGroup getSourceDG() {
		return sdg;
	}

	/**
	 * Back to the state the dialog opened with: disk mode, nothing selected.
	 */
	public void reset() {
		byDiskRB.setSelected(true);
		if (OSType != ISISSystem.WINDOWS_NT && !VxVmCommon.isStorAppRunning(sdg.getIData()))
			cbManualMode.setSelected(false);
		setObjectsToList();
	}

	public void cleanup() {
		byDiskRB.removeActionListener(this);
		byVolRB.removeActionListener(this);
		disks = null;
		volumes = null;
		list2list = null;
	}
}
