/*
 * Reads the current hot relocation policy from the backend, shows it as one checkbox and two radio
 * buttons, and writes the chosen policy back when OK or Apply is pressed. The constructor turns
 * the integer policy into widget state, and performOperation turns widget state back into the same
 * integer (0 off, 1 just hot spare, 2 full relocation). HREnable is shared by actionPerformed and
 * updateInfoMessage, so the info text follows the checkbox. If the initial read fails, OK and
 * Apply are disabled.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VBaseDialog;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscHotRelocationGet;
import vrts.vxvm.util.objects2.VmMiscHotRelocationSet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * VmHotRelocationSettingDialog is a dialog for
 * changing hot relocation settings. It has the hot relocation policy
 * which is enabled or disabled. The hot relocation policy could be
 * full-relocation or just-hot-spare. There is only 1 hot relocation policy
 */
public class VmHotRelocationSettingDialog extends VmConfigDialog implements ActionListener {

	////////////////////////////////////////////////////////////////////////
	//                          DATA MEMBERS                              //
	////////////////////////////////////////////////////////////////////////

	/*
	 * Backend object
	 */
	private VmObject object;

	/*
	 * Hot Relocation Settings.
	 */

	private long lHotRelocation;
	/**
	 * Starts true whatever policy is loaded and changes only when the checkbox is clicked;
	 * updateInfoMessage uses it to pick which message to show.
	 */
	private boolean HREnable = true;

	/*
	 * UI
	 */
	private GridBagLayout gbl;

	private VoCheckBox chkHotRelocation  =
		new VoCheckBox(VxVmCommon.resource.getText("VmHotRelocation_OPT"));

	/**
	 * The two radio buttons are enabled only while the checkbox is selected.
	 */
	private VoRadioButton btnJastHS = new VoRadioButton(VxVmCommon.resource.getText("VmHotRelocation_HOTSPARE_ID"), false);
	private VoRadioButton btnFullHR = new VoRadioButton(VxVmCommon.resource.getText("VmHotRelocation_FULL_RELOCATION_ID"), false);
	/**
	 * Grouping the two radio buttons lets only one of them be selected at a time, so
	 * performOperation can treat "not just hot spare" as full relocation.
	 */
	private ButtonGroup bg = new ButtonGroup();

	//////////////////////////////////////////////////////////////////////
	//                             METHODS
	//////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 */
	public VmHotRelocationSettingDialog(VBaseFrame vtm, VmObject object) {
		super (vtm, true, "VmHotRelocation_TITLE", object);

		this.object = object;

		VContentPanel vContentPanel = new VContentPanel();

		bg.add(btnFullHR);
		bg.add(btnJastHS);

		// Only just-hot-spare, full-relocation or none at all are supported.
		VmMisc miscObject = VmObjectFactory.getMiscObject(this.object.getIData());
		OperationResponse or = null;
		// Zero is the fallback when the read throws or the response has no policy property, so the
		// dialog then opens in its disabled state.
		lHotRelocation = 0;
		//VmMiscHotRelocationGet for getting the policy
		try {
			or = (new VmMiscHotRelocationGet(miscObject)).doOperation();
		} catch (XError xe) {
			Bug.warn("HotRelocationSettingDialog: XError");
			// The policy in force is unknown, so OK and Apply may not write one over it.
			okEnabled(false);
			getVActionPanel().applyEnabled(false);
		}
		if (or != null) {
			PropertySet ps = new PropertySet();
			ps = or.getPropertySet();
			Property prop = ps.getProperty("hot_relocation_policy");
			if (prop != null) {
				// The backend sends an Int32. A value other than 0, 1 or 2 matches none of the
				// branches below, so no info message is set and the widgets keep their default
				// state.
				lHotRelocation = ((Int32)prop.getValue()).intValue();
			}
		}

		// Example: a policy of 2 selects the checkbox, enables both radio buttons and selects full
		// relocation.
		if (lHotRelocation == 0) {
			chkHotRelocation.setSelected(false);
			btnJastHS.setEnabled(false);
			btnFullHR.setEnabled(false);
			//HotRelocation is disabled. No More Options!
			setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_HOTRELOCATION_INFO"));
		} else if (lHotRelocation == 1) {
			//with optional just hot spare or full relocation
			chkHotRelocation.setSelected(true);
			btnJastHS.setEnabled(true);
			btnFullHR.setEnabled(true);
			btnJastHS.setSelected(true);
			setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_HOTSPARE_INFO"));
		} else if (lHotRelocation == 2) {
			//with optional full relocation or just hot spare.
			chkHotRelocation.setSelected(true);
			btnJastHS.setEnabled(true);
			btnFullHR.setEnabled(true);
			btnFullHR.setSelected(true);
			setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_FULLRELOCATION_INFO"));
		}
		chkHotRelocation.addActionListener(this);
		btnJastHS.addActionListener(this);
		btnFullHR.addActionListener(this);
		chkHotRelocation.setMnemonic(VxVmCommon.resource.getMnemonic("VmHotRelocation_OPT"));
		btnJastHS.setMnemonic(VxVmCommon.resource.getMnemonic("VmHotRelocation_HOTSPARE_ID"));
		btnFullHR.setMnemonic(VxVmCommon.resource.getMnemonic("VmHotRelocation_FULL_RELOCATION_ID"));

		vContentPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.insets_5_0_0_0, 0, 0);
		vContentPanel.add(chkHotRelocation);

		//set panel for radio button
		VContentPanel panel = new VContentPanel ();
		panel.setBorder(
			new CompoundBorder(
				new TitledBorder(
					VxVmCommon.resource.getText("VmHotRelocation_MODE_ID")),
				new EmptyBorder(VGuiGlobals.insets_10_10_10_10)
				));
		panel.setConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		panel.add(btnJastHS);
		panel.setConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		panel.add(btnFullHR);

		vContentPanel.setConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
		vContentPanel.add(panel);

		setVContentPanel(vContentPanel);

	}

	/**
	 * If performOperation throws, super.okAction is never reached, so the dialog stays open. The
	 * wait cursor is reset on both paths.
	 */
	protected void okAction(ActionEvent e) {
		setWaitCursor( true );
		try{
			performOperation();
		} catch(Exception ex) {
			ex.printStackTrace();
			setWaitCursor(false);
			return;
		}
		super.okAction(e);
		setWaitCursor(false);

	}

	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}

	/**
	 * Behaves like okAction, except that success goes to super.applyAction.
	 */
	protected void applyAction(ActionEvent e) {
		setWaitCursor( true );
		try{
			performOperation();
		} catch(Exception ex) {
			ex.printStackTrace();
			setWaitCursor(false);
			return;
		}
		super.applyAction(e);
		setWaitCursor(false);

	}

	/**
	 * helpAction method. Brings up the on-line help document.
	 */
	public void helpAction(ActionEvent evt){
		showHelpDocument("HotRelocationSettingDialog");
	}

	/**
	 * Clicking the checkbox enables or disables both radio buttons, and turning it on always
	 * selects full relocation. When it is turned off, the button group ignores the deselect and
	 * keeps the earlier radio selected. This does no harm, because performOperation looks at the
	 * checkbox first.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(chkHotRelocation)) {
			if (chkHotRelocation.isSelected()) {
				HREnable = true;
			} else {
				HREnable = false;
			}
			btnJastHS.setEnabled(HREnable);
			btnFullHR.setEnabled(HREnable);
			btnFullHR.setSelected(HREnable);
		}
		// Radio button clicks skip the block above and come straight here, so the message is
		// refreshed for every source.
		updateInfoMessage();
	}

	private void updateInfoMessage() {
		// Clearing first means only the message for the current state stays visible.
		clearMessage();
		if (!HREnable) {
			setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_HOTRELOCATION_INFO"));
		} else {
			if (btnJastHS.isSelected())
				setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_HOTSPARE_INFO"));
			if (btnFullHR.isSelected())
				setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_FULLRELOCATION_INFO"));
		}
	}

	private void performOperation() throws Exception {
		try {
			VmMisc vmMiscObject = VmObjectFactory.getMiscObject(object.getIData());
			VmMiscHotRelocationSet vmMiscHotRel = new VmMiscHotRelocationSet(vmMiscObject);
			int policy = 0;
			// Example: checkbox on with full relocation selected gives policy 2; checkbox off
			// gives 0 whatever radio button is selected.
			if (chkHotRelocation.isSelected()) {
				if (btnJastHS.isSelected()) {
					policy = 1;
				} else
					policy = 2;
			} else {
				policy = 0;
			}
			vmMiscHotRel.setHotRelocationPolicy(policy);
			vmMiscHotRel.doOperation();
		} catch(XError xe) {
			throw xe;
		}
	}

} //END OF CLASS VmHOTRelocation SettingDialog
