/*
 * Drives the disk-selection step of an add-disk wizard. The user picks an imported disk group or a
 * new one named through a dialog, moves disks into a selected list and, off Windows NT, types disk
 * names and a comment. On Next, actOnNext checks the input, copies the choices into the parent
 * wizard and may run an EMC query. On NT it then checks that the disks are shared and fills the
 * info table; elsewhere it runs a disk check whose result codes doCheck reads to choose between
 * staying here, DiskAddPage3 or the default next page. The new-group dialog sets newDGName,
 * bShared, bLDMType and bPrivate through callbacks, combo events keep diskgroup and node current,
 * and doCheck sets bInit, which actOnNext reads right after.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.dgtasks.VmCollectNewDGInfoDialog;
import vrts.vxvm.ce.gui.disktasks.ActivateDGDialog;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

public class DiskAddPage2 extends DefaultWizardPage implements
    ActionListener, NewDGInfoImplementer, ActivateDGImplementer
{
    public static final String PAGE_ID = "DiskAddPage2";
    private VBaseFrame parent;
    private VmCollectNewDGInfoDialog newDGDialog;
    private ActivateDGDialog activateDialog;
    private int OSType;
    /**
     * Wizard that receives every choice made here; actOnNext writes disks, names, comment and disk
     * group into it.
     */
    DiskAddWizard m_parentHandle;
    private IData node;
    private Vector disks;
    private Vector selecteddisks;
    private VmDiskGroup diskgroup = null;
    private VmDisk disk = null;
    private Vector dgList;
    private boolean bSupportCVM = false;
    private boolean bEncaponly = false;
    private boolean bEncapreboot = false;
    /**
     * Set to true by doCheck only when the user confirms adding disks that need no further
     * handling; actOnNext clears it before each check and then uses it to jump to DiskAddPage3.
     */
    private boolean bInit = false;
    private String allDisksName;
    /**
     * Parsed disk names, which must match the selected disks one for one; emptied whenever
     * validation fails so the wizard never keeps stale names.
     */
    private Vector vDisksName = new Vector();
    private String theComment;
    private List2ListPanel list2list;
    private VoComboBox diskGroupCombo;
    private VLabel dgTextLabel = new VLabel(VxVmCommon.resource.getText("AddDiskWizard_DGNAME"));
    private VLabel disksName_l, comment_l;
    private VoTextField disksName;
    private VoTextField comment;
    private VButton activateDGBtn;
    private VButton newDGButton;
    /**
     * Name of the disk group defined through the new-group dialog; it sits in the combo after the
     * entries of dgList, so combo indexes below dgList.size() still map into dgList.
     */
    private String newDGName;
    private boolean bLDMType = false;
    private boolean bPrivate = false;
    private boolean bShared = false;
    /**
     * True while the combo shows the new group's entry; passed to the activation dialog so it
     * knows the group does not exist yet.
     */
    private boolean bNewDG = false;
    /**
     * Becomes true the first time setNewDGName accepts a name and is never reset, so it only tells
     * whether a new-group entry exists.
     */
    private boolean hasNewDG = false;
    private String activationMode=null;

    public DiskAddPage2(DiskAddWizard parentHandle, String pageID,
	    String pageTitle) {
	super(parentHandle, pageID, pageTitle);
	
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	
	// Set the Banner Image
	setWaterMark(VxVmImages.ADD_DISK_BANNER);

	m_parentHandle = parentHandle;
	// If the wizard was given no disks, the disk group must be non-null, because node is then
	// taken from it.
	disks = m_parentHandle.getDisks();
	diskgroup = m_parentHandle.getDiskGroup();
	if (disks.size() > 0) {
	    disk = (VmDisk) disks.elementAt(0);
	    node = ((VmDisk) disks.elementAt(0)).getIData();
	} else {
	    node = diskgroup.getIData();
	}
	parent = (VBaseFrame) Environment.getParentFrame();

	// CVM Feature
	bSupportCVM = checkCVMSupport(node);

	setTitle(VxVmCommon.resource.getText("AddDiskWizard_TITLE"));
	setDescription(VxVmCommon.resource.getText("AddDiskWizard_DESCRIPTION"));
	// The panel is built last because layoutUIPanel reads node, disks, diskgroup and bSupportCVM,
	// which are all set above.
	setUIPanel(layoutUIPanel());
    }

    /**
     * Builds the panel with the disk group and disk selection controls.
     */
    public VContentPanel layoutUIPanel() {

	// Combo items are added in dgList order, which is what lets every later getSelectedIndex()
	// call be used directly as a dgList index.
	dgList = VmObjectFactory.getImportedDiskGroups(node);
	OSType = VxVmCommon.getOSType(node);

	//Setup the Panel
	VContentPanel content_panel = new VContentPanel();
	content_panel.setLayout(new GridBagLayout());
	GridBagConstraints constraints = new GridBagConstraints();

	diskGroupCombo = new VoComboBox(10);

	/*
	 * Don't display the basic group on NT Basic
	 */
	if (OSType == ISISSystem.WINDOWS_NT) {
	    dgList = VxVmCommon.removeNTBasicGroup(dgList);
	}
       
	if (dgList != null) {
	    int len = dgList.size();
	    for (int i = 0; i < len; i++) {
		VmDiskGroup dg = (VmDiskGroup) dgList.elementAt(i);
		diskGroupCombo.addItem(dg.toString());
		// Preselect the wizard's disk group, if any
		if ((diskgroup != null)
		        && (dg.getName().compareTo(diskgroup.getName()) == 0))
		    diskGroupCombo.setSelectedItem(dg.toString());
	    }
	}

	// Place the combo box
	content_panel.placeComboBoxCaption(dgTextLabel,
		diskGroupCombo, 0, 0, VGuiGlobals.insets_0_5_0_0);
	diskGroupCombo.addActionListener(this);

	// Add the new DG button
	newDGButton = new VButton(VxVmCommon.resource.getText("NEW_DGDLG_TITLE"));
	constraints.gridx = 2;
	constraints.gridy = 0;
	constraints.weightx = 1;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0, 5, 0, 0);
	content_panel.add(newDGButton, constraints);
	newDGButton.addActionListener(this);

	Vector dgObjectsList = new Vector();
	Vector uCList = new Vector(); // Available Disk List
	uCList = VmObjectFactory.getUninitializedDisks(node);
	dgObjectsList = VmObjectFactory.getFreeDisks(node);
	// The free disks are copied into uCList here, so clearing dgObjectsList further down for NT
	// leaves uCList whole.
	uCList.addAll(dgObjectsList);
	m_parentHandle.setTableSize(uCList.size() + 1);

	// Construct the List2List Panel
	list2list = new List2ListPanel();
	// On NT the available list is rebuilt from uCList without MSCS resource disks; the same filter
	// is applied to the preselected disks below so neither side lists them.
	if (OSType == ISISSystem.WINDOWS_NT) { // NT Basic
	    dgObjectsList.removeAllElements();
	    for (int i = 0; i < uCList.size(); i++) {
		VmDisk vmdisk = (VmDisk) uCList.elementAt(i);
		if (!vmdisk.isMSCSResource()) {
		    dgObjectsList.add(vmdisk);
		}
	    }
	    list2list.addList1Objects(dgObjectsList);
	} else {
	    // Now add all the objects (uninitialized and free disks)
	    list2list.addList1Objects(uCList);
	}
	// On NT Basic, leave MSCS resource disks out of the selection
	if (OSType == ISISSystem.WINDOWS_NT) {
	    Vector vDisks = new Vector();
	    for (int i = 0; i < disks.size(); i++) {
		VmDisk tempDisk = (VmDisk) disks.elementAt(i);
		if (!tempDisk.isMSCSResource()) {
		    vDisks.add(tempDisk);
		}
	    }
	    disks = vDisks;

	}
	list2list.setSelectedList(disks);

	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));

	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight = 2;
	constraints.anchor = GridBagConstraints.CENTER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(2, 0, 0, 0);
	content_panel.add(list2list, constraints);
	list2list.setPreferredSize(new Dimension(350, 200));

	//Specify Disk Names (not on NT Basic)
	if (OSType != 0) {
	    disksName_l = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));
	    constraints.gridx = 0;
	    constraints.gridy = 3;
	    constraints.gridwidth = 1;
	    constraints.gridheight = 1;
	    constraints.weightx = 0;
	    constraints.anchor = GridBagConstraints.EAST;
	    constraints.insets = new Insets(5, 0, 0, 0);
	    constraints.fill = GridBagConstraints.NONE;
	    content_panel.add(disksName_l, constraints);

	    disksName = new VoTextField(20);
	    constraints.gridx = 1;
	    constraints.weightx = 1;
	    constraints.anchor = GridBagConstraints.WEST;
	    constraints.insets = new Insets(5, 2, 0, 0);
	    content_panel.add(disksName, constraints);

	    //Enter comment
	    comment_l = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));
	    constraints.gridx = 0;
	    constraints.gridy = 4;
	    constraints.weightx = 0;
	    constraints.anchor = GridBagConstraints.EAST;
	    constraints.insets = new Insets(0, 2, 0, 0);
	    content_panel.add(comment_l, constraints);

	    comment = new VoTextField(20);
	    constraints.gridx = 1;
	    constraints.weightx = 1;
	    constraints.anchor = GridBagConstraints.WEST;
	    constraints.insets = new Insets(0, 2, 0, 0);
	    content_panel.add(comment, constraints);

	    if (bSupportCVM) {
		activateDGBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
		constraints.gridx = 1;
		constraints.gridy = 5;
		constraints.weightx = 0;
		constraints.insets = new Insets(2, 2, 0, 0);
		content_panel.add(activateDGBtn, constraints);
		activateDGBtn.addActionListener(this);
		
		// The activation button starts enabled only when the preselected group is shared; with no
		// selection (index -1) or a private group it is disabled, and later combo changes update
		// it.
		int s = diskGroupCombo.getSelectedIndex();
	        VmDiskGroup dg = ((s >= 0) && (dgList != null)) ? (VmDiskGroup) dgList.elementAt(s) : null;
		if ((dg == null) || (!dg.getShared())) {
		    activateDGBtn.setEnabled(false);
		}
		
	    }
	}
	dgTextLabel.setLabelFor(diskGroupCombo);		
	dgTextLabel.setDisplayedMnemonic(VxVmCommon.resource
               .getMnemonic("AddDiskWizard_DGNAME"));
        	
	newDGButton.setMnemonic(VxVmCommon.resource
               .getMnemonic("NEW_DGDLG_TITLE"));
	if (OSType != 0) {		
	    disksName_l.setLabelFor(disksName);
	    disksName_l.setDisplayedMnemonic(VxVmCommon.resource
	               .getMnemonic("VmAddDiskDialog_DISK_NAME"));
	    
	    
	    comment_l.setLabelFor(comment);
	    comment_l.setDisplayedMnemonic(VxVmCommon.resource
               .getMnemonic("VolumePropertyPanel_COMMENT"));
    	       
	    if (bSupportCVM)    
                activateDGBtn.setMnemonic(VxVmCommon.resource
                   .getMnemonic("VmAddDiskDialog_ACTIVATION_MODE"));
	}
		
	return (content_panel);
    }

    /**
     * Checks the site-wide CVM license.
     */
    public boolean checkCVMSupport(IData node) {
	// Site-wide CVM License Check
	VmMisc obj = VmObjectFactory.getMiscObject(node);
	// Support is true when the misc object exists and either the full or the lite CVM license flag
	// is set; a null object counts as no support.
	if ((obj != null)
	        && ((obj.getLic_cvm_full()) || (obj.getLic_cvm_lite()))) {
	    return true;
	} else
	    return false;
    }

    //-----------------------------------------------------------------------
    // ActionListener Interface
    //-----------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {
	// The Diskgroup Drop down Box
	if (e.getSource().equals(diskGroupCombo)) {
	    // Three cases: a new-group entry exists but another item is picked, the new-group entry
	    // itself is picked, or no new group exists. The first and last both look up the group in
	    // dgList and follow its shared flag; picking the new group follows bShared from the dialog
	    // instead.
	    String s = (String) diskGroupCombo.getSelectedItem();
	    if (hasNewDG && (!hasNewDG || !(s.equals(newDGName)))) {
		bNewDG = false;

		// Explicitly get the diskgroup from the list of dgs
		int index = diskGroupCombo.getSelectedIndex();
		VmDiskGroup dg = (VmDiskGroup) dgList.elementAt(index);
		diskgroup = dg;
		node = diskgroup.getIData();

		if (diskgroup.getShared()) {
		    if (activateDGBtn != null)
			activateDGBtn.setEnabled(true);
		} else {
		    if (activateDGBtn != null)
			activateDGBtn.setEnabled(false);
		}

	    } else if (hasNewDG && s.equals(newDGName)) {
		bNewDG = true;
		if (bShared) {
		    if (activateDGBtn != null)
			activateDGBtn.setEnabled(true);
		} else {
		    if (activateDGBtn != null)
			activateDGBtn.setEnabled(false);
		}
	    } else {
		bNewDG = false;
		int index = diskGroupCombo.getSelectedIndex();
		VmDiskGroup dg = (VmDiskGroup) dgList.elementAt(index);
		diskgroup = dg;
		node = diskgroup.getIData();

		if (diskgroup.getShared()) {
		    if (activateDGBtn != null)
			activateDGBtn.setEnabled(true);
		} else {
		    if (activateDGBtn != null)
			activateDGBtn.setEnabled(false);
		}
	    }
	}
	// The New Diskgroup Button
	if (e.getSource().equals(newDGButton)) {
	    // Any earlier dialog is disposed first so only one new-group dialog is open; the current
	    // disk group, or else the first wizard disk, is handed to it as the context.
	    if (newDGDialog != null)
		newDGDialog.dispose();
	    if (diskgroup != null) {
	    	newDGDialog = new VmCollectNewDGInfoDialog(parent, this, diskgroup);
	     } else {
		newDGDialog = new VmCollectNewDGInfoDialog(parent, this, disk);
	    }

	    newDGDialog.setVisible(true);
	}
	// The Activation Button
	if (e.getSource().equals(activateDGBtn)) {
	    // The result comes back through setActivationMode, which forwards the chosen mode to the
	    // wizard.
	    if (activateDialog != null)
		activateDialog.dispose();
	    activateDialog = new ActivateDGDialog(parent, this, diskgroup,
		    bShared, bNewDG);
	    activateDialog.setVisible(true);
	}
    }

    //---------------------------------------------------------
    // New Diskgroup Dialog
    //---------------------------------------------------------
    public boolean checkNewDGName() {
	// Checks run in this order: the name already exists on node, the name is empty, the name
	// contains a space. The first failure shows a warning and returns false.
	if (VxVmCommon.diskGroupExists(node, newDGName)) {
	    JOptionPane
	            .showMessageDialog(
	                    this,
	                    newDGName
	                            + VxVmCommon.resource.getText("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR"),
	                    VxVmCommon.resource.getText("NEW_DGDLG_TITLE"),
	                    JOptionPane.WARNING_MESSAGE);
	    return false;
	} else if (newDGName.length() < 1) {
	    JOptionPane
	            .showMessageDialog(
	                    this,
	                    VxVmCommon.resource.getText("CreateDiskGroupWizard_NODG_MESSAGE_ERROR"),
	                    VxVmCommon.resource.getText("NEW_DGDLG_TITLE"),
	                    JOptionPane.WARNING_MESSAGE);
	    return false;
	} else if (newDGName.indexOf(" ") != -1) {
	    JOptionPane
	            .showMessageDialog(
	                    this,
	                    VxVmCommon.resource.getText("CreateDiskGroupWizard_NOSPACE_MESSAGE_ERROR"),
	                    VxVmCommon.resource.getText("NEW_DGDLG_TITLE"),
	                    JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	return true;
    }

    /**
     * Null or empty names are ignored. Otherwise the previous new-group entry is removed before
     * the new one is added and selected, so the combo keeps a single such entry and bNewDG becomes
     * true.
     */
    public void setNewDGName(String s) {
	if ((s == null) || (s == "")) return;
	if ((newDGName != null) || (newDGName != "")) {
	    diskGroupCombo.removeItem(newDGName);
	}
	newDGName = s;
	hasNewDG = true;
	bNewDG = true;
	diskGroupCombo.addItem(newDGName);
	diskGroupCombo.setSelectedItem(newDGName);
    }

    public void setShared(boolean b) {
	bShared = b;
    }

    public void setLDMType(boolean b) {
	bLDMType = b;
    }

    public void setPrivate(boolean b) {
	bPrivate = b;
    }

    public String getNewDGName() {
	return newDGName;
    }

    public Vector getDGList() {
	return dgList;
    }

    //--------------------------------------------------------
    // Set the activation mode of the diskgroup
    //--------------------------------------------------------
    public void setActivationMode(String s) {
	// Stored here and also pushed to the wizard at once, since actOnNext does not copy the
	// activation mode.
	activationMode = s; 
	m_parentHandle.setActivationMode(activationMode);
    }

    /**
     * Stops at the first name that VxGuiUtil.validateObjectName rejects; an empty vector passes.
     */
    private boolean validateNames(Vector vNames) {
	for (int i = 0; i < vNames.size(); i++) {
	    String disks = (String) vNames.elementAt(i);
	    if (!VxGuiUtil.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DISK"), disks,
		    node)) {
		return false;
	    }
	}
	return true;
    }

    /**
     * A blank field is allowed: names are cleared and the check passes. Otherwise the count must
     * match the selection; for example 3 disks with 2 names shows the MORE_DISK_NAME message with
     * 1, and 2 disks with 3 names shows LESS_DISK_NAME with 1.
     */
    private boolean validateDisksName(String allDisksName, Vector selecteddisks) {
	if (allDisksName == null || allDisksName.length() == 0) {
	    vDisksName.removeAllElements();
	    m_parentHandle.setDisksName(vDisksName);
	} else {
	    vDisksName = VoStringUtil.parseString(allDisksName);

	    if (!validateNames(vDisksName)) {
		return false;
	    }

	    if (selecteddisks.size() > vDisksName.size()) {
		int diff = selecteddisks.size() - vDisksName.size();
		Object arg[] = { Integer.toString(diff) };
		JOptionPane.showMessageDialog(this, MessageFormat.
			format(VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME"), arg),
			VxVmCommon.resource.getText("ERROR_ID"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    } else if (selecteddisks.size() < vDisksName.size()) {
		int diff = vDisksName.size() - selecteddisks.size();
		Object arg[] = { Integer.toString(diff) };
		JOptionPane.showMessageDialog(this, MessageFormat.
			format(VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME"), arg),
			VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	}
	return true;
    }	

    //--------------------------------------------------------
    // Overrided actOnNext Method from WizardPage parent
    //--------------------------------------------------------
    public String actOnNext() {

	// Selected disk group name
	String s = (String) diskGroupCombo.getSelectedItem();
	if (Bug.DEBUGLOG) {
	    Bug.log(this, "s = " + s);
	    Bug.log(this, "newDGName = " + s);
	}
	// Make sure that disks are selected
	selecteddisks = list2list.getAllList2Objects();
	// Each early return of PAGE_ID keeps the wizard on this page; here nothing reaches the wizard
	// until at least one disk is selected.
	if (selecteddisks.size() < 1) {
	    JOptionPane.showMessageDialog(
		    this,
		    VxVmCommon.resource.getText("AddDiskWizard_NODISKS_MESSAGE_ERROR"),
		    VxVmCommon.resource.getText("AddDiskWizard_TITLE_ERROR"),
		    JOptionPane.WARNING_MESSAGE);
	    return DiskAddPage2.PAGE_ID;
	}
	
	// Set disks
	m_parentHandle.setDisks(selecteddisks);

	if (OSType != ISISSystem.WINDOWS_NT) {

	    theComment = comment.getText();

	    // Commas are turned into spaces before the string is handed to VoStringUtil.parseString.
	    allDisksName = disksName.getText().replace(',', ' ');	    

	    if (!validateDisksName(allDisksName,selecteddisks)) {
		vDisksName.removeAllElements();
		m_parentHandle.setDisksName(vDisksName);
		return DiskAddPage2.PAGE_ID;
	    }
	    m_parentHandle.setDisksName(vDisksName);

	    // Set comment
	    m_parentHandle.setComment(theComment);
	}
	// Set disk group
	if (s.equals(newDGName)) {
	    // Set new DG flag
	    m_parentHandle.setNewDGFlag(true);
	    // Set diskgroup name
	    m_parentHandle.setDiskGroupName(newDGName);
	    // Set shared
	    m_parentHandle.setShared(bShared);
	    // Set type
	    m_parentHandle.setLDMType(bLDMType);
	    // Set private
	    m_parentHandle.setPrivate(bPrivate);
	} else {
	    // For an existing group the object is fetched again by combo index from dgList, because
	    // the selection may have changed since the last combo event.
	    m_parentHandle.setNewDGFlag(false);
	    m_parentHandle.setDiskGroupName(s);
	    
	    // set the diskgroup
	    int index = diskGroupCombo.getSelectedIndex();
	    VmDiskGroup dg = (VmDiskGroup) dgList.elementAt(index);
	    diskgroup = dg;
	    m_parentHandle.setDiskGroup(diskgroup);
	}
	// Called after the disks, names, comment and group are all set on the wizard, so it sees the
	// final choices.
	m_parentHandle.setSpecification();

	// EMC Query Dialog
	boolean isEMC = VxVmCommon.isEMCRunning(node);
	int emcrc;
	String schema = "";
	if (isEMC) {
	    Bug.log(">>> Enter EMC Query code <<<");
	    emcrc = m_parentHandle.tp.addDiskAction(isEMC, parent);
	    // An EMC result of 1 or 2 keeps the user on this page; any other code goes on to the
	    // checks below.
	    if (emcrc == 1) {
		return DiskAddPage2.PAGE_ID;
	    } else if (emcrc == 2) {
		return DiskAddPage2.PAGE_ID;
	    }
	}

	// Shared disk check for a new shared disk group
	if (OSType == ISISSystem.WINDOWS_NT) {
	    // Only a new shared group is checked: every selected disk must report shared. For any
	    // other choice the flag stays true and no warning is shown.
	    boolean all_disks_shared = true;
	    if (m_parentHandle.getNewDGFlag()) {
		if (bShared) {
		    for (int i = 0; i < selecteddisks.size(); i++) {
			boolean shared = ((VmDisk) selecteddisks.elementAt(i)).getShared();
			if (shared) {
			} else {
			    all_disks_shared = false;
			    break;
			}
		    }
		}
		if (all_disks_shared == false) {
		    JOptionPane
		            .showMessageDialog(
		                    this,
		                    VxVmCommon.
                            	resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR"),
		                    VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"),
		                    JOptionPane.WARNING_MESSAGE);
		    return DiskAddPage2.PAGE_ID;
		} // end if
	    } // end if        

	    // add disks for NT basic
	    if (!m_parentHandle.fillInfoTable())
		return DiskAddPage2.PAGE_ID;
	}
	// Do a diskcheck
	if (OSType != ISISSystem.WINDOWS_NT) {
	    // The check is built on the first selected disk but given the wizard's disk list; doCheck
	    // later reads result i as the result for selecteddisks[i].
	    Vector diskcheck_result;
	    Vector des = m_parentHandle.getDisks();
	    bInit = false;
	    try {
		VmDisk d = (VmDisk) selecteddisks.elementAt(0);

		VmOperation diskcheck = new VmMiscDiskcheck(d);
		((VmMiscDiskcheck) diskcheck).setDisks(des);
		diskcheck.doOperation();
		diskcheck_result = ((VmMiscDiskcheck) diskcheck).getResults();
		// A rejected check or a declined confirmation clears the wizard's disk names as well as
		// staying on this page.
		if (!doCheck(diskcheck_result)) {
		    m_parentHandle.setDisksName(new Vector());
		    return DiskAddPage2.PAGE_ID;
		}
	    } catch (XError e) {
		Bug.log(DiskAddPage2.PAGE_ID + e);
		return DiskAddPage2.PAGE_ID;
	    } // end catch

	    // bInit is only set when the user confirmed disks that needed no init, swap or dump
	    // handling; that route goes to DiskAddPage3 instead of the default next page.
	    if (bInit) {
		return "DiskAddPage3";
	    } else {
		return super.m_nextPage;
	    } // end else
	} else
	    return super.m_nextPage;
    } // end actOnNext

    /*
     * Result bits: 0x20 offline, 0x40 foreign owned, 0x80 deported,
     * 0x100 locked, 0x4 swap, 0x8 dump; 0x1 together with 0x2 means a
     * mounted file system.
     */
    public boolean doCheck(Vector list) {
	// offline marks a disk that cannot be added, init marks bit 0x1 without 0x2, dginit means
	// updateInfo must run, and setclsh is passed on to it; a -1 code also counts as offline.
	boolean offline = false;
	boolean init = false;
	boolean dginit = false;
	boolean setclsh = false;
	Int32 diskc;
	// Stops at the first disk that cannot be added. For example 0x24 has 0x20 set and is offline,
	// 0x8 alone is dump without swap and is offline, and 0x3 is a mounted file system and is
	// offline.
	for (int i = 0; i < list.size(); i++) {
	    diskc = (Int32) list.elementAt(i);
	    if (diskc.intValue() == -1
	            || (diskc.intValue() & 0x40) != 0
	            || (diskc.intValue() & 0x80) != 0
	            || (diskc.intValue() & 0x20) != 0
	            || (diskc.intValue() & 0x0100) != 0
	            || (((diskc.intValue() & 8) != 0) 
	    	            && ((diskc.intValue() & 4) == 0))
		    || (((diskc.intValue() & 1) != 0) 
		            && ((diskc.intValue() & 2) != 0))) {
		offline = true;
		break;
	    } else if (((diskc.intValue() & 8) != 0 
		            && ((diskc.intValue() & 4) != 0)) 
	            || ((diskc.intValue() & 4) != 0)) {
		// This branch is reached whenever bit 0x4 is set, since the first half of the test implies
		// the second. On HP-UX and AIX such a disk blocks the add; elsewhere it sets dginit and
		// setclsh.
		if (OSType == ISISSystem.HPUX || OSType == ISISSystem.AIX) {
		    offline = true;
		    break;
		} else {
		    dginit = true;
		    setclsh = true;
		}
	    } else if (((diskc.intValue() & 1) != 0) 
		            && ((diskc.intValue() & 2) == 0)) {
		// A code of 0x1 sets both init and dginit, so the disk goes through updateInfo rather than
		// the plain confirmation.
		init = true;
		dginit = true;
	    }
	}
	// On HP-UX and AIX only the init flag can route to updateInfo.
	if (OSType == ISISSystem.HPUX || OSType == ISISSystem.AIX)
	    dginit = false;
	// The report lists every disk, not only the one that stopped the loop, with a line for each
	// problem bit found in its code.
	if (offline) {
	    StringBuffer errnames = new StringBuffer();

	    errnames.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));
	    for (int i = 0; i < list.size(); i++) {
		diskc = (Int32) list.elementAt(i);
		errnames.append(selecteddisks.elementAt(i).toString()).append(":\n");
		if (diskc.intValue() == -1) {
		    errnames.append("    ").
                       append(VxVmCommon.resource.getText("VmAddDiskDialog_UNKNOWN"));
		    continue;
		}
		if ((diskc.intValue() & 0x20) != 0) {
		    errnames.append("    ").append(
			    VxVmCommon.resource.getText("VmAddDiskDialog_OFFLINE"));
		}
		if ((diskc.intValue() & 0x40) != 0) {
		    errnames.append("    ").append(
			    VxVmCommon.resource.getText("VmAddDiskDialog_FOREIGNOWNED"));
		}
		if ((diskc.intValue() & 0x80) != 0) {
		    errnames.append("    ").
                       append(VxVmCommon.resource.getText("VmAddDiskDialog_DEPORTED"));
		}

		if ((diskc.intValue() & 0x0100) != 0) {
		    errnames.append("    ").
                       append(VxVmCommon.resource.getText("VmAddDiskDialog_LOCKED"));
		}
	
		if (((diskc.intValue() & 1) != 0) 
		        && ((diskc.intValue() & 2) != 0)) {
		    errnames.append("    ").
                       append(VxVmCommon.resource.getText("VmAddDiskDialog_FSMOUNTED"));
		}
		if ((diskc.intValue() & 4) != 0) {
		    errnames.append("    ").
                       append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
		}
		if ((diskc.intValue() & 8) != 0) {
		    errnames.append("    ").
                       append(VxVmCommon.resource.getText("VmAddDiskDialog_DUMP"));
		}

	    } // end for

	    JOptionPane.showMessageDialog(parent, errnames.toString(),
		    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
	    return false;
	} // end if
	else if (dginit == false && init == false) {
	    // No disk needed special handling, for example every code is 0. The user confirms a plain
	    // add; yes sets bInit and returns true, no returns false.
	    StringBuffer names = new StringBuffer();
	    names.append(VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));

	    for (int i = 0; i < selecteddisks.size(); i++) {
		names.append("    ");
		names.append(selecteddisks.elementAt(i).toString());
		names.append("\n");
	    }

	    if (VOptionPane.showConfirmationDialog(parent,
	    	    VxVmCommon.resource.getText("VmAddDiskDialog_TITLE"),
		    names.toString(), false, false) == VOptionPane.NO_ANSWER) {
		return false;
	    } else {
		bInit = true;
		return true;
	    }
	} else {
	   
	    // Reached when dginit or init is set; the wizard gets the disks, their raw codes and both
	    // flags, and the method returns true so actOnNext moves on to m_nextPage.
	    m_parentHandle.dcp.updateInfo(selecteddisks, list, dginit, setclsh);
	}

	return true;
    }

    //-----------------------------------------------------------------------
    // Override actOnHelp Method to popup new Help Window
    //-----------------------------------------------------------------------
    public void actOnHelp()
    {
        // Opens the help topic for this screen instead of the default wizard help.
        VxVmCommon.showDocument("AddDiskSelectDiskScreen");
    }
}
