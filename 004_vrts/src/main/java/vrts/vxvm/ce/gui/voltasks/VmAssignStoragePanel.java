/*
 * Builds a panel for choosing automatic or manual storage assignment, with optional mirror-across,
 * stripe-across and ordered settings. The constructor stores its flags and calls buildUI, which
 * creates a tree/lists widget from the disk group, volume and showExcluded flag. The across grid
 * is added only when showAcross is set, and the ordered checkbox only when showOrdered is set.
 * setManualEnabled is the one place that works out which controls are enabled, combining manual
 * mode with bMirror, bStripe and the checkbox states. buildUI, the radio handlers and setDiskGroup
 * all call it. The getters report the two lists only in manual mode and encode the across choices
 * as integers.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmStorageTreeTable2ListsPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

public class VmAssignStoragePanel extends VContentPanel 
implements ActionListener
{

    private VoRadioButton rbAutoStorage = new VoRadioButton(VxVmCommon.resource.getText("AssignStoragePanel_Auto"));
    private VoRadioButton rbManualStorage = new VoRadioButton(VxVmCommon.resource.getText("AssignStoragePanel_Manual"));
    private ButtonGroup bgStorageSelection = new ButtonGroup();
    /**
     * True until the manual radio button is pressed; getIncludedStorage and getExcludedStorage
     * return empty vectors while it holds.
     */
    private boolean bAutoSelect = true;
    private VoCheckBox chkOrdered = new VoCheckBox(VxVmCommon.resource.getText("AssignStoragePanel_Ordered"));
    private VoCheckBox chkMirrorAcross = new VoCheckBox(VxVmCommon.resource.getText("AssignStoragePanel_Mirror_Across"));
   private VoCheckBox chkStripeAcross = new VoCheckBox(VxVmCommon.resource.getText("AssignStoragePanel_Stripe_Across"));
    private VoComboBox cmbMirrorAcross = new VoComboBox();
    private VoComboBox cmbStripeAcross = new VoComboBox();

    // the tree/lists panel for manual storage selection
    private VxVmStorageTreeTable2ListsPanel tree2list;
    /**
     * bMirror and bStripe decide whether the across checkboxes can be enabled at all; showAcross
     * and showOrdered only affect which parts buildUI adds.
     */
    private boolean bMirror = false;
    private boolean bStripe = false;
    private boolean showAcross = true;
    private boolean showOrdered = true;
    private boolean showExcluded = false;
    private VmDiskGroup diskGroup;
    private VmVolume volume;

    // no volume is given, all options are shown and nothing is excluded
    public VmAssignStoragePanel(VmDiskGroup diskGroup)
    {
	// This form turns on both mirror and stripe, so both across checkboxes become usable in manual
	// mode.
	this(diskGroup, (VmVolume)null, true, true, true, true, false);
    }


    public VmAssignStoragePanel(VmDiskGroup diskGroup, boolean bMirror, boolean bStripe)
    {
        this(diskGroup, (VmVolume)null, bMirror, bStripe, true, true, false);
    }


    /** Displays the storage of the disk group. The volume and
     * showExcluded are passed on to the tree/lists panel.
     */
    public VmAssignStoragePanel(VmDiskGroup diskGroup, VmVolume volume,
				boolean bMirror, boolean bStripe, boolean showAcross,
                                boolean showOrdered, boolean showExcluded)
    {
	this.bMirror = bMirror;
	this.bStripe = bStripe;
	this.showAcross = showAcross;
	this.showOrdered = showOrdered;
	this.showExcluded = showExcluded;
	this.diskGroup = diskGroup;
	this.volume = volume;
	buildUI();
    }

    public void setDiskGroup(VmDiskGroup diskGroup) {
    	this.diskGroup = diskGroup;
    	// After the widget is pointed at the new group and refreshed, the enable state is
    	// reapplied for the current mode so the reloaded widget matches the radio buttons.
    	tree2list.setDiskGroup(diskGroup);
    	tree2list.update();
    	setManualEnabled(!bAutoSelect);
    }

    private void buildUI()
    {
	// build tables for left and right sides
	tree2list = new VxVmStorageTreeTable2ListsPanel(diskGroup, showExcluded, volume);

	// create button panel for mirror/stripe checkboxes
	// insert items into combo boxes
	VContentPanel panel2 = new VContentPanel();
	// The order of these items sets the combo indexes: Controller 0, Tray 1, Target 2, Enclosure
	// 3. getMirrorAcross and getStripeAcross add 1 to these indexes, so reordering changes the
	// returned codes.
	cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Controller"));
	cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Tray"));
	cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Target"));
	cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Enclosure"));
	cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Controller"));
	cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Tray"));
	cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Target"));
	cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Enclosure"));
	VContentPanel bwwPanel = new VContentPanel();
	// add checkboxes and combo boxes to the panel
	chkMirrorAcross.addActionListener(this);
	bwwPanel.setConstraints(0,0,1,1,0,0,
				GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
	bwwPanel.add(chkMirrorAcross);
	bwwPanel.setConstraints(1,0,1,1,0,0,
				GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
	bwwPanel.add(cmbMirrorAcross);
	chkStripeAcross.addActionListener(this);
	bwwPanel.setConstraints(0,1,1,1,0,0,
				GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
	bwwPanel.add(chkStripeAcross);
	bwwPanel.setConstraints(1,1,1,1,0,0,
				GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
	bwwPanel.add(cmbStripeAcross);
	// The across grid is always built and wired, but it is placed in the layout only when
	// showAcross is set.
	if (showAcross) {
	    panel2.setConstraints(0,0,1,1,0,0,
				 GridBagConstraints.WEST,
				 GridBagConstraints.NONE,
				 VGuiGlobals.emptyInsets, 0, 0);
	    panel2.add(bwwPanel);
	}
	// The listener is attached even when showOrdered keeps the checkbox out of the layout.
	chkOrdered.addActionListener(this);
	if (showOrdered) {
	    panel2.setConstraints(0,1,1,1,0,0,
			      GridBagConstraints.WEST,
			      GridBagConstraints.NONE,
			      VGuiGlobals.emptyInsets,0,0);
	    panel2.add(chkOrdered);
	}
	// create button panel
	VContentPanel panel1 = new VContentPanel();
	// wire the button so when one is pressed, the other is 
	// automatically unpressed
	bgStorageSelection.add(rbAutoStorage);
	rbAutoStorage.setSelected(true);
	rbAutoStorage.addActionListener(this);
	panel1.setConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
			      GridBagConstraints.NONE, VGuiGlobals.emptyInsets,0,0);
	panel1.add(rbAutoStorage);

	bgStorageSelection.add(rbManualStorage);
	rbManualStorage.addActionListener(this);
	panel1.setConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
			      GridBagConstraints.NONE, VGuiGlobals.emptyInsets,0,0);
	panel1.add(rbManualStorage);

	// put these three panels into the parent panel
	int row = 0;
	this.setConstraints(0,row++,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
			    GridBagConstraints.NONE,
			    VGuiGlobals.emptyInsets,0,0);
	this.add(panel1);
	this.setConstraints(0,row++,1,1,1.0,1.0,GridBagConstraints.CENTER,
			    GridBagConstraints.BOTH, new Insets(0,15,0,0),0,0);
	this.add(tree2list);
	this.setConstraints(0,row++,1,1,0.0,0.0,GridBagConstraints.WEST,
			    GridBagConstraints.NONE, new Insets(10, 15, 0, 0),0,0);
	this.add(panel2);

        rbAutoStorage.setMnemonic(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Auto"));
        rbManualStorage.setMnemonic(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Manual"));
        chkOrdered.setMnemonic(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Ordered"));
        chkMirrorAcross.setMnemonic(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Mirror_Across"));
        chkStripeAcross.setMnemonic(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Stripe_Across"));

	// disable the manual selection controls until manual selection is chosen
	setManualEnabled(false);
    }

    public void actionPerformed(ActionEvent event)
    {
	Object object = event.getSource();
	// setManualEnabled does not read bAutoSelect, so setting the flag after enabling or disabling
	// gives the same result.
	if (object.equals(rbAutoStorage)) {
	    setManualEnabled(false);
	    bAutoSelect = true;
	} else if (object.equals(rbManualStorage)) {
	    setManualEnabled(true);
	    bAutoSelect = false;
        } else if (object.equals(chkMirrorAcross)) {
            cmbMirrorAcross.setEnabled(chkMirrorAcross.isSelected());
        } else if (object.equals(chkStripeAcross)) {
            cmbStripeAcross.setEnabled(chkStripeAcross.isSelected());
        } else if (object.equals(chkOrdered)) {
            // Checking ordered disables the widget's second list, and unchecking it enables that
            // list again.
            tree2list.enableList2(!chkOrdered.isSelected());
        }
    }

    public void setManualEnabled(boolean c)
    {
	// enableAll runs first, and in manual mode the second list is then overridden by the ordered
	// state. For example, manual mode with ordered checked leaves list 2 disabled.
	tree2list.enableAll(c);
	if (c) {
	    tree2list.enableList2(!chkOrdered.isSelected());
	}
        // Each combo's enabled state follows its checkbox's selection, even when c is false.
        cmbMirrorAcross.setEnabled(chkMirrorAcross.isSelected());
        cmbStripeAcross.setEnabled(chkStripeAcross.isSelected());
        chkOrdered.setEnabled(c);
	// Each across checkbox needs both manual mode and its mirror or stripe flag; for example,
	// manual mode with bStripe false keeps the stripe checkbox disabled.
	chkMirrorAcross.setEnabled(c && bMirror);
    	chkStripeAcross.setEnabled(c && bStripe);
    }

    // Returns 200 if unchecked, 201-204 for CTRL, Tray, Target, or Enclosure
    public int getMirrorAcross() {
	// The combo index is shifted by one past the base of 200; for example, checked with Target at
	// index 2 gives 203.
	int offset = 200;
	if (chkMirrorAcross.isSelected()) {
	    return offset + cmbMirrorAcross.getSelectedIndex() + 1;
	} else {
	    return offset;
	}
    }

    // Returns 100 if unchecked, 101-104 for CTRL, Tray, Target, or Enclosure
    public int getStripeAcross() {
	// Same encoding with base 100; for example, checked with Enclosure at index 3 gives 104.
	int offset = 100;
	if (chkStripeAcross.isSelected()) {
	    return offset + cmbStripeAcross.getSelectedIndex() + 1;
	} else {
	    return offset;
	}
    }

    public boolean getOrdered()
    {
	// Reports the checkbox state in either mode.
	if (chkOrdered.isSelected() == true)
	    return true;
	else
	    return false;
    }
    public void setMirrored(boolean bMirror)
    {
	this.bMirror = bMirror;
	// enable/disable the fields
	updateMirror();
    }
    public void updateMirror() {
    	// The enabled state is set from bMirror alone, without the manual-mode condition that
    	// setManualEnabled applies.
    	chkMirrorAcross.setEnabled(bMirror);
    }
    public void updateStripe() {
	// Like updateMirror, this uses bStripe alone and ignores the current mode.
	chkStripeAcross.setEnabled(bStripe);
    }
    public void setStriped(boolean bStripe)
    {
	this.bStripe = bStripe;
	// enable/disable the fields
	updateStripe();
    }

    public void setSelectedDisks(Vector diskList) {
     return;
    }
    public Vector getIncludedStorage()
    {
	if (!bAutoSelect) {
	    // The widget's first list holds the included storage and its second list the excluded
	    // storage; in auto mode each getter returns a new empty vector.
	    return tree2list.getAllList1Objects();
	} else {
	    return new Vector();
    	}
    }

    public Vector getExcludedStorage()
    {
	if (!bAutoSelect) {
	    return tree2list.getAllList2Objects();
	} else {
	    return new Vector();
	}
    }

}
