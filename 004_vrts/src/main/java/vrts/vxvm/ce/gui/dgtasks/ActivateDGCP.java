/*
 * Builds the content panel of the activation-mode dialog: a titled box of mutually exclusive check
 * boxes, three always present and three more only for a shared group, each tied to one of the mode
 * codes off, rw, ro, ew, sw, sr. Clicks set the mode field, setActivationMode goes the other way
 * from code to box, and setShowShared enables the boxes that suit a shared or private group. On
 * OK, saveActMode checks the mode against the shared flag and hands it to the owning
 * CreateDGActivateDialog.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import vrts.common.ui.VCheckBox;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;

class ActivateDGCP
    extends VContentPanel
    implements ActionListener
{
    private VBaseFrame parent;
    private CreateDGActivateDialog dialog;
    private boolean isShared;
    private int OSType;
    
    /**
     * Current mode code; build always sets it before any method reads it, so the equals calls
     * below do not meet null.
     */
    private String mode = null;
    
    /**
     * Puts all the boxes in one group so at most one is selected, which checkboxSelected relies
     * on.
     */
    private VButtonGroup activateGroup;
    
    private VCheckBox off;
    private VCheckBox readwrite;
    private VCheckBox readonly;
    private VCheckBox exclusivewrite;
    private VCheckBox sharedwrite;
    private VCheckBox sharedread;
    
    private String modeoff = "off";
    private String moderw = "rw";
    private String modero = "ro";
    private String modeew = "ew";
    private String modesw = "sw";
    private String modesr = "sr";

    public ActivateDGCP(VBaseFrame parent, CreateDGActivateDialog dialog, boolean showShared) {
	super();
	this.parent = parent;
	this.dialog = dialog;
	// Reads the disk from the dialog, so the dialog must already hold its disk when this panel is
	// constructed.
	OSType = VxVmCommon.getOSType(dialog.getDisk());
	this.isShared = showShared;
	build();
    }
    
    public void build()
    {
	GridBagLayout		gb;
	GridBagConstraints	gbc;
	
	gb  = new GridBagLayout();
	gbc = new GridBagConstraints();
	setLayout(gb);
	
	// The boxes go into actPanel, which sits inside the titled VBox; this panel holds only the
	// box.
	VContentPanel actPanel = new VContentPanel();
	VBox box = new VBox(actPanel,
	    VxVmCommon.resource.getText("ActivateDGDialog_BOX_TITLE"));
	
	activateGroup = new VButtonGroup();
	
	off = new VCheckBox(VxVmCommon.resource.getText("ActivateDGDialog_OFF"), true);
	activateGroup.add(off);
	off.addActionListener(this);
	// One constraints object is reused: gridx stays 0 and only gridy moves, giving one row per
	// box, rows 0 to 5.
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 0.0;
	gbc.insets = new Insets(10, 5, 0, 0);
	gbc.anchor = GridBagConstraints.WEST;
	actPanel.add(off, gbc);
	
	readwrite = new VCheckBox(VxVmCommon.resource.getText("ActivateDGDialog_READ_WRITE"), false);
	activateGroup.add(readwrite);
	readwrite.addActionListener(this);
	gbc.gridy = 1;
	gbc.insets = new Insets(5, 5, 0, 0);
	actPanel.add(readwrite, gbc);
	
	readonly = new VCheckBox(VxVmCommon.resource.getText("ActivateDGDialog_READ_ONLY"), false);
	activateGroup.add(readonly);
	readonly.addActionListener(this);
	gbc.gridy = 2;
	gbc.insets = new Insets(5, 5, 0, 0);
	actPanel.add(readonly, gbc);
	
	// Just display these modes if we are in CVM Cluster Mode
	if (isShared) {
	    // The three shared modes are created only here; for a private group these fields stay
	    // null.
	    exclusivewrite = new VCheckBox(VxVmCommon.resource.getText("ActivateDGDialog_EXCLUSIVE_WRITE"), false);
	    activateGroup.add(exclusivewrite);
	    exclusivewrite.addActionListener(this);
	    gbc.gridy = 3;
	    gbc.insets = new Insets(5, 5, 0, 0);
	    actPanel.add(exclusivewrite, gbc);
	    exclusivewrite.setEnabled(isShared);
	    
	    sharedwrite = new VCheckBox(VxVmCommon.resource.getText("ActivateDGDialog_SHARED_WRITE"), false);
	    activateGroup.add(sharedwrite);
	    sharedwrite.addActionListener(this);
	    gbc.gridy = 4;
	    gbc.insets = new Insets(5, 5, 0, 0);
	    actPanel.add(sharedwrite, gbc);
	    sharedwrite.setEnabled(isShared);
	    
	    sharedread = new VCheckBox(VxVmCommon.resource.getText("ActivateDGDialog_SHARED_READ"), false);
	    activateGroup.add(sharedread);
	    sharedread.addActionListener(this);
	    gbc.gridy = 5;
	    gbc.insets = new Insets(5, 5, 0, 0);
	    actPanel.add(sharedread, gbc);
	    sharedread.setEnabled(isShared);
	}
	
	// Resets the reused constraints for the outer layout, where the box fills the panel with both
	// weights at 1.0.
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.insets = new Insets(10, 0, 0, 0);
	add(box, gbc);
	
	// HP-UX starts at off. Otherwise shared groups start at sw and private ones at rw. This
	// must come after the boxes are created, since setActivationMode selects one.
	if (OSType == ISISSystem.HPUX) {
	    // Default is OFF for this OS type
	    setActivationMode(modeoff);
	} else {
	    // Default is SHARED WRITE is SHARED DG
	    // Default is READ WRITE if PRIVATE DG
	    setActivationMode(isShared? modesw : moderw);
	}
	// Runs after the default mode is set. For a private group it reselects rw, so on HP-UX the off
	// default ends as rw; for a shared group it disables rw and falls back to off if rw was
	// chosen.
	setShowShared(isShared);
	
	off.setMnemonic(VxVmCommon.resource.getMnemonic("ActivateDGDialog_OFF"));
	readwrite.setMnemonic(VxVmCommon.resource.getMnemonic("ActivateDGDialog_READ_WRITE"));
	readonly.setMnemonic(VxVmCommon.resource.getMnemonic("ActivateDGDialog_READ_ONLY"));
	
	if (isShared) {
	    exclusivewrite.setMnemonic(VxVmCommon.resource.getMnemonic("ActivateDGDialog_EXCLUSIVE_WRITE"));
	    sharedwrite.setMnemonic(VxVmCommon.resource.getMnemonic("ActivateDGDialog_SHARED_WRITE"));
	    sharedread.setMnemonic(VxVmCommon.resource.getMnemonic("ActivateDGDialog_SHARED_READ"));
	}
    }
    
    /*
    * Check to see if the current mode matches the isShared mode.
    * Check for error condition.
    */
    boolean checkMode() {
	// Example: private group with mode ro counts as shared, so the non-cluster warning shows and
	// false comes back; off always passes.
	boolean sharedMode = modeIsShared();
	
	if (!mode.equals(modeoff)) {
	    if ((!isShared && sharedMode) || (isShared && !sharedMode)) {
		String errmsg = VxVmCommon.resource.getText("CreateDGActivateDialog_NONCLUSTERMODEERR");
		if (isShared) {
		    errmsg = VxVmCommon.resource.getText("CreateDGActivateDialog_CLUSTERMODEERR");
		}
		JOptionPane.showMessageDialog(dialog, errmsg,
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	}
	return true;
    }
    
    /*
    * Check to see if we are in a shared mode or not.
    */
    private boolean modeIsShared() {
	// Counts ro, ew, sw and sr as shared modes; rw and any other code, off included, count as
	// private.
	if (mode.equals(modero)) {
	    return true;
	} else if (mode.equals(modeew)) {
	    return true;
	} else if (mode.equals(modesw)) {
	    return true;
	} else if (mode.equals(modesr)) {
	    return true;
	} else {
	    return false;
	}
    }
    
    
    public void setShowShared(boolean showShared) {
	this.isShared = showShared;
	// The shared boxes exist only when built for a shared group, so the null test skips them
	// otherwise.
	if (sharedread != null) {
	    sharedread.setEnabled(showShared);
	    sharedwrite.setEnabled(showShared);
	    exclusivewrite.setEnabled(showShared);
	    readwrite.setEnabled(!showShared);
	}
	// A private group is forced to rw whatever was chosen before.
	if (!showShared) {
	    readwrite.setSelected(true);
	    mode = moderw;
	}
	// If the chosen box was just disabled, selection and mode drop back to off so they never point
	// at an unavailable mode.
	if (!checkboxSelected().isEnabled())  {
	    activateGroup.setSelected(off.getModel(), true);
	    mode = modeoff;
	}
    }
    
    /**
     * Tests the boxes in a fixed order and returns sharedread when none of the others is selected.
     */
    public VCheckBox checkboxSelected() {
	if (activateGroup.isSelected(off.getModel())) {
	    return off;
	} else if (activateGroup.isSelected(readonly.getModel())) {
	    return readonly;
	} else if (activateGroup.isSelected(readwrite.getModel())) {
	    return readwrite;
	} else if (activateGroup.isSelected(exclusivewrite.getModel())) {
	    return exclusivewrite;
	} else if (activateGroup.isSelected(sharedwrite.getModel())) {
	    return sharedwrite;
	} else {
	    return sharedread;
	}
    }
    
    /**
     * Only a mode that passes checkMode reaches the dialog; on failure the warning has been shown
     * and nothing is stored.
     */
    public boolean saveActMode() {
	if (!checkMode()) {
	    return false;
	}
	dialog.setActivationMode(mode);
	return true;
    }
    
    public void actionPerformed(ActionEvent evt) {
	// Any click enables OK and Apply, even a click on the box already selected.
	dialog.enableOkApply(true);
	
	if (evt.getSource().equals(off)) {
	    mode="off";
	} else if (evt.getSource().equals(readwrite)) {
	    mode=moderw;
	} else if (evt.getSource().equals(readonly)) {
	    mode=modero;
	} else if (evt.getSource().equals(exclusivewrite)) {
	    mode=modeew;
	} else if (evt.getSource().equals(sharedwrite)) {
	    mode=modesw;
	} else if (evt.getSource().equals(sharedread)) {
	    mode=modesr;
	}
    }

    public String getActivationMode() {
	return mode;
    }
    
    /**
     * Sets the field first, then selects the matching box; an unknown code is stored but selects
     * nothing.
     */
    public void setActivationMode(String mode) {
	this.mode = mode;
	if (this.mode.equals(modeoff)) {
	    off.setSelected(true);
	} else if (this.mode.equals(modero)) {
	    readonly.setSelected(true);
	} else if (this.mode.equals(moderw)) {
	    readwrite.setSelected(true);
	} else if (this.mode.equals(modeew)) {
	    exclusivewrite.setSelected(true);
	} else if (this.mode.equals(modesw)) {
	    sharedwrite.setSelected(true);
	} else if (this.mode.equals(modesr)) {
	    sharedread.setSelected(true);
	}
    }
}
