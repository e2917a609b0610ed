/*
 * Adds mirrors to an existing volume. The OS type read in the constructor picks the storage
 * widget, and every later method checks the same value: Windows NT gets a VmAssignDiskPanel, any
 * other system a VmAssignStoragePanel. A mirror-count field is driven by spinner buttons and typed
 * digits. OK and Apply call performOperation, which fills a VmVolumeAddmirror kept in addMirrorOp.
 * It sets the count from the text field, the chosen disks or storage rules, and the override flag,
 * then asks the IAction to run.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddmirror;

/**
 * VmAddMirrrorDialog
 * This class is used to display the Add Mirror UI
 */
public class VmAddMirrorDialog extends VmTaskDialog implements ActionListener, InputMethodListener {

    private Spinner  mirrorSpinner;
    /**
     * Count shown in the text field. The spinner buttons keep it within 1 to 999, and updateMirror
     * writes it back to the field.
     */
    private int mirrorNum = 1;
    private VLabel mirrorLabel;
    private VoTextField mirrorText;
    private VoCheckBox override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));
    private VContentPanel tablePane;
    /**
     * Only one of the two panels is created, chosen by OSType, and the other stays null; each use
     * is guarded by the same OSType test.
     */
    private VmAssignDiskPanel pnlAssignDisk;
	private VmAssignStoragePanel pnlAssignStorage;
	private IAction action;
	private VmVolume volume;
	/**
	 * The default of 1 is replaced in the constructor by VxVmCommon.getOSType.
	 */
	private int OSType = 1;
	/**
	 * Created again on each performOperation and returned by getAddMirrorOp.
	 */
	private VmVolumeAddmirror addMirrorOp;

	public VmAddMirrorDialog(VBaseFrame parent, VmVolume volume, IAction action) {

		super(parent, false, "AddMirrorDLG_TITLE", volume);

		int y, n;

		tablePane = new VContentPanel();

		this.action = action;
		this.volume = volume;
		OSType = VxVmCommon.getOSType(this.volume.getIData());

		VContentPanel mainPane = new VContentPanel();
		// One GridBagConstraints is reused for every add. Each block resets only the fields it
		// needs, so values such as gridwidth and insets carry over from earlier blocks.
		GridBagConstraints gbc = new GridBagConstraints();
		if(OSType == ISISSystem.WINDOWS_NT) {
			VmDiskGroup dg = this.volume.getDiskGroup();
			pnlAssignDisk = new VmAssignDiskPanel(dg, this.volume, false, true);
		}
		else {//Storage
			boolean striping = true;
			int type = this.volume.getType();
			// Layered volumes turn off the striping option in the storage panel.
			if ((type == VolType.stripedpro) ||
	   	    	(type == VolType.concatpro))
    			striping = false;

			pnlAssignStorage = new VmAssignStoragePanel(this.volume.getDiskGroup(), this.volume,
					true, true, true,
					false, striping);
		}

		VContentPanel volumePanel = new VContentPanel();
		// ----------------------------------------------------------------------------
		// Volume Name
		VLabel volumeNameCaption = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
		VLabel volumeNameLabel = new VLabel(this.volume.getName());
		int x = 0;
		y =0;
		volumePanel.placeComponentCaption(volumeNameCaption, volumeNameLabel, x,y++,1,1);

		mirrorLabel = new VLabel(VxVmCommon.resource.getText("AddMirrorWizard_NUM_MIRRORS"));

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.emptyInsets;

		VContentPanel mirrPanel = new VContentPanel();

		// The operation reads its count from this field in performOperation, not from mirrorNum.
		mirrorText = new VoTextField(5);
		mirrPanel.add(mirrorText, gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;

		mirrorSpinner = new Spinner();
		mirrorSpinner.getIncrementButton().addActionListener(this);
		mirrorSpinner.getDecrementButton().addActionListener(this);
		mirrorText.addInputMethodListener(this);
		mirrPanel.add(mirrorSpinner, gbc);
		volumePanel.placeComponentCaption(mirrorLabel, mirrPanel, x,y++,1,1, VGuiGlobals.insets_5_0_0_0);
		mirrorLabel.setLabelFor(mirrorText);
	  	mirrorLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("AddMirrorWizard_NUM_MIRRORS"));

		// ----------------------------------------------------------------------------
		// table pane
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = VGuiGlobals.insets_10_10_10_10;
		if(OSType == ISISSystem.WINDOWS_NT) {
			tablePane.add(pnlAssignDisk, gbc);
			// Only the Windows panel gets a fixed preferred size of 550 by 350.
			tablePane.setPreferredSize(new Dimension(550,350));
		}
		else {
			tablePane.add(pnlAssignStorage, gbc);
		}

    	// Shows the starting mirrorNum of 1 in the field.
    	updateMirror();

    	n = 0;
    	gbc.gridx = 0;
	    gbc.gridy = n++;
	    gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = VGuiGlobals.emptyInsets;
		mainPane.add(volumePanel, gbc);
	    mainPane.placeSeparator(8,8);

	    // Volume panel is at row 0; this extra step leaves row 1 empty, so the table goes to row 2
	    // and the override box to row 3.
	    n++;
	    gbc.gridy = n++;
	    gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		mainPane.add(tablePane, gbc);
	     // OVERRIDE CHECKBOX
		if (VxVmCommon.isEMCRunning(volume.getIData())) {
			gbc.gridy = n++;
			gbc.weightx = 0.0;
			gbc.weighty = 0.0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(10,15,0,0);
			override.setMnemonic(VxVmCommon.resource.getMnemonic("OVERRIDE_OPTION"));
			mainPane.add(override, gbc);
		}

	    setVContentPanel(mainPane);
		pack();
	}

  /**
   * okAction
   */
    protected void okAction(ActionEvent evt) {
		Vector disks = new Vector();
		// The empty-selection check applies only on Windows with automatic selection off; the
		// storage panel path has no such check.
		if(OSType == ISISSystem.WINDOWS_NT && !pnlAssignDisk.getAutoSelect()) {
			disks = pnlAssignDisk.getSelectedDisks();
			if(disks == null || disks.size() == 0) {
				JOptionPane.showMessageDialog(this, VxVmCommon.resource.
						getText("AddMirrorDLG_ERROR"),
						VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		setWaitCursor(true);
		// A refusal the server reports is shown by the operation; the dialog stays open.
		try {
	    		performOperation();
		}
		catch (XError e) {
	    		setWaitCursor(false);
	    		return;
		}
		catch (Exception e) {
	    		e.printStackTrace();
	    		JOptionPane.showMessageDialog(this, e.getMessage(),
	    				VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.ERROR_MESSAGE);
	    		setWaitCursor(false);
	    		return;
		}
		super.okAction(evt);
		setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent evt) {
		super.cancelAction(evt);
    }

    protected void applyAction(ActionEvent evt) {
		Vector disks = new Vector();
		if(OSType == ISISSystem.WINDOWS_NT && !pnlAssignDisk.getAutoSelect()) {
			disks = pnlAssignDisk.getSelectedDisks();
			if(disks == null || disks.size() == 0) {
				JOptionPane.showMessageDialog(this, VxVmCommon.resource.
						getText("AddMirrorDLG_ERROR"),
						VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		setWaitCursor(true);
		// Errors here are only printed, and the base apply runs regardless.
		try {
	    		performOperation();
		}
		catch (Exception e) {
	    		e.printStackTrace();
		}
		super.applyAction(evt);
		setWaitCursor(false);
    }

    public void helpAction(ActionEvent evt) {
		showHelpDocument("AddMirrorHeader");
    }

    /**
     * actionPerformed
     */
    public void actionPerformed(ActionEvent e) {

	if (e.getSource().equals(mirrorSpinner.getIncrementButton()) ) {
	    // At 999 an increment leaves the value at 999; at 1 a decrement leaves it at 1.
	    if (mirrorNum < 999 ) {
			mirrorNum ++;
	    } else {
			mirrorNum = 999;
	    }
	    updateMirror();
	}
	else if (e.getSource().equals(mirrorSpinner.getDecrementButton()) ) {
	    if (mirrorNum > 1) {
			mirrorNum --;
	    } else {
			mirrorNum = 1;
	    }
	    updateMirror();
	}
    }

	/**
	 * inputMethodTextChanged
	 */
    public void inputMethodTextChanged(InputMethodEvent e) {
	if (e.getSource().equals(mirrorText)) {
	    // Only the first character of the composed text is checked; a non-digit is consumed.
	    char newchar = e.getText().first();
	    if(!((newchar == '0') | (newchar == '1') | (newchar == '2') | (newchar == '3')
		 | (newchar == '4') | (newchar == '5') | (newchar == '6') | (newchar == '7')
		 | (newchar == '8') | (newchar == '9'))) {
		e.consume();
	    }
	    else {
		// A digit is appended to the current field text and parsed, so text "3" plus '2' gives 32;
		// this sets mirrorNum directly, outside the spinner's clamping.
		mirrorNum = Integer.parseInt(mirrorText.getText() + newchar);
	    }
	}
    }

	/**
	 * caretPositionChanged - for InputMethodListener interface.
	 * We don't really need to do anything when the caret is
	 * changed.
	 */
	public void caretPositionChanged(InputMethodEvent newevent) {
	}


    public void updateMirror() {
	mirrorText.setText(Integer.toString(mirrorNum));
    }

    public VmVolumeAddmirror getAddMirrorOp() {
    	return addMirrorOp;
    }

    private void  performOperation() throws Exception {

        int mirrNum;
		Vector include;
		Vector exclude;
		int mirrein = 200;
		int stripein = 100;

		// Parsed from the trimmed field text, so an empty or non-numeric field throws
		// NumberFormatException before any operation is built.
		mirrNum = new Integer(mirrorText.getText().trim()).intValue();

	try {
		addMirrorOp = new VmVolumeAddmirror (volume);
		addMirrorOp.setNmirrors(mirrNum);
		if(OSType == ISISSystem.WINDOWS_NT) {
			Vector disks = pnlAssignDisk.getSelectedDisks();
			// With no disks selected, setDisks is not called.
			if(disks != null && disks.size() > 0) {
				addMirrorOp.setDisks(disks);
			}
		}
		else {//Storage
			include = pnlAssignStorage.getIncludedStorage();
	    	exclude = pnlAssignStorage.getExcludedStorage();

    		// mirrein and stripein start at 200 and 100. Each is forwarded only when the panel
    		// returns a different value; for example, a stripe value of 100 leaves setStripeAcross
    		// uncalled.
    		mirrein = pnlAssignStorage.getMirrorAcross();
    		stripein = pnlAssignStorage.getStripeAcross();

    		addMirrorOp.setAssignedStorage(include, exclude);

			if(stripein != 100)
				addMirrorOp.setStripeAcross(stripein);
			if(mirrein != 200)
				addMirrorOp.setMirrorAcross(mirrein);
        }
		if (override.isSelected())
			addMirrorOp.setOverride(true);
		else
			addMirrorOp.setOverride(false);
		// The operation is not run here directly; the action runs, and addMirrorOp stays reachable
		// through getAddMirrorOp.
		action.doOperation();
	}
	catch (XError err) {
		// Rethrown so that okAction returns with the dialog open instead of showing a second error
		// box.
		throw err;
	}
   }
}
