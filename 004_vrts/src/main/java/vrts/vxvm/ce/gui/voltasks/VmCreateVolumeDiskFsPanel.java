/*
 * Shows buttons for assigning disks and adding a file system, and holds the selection state that
 * the create-volume panel reads back through its delegating getters. The disk button opens a
 * picker and reads its result after setVisible returns. On Windows a disk dialog replaces
 * selectedDisks; elsewhere a storage dialog's include and exclude lists, across values and
 * ordering replace the fields, or are reset on cancel. On Windows the file-system button opens the
 * drive-letter dialog and then the new file-system dialog and keeps both. The later drive-letter
 * and file-system calls act on those kept dialogs, so that button must have been used first. Each
 * click ends by notifying the parent of a change.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.objects2.VmDiskGroup;

// panel for components used by create volume wizard, dialog and panel
public class VmCreateVolumeDiskFsPanel extends VContentPanel 
	implements ActionListener {

	IData currentObject;
	int blockSize = 512;
	int OSType = 1;

    	private VButton addDisk;
    	private VButton addFS;
    	private JTextArea addDisk_TextArea;
    	private JTextArea addFS_TextArea;
        /**
         * When true, the read-only text areas take part in focus handling like editable ones. Set
         * through setFocusOnTextArea.
         */
        boolean focus_TextArea=false;
	
	/**
	 * Replaced by the picker's result on OK. On cancel it is emptied in place, which also empties
	 * whatever Vector was last passed to setSelectedDisk.
	 */
	Vector selectedDisks = new Vector();
	
	private VolumeDataImplementer parent;

	/**
	 * Copied from the drive-letter panel once its dialog closes. It stays 0 until then.
	 */
	private int assignOption = 0;
	private VmChangeDriveLetterPathDialog dlpDlg;
	private VmNewVolumeFSWindowsDialog cfsDlg;
	private VmSelectDiskDialog sdDlg;
	private VmSelectStorageDialog ssDlg;

	private Vector includedStorage = new Vector();
	private Vector excludedStorage = new Vector();
	boolean ordered = false;
	/**
	 * Defaults that actionPerformed restores on cancel and that resetStorageSelection in the
	 * owning panel also sets.
	 */
	int mirrorAcross = 200;
	int stripeAcross = 100;

	public VmCreateVolumeDiskFsPanel(IData iData,
		VolumeDataImplementer p, int osType, int bSize) {

	    // add border
	    this.setBorder(new EmptyBorder(new Insets(8, 5, 0, 0)));

		currentObject = iData;
		parent = p;
		OSType = osType;
		blockSize = bSize;

    	int gridy = 0;
        
	    addDisk = new VButton();
	    addDisk.setText(VxVmCommon.resource.getText(
		"ASSIGN_DISKS_ID"));
	    addDisk.addActionListener(this);
		addDisk.setActionButtonParticipation(true);
	    addDisk.setDefaultCapable(false);
	    setConstraints(0, gridy, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE,
		VGuiGlobals.emptyInsets, 0, 0);
	    add(addDisk);
	    // read-only text areas take focus only when requested
	    addDisk_TextArea = new JTextArea("",2, 30){
                // Returning false for a read-only area keeps Swing's normal Tab and Shift-Tab
                // focus traversal, unless focus_TextArea is set.
                public boolean isManagingFocus() {
                    if(focus_TextArea || isEditable()){
			return super.isManagingFocus();
		    }
                    return false;
                }
            };
	    addDisk_TextArea.setEditable(false);
	    setConstraints(1, gridy, 1, 1, 1.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		VGuiGlobals.emptyInsets, 0, 0);
	    add(addDisk_TextArea);

		gridy++;

	    addFS = new VButton();
	    addFS.setText(VxVmCommon.resource.getText(
		"AddDiskFSPanel_ADD_FS"));
	    addFS.addActionListener(this);
		addFS.setActionButtonParticipation(true);
	    addFS.setDefaultCapable(false);
	    setConstraints(0, gridy, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE,
		VGuiGlobals.emptyInsets, 0, 0);
	    add(addFS);
		// This tests the OS type of currentObject, not the osType argument. actionPerformed,
		// however, acts on addFS only when OSType is Windows.
		if (VxVmCommon.getOSType(currentObject) != ISISSystem.WINDOWS_NT) {
			addFS.setEnabled(false);
		}

	    addFS_TextArea = new JTextArea("",2, 30) {
                public boolean isManagingFocus() {
                    if(focus_TextArea || isEditable()){
			return super.isManagingFocus();
		    }
                    return false;
                }
            };

	    addFS_TextArea.setEditable(false);
	    setConstraints(1, gridy, 1, 1, 1.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		VGuiGlobals.emptyInsets, 0, 0);
	    add(addFS_TextArea);
	}
	public void setFocusOnTextArea(boolean val){
	    focus_TextArea = val;
	}
	public void reset() {
	    	addDisk_TextArea.setText("");
	    	addFS_TextArea.setText("");

		// Drops the pickers so the next click builds fresh ones. dlpDlg and cfsDlg are kept.
		sdDlg = null;
		ssDlg = null;
	}
	
	public String getAddDiskText(){ return addDisk_TextArea.getText();}

	public void setAddDiskText(String text){
		addDisk_TextArea.setText(text);	
	}
	
	public String getAddFSText(){return addFS_TextArea.getText();}

	public void setAddFSText(String text){
		addFS_TextArea.setText(text);	
	}
	
	public void setSelectedDisk(Vector v){selectedDisks = v;}
	
	public Vector getSelectedDisk(){ return selectedDisks; }

	public Vector getIncludedStorage() {
		return includedStorage; 
	}

	public Vector getExcludedStorage() {
		return excludedStorage; 
	}

	public int getMirrorAcross() {
		return mirrorAcross; 
	}

	public int getStripeAcross() {
		return stripeAcross; 
	}

	public boolean getOrdered() {return ordered;}

	public void setIncludedStorage(Vector s) {
		includedStorage = s; 
	}

	public void setExcludedStorage(Vector s) {
		excludedStorage = s; 
	}

	public void setMirrorAcross(int i) {
		 mirrorAcross = i; 
	}

	public void setStripeAcross(int i) {
		stripeAcross = i; 
	}

	public void setOrdered(boolean b) {ordered = b;}

	public void setAssignOption(int i) {assignOption = i;}

	public int getAssignOption() {return assignOption;}

	public void setDrivePathParentVolume(IData aVolume) {
		// dlpDlg is non-null only after the file-system button was used on Windows, so this and
		// the next few methods require that.
		dlpDlg.panelChangeDriveLetterPath.setParentVolume(aVolume);
	}

	public void doDriveLetterPath() {
		dlpDlg.panelChangeDriveLetterPath.actOnOk();
	}

	/**
	 * Returns false until the drive-letter dialog has been created. After that, the dialog
	 * decides.
	 */
	public boolean isOKDriveLetterPath() {
		if (dlpDlg == null) {
			return false;
		}
		return dlpDlg.isOKAction();
	}

	public void constructDLPropset() {
		dlpDlg.constructDLPropset();
	}

	public PropertySet getDLPropset() {
		return dlpDlg.getDLPropset();
	}

	/**
	 * Like getFSPropertySet and doCreateFS, this needs cfsDlg, which only the file-system button
	 * creates.
	 */
	public void constructWindosFSPropset() {
		cfsDlg.constructWindosFSPropset();
	}

	public PropertySet getFSPropertySet() {
		return cfsDlg.getFSPropertySet();
	}

	public boolean getFormatEnable() {
		return cfsDlg.panelCreateFS.getFormatEnable();
	}

	public void setCreateFSParentVolume(IData aVolume) {
		cfsDlg.panelCreateFS.setParentVolume(aVolume);
	}

	public void doCreateFS() {
		cfsDlg.panelCreateFS.actOnOk();
	}

	public boolean isOKCreateFS() {
		if (cfsDlg == null) {
			return false;
		}
		return cfsDlg.isOKAction();
	}

	// implements ActionListener
	public void actionPerformed(ActionEvent e) {
		VBaseFrame vf = 
			(VBaseFrame)Environment.getParentFrame();
		Object source = e.getSource();

		if (source.equals(addDisk)) {
			int lines = 0;
			// needed to get the correct disk group
			CheckableItem citem =
				parent.getSelectedDiskGroupItem();

		    	// Windows gets the plain disk picker. Any other type gets the storage picker
		    	// with ordering and mirror/stripe options.
		    	if (OSType == ISISSystem.WINDOWS_NT){
		    		if (sdDlg == null) {
					VmDiskGroup dg = null;
					// A failure here is only logged, and the dialog then receives a null disk
					// group.
					try {
						dg =
						new VmDiskGroup(
						citem.getDataObject());
					}
					catch(Exception cve) {Bug.warn(cve);}
					sdDlg = new VmSelectDiskDialog(vf,
					dg, parent.getMirrored(), true);
				}
                    		sdDlg.setLocationRelativeTo(null);
				sdDlg.setVisible(true);

                    		if (sdDlg.getOperationOK()) {
					setSelectedDisk(sdDlg.getSelectedDisks());
                    		}
                    		else {
                            		// reset
					selectedDisks.removeAllElements();
                    		}

				// Cleared after every use, so each click builds a new disk dialog for the current
				// disk group and mirrored flag.
				sdDlg = null;
		    	}
			else {
		    		if (ssDlg == null) {
					VmDiskGroup dg = null;
					try {
						dg =
						new VmDiskGroup(
						citem.getDataObject());
					}
					catch(Exception cve) {Bug.warn(cve);}

					ssDlg = new VmSelectStorageDialog(vf,
					dg, true, true, true);
				}

                    		ssDlg.setLocationRelativeTo(null);
				ssDlg.setVisible(true);

                    		// On OK the fields take the dialog's values. On cancel, example:
                    		// included [d1] and excluded [d2] are emptied in place, ordered
                    		// becomes false, and mirrorAcross and stripeAcross return to 200 and
                    		// 100.
                    		if (ssDlg.getOperationOK()) {
					includedStorage =
					ssDlg.getIncludedStorage();
					excludedStorage =
					ssDlg.getExcludedStorage();
					mirrorAcross =
					ssDlg.getMirrorAcross();
					stripeAcross =
					ssDlg.getStripeAcross();
					ordered = ssDlg.getOrdered();
                    		}
                    		else {
					// reset
					includedStorage.removeAllElements();
					excludedStorage.removeAllElements();
					ordered = false;
					mirrorAcross =
					200;
					stripeAcross =
					100;
                    		}
				ssDlg = null;
			}
		}
		else if (source.equals(addFS)) {
			// Tests the OSType field, not the currentObject check that set the button's enabled
			// state.
			if (OSType == ISISSystem.WINDOWS_NT) {
				IData dg = parent.getDiskGroupObject();

				try {
				// The disk group comes from the info panel via the parent. Any failure is logged
				// and skips the remaining steps, leaving cfsDlg as it was.
				VmDiskGroup vdg = new VmDiskGroup(dg);
                            
				dlpDlg =
				new VmChangeDriveLetterPathDialog(vf, vdg);

				dlpDlg.setVisible(true);

				// need assign option
				setAssignOption(dlpDlg.panelChangeDriveLetterPath.getAssignOption()); 

				// The file-system dialog opens after the drive-letter dialog closes, whatever that
				// dialog's result was.
				cfsDlg = new VmNewVolumeFSWindowsDialog(vf, vdg); 
		    		cfsDlg.setVisible(true);
				}
				catch (Exception cfse) {Bug.warn(cfse);}
			}
		}

		// Runs for every event this panel receives, whichever button fired.
		parent.setChangedNotify();
	}

    	public void resetSizeTextCombo(){}
}
