/*
 * Shows a dialog for starting a snapshot of the first volume in the passed vector, then runs a
 * VmVolumeSnapstart through the given action. The constructor builds one of two layouts. On
 * Windows, with two or more non-snapshot plexes or a null plex vector, it offers a plex list, a
 * volume or mirror choice and an assign-disk button; otherwise it embeds a VmAssignDiskPanel.
 * bMirrorPlexOption records which layout was built, and bConvertMirror marks the variant in which
 * the mirror choice is forced. performOperation reads these flags to pick the plex and the disk
 * source, and sets bInputValid, which okAction checks before the base OK handling.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VCheckBox;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapstart;

public class VmSnapstartVolumeDialog extends VmTaskDialog {

	private Vector volumes;
	private VmVolume volume;
	private IAction action;
	private Vector volumeSnapshotOps = new Vector();

    VmVolumeSnapstart snapstartVolume;

    private VmAssignDiskPanel pnlAssignDisk;

    /**
     * True only for the plex-list layout, where addDisk exists and pnlAssignDisk stays null; the
     * other layout has the reverse.
     */
    private boolean bMirrorPlexOption = false;
    private GridBagLayout gbl;
    private GridBagConstraints gbc;
    
    private VLabel lblPlex = new VLabel(VxVmCommon.resource.getText(
        "VolumeSnapstartDialog_Mirror_List_LBL"));
    private VPanel plexPanel = new VPanel();
    private VButton addDisk;
    private VoRadioButton  volumeOption = new VoRadioButton(
        VxVmCommon.resource.getText("VolumeSnapstartDialog_Volume_ID"));
    private VoRadioButton mirrorOption = new VoRadioButton(
        VxVmCommon.resource.getText("VolumeSnapstartDialog_Mirror_ID"));
    private VLabel lblMirrorOption = new VLabel(
        VxVmCommon.resource.getText("VolumeSnapstartDialog_Mirror_ID"));
    private ButtonGroup bgRead = new ButtonGroup();
    private VCheckBox keepplex;

	private ImageList plexList = new ImageList();
	
	/**
	 * In the plex layout this changes only when the select-disk dialog ends with OK; in the other
	 * layout performOperation overwrites it from pnlAssignDisk on each call.
	 */
	private Vector selectedDisks = new Vector();
	private boolean bDiskAssigned = false;
	private VBaseFrame baseFrame;
	Object[][] data;
	
    // 0 is Windows
    private int OSType = 1;
    /**
     * True when the mirror radio is hidden and the plex list is the only input, so a plex is
     * required just as if mirrorOption were selected.
     */
    private boolean bConvertMirror = false;
    private boolean bInputValid = true;
    
	/**
	 * Sets only the cell and span of the shared gbc; anchor, fill, weights and insets keep
	 * whatever values they had before.
	 */
	private void setCons(int gridx, int gridy, int gridwidth, int gridheight ) {
		gbc.gridx 		= gridx;
		gbc.gridy 		= gridy;
		gbc.gridwidth 	= gridwidth;
		gbc.gridheight 	= gridheight;
	}

	/**
	 * volumes must hold at least one VmVolume; only element 0 is used, for the base dialog, the
	 * layout and the operation.
	 */
	public VmSnapstartVolumeDialog(VBaseFrame baseFrame, Vector volumes, IAction action) {
		super(baseFrame, false, "VOLUME_Snapstart_ID", (VmVolume) volumes.elementAt(0));
	
		setResizable(false);
		
		this.baseFrame = baseFrame;
		this.volumes = volumes;
		this.action = action;

		VContentPanel vPanel = new VContentPanel();

		int row = 0;
		int col = 0;

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		volume = (VmVolume) volumes.elementAt(0);
		OSType = VxVmCommon.getOSType(volume.getIData());
		
        
		
		//
		// Volume Name
		// 
		VPanel volumePanel = new VPanel(new GridBagLayout());
		
		VLabel lblNameCaption = new VLabel(
		    VxVmCommon.resource.getText("VOLUME_NAME_ID") + ' ');
		    VLabel lblVolumeName = new VLabel(volume.getName());
		
		volumePanel.add(lblNameCaption, new GridBagConstraints(0, 0, 1, 1, 1.0, 
			1.0, GridBagConstraints.WEST,GridBagConstraints.NONE, 
			new Insets(0, 0, 0, 0), 0, 0));
		volumePanel.add(lblVolumeName,	new GridBagConstraints(1, 0, 1, 1, 1.0, 
			1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		vPanel.setConstraints(0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
			GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		vPanel.add(volumePanel);

		vPanel.placeSeparator(8, 8);
		row++;
		//
		// Select a Mirror plex or just Volume option.
		//
		Vector vAllPlex = volume.getNonSnapPlexes();
		// Example: on Windows, a volume with two non-snapshot plexes gets the plex layout; a
		// volume with one plex falls to the else branch and gets the assign-disk panel, as every
		// non-Windows volume does.
		if (OSType == ISISSystem.WINDOWS_NT && 
			(vAllPlex == null || vAllPlex.size() >= 2) ) 
		{
			bMirrorPlexOption = true;
			plexList.setSortEnabled(true);
			plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
			plexList.setPreferredSize(new Dimension(200, 110));
			updatePlexList();

			VScrollPane scroll = new VScrollPane(plexList);
			// Disabled because volumeOption starts selected; the forced-mirror variant below
			// enables it again.
			plexList.setListEnabled(false);		
			
			// panel for the plex list
			JPanel scrollPanel = new JPanel();
			// A plain JPanel uses FlowLayout, so the scroll pane keeps its preferred size instead
			// of stretching.
			scrollPanel.add(scroll);

			VPanel optionPanel = new VPanel(new GridBagLayout());
			bgRead.add(volumeOption);
			volumeOption.setSelected(true);
			
			//Add volume option
			optionPanel.add(volumeOption, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			addDisk =  new VButton();
			addDisk.setText(
				VxVmCommon.resource.getText("VolumeSnapstartDialog_ASSIGN_DISK_ID"));
			// Opens a VmSelectDiskDialog for the volume's disk group; selectedDisks changes only
			// when that dialog reports OK, so cancelling keeps the earlier choice.
			addDisk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					VmDiskGroup vdg = volume.getDiskGroup();
					VmSelectDiskDialog diskDialog = new VmSelectDiskDialog(baseFrame,
										vdg, volume, true);
					diskDialog.setLocationRelativeTo(null);
					diskDialog.setVisible(true);
					if (diskDialog.getOperationOK()) {
						selectedDisks = diskDialog.getSelectedDisks();
					}
				}
			});
			addDisk.setActionButtonParticipation(true);
			addDisk.setDefaultCapable(false);
			
			optionPanel.add(addDisk, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			bgRead.add(mirrorOption);
			mirrorOption.setSelected(false);
			
			VmDiskGroup vdg = volume.getDiskGroup();
	 		Vector vAvailableDisks = 
	 		    volume.getDisksForVolumeExcludeLog();
	 		Vector vdisk = vdg.getDisks();
			
			//Add mirror option based on availablie disks. 
			if (vAvailableDisks != null && vdisk != null){
				// Example: if the disk group has 3 disks and the volume already uses 3 (logs
				// excluded), this branch runs; with 5 disks in the group, the mirror radio is
				// added instead. If either vector is null, neither branch runs and mirrorOption is
				// never added to the panel.
				if (vdisk.size()<=vAvailableDisks.size()){
					addDisk.setEnabled(false);
					volumeOption.setSelected(false);
					addDisk.setVisible(false);
					volumeOption.setVisible(false);

					mirrorOption.setSelected(false);
					mirrorOption.setVisible(false);
					// In this variant the plex list is the only choice, so it is enabled, and a
					// plain label stands in for the hidden radio.
					plexList.setListEnabled(true);
					plexPanel.updateUI();
					optionPanel.add(lblMirrorOption, new GridBagConstraints(0, 1, 1, 1, 1.0, 
						1.0,  GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					
					bConvertMirror = true;//for radio button
				}
				else {
					optionPanel.add(mirrorOption, new GridBagConstraints(0, 1, 1, 1, 1.0, 
						1.0,  GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			// Choosing the volume disables the plex list and re-enables disk assignment, and
			// choosing the mirror does the reverse; a plex picked earlier stays selected either
			// way.
			volumeOption.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
			        plexList.setListEnabled(false);
					plexPanel.updateUI();
					addDisk.setEnabled(true);
			    }
			});
			
			mirrorOption.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
			        plexList.setListEnabled(true);
					plexPanel.updateUI();
					addDisk.setEnabled(false);
			    }
			});
		
			plexPanel.setLayout(gbl);
			plexPanel.add(optionPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));					
			plexPanel.add(scrollPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(0, 10, 0, 10), 0, 0));

			vPanel.setConstraints(0, row++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 
			GridBagConstraints.BOTH, new Insets(5, 2, 0, 2), 0, 0);
					
			vPanel.add(plexPanel);			

		} else {
			
			bMirrorPlexOption = false;
			
            VmDiskGroup vdg = volume.getDiskGroup();
            pnlAssignDisk = new VmAssignDiskPanel(vdg, volume, false, true);

			vPanel.setConstraints(0, row++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 
				GridBagConstraints.BOTH, VGuiGlobals.insets_5_0_0_0, 0, 0);
			vPanel.add(pnlAssignDisk);
		}
		
		setVContentPanel(vPanel);
		
		// set mneumonic
		volumeOption.setMnemonic(VxVmCommon.resource.
			getMnemonic("VolumeSnapstartDialog_Volume_ID"));
			
		mirrorOption.setMnemonic(VxVmCommon.resource.
			getMnemonic("VolumeSnapstartDialog_Mirror_ID"));
		// addDisk exists only in the plex layout, hence the null test.
		if (addDisk!=null)
			addDisk.setMnemonic(VxVmCommon.resource.
				getMnemonic("VolumeSnapstartDialog_ASSIGN_DISK_ID"));
	}
	
	/**
	 * Passes volume.getNonSnapPlexes() straight to plexList.updateList; the empty Vector created
	 * first is replaced before use.
	 */
	public void updatePlexList() {
	
		Vector shlist = new Vector();

		shlist = volume.getNonSnapPlexes();
		
		plexList.updateList(shlist);
			
	}
	
	/**
	 * Exceptions from performOperation are printed, and the dialog stays open; it also stays open
	 * when the input is not valid.
	 */
	protected void okAction(ActionEvent e) {
		try {
	        performOperation();
	    } catch (Exception ex) {
	        ex.printStackTrace();
	        return;
	    }
	    if (!bInputValid) {
	        return;
	    }
	    
	  	super.okAction(e);
	}
	
	protected void cancelAction(ActionEvent e) {   	
	  	super.cancelAction(e);
	}

	public void helpAction(ActionEvent evt) {
		showHelpDocument("SnapStartDialog");
	}
    
    public IAction getAction()
    {
        return action;
    }
    
 		/**
 		 * super.applyAction runs even after a failed check or an exception, which is only passed
 		 * to Bug.warn here.
 		 */
 		protected void applyAction(ActionEvent e) {
	    try {
	        performOperation();
    	} catch (Exception ee) {
    	    Bug.warn(ee);
    	}
    	
	  	super.applyAction(e);
	}
	

    public VmVolumeSnapstart getVolumeSnapstartOp()
    {
    	return snapstartVolume;
    }
    
    /**
     * Collects the plex and disks, then runs the operation through the action. A missing plex with
     * the mirror choice shows a warning and returns. An XError is passed on to the caller.
     */
    private void performOperation() throws Exception
    {
        	// Reset on every call, so a failed check from an earlier click does not block a later
        	// valid one.
        	bInputValid = true;
        
        	Vector vplex = plexList.getSelectedObjects();
        	VmPlex plex = null;
        	if (vplex != null && vplex.size() > 0) {
	        	plex = (VmPlex) vplex.elementAt(0);
        	}
        	
	    	// In the assign-disk layout no plex is needed and the disks come from the panel. In
	    	// the plex layout with the volume choice, no check runs, and the disks are whatever
	    	// the select-disk dialog last returned, if anything.
	    	if (!bMirrorPlexOption) {
		    	selectedDisks = pnlAssignDisk.getSelectedDisks();
	    	} else if ((mirrorOption.isSelected() || bConvertMirror) && ((plex == null))) {
	    		bInputValid = false;
			    JOptionPane.showMessageDialog(this,
			        VxVmCommon.resource.getText("VolumeSnapstartDialog_ERROR_ID"),
			            VxVmCommon.resource.getText("VOLUME_Snapshot_ID"), 
			            JOptionPane.WARNING_MESSAGE);
	            return;
		    }
	      
	        try {
	        	VmVolume vvol = (VmVolume) volumes.elementAt(0);
	        	// Kept in snapstartVolume so that getVolumeSnapstartOp returns the last operation
	        	// built; it stays null until a call gets past the checks.
	        	snapstartVolume = new VmVolumeSnapstart(vvol);
	        		            
	        	// The action configures the operation before the plex and the disks are set on it.
	        	action.configureOperation(snapstartVolume);
	            // bConvertMirror covers the layout where mirrorOption is hidden and never
	            // selected. The plex check above covers both layouts; both cases are logged.
	            if (bMirrorPlexOption && (mirrorOption.isSelected() || bConvertMirror)) {
	            	if (plex != null) {
	            		Bug.log("^^^ plex " + plex.getName());
	            	} else {
	            		Bug.log("^^^ plex = null");
	            	}
	        		snapstartVolume.setParameter("plexid", plex);

	            }
	
	            // In the plex layout, disks chosen earlier through the assign button are still
	            // passed here even if the mirror choice was made afterwards, since selectedDisks
	            // is never cleared.
	            if (selectedDisks != null && selectedDisks.size() > 0) {
	            	Bug.log("^^^ disks = null");
	        		snapstartVolume.setDisks(selectedDisks);
	            }
	
	            // The run is started through action.doOperation, not through a call on
	            // snapstartVolume.
	            action.doOperation();
	
	        } catch (XError xe) {
	        	// Rethrown without logging; okAction prints the stack trace and applyAction passes
	        	// it to Bug.warn.
	        	throw xe;
	        }
        
    }   
}
