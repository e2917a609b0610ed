package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**Creates the Volume menus used throughout the GUI components.
 *This class is similar to a Factory in that its job is to provide various
 *Volume Menus, based on the parameters sent.
 */
public class VolumeCategoryMenuFactory {
    
    /**
     * Per-call state, set by addMenuItems and cleared by cleanup() after each call.
     */
    private static IData        node;
    private static JMenuItem
	diskview,
	volumeview,
	create_volume;
    
    private static boolean bPopup;
      
    /**Add the hardcoded menu components for the Volume Category
       *@param container The menu to which we will append the items. 
       *@param vol_node The IData of the volume category node
       */
    public static void addMenuItems(JMenu container, IData vol_node){
	node = vol_node;
	bPopup = false;
	createItems (new VMenuContainer(container));    
	setItemsEnabled();
    }
    
    /**Add the hardcoded menu components for the Volume Category
       *@param container The menu to which we will append the items. 
       *@param vol_node The IData of the volume category node
       */
    public static void addMenuItems(JPopupMenu container, IData vol_node){
	node = vol_node;
	bPopup = true;
	createItems (new VMenuContainer(container));
	setItemsEnabled();
    }
    
    /**Code common between add methods above.
       *@param container The menu to which we will append the items. 
       */
    private static void createItems(VMenuContainer container){
	// Any exception is logged and swallowed. The menu may then end with only the separator, and
	// create_volume may stay null.
	try{
	    container.addSeparator();
	    Vector dgs = new Vector();
	    
	    // If the node has no disk groups, nothing follows the separator and create_volume stays
	    // null.
	    dgs = VxVmCommon.getObjects (node, Codes.vrts_vxvm_diskgroup);
	    if(dgs != null && dgs.size() > 0) {
		dgs = VmObjectFactory.createDiskGroups (dgs);
		int dsize = dgs.size();
		
		Vector volumes = new Vector();
		// Volumes from every disk group are gathered for the volume view. The create action below
		// uses only the first disk group.
		for(int i = 0 ; i < dsize ; i++) {
		  Vector vm_volumes = ((VmDiskGroup)dgs.elementAt(i)).getVolumes();
		  int vm_size = vm_volumes.size();
		  for(int j = 0 ; j < vm_size ; j++)
		    volumes.addElement(vm_volumes.elementAt(j));
		}
		
		if(dgs == null || dgs.size() <= 0 )
		    return;
		
		//Create Volume Dialog
		DGCreateVolAction action = new 
		    DGCreateVolAction ((VmDiskGroup)dgs.elementAt(0));
		create_volume = container.add (action);
		if(!bPopup){
		    create_volume.setMnemonic (VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID") );
		}
		VxVmCommon.setIdentity(create_volume,action.getClass().getName());
		
		// Volume view launch
		int platform = VxVmCommon.getOSType (((VmDiskGroup)dgs.elementAt(0)).getIData());
		// The volume view item is added only when platform is nonzero and Bug.DEBUGCJT is set.
		// Otherwise the method ends after the create item.
		if(platform == ISISSystem.WINDOWS_NT || !Bug.DEBUGCJT)
		    return;
		VolumeViewAction vol_action = new 
		    VolumeViewAction (volumes,VolumeViewAction.ALL_VOLUMES);
		volumeview = container.add (vol_action);
		if(!bPopup){
		    volumeview.setMnemonic        (VxVmCommon.resource.getMnemonic ("VOLUME_VIEW_ID"));
		}
		VxVmCommon.setIdentity(volumeview,vol_action.getClass().getName());
	    } 
	} catch (Exception e) {
	    Bug.log ("VolumeCategoryMenuFactory", e);
	}
    }
    
    /**
     * Queries the disk groups again instead of reusing those from createItems. create_volume is
     * enabled only when disk groups are found and the item exists. Otherwise its enabled state is
     * not changed here.
     */
    private static void setItemsEnabled(){	
	Vector dgs = new Vector();
	dgs = VxVmCommon.getObjects (node, Codes.vrts_vxvm_diskgroup);
	if(dgs != null && dgs.size() > 0 && create_volume != null) {
	    dgs = VmObjectFactory.createDiskGroups (dgs);
	    if(dgs != null && dgs.size() > 0)
	    create_volume.setEnabled(true);
	}
	cleanup();
    }
    private static void cleanup() {
	node = null;
	diskview = null;
	volumeview = null;
	create_volume = null; 
    }  
}
