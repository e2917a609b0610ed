/*
 * Shows and edits the I/O delays applied to background volume-manager tasks (mirror create/attach,
 * volume zeroing, resync, RAID-5 recovery, parity verify, subdisk move, DRL resync, snapshot
 * attach). The constructor builds the controls, reads the current delays with a VmMiscIODelayGet
 * query and fills the fields in one of two modes. In global mode one value applies to every task.
 * In per-task mode each task has its own value. The global checkbox's item listener and
 * GlobalEnabled keep the bGlobal flag and the enabled state of the controls in step. OK and Apply
 * both go through performOperation, which writes the values back with a VmMiscIODelaySet
 * operation.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VBaseDialog;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscIODelayGet;
import vrts.vxvm.util.objects2.VmMiscIODelaySet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Modal configuration dialog bound to one VmObject, whose IData is used both to read and to write
 * the delays.
 */
public class VmTaskThrottlingDialog extends VmConfigDialog {
	/**
	 * Kept so performOperation can build the set operation from the same object the constructor
	 * queried.
	 */
	private VmObject object;

	private int nGlobal, nMirrorCreate, nMirrorAttach, nVolumeZero, nResync,
			nRAID5Recovery;

	private int nParityVerify, nSDMove, nDRLResync, nSnapshotAttach;

	/**
	 * Mode flag read by performOperation and GlobalEnabled. The constructor and the checkbox
	 * listener write it; true means the single global value is sent for every task.
	 */
	private boolean bGlobal = false;

	private VContentPanel prefPnl;

	private VContentPanel topPnl = new VContentPanel();
	private VoCheckBox chkGlobal = new VoCheckBox(
			VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_ID"));

	private VLabel lblMirrorCreate = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_MIRROR_CREATE_ID"));
	private VLabel lblMirrorAttach = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_MIRROR_ATTACH_ID"));
	private VLabel lblVolumeZero = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_VOLUME_ZERO_ID"));
	private VLabel lblResync = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_RESYNC_ID"));
	private VLabel lblRAID5Recovery = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_RAID5_RECOVER_ID"));

	private VLabel lblParityVerify = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_PARITY_VERIFY_ID"));
	private VLabel lblSDMove = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_SDMOVE_ID"));
	private VLabel lblDRLResync = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_DRL_RESYNC_ID"));
	private VLabel lblSnapshotAttach = new VLabel(
			VxVmCommon.resource.getText("VmTaskSettings_Snapshot_ATTACH_ID"));

	/**
	 * Created here, unlike the per-task fields, which stay null until buildContentPanel assigns
	 * them from placeIntegerCaption.
	 */
	private VIntegerTextField txtGlobal = new VIntegerTextField((Integer) null,
			10);
	private VIntegerTextField txtMirrorCreate, txtMirrorAttach, txtVolumeZero,
			txtResync, txtRAID5Recovery, txtParityVerify, txtSDMove,
			txtDRLResync, txtSnapshotAttach;

	/*
	 * * constructor: VmTaskThrottlingDialog *
	 */
	public VmTaskThrottlingDialog(VBaseFrame frame, VmObject object) {
		super(frame, true, "VmTaskSettings_TITLE", object);
		VContentPanel contentPanel = new VContentPanel();

		this.object = object;
		// Must run before the query below, because it creates the per-task text fields that the
		// following setText and setEnabledToCtrls calls dereference.
		buildContentPanel(contentPanel);
		VmMisc vmIData = VmObjectFactory.getMiscObject(this.object.getIData());
		OperationResponse oResp = null;
		try {
			oResp = new VmMiscIODelayGet(vmIData)
					.doOperation();
		} catch (XError e) {
			// On failure oResp stays null, and the constructor falls back to global mode with
			// zeros. The delays in force are unknown, so OK and Apply may not write over them.
			Bug.warn("VmTaskThrottlingDialog XError");
			okEnabled(false);
			getVActionPanel().applyEnabled(false);
		}

		if (oResp != null) {
			int nValue = 0;
			PropertySet propertySet = new PropertySet();
			propertySet = oResp.getPropertySet();

			// nValue keeps its initial 0 when the property is absent, so a missing global delay is
			// treated like per-task mode with 0 in the global field.
			Property prop = propertySet.getProperty("task_io_delay_global");
			if (prop != null)
				nValue = ((Int32) prop.getValue()).intValue();

			// Per-task mode is chosen when the global property is missing or equals -1, the marker
			// performOperation writes. For example, global -1 and mirror_create 50 give
			// txtMirrorCreate "50", and any task property that is absent shows "0".
			if (prop == null || (nValue == -1)) {

				// The global field shows the -1 marker, or 0 if the property was absent, and is
				// disabled because per-task values are in force.
				txtGlobal.setText(Integer.toString(nValue));
				txtGlobal.setEnabled(false);

				prop = propertySet.getProperty("task_io_delay_mirror_create");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtMirrorCreate.setText(Integer.toString(nValue));
				} else
					txtMirrorCreate.setText("0");

				prop = propertySet.getProperty("task_io_delay_mirror_attached");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtMirrorAttach.setText(Integer.toString(nValue));
				} else
					txtMirrorAttach.setText("0");

				prop = propertySet.getProperty("task_io_delay_volume_zero");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtVolumeZero.setText(Integer.toString(nValue));
				} else
					txtVolumeZero.setText("0");

				prop = propertySet.getProperty("task_io_delay_resync");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtResync.setText(Integer.toString(nValue));
				} else
					txtResync.setText("0");

				prop = propertySet.getProperty("task_io_delay_recover");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtRAID5Recovery.setText(Integer.toString(nValue));
				} else
					txtRAID5Recovery.setText("0");

				prop = propertySet.getProperty("task_io_delay_parity_verify");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtParityVerify.setText(Integer.toString(nValue));
				} else
					txtParityVerify.setText("0");

				prop = propertySet.getProperty("task_io_delay_subdisk_move");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtSDMove.setText(Integer.toString(nValue));
				} else
					txtSDMove.setText("0");

				prop = propertySet.getProperty("task_io_delay_drlsync");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtDRLResync.setText(Integer.toString(nValue));
				} else
					txtDRLResync.setText("0");

				prop = propertySet.getProperty("task_io_delay_snapshot_attach");
				if (prop != null) {
					nValue = ((Int32) prop.getValue()).intValue();
					txtSnapshotAttach.setText(Integer.toString(nValue));
				} else
					txtSnapshotAttach.setText("0");

				// Leaves the checkbox unticked. The item listener runs only on a state change, so
				// the per-task fields keep their current enabled state.
				chkGlobal.setSelected(false);
				bGlobal = false;
			} else {
				// Global mode copies the single value into every per-task field, so a global delay
				// of 20 shows 20 in all nine rows, greyed out.
				txtGlobal.setText(Integer.toString(nValue));
				// When the state changes, this fires the listener from buildContentPanel, which
				// enables txtGlobal through GlobalEnabled. setEnabledToCtrls(false) below then
				// makes sure the per-task rows are disabled.
				chkGlobal.setSelected(true);
				bGlobal = true;
				txtMirrorCreate.setText(Integer.toString(nValue));
				txtMirrorAttach.setText(Integer.toString(nValue));
				txtVolumeZero.setText(Integer.toString(nValue));
				txtResync.setText(Integer.toString(nValue));
				txtRAID5Recovery.setText(Integer.toString(nValue));
				txtParityVerify.setText(Integer.toString(nValue));
				txtSDMove.setText(Integer.toString(nValue));
				txtDRLResync.setText(Integer.toString(nValue));
				txtSnapshotAttach.setText(Integer.toString(nValue));
				setEnabledToCtrls(false);
			}
		} else {
			// If the query failed or returned nothing, the dialog opens in global mode with every
			// field at 0; after a failed query OK and Apply are disabled.
			txtGlobal.setText("0");
			txtMirrorCreate.setText("0");
			txtMirrorAttach.setText("0");
			txtVolumeZero.setText("0");
			txtResync.setText("0");
			txtRAID5Recovery.setText("0");
			txtParityVerify.setText("0");
			txtSDMove.setText("0");
			txtDRLResync.setText("0");
			txtSnapshotAttach.setText("0");
			setEnabledToCtrls(false);
			chkGlobal.setSelected(true);
			bGlobal = true;
		}

		// The general-information area and the info message are set after the fields are filled,
		// whichever branch ran.
		showGeneralInformation(true);
		setGeneralInformationText(VxVmCommon.resource
				.getText("VmTaskSettings_GENINFO"));
		setInfoMessage(VxVmCommon.resource
				.getText("VmThrottleDialog_General_Info"));
	} // End Function

	/**
	 * Build the panels to be displayed on the dialog (to be overloaded).
	 */
	public void buildContentPanel(VContentPanel thePanel) {
		// Keeps bGlobal equal to the checkbox state and re-applies the enabled pattern on every
		// toggle, whether the user or the constructor's setSelected caused it.
		chkGlobal.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chkGlobal.isSelected()) {
					bGlobal = true;
				} else {
					bGlobal = false;
				}
				GlobalEnabled();
			}
		});

		// Top row: the checkbox in column 0 and the global delay field beside it in column 1.
		topPnl.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		topPnl.add(chkGlobal);
		topPnl.setConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		topPnl.add(txtGlobal);

		prefPnl = new VContentPanel();
		// The nine per-task rows sit in a titled group with extra inner padding on the left,
		// bottom and right.
		prefPnl.setBorder(new CompoundBorder(
				new TitledBorder(VxVmCommon.resource
						.getText("VmTaskSettings_PARAM_TITLE")),
				new EmptyBorder(new Insets(0, 10, 10, 15))));

		// Row counter for the per-task grid. Each placeIntegerCaption call takes the next row, so
		// the nine tasks land in rows 0 to 8 in this order, and each field is 10 columns wide.
		int i = 0;
		txtMirrorCreate = prefPnl.placeIntegerCaption(
				lblMirrorCreate, 0, i++, 1, 1, 10, null,
				VGuiGlobals.insets_5_0_0_0);
		txtMirrorAttach = prefPnl.placeIntegerCaption(
				lblMirrorAttach, 0, i++, 1, 1, 10, null,
				VGuiGlobals.insets_5_0_0_0);
		txtVolumeZero = prefPnl.placeIntegerCaption(
				lblVolumeZero, 0, i++, 1, 1, 10, null,
				VGuiGlobals.insets_5_0_0_0);
		txtResync = prefPnl.placeIntegerCaption(lblResync,
				0, i++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtRAID5Recovery = prefPnl.placeIntegerCaption(
				lblRAID5Recovery, 0, i++, 1, 1, 10, null,
				VGuiGlobals.insets_5_0_0_0);
		txtParityVerify = prefPnl.placeIntegerCaption(
				lblParityVerify, 0, i++, 1, 1, 10, null,
				VGuiGlobals.insets_5_0_0_0);
		txtSDMove = prefPnl.placeIntegerCaption(lblSDMove,
				0, i++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtDRLResync = prefPnl.placeIntegerCaption(
				lblDRLResync, 0, i++, 1, 1, 10, null,
				VGuiGlobals.insets_5_0_0_0);
		txtSnapshotAttach = prefPnl.placeIntegerCaption(
				lblSnapshotAttach, 0, i++, 1, 1, 10, null,
				VGuiGlobals.insets_5_0_0_0);

		// SETTING UP CONSTRAINTS FOR THE CONTENTPANEL
		thePanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		thePanel.add(topPnl);

		// The per-task group goes below the top row, in grid row 1, with a small top inset.
		thePanel.setGridy(1);
		thePanel.setInsetConstraints(VGuiGlobals.insets_5_0_0_0);
		thePanel.add(prefPnl);

		// Installs the assembled panel as the dialog's content.
		setVContentPanel(thePanel);

		// Mnemonics call --
		chkGlobal.setMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_GLOBAL_ID"));
		// Linking each label to its field makes the label's mnemonic move focus to that field. The
		// checkbox carries its own mnemonic.
		lblMirrorCreate.setLabelFor(txtMirrorCreate);
		lblMirrorCreate.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_MIRROR_CREATE_ID"));

		lblMirrorAttach.setLabelFor(txtMirrorAttach);
		lblMirrorAttach.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_MIRROR_ATTACH_ID"));

		lblVolumeZero.setLabelFor(txtVolumeZero);
		lblVolumeZero.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_VOLUME_ZERO_ID"));

		lblResync.setLabelFor(txtResync);
		lblResync.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_RESYNC_ID"));

		lblRAID5Recovery.setLabelFor(txtRAID5Recovery);
		lblRAID5Recovery.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_RAID5_RECOVER_ID"));

		lblParityVerify.setLabelFor(txtParityVerify);
		lblParityVerify.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_PARITY_VERIFY_ID"));

		lblSDMove.setLabelFor(txtSDMove);
		lblSDMove.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_SDMOVE_ID"));

		lblDRLResync.setLabelFor(txtDRLResync);
		lblDRLResync.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_DRL_RESYNC_ID"));

		lblSnapshotAttach.setLabelFor(txtSnapshotAttach);
		lblSnapshotAttach.setDisplayedMnemonic(VxVmCommon.resource
				.getMnemonic("VmTaskSettings_Snapshot_ATTACH_ID"));

	} // End Function

	/**
	 * Turns the nine per-task fields and their labels on or off together. The checkbox and the
	 * global field are not affected.
	 */
	private void setEnabledToCtrls(boolean cond) {
		txtMirrorCreate.setEnabled(cond);
		txtMirrorAttach.setEnabled(cond);
		txtVolumeZero.setEnabled(cond);
		txtResync.setEnabled(cond);
		txtRAID5Recovery.setEnabled(cond);
		txtParityVerify.setEnabled(cond);
		txtSDMove.setEnabled(cond);
		txtDRLResync.setEnabled(cond);
		txtSnapshotAttach.setEnabled(cond);
		lblMirrorCreate.setEnabled(cond);
		lblMirrorAttach.setEnabled(cond);
		lblVolumeZero.setEnabled(cond);
		lblResync.setEnabled(cond);
		lblRAID5Recovery.setEnabled(cond);
		lblParityVerify.setEnabled(cond);
		lblSDMove.setEnabled(cond);
		lblDRLResync.setEnabled(cond);
		lblSnapshotAttach.setEnabled(cond);
	}

	/**
	 * Applies the enabled pattern for the current bGlobal. Global mode enables only the global
	 * field.
	 */
	private void GlobalEnabled() {
		if (bGlobal) {
			txtGlobal.setEnabled(true);
			setEnabledToCtrls(false);
		} else {
			// Leaving global mode resets the global field to 0 and disables it. The per-task
			// fields keep whatever text they already hold, for example values copied from the
			// global delay in the constructor.
			txtGlobal.setText("0");
			txtGlobal.setEnabled(false);
			setEnabledToCtrls(true);
		}
	}

	/**
	 * Shows a wait cursor while the delays are written. An exception from performOperation skips
	 * super.okAction, so the dialog's default OK handling does not run.
	 */
	protected void okAction(ActionEvent event) {
		setWaitCursor(true);
		try {
			performOperation();
		} catch (Exception e) {
			e.printStackTrace();
			setWaitCursor(false);
			return;
		}
		// super.okAction runs when performOperation finished or returned early, not when it threw.
		super.okAction(event);
		setWaitCursor(false);

	}

	/**
	 * Adds nothing to the base cancel behaviour; nothing is written.
	 */
	protected void cancelAction(ActionEvent event) {
		super.cancelAction(event);
	}

	/**
	 * Same flow as okAction, but it ends in the base apply handling.
	 */
	protected void applyAction(ActionEvent event) {
		setWaitCursor(true);
		try {
			performOperation();
		} catch (Exception e) {
			e.printStackTrace();
			setWaitCursor(false);
			return;
		}
		// super.applyAction runs when performOperation finished or returned early, not when it threw.
		super.applyAction(event);
		setWaitCursor(false);

	}

	/**
	 * Opens the help document registered under this topic key.
	 */
	public void helpAction(ActionEvent evt) {
		showHelpDocument("TaskTrottlingDialog");
	}

	/*** Applies the entered task throttling delays ***/
	private void performOperation() throws Exception {

		// A blank global value in global mode shows a warning and returns normally. Since nothing
		// is thrown, the calling okAction or applyAction still goes on to its super call.
		if (bGlobal) {
			if (txtGlobal.getText().trim().length() < 1) {
				JOptionPane.showMessageDialog((JFrame) Environment.getParentFrame(),
						VxVmCommon.resource.getText("VmTaskSettings_ERROR"),
						VxVmCommon.resource
								.getText("ResizeVolumeWizard_NOVOLSIZE_TITLE_ERROR"),
						JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		int tsex = 3000;
		VmMisc vmIData;
		try {
			// The set operation targets the same misc object as the constructor's query.
			vmIData = VmObjectFactory.getMiscObject(object.getIData());
			VmOperation op = new VmMiscIODelaySet(vmIData);
			// In global mode one parsed value fills the global slot and every task slot, so
			// entering 15 sends 15 eleven times, once per setter.
			if (bGlobal) {
				// new Integer(String) throws NumberFormatException for blank or non-numeric text,
				// such as "abc" or an empty per-task field; the catch below handles it.
				Integer value = new Integer(txtGlobal.getText().trim());
				((VmMiscIODelaySet) op).setGlobal(value);
				((VmMiscIODelaySet) op).setMirrorCreate(value);
				((VmMiscIODelaySet) op).setMirrorAttach(value);
				((VmMiscIODelaySet) op).setVolumeZero(value);
				((VmMiscIODelaySet) op).setResync(value);
				((VmMiscIODelaySet) op).setRecover(value);
				((VmMiscIODelaySet) op).setParityVerity(value);
				((VmMiscIODelaySet) op).setSubdiskMove(value);
				((VmMiscIODelaySet) op).setDrlsync(value);
				((VmMiscIODelaySet) op).setSnapshotAttach(value);
			} else {
				// -1 marks per-task delays, as the constructor reads them back.
				((VmMiscIODelaySet) op).setGlobal(-1);
				((VmMiscIODelaySet) op).setMirrorCreate(new Integer(
						txtMirrorCreate.getText().trim()));
				((VmMiscIODelaySet) op).setMirrorAttach(new Integer(
						txtMirrorAttach.getText().trim()));
				((VmMiscIODelaySet) op).setVolumeZero(new Integer(
						txtVolumeZero.getText().trim()));
				((VmMiscIODelaySet) op).setResync(new Integer(txtResync
						.getText().trim()));
				((VmMiscIODelaySet) op).setRecover(new Integer(
						txtRAID5Recovery.getText().trim()));
				((VmMiscIODelaySet) op).setParityVerity(new Integer(
						txtParityVerify.getText().trim()));
				((VmMiscIODelaySet) op).setSubdiskMove(new Integer(txtSDMove
						.getText().trim()));
				((VmMiscIODelaySet) op).setDrlsync(new Integer(txtDRLResync
						.getText().trim()));
				((VmMiscIODelaySet) op).setSnapshotAttach(new Integer(
						txtSnapshotAttach.getText().trim()));
			}
			// Sends all the values in one operation. An XError raised here propagates to the catch
			// below.
			op.doOperation();
		} catch (NumberFormatException nfe) {
			JOptionPane.showMessageDialog((JFrame) Environment.getParentFrame(),
					VxVmCommon.resource.getText("VmTaskSettings_ERROR"),
					VxVmCommon.resource
							.getText("ResizeVolumeWizard_NOVOLSIZE_TITLE_ERROR"),
					JOptionPane.WARNING_MESSAGE);
			throw nfe;
		} catch (XError xe) {
			throw xe;
		} // end catch
	}
}
