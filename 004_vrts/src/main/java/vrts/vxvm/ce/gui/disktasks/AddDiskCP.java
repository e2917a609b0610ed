package vrts.vxvm.ce.gui.disktasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmCollectNewDGInfoDialog;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Retrieves information from the user about which disk to be
 * added and the dg to add to.
 * 
 * @see vrts.vxvm.ce.gui.disktasks.VmAddDiskDialog
 */
class AddDiskCP extends VContentPanel implements ActionListener, NewDGInfoImplementer
{
	/**
	 * Parent frame.
	 */
	private VBaseFrame parent;

	/**
	 * VmAddDiskDialog.
	 */
	private VmAddDiskDialog dialog;

	private DiskAddInfoDialog infoDialog;

	/**
	 * Activation mode dialog.
	 */
	private ActivateDGDialog activateDialog;

	/**
	 * Dialog to collect new DG information.
	 */
	private VmCollectNewDGInfoDialog newDGDialog;
	
	/**
	 * Dialog shown for the results of the disk check.
	 */
	private AddDiskChecks addDCDialog;
	
	/**
	 * Vector of disks used in constructor.
	 */
	private Vector disks;

	/**
	 * VmDiskGroup object.
	 */
	private VmDiskGroup dg;

	/**
	 * Data object
	 */
	private IData dataObj;

	/**
	 * List 2 List Panel.
	 */
	private List2ListPanel list2list;

	/**
	 * Diskgroup label.
	 */
	private VLabel dgName_l;

	/**
	 * Diskname label.
	 */
	private VLabel disksName_l;

	/**
	 * Comment label.
	 */
	private VLabel comment_l;

	/**
	 * New diskgroup button.
	 */
	private VButton newDGBtn;

	/**
	 * Activation mode button.
	 */
	private VButton activateDGBtn;

	/**
	 * Diskgroups combo box.
	 */
	private VoComboBox dgCombo;

	/**
	 * Diskname text field.
	 */
	private VoTextField disksName;

	/**
	 * diskgroup comment text field.
	 */
	private VoTextField comment;

	/**
	 * Selected diskgroup index.
	 */
	private int nSelIndex = 0;

	/**
	 * OS Type
	 */
	private int OSType;

	/**
	 * Selected disks vector
	 */
	private Vector selecteddisks;

	/**
	 * Vector of disks
	 */
	private Vector disksList;

	/**
	 * Vector of diskgroup objects
	 */
	private Vector dgList;

	/**
	 * True if constructed with a vector of disks, false
	 * if constructed with a diskgroup.
	 */
	private boolean bFromDisks = false;

	/**
	 * Is this disk empty?
	 */
	private boolean bEmptyDisk;

	/**
	 * Has the disk encap information has been checked?
	 */
	private boolean bDiskCheck;

	/**
	 * Flags for the encapsulation information.
	 */
	private int nEncapInfoFlag;

	/**
	 * The text of the comment.
	 */
	private String theComment;

	/**
	 * The string of all disk names.
	 */
	private String allDisksName;

	/**
	 * The vector of disk names.
	 */
	private Vector vDisksName = new Vector();

	/**
	 * The activation mode of the shared diskgroup.
	 */
	private String activationMode = null;

	/**
	 * Action States.
	 */
	private boolean bEncaponly = false;
	private boolean bEncapreboot = false;
	private boolean bInit = false;
	/**
	 * Only setAction changes this flag. doCheck returns it right after building the checks dialog.
	 */
	private boolean bAction = false;

	/**
	 * Name of the new dg being created
	 */
	private String newDGName = "";

	/**
	 * Is new shared dg.
	 */
	private boolean bShared = false;

	/**
	 * Is new dg of LDM type.
	 */
	private boolean bLDMType = false;

	/**
	 * Is new private dg.
	 */
	private boolean bPrivate = false;

	/**
	 * Is new dg?.
	 */
	private boolean bNewDG = false;
	
	/**
	 * Do encap.
	 */
	private boolean bEncap = false;

	/**
	 * Does this machine support CVM?
	 */
	private boolean bSupportCVM = false;

	/**
	 * Was there a new dg created this session?
	 */
	private boolean hasNewDG = false;

	/**
	 * Constructor with a starting value
	 * for the vector of selected disks.
	 */
	public AddDiskCP(VBaseFrame parent, VmAddDiskDialog dialog, Vector disks)
	{
		super();
		this.parent = parent;
		this.dialog = dialog;
		this.disks = disks;
		// Set before build(), so getDiskgroupList ignores dg and selects the first imported group.
		bFromDisks = true;
		build();
	} //AddDiskCP()

	/**
	 * Constructor with a diskgroup,
	 * no selected disks exist.
	 */
	public AddDiskCP(VBaseFrame parent, VmAddDiskDialog dialog, VmDiskGroup dg)
	{
		super();
		this.parent = parent;
		this.dialog = dialog;
		this.dg = dg;

		disks = new Vector();
		build();
	} //AddDiskCP()

	/**
	 * Construct the UI for this panel.
	 */
	public void build()
	{
		selecteddisks = new Vector();
		disksList = new Vector();

		dataObj = dialog.getDataObject();
		bSupportCVM = checkCVMSupport(dataObj);
		OSType = VxVmLibCommon.getOSType(dataObj);
		// This must follow the OSType lookup, which getDiskgroupList reads. It must also come
		// before setSelectedIndex below, which uses the nSelIndex it sets.
		dgList = getDiskgroupList();

		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gridBag);

		// diskgroup combo box - and its label
		dgName_l = new VLabel(VxVmCommon.resource.getText("AddDiskWizard_DGNAME"));
		dgCombo = new VoComboBox(10);
		for(int i = 0;i < dgList.size();i++)
		{
			dgCombo.addItem(((VmDiskGroup) dgList.elementAt(i)).toString());
		}
		dgCombo.setSelectedIndex(nSelIndex);
		placeComboBoxCaption(dgName_l,
				dgCombo,
				0,
				0,
				VGuiGlobals.insets_0_5_0_0);
		dgCombo.addActionListener(this);

		// new button
		newDGBtn = new VButton(VxVmCommon.resource.getText("NEW_DGDLG_TITLE"));
		newDGBtn.addActionListener(this);
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 5, 0, 0);
		this.add(newDGBtn, gbc); 

		// available drives list
		list2list = new List2ListPanel();
		// On OS type 0, MSCS resource disks are dropped from the starting selection.
		if( OSType == ISISSystem.WINDOWS_NT )
		{
			Vector _disksList = new Vector();
			for( int i = 0; i < disks.size(); i++)
			{
				VmDisk _disk = (VmDisk) disks.elementAt(i);
				if( _disk.isMSCSResource() == false )
					_disksList.add(_disk);
			}
			disks =_disksList;
		}
		resetList2ListPanel();
		list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
		list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 4;
		gbc.gridheight = 4;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 0, 0, 0);
		this.add(list2list, gbc);
		list2list.setPreferredSize(new Dimension(500, 200));

		if( OSType != ISISSystem.WINDOWS_NT )
		{
			//Disk Name
			disksName_l = new VLabel(
					VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));

			gbc.gridx = 0;
			gbc.gridy = 5;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(10, 0, 0, 0);
			gbc.fill = GridBagConstraints.NONE;
			this.add(disksName_l, gbc);

			disksName = new VoTextField(25);
			disksName.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e)
				{
					dialog.enableOkApply(true);
				}

				// Plain text fields report only attribute changes here, so text edits arrive
				// through insert and remove.
				public void changedUpdate(DocumentEvent e){}

				public void removeUpdate(DocumentEvent e)
				{
					dialog.enableOkApply(true);
				}
			});
			gbc.gridx = 1;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(10, 2, 0, 0);
			this.add(disksName, gbc);

			comment_l = new VLabel(
					VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));

			gbc.gridx = 0;
			gbc.gridy = 6;
			gbc.weightx = 0;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(0, 2, 0, 0);
			this.add(comment_l, gbc);

			comment = new VoTextField(25);
			comment.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e)
				{
					dialog.enableOkApply(true);
				}

				public void changedUpdate(DocumentEvent e){}

				public void removeUpdate(DocumentEvent e)
				{
					dialog.enableOkApply(true);
				}
			});

			gbc.gridx = 1;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(2, 2, 0, 0);
			this.add(comment, gbc);


			//
			// Activate diskgroup
			//
			if (bSupportCVM)
			{
				activateDGBtn = new VButton(VxVmCommon.resource
						.getText("VmAddDiskDialog_ACTIVATION_MODE"));
				gbc.gridx = 1;
				gbc.gridy = 7;
				gbc.weightx = 0;
				gbc.insets = new Insets(5, 2, 0, 0);
				this.add(activateDGBtn, gbc); 
				activateDGBtn.addActionListener(this);

				// On OS types other than 0 the button starts enabled only when the preselected
				// group is shared.
				if( ((VmDiskGroup) dgList.elementAt(nSelIndex)).getShared() == false )
					activateDGBtn.setEnabled(false);
			}
		}// Disk Name panel
		dgName_l.setLabelFor(dgCombo);
		dgName_l.setDisplayedMnemonic(
				VxVmCommon.resource.getMnemonic("AddDiskWizard_DGNAME"));
		newDGBtn.setMnemonic(VxVmCommon.resource.getMnemonic("NEW_DGDLG_TITLE"));
		if( OSType != ISISSystem.WINDOWS_NT )
		{
			disksName_l.setLabelFor(disksName);
			disksName_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_NAME"));
			comment_l.setLabelFor(comment);
			comment_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"));
			if (bSupportCVM)
			{
				activateDGBtn.setMnemonic(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ACTIVATION_MODE"));
			}
		}
	} //build()

	/**
	 * Reset the list2list panel to reflect the currently available
	 * disks list.
	 */
	public void resetList2ListPanel()
	{
		list2list.removeList1Objects();
		list2list.removeList2Objects();
		Vector availList = getUninitDisksList();
		// The available side lists uninitialized disks followed by free disks. The disks given at
		// construction are then shown as selected.
		availList.addAll(getFreeDisksList());	
		list2list.addList1Objects(availList);
		list2list.setSelectedList(disks);
	}

	/**
	 * Does this machine support CVM?
	 */
	public boolean checkCVMSupport(IData dataObj)
	{
		VmMisc _vmD = VmObjectFactory.getMiscObject(dataObj);
		// A full or a lite CVM license is enough. A missing misc object counts as no CVM support.
		if(_vmD != null && (_vmD.getLic_cvm_full() || _vmD.getLic_cvm_lite()))
			return true;
		else
			return false;
	}

	/**
	 * Get the list of uninitialized disks to be populated.
	 *
	 * @return Vector of VmDisk
	 */
	public Vector getUninitDisksList()
	{
		return VmObjectFactory.getUninitializedDisks(dataObj);
	} //getUninitDisksList()

	/**
	 * Get the list of free disks to be populated.
	 *
	 * @return Vector of VmDisk
	 */
	public Vector getFreeDisksList()
	{
		return VmObjectFactory.getFreeDisks(dataObj);
	} //getFreeDisksList()

	/**
	 * gets the list of imported diskgroups
	 * @return diskgroup list
	 */
	private Vector getDiskgroupList()
	{
		Vector v = VmObjectFactory.getImportedDiskGroups(dataObj);
		// The NT basic group is dropped before any index is taken, so indices match the combo
		// built from this list.
		if(OSType == ISISSystem.WINDOWS_NT)
			v = VxVmCommon.removeNTBasicGroup(v);
		
		// When a group is given, its position in the filtered list becomes the selection. If it is
		// not found, nSelIndex keeps its earlier value.
		if (!bFromDisks && dg != null)
		{
			if (v != null)
			{
				for (int i = 0; i < v.size(); i++)
				{
					if (((VmDiskGroup) v.elementAt(i)).getName().equals(dg.getName()))
					{
						nSelIndex = i;
						break;
					}
				}
			}
		}
		else
		{
			// This branch needs at least one imported group, because elementAt(0) throws on an
			// empty list. The first group becomes both dg and the selection.
			nSelIndex = 0;
			dg = (VmDiskGroup) v.elementAt(0);
		}

		return v;
	} //getDiskgroupList()
	
	protected	void setDmNameAsDefault(Vector vos, boolean defaultDM)
	{
		for(int i = 0; i < vos.size(); i++)
		{
			VmDisk vo = (VmDisk)vos.elementAt(i);
			vo.setDmNameAsDefaultName(defaultDM);
		}
	}

	/**
	 * Replace the disks with the uninitialized disks
	 * in the List2List object and select none by default.
	 */
	private void setDisksToList()
	{
		disksList = getUninitDisksList();
		// Only on OS type 1 do the listed disks default to their dm names.
		if( OSType == ISISSystem.SOLARIS )
			setDmNameAsDefault(disksList, true);
		list2list.removeList1Objects();
		list2list.removeList2Objects();
		list2list.addList1Objects(disksList);
	} 

	/**
	 * Handle the different actions at this level
	 */
	public void actionPerformed(ActionEvent ae)
	{
		dialog.enableOkApply(true);
		if (ae.getSource().equals(dgCombo))
		{
			String sDG = (String) dgCombo.getSelectedItem();
			// Every index below dgList.size() maps to the same group in dgList, because the combo
			// is filled from dgList in order. The pending new name is only ever appended after
			// them, and it is handled by the branch below.
			if( hasNewDG == false || sDG.equals(newDGName) == false )
			{
				bNewDG = false;
				int _nSelIndex = dgCombo.getSelectedIndex();
				dg = (vrts.vxvm.util.objects2.VmDiskGroup) dgList.elementAt(_nSelIndex);
				// Later checks and name validation run against the data object of the chosen
				// group.
				dataObj = dg.getIData();
				
				if (dg.getShared())
				{
					// activateDGBtn exists only when the OS type is not 0 and CVM is licensed.
					if (activateDGBtn != null)
						activateDGBtn.setEnabled(true);
				}
				else
				{
					if (activateDGBtn != null)
						activateDGBtn.setEnabled(false);
				}
				return;
			}
			else if( hasNewDG == true && sDG.equals(newDGName))
			{
				// The new group does not exist yet, so the shared choice made in the new group
				// dialog decides the activation button.
				bNewDG = true;
				if (bShared)
				{
					if (activateDGBtn != null)
						activateDGBtn.setEnabled(true);
				}
				else
				{
					if (activateDGBtn != null)
						activateDGBtn.setEnabled(false);
				}
			}
		}
		else if (ae.getSource().equals(newDGBtn))
		{
			// Any earlier new group dialog is disposed, so only one is open at a time.
			if (newDGDialog != null)
			{
				newDGDialog.dispose();
			}
			newDGDialog =
				new VmCollectNewDGInfoDialog(parent, this, dg);
			newDGDialog.setVisible(true);
		}
		else if (ae.getSource().equals(activateDGBtn))
		{
			if (activateDialog != null)
			{
				activateDialog.dispose();
			}
			activateDialog = new ActivateDGDialog(parent, dialog,
					dg, bShared, bNewDG);
			activateDialog.setVisible(true);
		}
	} //actionPerformed()

	/**
	 * From the test panel - store the new disk group name.
	 * @param str the new diskgroup.
	 */
	public void setNewDGName(String str)
	{
		// A null name leaves the combo and the new group state unchanged.
		if (str == null || str == "")
		{
			return;
		}
		
		// Any earlier pending name is removed first, so the combo holds at most one new group
		// entry.
		if ((this.newDGName != null) || (this.newDGName != ""))
		{
			dgCombo.removeItem(this.newDGName);
		}
		this.newDGName = str;
		hasNewDG = true;
		bNewDG = true;
		dgCombo.addItem(newDGName);
		dgCombo.setSelectedItem(newDGName);
	} //setNewDGName()

	/**
	 * From the test panel - store the new disk group shared type.
	 * @param is the new diskgroup shared.
	 */
	public void setShared(boolean bShared)
	{
		this.bShared = bShared;
	} //setShared()

	/**
	 * From the test panel - store the new disk group init.
	 * @param is the new diskgroup init LDM type.
	 */
	public void setLDMType(boolean bLDMType)
	{
		this.bLDMType = bLDMType;
	} //setLDMType()

	/**
	 * From the test panel - store the new disk group private
	 * @param is the new diskgroup private.
	 */
	public void setPrivate(boolean bPrivate)
	{
		this.bPrivate = bPrivate;
	} //setPrivate()

	/**
	 * Checks if the newly created doesn't exist.
	 * @return true if name is OK.
	 */
	public boolean checkNewDGName()
	{
		if (VxVmCommon.diskGroupExists(dataObj, newDGName))
		{
			JOptionPane.showMessageDialog(
					this,
					newDGName
					+ VxVmCommon.resource.getText(
							"CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR"),
					VxVmCommon.resource.getText("NEW_DGDLG_TITLE"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		else if (newDGName.length() <= 0)
		{     
			JOptionPane.showMessageDialog(
					this,
					VxVmCommon.resource.getText(
							"CreateDiskGroupWizard_NODG_MESSAGE_ERROR"),
					VxVmCommon.resource.getText("NEW_DGDLG_TITLE"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		else if (newDGName.indexOf(" ") != -1)
		{
			JOptionPane.showMessageDialog(
					this,
					VxVmCommon.resource.getText(
							"CreateDiskGroupWizard_NOSPACE_MESSAGE_ERROR"),
					VxVmCommon.resource.getText("NEW_DGDLG_TITLE"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Validates the disk names in the vector.
	 * @param v Vector containing disk names to validate.
	 * @return true if names are OK.
	 */
	private boolean validateNames(Vector v)
	{
		for (int i = 0; i < v.size(); i++)
		{
			String s = (String) v.elementAt(i);
			if (!VxGuiUtil.validateObjectName(
					VxVmCommon.resource.getText("VxGuiUtil_DISK"),
					s,
					dataObj))
			{
				return false;
			}
		}
		return true;
	} //validateNames()

	/**
	 * Validates the data
	 * @return true if OK.
	 */
	public boolean validateData()
	{
		// the new dg flag only holds while the new diskgroup is selected.
		String sDG = dgCombo.getSelectedItem().toString();
		if (bNewDG && !sDG.equals(newDGName))
		{
			bNewDG = false;
		}

		selecteddisks = list2list.getAllList2Objects();
		if (selecteddisks.size() < 1)
		{
			JOptionPane.showMessageDialog(parent,
				VxVmCommon.resource.getText("AddDiskWizard_NODISKS_MESSAGE_ERROR"),
				VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return false;
		} //nodisk check
		if( OSType != ISISSystem.WINDOWS_NT )
		{
			theComment = comment.getText();
			// Commas are turned into spaces, so "a,b c" yields three names.
			allDisksName = disksName.getText().replace(',',' ');
		
			if (allDisksName != null && allDisksName.length() != 0)
			{			
				vDisksName = VoStringUtil.parseString(allDisksName); 

				if (validateNames(vDisksName) == false)
					return false;
				
				// The number of names must equal the number of selected disks. For example, 3
				// disks and the names "a,b" report 1 missing name.
				if (selecteddisks.size() > vDisksName.size())
				{
					int nWarns = selecteddisks.size() - vDisksName.size();
					Object[] args = { Integer.toString(nWarns) };
					JOptionPane.showMessageDialog(
							this,
							MessageFormat.format(
								VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME"),
								args),
							VxVmCommon.resource.getText("ERROR_ID"),
							JOptionPane.WARNING_MESSAGE);
					return false;
				}
				else if (selecteddisks.size() < vDisksName.size())
				{
					int nErrors = vDisksName.size() - selecteddisks.size();
					Object[] args = { Integer.toString(nErrors) };
					JOptionPane.showMessageDialog(
							this,
							MessageFormat.format(
								VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME"),
								args),
							VxVmCommon.resource.getText("ERROR_ID"),
							JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
			else
			{
				vDisksName.removeAllElements() ;
			}
		}
		
		boolean emcRunning = VxVmCommon.isEMCRunning(dataObj);
		
				
		// With EMC running, the add runs at once against the existing group. The shared, MSCS and
		// disk checks below are skipped. A nonzero result keeps the dialog open.
		if (emcRunning)
		{
			int ret = addDiskAction(emcRunning);
			if (ret != 0)
			{
				return false;
			}
			
			return true;
		}
		
		if( OSType == ISISSystem.WINDOWS_NT )
		{
			// make sure that if a new shared diskgroup is created
			// all the selected disks selected are shared.
			if (bNewDG && bShared)
			{
				// This flag ends false as soon as one selected disk is not shared, and the check
				// fails in that case.
				boolean oneNotShared = true;
				for (int i = 0; i < selecteddisks.size(); i++)
				{
					VmDisk disk = (VmDisk) selecteddisks.elementAt(i);
					if (!disk.getShared())
					{
						oneNotShared = false;
						break;
					}
				}
				if (!oneNotShared)
				{
					JOptionPane.showMessageDialog(parent,
							VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR"),
							VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		
			// Disks that are MSCS resources are rejected on OS type 0, even when they were in the
			// starting selection.
			boolean foundMSCSResource = false;
			
			for (int i = 0; i < selecteddisks.size(); i++) {
				VmDisk disk = (VmDisk) selecteddisks.elementAt(i);
				if (disk.isMSCSResource()) {
					foundMSCSResource = true;
					break;
				}
			}
		
			if (foundMSCSResource) {
				JOptionPane.showMessageDialog(parent,
						VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE2_ERROR"),
						VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		
			infoDialog = new DiskAddInfoDialog(parent, dialog, selecteddisks, dg);
			// bDiskCheck is read right after DiskAddInfoDialog is built. Only setDiskCheck changes
			// it, so its value at this point decides the outcome.
			if( bDiskCheck == false )
				return false;
		}
		if( OSType != ISISSystem.WINDOWS_NT )
		{
			try
			{
				VmDisk co = (VmDisk)selecteddisks.elementAt(0);
				VmMiscDiskcheck misc = new VmMiscDiskcheck(co);
				misc.setDisks(selecteddisks);
				misc.doOperation();
				Vector nValues = misc.getResults();
				if(doCheck(nValues) == false)
					return false;
			}
			catch (XError xe)
			{
				Bug.log(dialog.getID() + xe);
				return false;
			}
		}
		// The choice comes from setParams. If none of the three flags is set, nothing is added.
		// Encapsulation wins over initialization when both are set.
		if (!bEncaponly && !bEncapreboot && !bInit)
		{
			return false;
		}
		else
		{
			if( bEncaponly || bEncapreboot )
			{
				createEncapDiskAction();
			}
			else if( bInit )
			{
				createAddDiskAction();
			}
			return true;

		}
	} //validateData()

	/**
	 * Checks the disk check results of the selected disks.
	 * 0x20 offline, 0x40 foreign owned, 0x80 deported, 0x100 locked,
	 * 0x4 swap, 0x8 dump, 0x1 together with 0x2 a mounted file system.
	 * @return true if the disks may be added.
	 */
	public boolean doCheck(Vector nValues)
	{
		boolean showAddDC = false;
		boolean errorFound = false;
		boolean swapVolume = false;
		boolean dataFound = false;
		
		for(int i = 0;i < nValues.size();i ++)
		{
			int nVal = ((Int32) nValues.elementAt(i)).intValue();
			// A value of -1 or any of 0x20, 0x40, 0x80 or 0x100 blocks the add, as do 0x8 without
			// 0x4 and 0x1 together with 0x2. For example, 0x08 is an error, while 0x0C goes on to
			// the swap branch.
			if(nVal == -1 || (nVal & 0x40) != 0
					|| (nVal & 0x80) != 0
					|| (nVal & 0x20) != 0
					|| (nVal & 0x100) != 0
					|| ((nVal & 8) != 0
						&& (nVal & 4) == 0 )
					|| ((nVal & 1) != 0
						&& (nVal & 2) != 0))
			{
				errorFound = true;
				// The scan stops at the first blocking disk, but the message below still lists the
				// reasons for every disk.
				break;
			}
			else if(((nVal & 8) != 0
						&& (nVal & 4) != 0 )
						|| (nVal & 4) != 0)
			{
				if(OSType == ISISSystem.HPUX || OSType == ISISSystem.AIX)
				{
					errorFound = true;
					break;
				}
				showAddDC = true;
				swapVolume = true;
			}
			else if((nVal & 1) != 0
						&& (nVal & 2) == 0)
			{
				showAddDC = true;
				dataFound = true;
			}
		}
		// the add disk checks dialog is not shown on these OS types.
		if(OSType == ISISSystem.HPUX || OSType == ISISSystem.AIX)
			showAddDC = false;
		if(errorFound)
		{
			StringBuffer buf = new StringBuffer();
			buf.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));
			for(int ii = 0; ii < nValues.size(); ++ii)
			{
				int val = ((Int32)nValues.elementAt(ii)).intValue();
				// This relies on nValues holding one result per selected disk, in the same order
				// as selecteddisks.
				buf.append(selecteddisks.elementAt(ii).toString()+":\n");
				if(val == -1)
				{
					buf.append("    "+VxVmCommon.resource.getText("VmAddDiskDialog_UNKNOWN"));
					continue;
				}
				if((val & 0x20) != 0)
					buf.append("    "+VxVmCommon.resource.getText("VmAddDiskDialog_OFFLINE"));
				
				if((val & 0x40) != 0)
					buf.append("    "+VxVmCommon.resource.getText("VmAddDiskDialog_FOREIGNOWNED"));
				
				if((val & 0x80) != 0)				
					buf.append("    "+VxVmCommon.resource.getText("VmAddDiskDialog_DEPORTED"));
				
				if((val & 0x100) != 0)
					buf.append("    "+VxVmCommon.resource.getText("VmAddDiskDialog_LOCKED"));
				
				if((val & 1) != 0
					&& (val & 2) != 0)
					buf.append("    "+VxVmCommon.resource.getText("VmAddDiskDialog_FSMOUNTED"));
				
				if((val & 4) != 0)
					buf.append("    "+VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
				
				if((val & 8) != 0)
					buf.append("    "+VxVmCommon.resource.getText("VmAddDiskDialog_DUMP"));
			}
			JOptionPane.showMessageDialog(parent,
				buf.toString(),
				VxVmCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);
			return false;
		}
	
		// This branch is taken only when no disk warned. A yes answer selects plain initialization
		// through bInit.
		if(!showAddDC && dataFound == false)
		{
			StringBuffer buf = new StringBuffer();
			buf.append(VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));
			for(int ii = 0; ii < selecteddisks.size(); ++ii)
			{
				buf.append("    ");
				buf.append(selecteddisks.elementAt(ii).toString());
				buf.append("\n");
			}
			int nAns = VOptionPane.showConfirmationDialog(
				parent,
				VxVmCommon.resource.getText("VmAddDiskDialog_TITLE"),
				buf.toString(),
				false, false);
			if (nAns == VOptionPane.NO_ANSWER)
			{
				return false;
			}
			else
			{
				bInit = true;
				return true;
			}
		}
		
		String title = new String();
		if (bNewDG)
		{
			title = "VmAddDiskDialog_NEWDG_TITLE";
		}	
		else
		{
			title =  "VmAddDiskDialog_ADD_TITLE";
		}
		
		addDCDialog = new AddDiskChecks(parent, dialog, dataObj, title,
				selecteddisks,nValues,showAddDC,swapVolume);
		// The result is whatever setAction last stored, read as soon as the AddDiskChecks
		// constructor returns.
		if(bAction)
			return true;
		else
			return false;
	}

	/**
	 * Create the action behavior object.
	 */
	public boolean createAddDiskAction()
	{
		// The first selected disk anchors the operation. All selected disks are passed on as
		// daids.
		VmDisk currentDisk = (VmDisk) selecteddisks.elementAt(0);
		String sDG = dg.getName();
		// A pending new group replaces the selected group as the target, and setCreatedg asks for
		// it to be created.
		if (bNewDG)
		{
			sDG = newDGName;
		}

		try
		{
			VmMiscDiskadd op = new VmMiscDiskadd(currentDisk);
			op.setDaids(selecteddisks);
			op.setDgname(sDG);
			op.setCreatedg(bNewDG);
			op.setShared(bShared);
			// OS type 0 passes the LDM and private choices instead of a comment and disk names.
			if( OSType != ISISSystem.WINDOWS_NT )
			{
				op.setComment(theComment);
				if (vDisksName != null && vDisksName.size() != 0)
				{
					op.setDmnames(vDisksName);
				}
			}
			else
			{
				((VmOperation) op).setParameter("createldm", bLDMType);
				((VmOperation) op).setParameter("private", bPrivate);
			}
			dialog.setDiskAddOp(op);
			return true;
		} //try
		catch (XError e)
		{
			Bug.log(dialog.getID() + e);
			return false;
		}
		
	} //createAddDiskAction()
	
	/**
	 * Create the encapsulation action behavior object.
	 */
	public boolean createEncapDiskAction()
	{
		VmDisk currentDisk = (VmDisk) selecteddisks.elementAt(0);
		String sDG = dg.getName();
		if (bNewDG)
		{
			sDG = newDGName;
		}

		try
		{
			VmMiscDiskencap op = new VmMiscDiskencap(currentDisk);
			op.setDaids(selecteddisks);
			op.setDgname(sDG);
			op.setCreatedg(bNewDG);
			// The reboot choice and the disk names are sent only for OS types other than 0.
			if( OSType != ISISSystem.WINDOWS_NT )
			{
				if (vDisksName != null && vDisksName.size() != 0)
				{
					op.setDmnames(vDisksName);
				}
				op.setReboot(bEncapreboot);
			}
			dialog.setDiskEncapOp(op);
			return true;
		} //try
		catch (XError e)
		{
			Bug.log(dialog.getID() + e);
			return false;
		}

	}
	/**
	 * Create the add disk action behavior object for  EMC disks
	 */
	public int addDiskAction(boolean emcRunning)
	{
		try
		{
			VmDisk currentDisk = (VmDisk) selecteddisks.elementAt(0);
			VmMiscDiskadd op = new VmMiscDiskadd(currentDisk);
			
			// This path never creates a group; it always targets dg, even if a new group name is
			// pending.
			op.setCreatedg(false);
			op.setDaids(selecteddisks);
			op.setDgname(dg.getName());
			
			if (emcRunning)
			{
				Bug.log(">>> Set EMC Query Interface <<<");
				// query interface emc on disk add operation.
				((VmOperation) op).setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
			}
			
			dialog.setDiskAddOp(op);
			dialog.getAction().doOperation();
			return 0;
		} //try
		catch (XError e)
		{
			Bug.log(dialog.getID() + e);
			// The caller treats 0 as success, so the value returned here decides whether the
			// dialog may close after an EMC error.
			return VxVmCommon.isProceedOKwithEMCErrors(e,parent);
		}
	} //addDiskAction()


	/**
	 * Get the data object.
	 * @return the data object.
	 */
	public IData getDataObject()
	{
		return dataObj;
	} //getDataObject()

	/**
	 * Get the selected disks vector
	 * @return vector of selected disks.
	 */
	public Vector getSelectedDisks()
	{
		return selecteddisks;
	} //getSelectedDisks()

	/**
	 * Set the selected disks to an already selected one
	 * @param the disk vector
	 */
	public void setSelectedDisks(Vector v)
	{
		this.selecteddisks = v;
	} //setSelectedDisks()

	/**
	 * Get the dg name to be added to.
	 * @return string name.
	 */
	public String getDGName()
	{
		// While a new group is pending, its name is returned instead of the selected group's name.
		if (bNewDG)
		{
			return newDGName;
		}
		return dg.getName();
	} //getDGName()
	
	/**
	 * Get the selected diskgroup to which the disk is to be added.
	 * @return the selected disk group
	 */
	public VmDiskGroup getDiskGroup()
	{
		return dg;
	}

	/**
	 * Get the newly created diskgroup
	 * @return New DG name
	 */
	public String getNewDGName()
	{
		return newDGName;
	}

	/**
	 * Get the LDM type of the new dg .
	 * @return new dg LDM type
	 */
	public boolean getLDMType()
	{
		return bLDMType;
	}

	/**
	 * get the private new diskgroup
	 * @return boolean new dg private flag
	 */
	public boolean getPrivate()
	{
		return bPrivate;
	}

	/**
	 * get the shared new diskgroup
	 * @return boolean new dg shared flag
	 */
	public boolean getShared()
	{
		return bShared;
	}

	/**
	 * Is this a new dg?
	 * @return boolean where disk is new or not
	 */
	public boolean getNewDGFlag()
	{
		return bNewDG;
	} 
	/**
	 * Set the encapsulation return value for this operation.
	 */
	public void setEncapInfoFlag(int i)
	{
		nEncapInfoFlag = i;
	} 
	/**
	 * Get the encapsulation return value for this operation.
	 */
	public int getEncapInfoFlag()
	{
		return nEncapInfoFlag;
	} 
	/**
	 * Set if the disk is already empty.
	 */
	public void setEmptyDiskFlag(boolean b)
	{
		bEmptyDisk = b;
	} 
	/**
	 * Sets the state of the disk check flag.
	 */
	public void setDiskCheck(boolean b)
	{
		bDiskCheck = b;
	} 
	/**
	 * Sets the main parameters of the state.
	 */
	public void setParams(boolean encaponly, boolean encapreboot, boolean bInit)
	{	
		this.bEncaponly = encaponly;
		this.bEncapreboot = encapreboot;
		this.bInit = bInit;
	}
	public void setAction(boolean b)
	{
		bAction = b;
	}
	/**
	 * Reset the values for new dg.
	 */
	public void resetNewDGParams()
	{
		String dgSel = (String) dgCombo.getSelectedItem();
		if (dgSel == newDGName)
		{
			newDGName = "";
			bShared = false;
			bLDMType = false;
			bPrivate = false;
			bNewDG = false;
			bEncap = false;
			hasNewDG = false;
			// dg is cleared first so that getDiskgroupList falls back to the first imported group.
			dg = null;
			dgList = getDiskgroupList();
			setActivationMode(null);
			// The combo is filled again from dgList, so the new name's entry goes. It is emptied
			// while this panel does not listen; the first item added then selects the first
			// group through actionPerformed.
			dgCombo.removeActionListener(this);
			dgCombo.removeAllItems();
			dgCombo.addActionListener(this);
			for(int i = 0;i < dgList.size();i++)
				dgCombo.addItem(((VmDiskGroup) dgList.elementAt(i)).toString());
		}
	} 

	/**
	 * Clear the selected disks and the name and comment fields.
	 */
	public void resetFields()
	{
		list2list.removeList2Objects();
		if( OSType != ISISSystem.WINDOWS_NT )
		{
			disksName.setText("");
			vDisksName.removeAllElements();
			comment.setText("");
		}
	} // resetFields()

	/**
	 * Set the activation mode.
	 */
	public void setActivationMode(String mode)
	{
		this.activationMode = mode;
	} 
	/**
	 * Get the activation mode.
	 */
	public String getActivationMode()
	{
		return this.activationMode;
	} 
	/**
	 * Return the list of diskgroups 
	 */ 
	public Vector getDGList()
	{
		return this.dgList;
	}

	/**
	 * Cleanup.
	 */
	public void cleanup()
	{
		// The listener is removed before the fields are nulled, so later combo events no longer
		// reach this panel.
		dgCombo.removeActionListener(this);
		disks = null;
		selecteddisks = null;
		disksList = null;
		dg = null;
		dataObj = null;
		vDisksName = null;
		list2list = null;
		infoDialog = null;
		activateDialog = null;
		newDGDialog = null;
		addDCDialog = null;
	} 
} //AddDiskCP
