/*
 * Builds a tree-to-lists panel from a disk group's disks, controllers and enclosures. It can limit
 * the disks to those a given volume does not use, leaving its log aside. The constructors store
 * the group, flag and volume and then call update. The three setters only change fields, so a
 * caller must call update afterwards for the panel to show the change, and with no disk group
 * update does nothing.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.VxVmStorageTreeTableFilter;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/**
 *****************************************************************
 * VxVmStorageTreeTable2ListsPanel creates a TreeTable2ListsPanel.
 ***************************************************************** 
 */


public class VxVmStorageTreeTable2ListsPanel extends TreeTable2ListsPanel {

    VmDiskGroup diskGroup; 
    VmVolume volume; 

    /* indicates whether only the disks excluded from the volume's
       disks (without log) are displayed
     */ 

    private boolean showExcluded = false;

    public VxVmStorageTreeTable2ListsPanel(VmDiskGroup diskgroup) {
	// Shows every disk of the group, with no exclusion and no volume.
	this(diskgroup, false, null); 
    }

    public VxVmStorageTreeTable2ListsPanel(VmDiskGroup diskGroup, 
					   boolean showExcluded, 
					   VmVolume volume) {

	super(); 
       	this.diskGroup = diskGroup;
	this.showExcluded = showExcluded; 
	this.volume = volume; 
	update();
    }

    public void setDiskGroup(VmDiskGroup diskGroup) {
	this.diskGroup = diskGroup; 
    }

    public void setVolume(VmVolume volume) {
	this.volume = volume; 
    }
    
    public void setShowExcluded(boolean showExcluded) {
	this.showExcluded = showExcluded;
    }


    public void update() {
	if (diskGroup != null) { 
	    VxVmStorageTreeTableFilter filter = new VxVmStorageTreeTableFilter(diskGroup);

	    Vector controllers = diskGroup.getControllers();
	    Vector enclosures = diskGroup.getEnclosures();
	    Vector disks = diskGroup.getDisks();

	    // Needs both the flag and a volume; with the flag set but no volume, all disks of the
	    // group are shown.
	    if(showExcluded && volume != null){
		disks = VxVmCommon.getExcludedDisksLists(disks, 
							 volume.getDisksForVolumeExcludeLog());
		
	    }
	    
	    filter.addChildren(disks, controllers, enclosures);
    
	    create(filter);
	}
    } 
}
