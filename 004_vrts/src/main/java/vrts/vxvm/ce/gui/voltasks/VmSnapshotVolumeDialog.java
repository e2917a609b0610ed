/*
 * Shows a dialog for taking a snapshot of the first volume in the passed vector, then builds and
 * runs a VmVolumeSnapshot. The constructor lays out the volume name, a choice between the whole
 * volume and one plex from a list, and a platform-specific part: a VmNTSnapshotPanel on Windows,
 * or a snapshot name field and a read-only box elsewhere. The OK and Apply handlers both call
 * performOperation, which reads those widgets, checks them, sets the snapshot's parameters and
 * calls doOperation on it. The inputValid flag, set during that call, tells okAction whether to go
 * on to the base class OK handling.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;
import vrts.vxvm.util.objects2.VmVolumeSnapshot;

public class VmSnapshotVolumeDialog extends VmTaskDialog {

	private Vector volumes;
	private VmVolume volume;
	private IAction action;
	private Vector volumeSnapshotOps = new Vector();

    VmVolumeSetrdpol volumeSetrdpol;

	private VoTextField newName = new VoTextField(12);
    private VLabel lblPlex = new VLabel(VxVmCommon.resource.getText("VolumeSnapshotDialog_Mirror_List_LBL"));
    private VContentPanel plexPanel = new VContentPanel();
    private VoCheckBox cbReadOnly;
    private VoRadioButton volumeOption = new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapshotDialog_Volume_ID"));
    private VoRadioButton mirrorOption = new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapshotDialog_Mirror_ID"));
    private ButtonGroup bgRead = new ButtonGroup();
    
	/**
	 * Holds only the volume's plexes whose getType() returns 5, filled by updatePlexList; with
	 * single selection, performOperation reads at most the first selected object.
	 */
	private ImageList plexList = new ImageList();
	private VmNTSnapshotPanel ntPanel;
	private VScrollPane scroll;
    private int nSelIndex = 0;
    /**
     * Reset to true at the start of each performOperation and set false when a check fails;
     * okAction reads it right after the call.
     */
    private boolean inputValid = true;
    
    // 0 is Windows
    private int OSType = 1;
    
    private GridBagLayout gbl;
    private GridBagConstraints gbc;

	/**
	 * volumes must hold at least one VmVolume, because element 0 is cast and used for the base
	 * dialog and for every widget; later elements are not read.
	 */
	public VmSnapshotVolumeDialog(VBaseFrame baseFrame, Vector volumes, IAction action) {
		super(baseFrame, false, "VOLUME_Snapshot_ID", (VmVolume) volumes.elementAt(0));
	
		setResizable(false);
		this.volumes = volumes;
		this.action = action;

		VContentPanel vpanel = new VContentPanel();

		int row = 0;
		volume = (VmVolume) volumes.elementAt(0);
        // Windows gets its own layout: the NT panel replaces the read-only box, and the
        // snapshot-name field is never placed.
        OSType = VxVmCommon.getOSType(volume.getIData());

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();

		// add volume panel 
		VContentPanel volumePanel = new VContentPanel();
		
		VLabel lblName  = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
		VLabel lblVolumeName  = new VLabel(volume.getName());

		volumePanel.placeComponentCaption(lblName, lblVolumeName, 
			0, 0, 1, 1, VGuiGlobals.emptyInsets);
		
		VLabel lblSnapName = new VLabel(VxVmCommon.resource.getText(
			"VolumeSnapshotDialog_SnapName_ID") + " ");
		
		String vname = volume.getName();
		
		if (VxVmCommon.getOSType(volume.getIData()) != ISISSystem.WINDOWS_NT) {
			// Example: a volume named vol01 gets the default snapshot name SNAP-vol01.
			String snapName = "SNAP-" + vname;
			
			newName.setText(snapName);//default snapshot name
			// add it to volume panel
			volumePanel.placeComponentCaption(lblSnapName, newName, 
				0, 1, 1, 1, VGuiGlobals.emptyInsets);			
		}
		
		vpanel.setConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
			GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		vpanel.add(volumePanel);
		row++;

		// add separator
		vpanel.placeSeparator(8, 2);
		row++;
				
		plexList.setSortEnabled(true);
		plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
		updatePlexList();

		scroll = new VScrollPane(plexList);
		// Starts disabled because volumeOption is selected by default; the radio listeners below
		// switch it on and off.
		plexList.setListEnabled(false);
		
		// add plex panel
		VContentPanel optionPanel = new VContentPanel();

		bgRead.add(volumeOption);
		volumeOption.setSelected(true);
		optionPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, 
			GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		optionPanel.add(volumeOption);

		bgRead.add(mirrorOption);
		mirrorOption.setSelected(false);
		optionPanel.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
			 GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		optionPanel.add(mirrorOption);		
		
		// A plex picked in the list stays selected when the list is disabled, but performOperation
		// uses it only while mirrorOption is selected.
		volumeOption.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		        plexList.setListEnabled(false);
				plexPanel.updateUI();
		    }
		});
		
		mirrorOption.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		        plexList.setListEnabled(true);
		    }
		});
		

		plexPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
			GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
		plexPanel.add(optionPanel);

		plexPanel.setConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 
			GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 0, 0);
		plexPanel.add(scroll);

		vpanel.setConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
			GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		vpanel.add(plexPanel);
		row++;

		// cbReadOnly is created only in the else branch, so it stays null on Windows;
		// performOperation reads it only under the matching non-Windows test.
		if (OSType == ISISSystem.WINDOWS_NT) {
			// add separator
			vpanel.placeSeparator(8, 8);
			row++;		    
		    ntPanel = new VmNTSnapshotPanel(volume);
		    
		    vpanel.setConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
			vpanel.add(ntPanel);			
		} else {
			// add separator
			vpanel.placeSeparator(8, 8);
			row++;		
		    cbReadOnly = new VoCheckBox(VxVmCommon.resource.getText(
		        "VolumeSnapshotDialog_READONLY_ID"));
		    cbReadOnly.setMnemonic(VxVmCommon.resource.getMnemonic("VolumeSnapshotDialog_READONLY_ID"));

			vpanel.setConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
			vpanel.add(cbReadOnly);
		}
		
		setVContentPanel(vpanel);
		
		volumeOption.setMnemonic(VxVmCommon.resource.getMnemonic(
			"VolumeSnapshotDialog_Volume_ID"));
		mirrorOption.setMnemonic(VxVmCommon.resource.getMnemonic(
			"VolumeSnapshotDialog_Mirror_ID"));
	}
	
	/**
	 * Scans volume.getPlexes() and passes only the plexes whose getType() returns 5 to
	 * plexList.updateList; if none match, an empty vector is passed.
	 */
	public void updatePlexList() {
	
		Vector shlist = new Vector();

		Vector vplex = volume.getPlexes();
		for (int i = 0; i < vplex.size(); i++) {
		
			VmPlex vps = (VmPlex) vplex.elementAt(i);
			// only snapshot plexes
			if (vps.getType() == 5) {
				shlist.add(vps);
			}
		}
		plexList.updateList(shlist);
	}
	
	protected void okAction(ActionEvent e) {
		// Any exception from performOperation is reported, and the dialog stays open, as it does
		// when the input check fails.
		setWaitCursor(true);
		try {
	        performOperation();
	    } catch (Exception ex) {
	        Bug.warn(ex);
	        // Each early exit resets the wait cursor that was set before the call.
	        setWaitCursor(false);
	        return;
	    }
	    if (!inputValid) {
	        setWaitCursor(false);
	        return;
	    }
	    
	  	super.okAction(e);
		setWaitCursor(false);
	}
	
	protected void cancelAction(ActionEvent e) {   	
	  	super.cancelAction(e);
	}

	public void helpAction(ActionEvent evt) {
		showHelpDocument("SnapShotDialog");
	}
	
    public IAction getAction()
    {
        return action;
    }
    
	/**
	 * Unlike okAction, this goes on to super.applyAction even when performOperation threw or a
	 * check failed, and it does not read inputValid.
	 */
	protected void applyAction(ActionEvent e) {
		setWaitCursor(true);

	    try {
	        performOperation();
    	} catch (Exception ee) {
    	    Bug.warn(ee);
    	}
    	
	  	super.applyAction(e);
		setWaitCursor(false);
	}

    public VmVolumeSetrdpol getVolumeSetrdpolOp()
    {
    	return volumeSetrdpol;
    }
    
    /**
     * Checks input, then builds and runs one VmVolumeSnapshot. A failed check shows a warning and
     * returns before any operation is built. An XError from the operation is logged through
     * Bug.warn and, as other exceptions, reaches the caller.
     */
    private void performOperation() throws Exception
    {
    	String vname = newName.getText();
    	inputValid = true;
	    if (VxVmCommon.getOSType(volume.getIData()) != ISISSystem.WINDOWS_NT) {
	
        	// Only zero length fails, so the default SNAP- name passes unless the user clears the
        	// field.
        	if (vname.length() == 0) {
        	    JOptionPane.showMessageDialog(this,
        	        VxVmCommon.resource.getText("VolumeSnapshotDialog_SnapName_ERROR_ID"),
        	        VxVmCommon.resource.getText("VOLUME_Snapshot_ID"), 
        	            JOptionPane.WARNING_MESSAGE);
        	    inputValid = false;
        	    return;
        	}

        }

        Vector vplex = plexList.getSelectedObjects();
        VmPlex plex = null;
        if (vplex != null && vplex.size() > 0) {
        	plex = (VmPlex) vplex.elementAt(0);
        }
        	        
	    // With volumeOption selected, a null plex is accepted and no plex parameter is set later.
	    if (mirrorOption.isSelected() && ((plex == null))) {
	        JOptionPane.showMessageDialog(this,
	            VxVmCommon.resource.getText("VolumeSnapshotDialog_ERROR_ID"),
	                VxVmCommon.resource.getText("VOLUME_Snapshot_ID"), JOptionPane.WARNING_MESSAGE);
            inputValid = false;
            return;
	    }      
	    
        try {
            // The same object as the volume field; both come from element 0.
            VmVolume vvol = (VmVolume) volumes.elementAt(0);
    		VmVolumeSnapshot volumeSnapshot = new VmVolumeSnapshot(vvol);
            
        	// The action configures the operation first, so the name, read-only, plex and
        	// drive-letter settings below are applied after whatever it sets.
        	action.configureOperation(volumeSnapshot);
        	//On Windows the snapshot name and the read-only box are not set
        	if (VxVmCommon.getOSType(volume.getIData()) != ISISSystem.WINDOWS_NT) {
        	    volumeSnapshot.setSnapshotname(vname);		    
        	    volumeSnapshot.setReadonly(cbReadOnly.isSelected());
        	}
            if (mirrorOption.isSelected()) {
        		volumeSnapshot.setParameter("plexid", plex);

            }
            
            // ntPanel exists only when OSType is Windows. The left-hand test keeps it from being
            // dereferenced on other systems.
            if (OSType == ISISSystem.WINDOWS_NT && ntPanel.getAssignOption() == 1) {
                // The drive letter is passed only when the NT panel's assign option is 1; any
                // other value leaves it unset.
                volumeSnapshot.setParameter("DRIVE LETTER", 
                        ntPanel.getDriveLetter());
            }
            
            // Runs only once every parameter is set; a failure reaches okAction or applyAction as
            // an exception.
            volumeSnapshot.doOperation();
            
        } catch (XError e) {
            Bug.warn(e);
            throw e;
        }
    }   
}
