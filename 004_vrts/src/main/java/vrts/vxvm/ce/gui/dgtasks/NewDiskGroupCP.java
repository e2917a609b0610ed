/*
 * Builds and validates the panel of the create-disk-group dialog, where the user names the group,
 * picks disks in a two-list chooser, sets the shared, LDM or private options for the platform, and
 * may give disk names and a comment. On OK, validateData reads the fields and checks the name and
 * the selection. When the second storage-application check in VxVmCommon holds, it runs a disk add
 * at once. Otherwise it checks the disks, asks the user in doCheck, and hands one prepared add or
 * encapsulate operation to the owning VmCreateDiskGroupDialog. The encapsulate, reboot and init
 * choices, the bAction result and the Windows bDiskCheck flag arrive through setters, so their
 * values at validation time decide the outcome. cleanup drops the held references, and after it
 * most methods would dereference null.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VTextArea;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.AddDiskChecks;
import vrts.vxvm.ce.gui.disktasks.DiskAddInfoDialog;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Serves as its own ActionListener for the check boxes and the activation-mode button, so
 * actionPerformed tells them apart by event source.
 */
class NewDiskGroupCP extends VContentPanel implements ActionListener {
	private VBaseFrame parent;
	private VmCreateDiskGroupDialog dialog;
	private DiskAddInfoDialog infoDialog;
	private CreateDGActivateDialog activateDialog;
	private AddDiskChecks addDCDialog;
	
	/**
	 * Disks handed to the constructor. On Windows, build replaces this with a new Vector that
	 * leaves out every isMSCSResource disk, and actionPerformed takes its first element for the
	 * activation dialog.
	 */
	private Vector disks;
	private IData dataObj;
	private List2ListPanel list2list;
	
	//labels
	private VLabel dgName_l;
	private VLabel disksName_l;
	private VLabel comment_l;
	
	//Action Button	
	private VButton activateDGBtn;
	
	//Text Fields
	private VoTextField dgName;
	private VoTextField disksName;
	private VoTextField comment;
	
	//Check Boxes
	private VoCheckBox cbShared;
	private VoCheckBox cbLDMType;
	private VoCheckBox cbPrivate;
	
	private boolean preSelect;
	private int nSelIndex = 0;
	/**
	 * Platform code read once in build. It decides which widgets exist, so disksName and comment
	 * are null whenever it equals WINDOWS_NT.
	 */
	private int OSType;
	
	/**
	 * Disks for the new group. It starts as the same Vector as disks and is reloaded from the
	 * right-hand list by validateData. doCheck and the operation builders index into it and assume
	 * its order matches the check results.
	 */
	private Vector selecteddisks;
	private Vector disksList;
	private Vector dgList;
	private boolean bEmptyDisk;
 	private boolean bDiskCheck; //false stops the validation on Windows
 	private int nEncapInfoFlag;
 	private String theComment;
 	private String allDisksName;
	/**
	 * Parsed disk names. It stays empty to keep default names; otherwise it must hold exactly one
	 * name per selected disk.
	 */
	private Vector vDisksName = new Vector();
	/**
	 * Written only through setActivationMode, and resetNewDGParams puts it back to null.
	 */
	private String activationMode = null;
	//choices between encapsulating and initializing the selected disks
	private boolean bEncaponly = false;
	private boolean bEncapreboot = false;
	private boolean bInit = false;	
	private boolean bAction = false; //to pass this flag from ACD to dialog
	//parameters from dg dialog
	private String newDGName = "";
	private boolean bShared = false;
	private boolean bLDMType = false;
	private boolean bPrivate = false;
	private boolean bEncap = false;
	private boolean bSupportCVM = false;
	
	/**
	 * The data object is taken from the dialog before build, because build queries licences,
	 * platform and disk lists through it.
	 */
	public NewDiskGroupCP(VBaseFrame parent, VmCreateDiskGroupDialog dialog, Vector selecteddisks, boolean preSelect) {
		this.parent = parent;
		this.dialog = dialog;
		this.disks = selecteddisks;
		this.preSelect = preSelect;
		dataObj = dialog.getDataObject();

		build();

	}
	
	/**
	 * Creates the visual components of the panel and adds them
	 */
	public void build() {
		disksList = new Vector();

		// Licence and platform are read first, since every layout branch below depends on them.
		bSupportCVM = checkCVMSupport(dataObj);		
		OSType = VxVmLibCommon.getOSType(dataObj);		
		dgList = getDiskgroupList();			
		
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();		

		this.setLayout(gbl);
		//Gerneral disk group options panel	
		cbShared = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED"));
		cbShared.setMnemonic(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_SHARED"));

		cbLDMType = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG"));
		cbLDMType.setMnemonic(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_LDM_DG"));
			
		cbPrivate = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE"));
		cbPrivate.setMnemonic(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_PRIVATE"));
		
		dgName = new VoTextField(20);
		dgName_l = new VLabel(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME"));
		dgName_l.setLabelFor(dgName);
		dgName_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_DGNAME"));
		
		int cury = 0; //keeps track of the y-index for the gridbaglayout

		gbc.gridx = 0;
		gbc.gridy = cury;
		gbc.weightx = 1.0; 
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(0, 0, 0, 0);
		this.add(dgName_l, gbc);
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		this.add(dgName, gbc);		

		cury++;
		// showing "shared" only if CVM is licensed, or for OS type 0
		if(bSupportCVM || OSType == 0) {		
		gbc.gridy = cury;
		gbc.anchor = GridBagConstraints.WEST;
		this.add(cbShared, gbc);
		cbShared.addActionListener(this);
		cury++;
		}
		
		// On Windows, the LDM and private boxes take one row each. cury advances only for rows
		// actually added, so no empty grid rows appear.
		if(OSType == ISISSystem.WINDOWS_NT) {		
		gbc.gridy = cury;		
		this.add(cbLDMType, gbc);
		cbLDMType.addActionListener(this);
		cury++;
		
		gbc.gridy = cury;				
		this.add(cbPrivate, gbc);
		cbPrivate.addActionListener(this);
		cury++;
		}
		
		// Shared is forced on and hidden here. bShared is set directly because no action event
		// fires for a programmatic selection.
		if(VxVmCommon.isStorAppRunning(dataObj)) {
			cbShared.setSelected(true);
			cbShared.setVisible(false);
			bShared = true;
		}
		
		list2list = new List2ListPanel();
		
		// Drops isMSCSResource disks from the preselection on Windows, the same filter
		// resetList2ListPanel applies to the available list.
		if (OSType == ISISSystem.WINDOWS_NT) {
			Vector mDisks = new Vector();

			for (int i = 0; i < disks.size(); i++) {
				VmDisk disk = (VmDisk) disks.elementAt(i);

				if (!disk.isMSCSResource()) {
					mDisks.add(disk);
				}
			}

			disks = mDisks;
		}
		
		// selecteddisks and disks now refer to the same Vector until validateData replaces
		// selecteddisks.
		selecteddisks = disks;
		
		// Must run after selecteddisks is set, because it marks those disks as chosen in the
		// right-hand list.
		resetList2ListPanel();		
		
		list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE")); 		
		list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE")); 		
		
		gbc.gridx = 0;
		gbc.gridy = cury;
		gbc.gridwidth = 4;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10,0,0,0);
		this.add(list2list, gbc);
		list2list.setPreferredSize(new Dimension(500, 250));
		
		cury++;
		
		// The disk-name field, the comment field and the activation-mode button exist only off
		// Windows. Every later use of disksName or comment is guarded by the same OSType test.
		if (OSType != ISISSystem.WINDOWS_NT) {		
			disksName_l = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));
	
			gbc.gridx = 0;
			gbc.gridy = cury;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(10,0,0,0);
			gbc.fill = GridBagConstraints.NONE;
			
			this.add(disksName_l, gbc);
			
			disksName = new VoTextField(25);
			
			// Any text insertion or removal enables OK/Apply; attribute-only changes are ignored.
			disksName.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					dialog.enableOkApply(true);
				}
				
				public void changedUpdate(DocumentEvent e) {
				}
				
				public void removeUpdate(DocumentEvent e) {
					dialog.enableOkApply(true);
				}
			});
			
			gbc.gridx = 1;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(10,2,0,0);
			
			this.add(disksName, gbc);
			
			disksName_l.setLabelFor(disksName);
			disksName_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_NAME"));
	
			cury++;
			
			comment_l = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));
	
			gbc.gridx = 0;
			gbc.gridy = cury;			
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(2,0,0,0);
			
			this.add(comment_l, gbc);
			
			comment = new VoTextField(25);
			
			comment.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					dialog.enableOkApply(true);
				}
				
				public void changedUpdate(DocumentEvent e) {
				}
				
				public void removeUpdate(DocumentEvent e) {
					dialog.enableOkApply(true);
				}
			});
			
			gbc.gridx = 1;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(2,2,0,0);
			
			this.add(comment, gbc);		
						
			comment_l.setLabelFor(comment);
			comment_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"));

			cury++;			
								
			// show "activation mode" button for "CVM" - only if CVM is licensed
			if(bSupportCVM) {
				activateDGBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
				gbc.gridx = 1;
				gbc.gridy = cury;
				gbc.weightx = 0.0;
				gbc.insets = new Insets(5,2,0,0);
				this.add(activateDGBtn, gbc);	
				activateDGBtn.addActionListener(this);
				activateDGBtn.setMnemonic(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ACTIVATION_MODE"));
			}
		}		
	}
	
	/**
	 * Refills both lists from the data object. Free disks are appended to the uninitialized-disk
	 * Vector, so uninitialized disks come first. On Windows the free-disk Vector is emptied and
	 * reused to hold the combined list without isMSCSResource disks. Finally, the disks in
	 * selecteddisks are marked as chosen.
	 */
	public void resetList2ListPanel() {
		list2list.removeList1Objects();
		list2list.removeList2Objects();

		Vector vDisks = getUninitDisksList();
		Vector vFreeDisks = getFreeDisksList();

		vDisks.addAll(vFreeDisks);

		if (OSType == ISISSystem.WINDOWS_NT) {
			vFreeDisks.removeAllElements();

			for (int i = 0; i < vDisks.size(); i++) {
				VmDisk disk = (VmDisk) vDisks.elementAt(i);

				if (!disk.isMSCSResource()) {
					vFreeDisks.add(disk);
				}
			}

			list2list.addList1Objects(vFreeDisks);
		} else {
			list2list.addList1Objects(vDisks);
		}		
		
		list2list.setSelectedList(selecteddisks);		
	}
	
	/**
	* method to check if CVM is licensed
	*/
	public boolean checkCVMSupport(IData dataObj) {
		boolean bSupportCVM = false;
				
		VmMisc vmMiscObj = VmObjectFactory.getMiscObject(dataObj);
		
		// supported only with a full or lite CVM license
		if (vmMiscObj != null && (vmMiscObj.getLic_cvm_full() || vmMiscObj.getLic_cvm_lite()))
			bSupportCVM = true;
		
		return bSupportCVM;
	}
	
	/**
	 * method to get all the uninitialized disks from ob
	 */
	public Vector getUninitDisksList() {
		//Returns a vector of unitialised disks(diskObjects)..
		return VmObjectFactory.getUninitializedDisks(dataObj);
	}
	
	public Vector getFreeDisksList() {
		//Returns a vector of free disks(diskObjects)..
		return VmObjectFactory.getFreeDisks(dataObj);
	}
	
	/**
	 * gets the list of disk groups available on the machine
	 */
	private Vector getDiskgroupList() {
		return VmObjectFactory.getImportedDiskGroups(dataObj);
	}
	
	/**
	 * set the corresponding field of the input disks use dmName (true) or original name (false)
	 */
	protected void setDmNameAsDefault(Vector dmList, boolean aliasFlag) {
		for (int i = 0; i < dmList.size(); i++) {
			((VmDisk)dmList.elementAt(i)).setDmNameAsDefaultName(aliasFlag);
		}
	}
	
	/**
	 * Called on actions for various buttons in the panel
	 */
	public void actionPerformed(ActionEvent e) {
		dialog.enableOkApply(true); //enabling the ok button independantly
		
		if (e.getSource().equals(cbShared)) {
			bShared = cbShared.isSelected();
		} else if (e.getSource().equals(cbLDMType)) {
			bLDMType = cbLDMType.isSelected();
		} else if (e.getSource().equals(cbPrivate)) {
			bPrivate = cbPrivate.isSelected();
		} else if (e.getSource().equals(activateDGBtn)) {
			// Only one activation dialog is kept; an earlier one is disposed before a new one is
			// made.
			if(activateDialog != null)
				activateDialog.dispose();
			
			// Uses the first disk passed to the constructor, or else the first disk of the current
			// selection; with neither, no dialog is opened.
			Vector vFirst = disks.isEmpty() ? list2list.getAllList2Objects() : disks;
			if (vFirst.isEmpty())
				return;
			activateDialog = new CreateDGActivateDialog(parent, dialog, (VmDisk)vFirst.elementAt(0), cbShared.isSelected()); 
			VDialog curDlg = (VDialog)activateDialog;		
			curDlg.setVisible(true);
		} 
	}
	
	/**
	* check if the entered DG name exists, is empty or is invalid
	*/
	public boolean checkNewDGName() {
		boolean returnval = true;
 
		if (VxVmCommon.diskGroupExists(dataObj, newDGName)) {
			JOptionPane.showMessageDialog(this, newDGName + VxVmCommon.resource.getText("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR"),
		                               VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), JOptionPane.WARNING_MESSAGE);
			returnval = false;
		} else if (newDGName.length() <= 0) {
			JOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("CreateDiskGroupWizard_NODG_MESSAGE_ERROR"),
							  			  VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), JOptionPane.WARNING_MESSAGE);
			returnval = false;
		} else if (!VxGuiUtil.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DYNAMIC_DISK_GROUP"), newDGName, dataObj)) {
			returnval = false;
		}
		return returnval;
 	}
 	
 	/**
 	 * Stops at the first name validateObjectName rejects; an empty list passes.
 	 */
 	private boolean validateNames(Vector dmList) {
 		for (int i = 0; i < dmList.size(); i++) {
 			String dmName = (String) dmList.elementAt(i);

 			if (!VxGuiUtil.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DISK"), dmName, dataObj)) {
 				return false;
 			}
 		}

 		return true;		
 	}
	
	/**
	 * contains all the actions to be performed when ok button is pressed
	 * validation of the data entered by the user
	 */
	public boolean validateData() {
		//Should validate all the data for Disk Grouop Creation.
		
		//Step1: Check for a valid disk Group Name or not.
		newDGName = dgName.getText();
		// newDGName is stored before the check, so getDGName reflects the typed text even when the
		// check fails.
		if (!checkNewDGName()) {
			return false;
		}
		
		//Step2: Validate the Disk Selection List
		selecteddisks = list2list.getAllList2Objects();
		if (selecteddisks.size() < 1) {
			JOptionPane.showMessageDialog(parent,
						VxVmCommon.resource.getText("AddDiskWizard_NODISKS_MESSAGE_ERROR"),
						VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
					return false;
		}
		
		if (OSType != ISISSystem.WINDOWS_NT) {		
			theComment = comment.getText();			
			// Commas count as separators: "d1,d2 d3" becomes "d1 d2 d3" before parsing.
			allDisksName = disksName.getText().replace(',', ' ');
					
			// An empty field clears any names kept from an earlier attempt, so the operations fall
			// back to default disk names.
			if(allDisksName == null || allDisksName.length() == 0) {
				vDisksName.removeAllElements();
			} else {						
				vDisksName = VoStringUtil.parseString(allDisksName);
					
				if (!validateNames(vDisksName)) {
					return false;
				}
			
				// The name count must match the disk count exactly. For example, with 3 disks and
				// "d1,d2", diff is 1, and the VmAddDiskDialog_MORE_DISK_NAME message is shown with
				// 1 filled in.
				if(selecteddisks.size() > vDisksName.size()) {
					int diff = selecteddisks.size() - vDisksName.size();
					Object[] params = { Integer.toString(diff)};
					JOptionPane.showMessageDialog(this, 
											MessageFormat.format(VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME"), params), 
											VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
					return false;
				} else if(selecteddisks.size() < vDisksName.size()) {
					int diff = vDisksName.size() - selecteddisks.size();
					Object[] params = { Integer.toString(diff)};
					JOptionPane.showMessageDialog(this, 
											MessageFormat.format(VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME"), params), 
											VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}
		
		// On this path the disk add runs immediately, and none of the checks below apply. Any
		// nonzero return from addDiskAction keeps the dialog open.
		boolean bEMCStorAppRunning = VxVmCommon.isEMCRunning(dataObj);

		if (bEMCStorAppRunning) {
		    int nRetVal = addDiskAction(bEMCStorAppRunning);

		    if (nRetVal != 0) {
		        return false;
		    } else {
		        return true;
		    }
		}		
		
		if (OSType == ISISSystem.WINDOWS_NT) {
			/**
			 * If the shared button is selected
			 * then all the disks have to be shared...
			 */
			if (bShared == true) {
				// Check all the disks are shared or not...
				boolean bIsAllShared = true;
				for (int iIndex = 0; iIndex < selecteddisks.size(); iIndex++) {
					VmDisk curDisk = (VmDisk) selecteddisks.elementAt(iIndex);
					if (curDisk.getShared() == false) {
						bIsAllShared = false;
						break;
					}
				}
				if (bIsAllShared == false) {
					JTextArea txtArea = new VTextArea(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR"), 3, 40);
					txtArea.setWrapStyleWord(true);
					txtArea.setLineWrap(true);
					JOptionPane.showMessageDialog(this, txtArea, VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}

			// Now check the selected disks for MSCS Service disk
			boolean bFound = false;
			for (int iIndex = 0; iIndex < selecteddisks.size(); iIndex++) {
				VmDisk curDisk = (VmDisk) selecteddisks.elementAt(iIndex);
				if (curDisk.isMSCSResource()) {
					bFound = true;
					break;
				}
			}
			if (bFound) {
				JOptionPane.showMessageDialog(parent,
						   VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE2_ERROR"),
						   VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return false;
			}

			// bDiskCheck starts false, and setDiskCheck is the only writer shown. Validation
			// continues past this point only if it has become true.
			infoDialog = new DiskAddInfoDialog(parent, dialog, selecteddisks, null);
			if(bDiskCheck == false) {
				return false;
			}        
		}          	         
        
		// For disk encap, do the disk check
		if (OSType != ISISSystem.WINDOWS_NT) {
			// Off Windows, one VmMiscDiskcheck built on the first disk checks every selected disk.
			// Step 2 guarantees the selection is not empty. An XError is logged and fails
			// validation.
			try {
				VmDisk thedm = (VmDisk) selecteddisks.elementAt(0);
				VmMiscDiskcheck diskcheck = new VmMiscDiskcheck(thedm);
				
				diskcheck.setDisks(selecteddisks);
				    
				diskcheck.doOperation(); 
				    
				if(doCheck(diskcheck.getResults()) == false) {
					return false;
				}
			} catch (XError e) {
				Bug.log(dialog.getID() + e.toString());
				return false;
			}
		}
		
		// These flags are not reset here, so they hold what setParams or an earlier doCheck left.
		// Encapsulation wins over init when both are set, and with none set validation fails.
		if (bEncaponly || bEncapreboot || bInit) {
			if (bEncaponly || bEncapreboot) {
				if (!createEncapDiskAction()) {
					return false;
				}
			}
			else {
				if (bInit) {
					if (!createAddDiskAction()) {
						return false;
					}
				}
			}
		}
		else {// None of the cases selected
			return false;
		}		
		 
		return true;
	}
	
	/**
	* evaluates the disk check results and asks the user how to proceed
	*/
	public boolean doCheck(Vector vCheckResult) {
        //Some disks cannot be added/encapsulated because of various conditions.
        //Result bits: 0x1 in use, 0x2 file system mounted, 0x4 swap, 0x8 dump,
        //0x20 offline, 0x40 foreign owned, 0x80 deported, 0x100 locked, -1 unknown.

        //Variables to hold the flags for each diskCheck...

        int CheckErrorCode = 0;
        boolean bInited = false;
        boolean bCannot = false;
        boolean swapFlag = false;
        boolean problemFlag = false;
        
        for(int iList = 0; iList < vCheckResult.size(); iList++) {
            int temp = ((Int32)vCheckResult.elementAt(iList)).intValue();
            // Refuses at once for -1, foreign owned, deported, offline or locked, for dump without
            // swap, and for in use with a mounted file system. For example, 0x8 and 0x3 refuse,
            // while 0x0 passes untouched.
            if((temp == -1) || ((temp & 0x40) != 0) ||
            	((temp & 0x80) != 0) ||
            	((temp & 0x20) != 0) ||
            	((temp & 0x100) != 0) ||
            	((temp & 8) != 0 && (temp & 4) == 0) || 
            	((temp & 1) != 0 && (temp & 2) != 0)) {
                bCannot = true;
                break;
             }
             else {
               	// The condition reduces to the swap bit being set. For example, 0xC sets bInited
               	// and swapFlag, except on HPUX and AIX, where it refuses.
               	if (((temp & 8) != 0 && (temp & 4) != 0)
             		|| (temp & 4) != 0) {
             			if(OSType == ISISSystem.HPUX || OSType == ISISSystem.AIX) {
             				bCannot = true;
             				break;
             			}
             			bInited = true;
             			swapFlag = true;
             		}
               		else if (((temp & 1) != 0 && (temp & 2) == 0)) {
	                	bInited = true;
		                problemFlag = true;
            		}
             }
        }
        
        // On HPUX and AIX bInited is forced false, so only problemFlag can lead to AddDiskChecks
        // there.
        if (OSType == ISISSystem.HPUX || OSType == ISISSystem.AIX) {
			bInited = false;
		}
        
        if (bCannot) {

        	// The refusal message gives each disk with a nonzero code a header and one line per
        	// set bit. A disk with -1 gets only the unknown line.
        	StringBuffer ebfr = new StringBuffer();
        	ebfr.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));
            for(int dIndex = 0; dIndex < vCheckResult.size(); dIndex++) {
            	CheckErrorCode = ((Int32)vCheckResult.elementAt(dIndex)).intValue();
            	if(CheckErrorCode != 0) 
                    ebfr.append(selecteddisks.elementAt(dIndex).toString()).append(":\n");

                if (CheckErrorCode == -1) {
                    ebfr.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_UNKNOWN"));
                    continue;
                }

                if ((CheckErrorCode & 0x20) != 0)
                    ebfr.append("    ").append(VxVmCommon.resource.getText("VmAddeDiskDialog_OFFLINE"));
                
                if ((CheckErrorCode & 0x40) != 0) 
                    ebfr.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FOREIGNOWNED"));

                if ((CheckErrorCode & 0x80) != 0) 
                    ebfr.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DEPORTED"));
                
                if ((CheckErrorCode & 0x100) != 0) 
                	ebfr.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_LOCKED"));

                if(((CheckErrorCode & 1) != 0) && ((CheckErrorCode & 2) != 0))
                	ebfr.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FSMOUNTED"));
                
                if ((CheckErrorCode & 4) != 0)
					ebfr.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
				
				if ((CheckErrorCode & 8) != 0)
					ebfr.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DUMP"));
            }
            
            JOptionPane.showMessageDialog(parent, ebfr.toString(),
                                                  VxVmCommon.resource.getText("ERROR_ID"),
                                                  JOptionPane.WARNING_MESSAGE);
            return false;
       }

        //Simple cases only need a confirmation of the disks to add

        if (!bInited && !problemFlag)
        	{
         	// With nothing to resolve, the user only confirms the disk list. A yes sets bInit, so
         	// validateData then builds a plain add operation.
         	StringBuffer ebfr = new StringBuffer();
			ebfr.append(VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));
            for(int dIndex = 0; dIndex < selecteddisks.size(); dIndex++) {
                ebfr.append("    ");
	           	ebfr.append(selecteddisks.elementAt(dIndex).toString());
	           	ebfr.append("\n");
            }

			if (VOptionPane.showConfirmationDialog(parent, VxVmCommon.resource.getText("VmCreateDiskGroupDialog_TITLE"),
					ebfr.toString(), false, false) == VOptionPane.NO_ANSWER)                
				return false;                                
                                
			bInit = true;                                
			return true;
        }

        // Otherwise AddDiskChecks receives the codes, bInited and swapFlag. The method returns
        // bAction as it stands once that constructor returns, and setAction is the only writer
        // shown.
        addDCDialog = new AddDiskChecks(parent, dialog, dataObj, 
                            "VmAddDiskDialog_NEWDG_TITLE",
                            selecteddisks, vCheckResult, bInited, swapFlag);
		return bAction;                                
	}
	
	/**
	 * creates the disk add op for new disk group dialog
	 */
	public boolean createAddDiskAction() {
		// Keys the add operation to the first disk, covers all selected disks with createdg on,
		// and stores it on the dialog rather than running it. An XError is logged and returns
		// false.
		VmDisk dm = (VmDisk) selecteddisks.elementAt(0);

        try {
            VmMiscDiskadd diskadd = new VmMiscDiskadd(dm);
            diskadd.setDaids(selecteddisks);
			diskadd.setDgname(newDGName);
			diskadd.setCreatedg(true);
			diskadd.setShared(bShared);

			// Off Windows, the comment and any given disk names are sent. On Windows, the LDM and
			// private flags go as named parameters instead.
			if (OSType != ISISSystem.WINDOWS_NT) {
				diskadd.setComment(theComment);
				if(vDisksName != null && vDisksName.size() != 0) {
					diskadd.setDmnames(vDisksName);
				}
			} else {
				diskadd.setParameter("createldm", bLDMType);
				diskadd.setParameter("private", bPrivate);
			}		
			
			dialog.setDiskAddOp(diskadd);
		} catch (XError e) {
			Bug.log(dialog.getID() + e.toString());
			return false;
		}
		
		return true;
	}
	
	/**
	 * Creates the disk encapsulation operation for new disk group dialog
	 */
	public boolean createEncapDiskAction() {
		// Works like createAddDiskAction but for encapsulation. It sends no comment or shared
		// flag, and sets the reboot choice only off Windows.
		VmDisk dm = (VmDisk) selecteddisks.elementAt(0);

 		try {
 			VmMiscDiskencap diskencap = new VmMiscDiskencap(dm);
			diskencap.setDaids(selecteddisks);
			diskencap.setDgname(newDGName);
			diskencap.setCreatedg(true);
			
			if (OSType != ISISSystem.WINDOWS_NT) {
				if(vDisksName != null && vDisksName.size() != 0) {
					diskencap.setDmnames(vDisksName);
				}
				
				diskencap.setReboot(bEncapreboot);
			}
			
			dialog.setDiskEncapOp(diskencap);
 		} catch (XError e) {
 			Bug.log(dialog.getID() + e.toString());
 			return false;
 		}
 		
 		return true;
 	}	
	
	public int addDiskAction(boolean bEMCStorAppRunning) {
	    // Unlike the other builders, this uses createdg off and runs the dialog's action at once,
	    // waiting for it to return. It returns 0 on success. On XError it returns what
	    // VxVmCommon's proceed check gives for that error, and validateData treats any nonzero
	    // value as failure.
	    try {
	        VmDisk    dm = (VmDisk) selecteddisks.elementAt(0);
	        VmMiscDiskadd diskadd = new VmMiscDiskadd(dm);
	
	        diskadd.setCreatedg(false);
	        diskadd.setDaids(selecteddisks);
	        // getDGName returns newDGName, which validateData set before calling this.
	        diskadd.setDgname(getDGName());
	
	        // If EMC is running, set the query interface
	        if (bEMCStorAppRunning) {
	            Bug.log(">>> Set EMC Query Interface <<<");
	            diskadd.setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
	        }
	
	        dialog.setDiskAddOp(diskadd);
	
	        // Do this now and wait
	        dialog.getAction().doOperation();
	    } catch (XError e) {
	        Bug.log(dialog.getID() + e.toString());
	        return VxVmCommon.isProceedOKwithEMCErrors(e, parent);
	    }
	
	    return 0;
	}

	public IData getDataObject() {
		return dataObj;
	}
	
	/**
	 * gets the disks selected for the new disk group
	 */
	public Vector getSelectedDisks() {
		return selecteddisks;
	}
	
	/**
	 * sets the disks for the new disk group
	 */
	public void setSelectedDisks(Vector vDisks) {
		selecteddisks = vDisks;
	}
	
	public void resetSelectedDisks() {
		// Empties the current Vector in place. Right after build that Vector is also disks, so the
		// activation button then falls back to the right-hand list.
		selecteddisks.removeAllElements();
	}
	
	public String getDGName() {
		return newDGName;
	}

	public String getNewDGName() {
		return newDGName;
	}
	
	public boolean getLDMType() {
		return bLDMType;
	}

	public boolean getPrivate() {
		return bPrivate;
	}
	
	public boolean getShared() {
		return bShared;
	}
	
	/**
	 * sets the flag to indicate if encap can be performed or not
	 */
	public void setEncapInfoFlag(int encapInfoFlag) {
		nEncapInfoFlag = encapInfoFlag;
	}
	
	/**
	 * gets the flag which indicates whether encap can be performed or not
	 */
	public int getEncapInfoFlag() {
		return nEncapInfoFlag;
	}
	
	public void setEmptyDiskFlag(boolean flag) {
		bEmptyDisk = flag;
	}
	
	/**
	 * Sets the bDiskCheck flag. If false, the validation stops on Windows.
	 */
	public void setDiskCheck(boolean setFlag) {
		bDiskCheck = setFlag;
	}	

	public void setParams(boolean encap, boolean reboot, boolean init) { 
 		bEncaponly = encap;
		bEncapreboot = reboot;
		bInit = init;
 	}
 	
 	public void setAction(boolean actionFlag) {
 		bAction = actionFlag;	
 	}
 	
 	/**
 	 * Clears the stored options but not the widgets; resetFields handles the widgets.
 	 */
 	public void resetNewDGParams() {
 		newDGName = "";
 		bShared = false;
		bLDMType = false;
		bPrivate = false;
		bEncap = false;
 		setActivationMode(null);
 	}	
 	
 	public void resetFields() {
 		resetSelectedDisks();
 		// The disk-name and comment widgets exist only off Windows, hence this guard.
 		if(OSType != ISISSystem.WINDOWS_NT) {
 			disksName.setText("");
	 		vDisksName.removeAllElements();
	 		comment.setText("");
 		}
 	}
 	
 	public void setActivationMode(String mode) {
 		activationMode = mode;
 	}
 	
 	public String getActivationMode() {
 		return activationMode;
 	}
 	
 	public Vector getDGList() {
 		return dgList;
 	}
 	
	/**
	 * Drops the references so they can be collected. Afterwards, validation, the list methods and
	 * the operation builders would dereference null.
	 */
	public void cleanup() {
		disks = null;
		selecteddisks = null;
		disksList = null;
		dataObj = null;
		vDisksName = null;
		list2list = null;
		infoDialog = null;
		activateDialog = null;
		addDCDialog = null;
	}
}
