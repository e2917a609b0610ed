package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.SubDiskJoinAction;
import vrts.vxvm.ce.gui.actions.SubDiskMoveAction;
import vrts.vxvm.ce.gui.actions.SubDiskSplitAction;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.validators.SubdiskOpValidator;

/**Creates the subdisk menus used throughout the GUI components.
 *This class is similar to a Factory in that it's job is to provide various
 *Subdisk Menus, based on the parameters sent.
 */
public class SubdiskMenuFactory {
    
    /**
     * These fields hold state for a single addMenuItems call. Every entry point overwrites them
     * and cleanup() clears them, so calls must not overlap (for example, from more than one
     * thread).
     */
    private static Vector         subdisks;
    private static JMenuItem      
	join_subdisk,
	move_subdisk,
	split_subdisk;
    /**
     * True while building a popup menu. Mnemonics are set only when this is false.
     */
    private static boolean bPopup;
      
    /**Add the hardcoded menu components for the Subdisks category
       *@param container The menu to which we will append the items. 
       *@param subdisk The subdisk the items operate on
       */
    public static void addMenuItems(JMenu container, VmSubdisk subdisk){
	subdisks = new Vector();
	subdisks.add(subdisk);
	bPopup = false;
	createItems (new VMenuContainer(container));    
	setItemsEnabled();
    }
    
    /**Add the hardcoded menu components for the Subdisks category
       *@param container The menu to which we will append the items. 
       *@param subdisk The subdisks the items operate on
       */
    public static void addMenuItems(JMenu container, Vector subdisk){
	// The caller's vector is kept by reference and passed on to the join and move actions.
	subdisks = subdisk;
	bPopup = false;
	createItems (new VMenuContainer(container));	
	setItemsEnabled();
    }
    
    /**Add the hardcoded menu components for the Subdisks category
       *@param container The menu to which we will append the items. 
       *@param subdisk The subdisk the items operate on
       */
    public static void addMenuItems(JPopupMenu container, VmSubdisk subdisk){
	subdisks = new Vector();
	subdisks.add(subdisk);
	bPopup = true;
	createItems (new VMenuContainer(container));
	setItemsEnabled();
    }
    
    /**Add the hardcoded menu components for the Subdisks category
       *@param container The menu to which we will append the items. 
       *@param subdisk The subdisks the items operate on
       */
    public static void addMenuItems(JPopupMenu container, Vector subdisk){
	subdisks = subdisk;
	bPopup = true;
	createItems (new VMenuContainer(container));    
	setItemsEnabled();
    }
    
    /**Code common between add methods above.
       *@param container The menu to which we will append the items. 
       */
    private static void createItems(VMenuContainer container) {
	VmSubdisk           subdisk;
	
	// The list must be non-empty, because Vector.elementAt(0) throws on an empty vector. Only this
	// first subdisk is given to the split action, while join and move get the whole list.
	subdisk = (VmSubdisk) subdisks.elementAt(0);
	
	container.addSeparator();
	SubDiskJoinAction   join_action     = new SubDiskJoinAction(subdisks);
	join_subdisk  = container.add(join_action);
	if (!bPopup){
	    join_subdisk.setMnemonic(VxVmCommon.resource.getMnemonic("JOIN_ID"));
	}
	VxVmCommon.setIdentity(join_subdisk,join_action.getClass().getName());
	
	SubDiskMoveAction   move_action     = new SubDiskMoveAction(subdisks);
	move_subdisk  = container.add(move_action);
	if (!bPopup){
	    move_subdisk.setMnemonic(VxVmCommon.resource.getMnemonic("MOVE_ID"));
	}
	VxVmCommon.setIdentity(move_subdisk,move_action.getClass().getName());
	
	SubDiskSplitAction  split_action    = new SubDiskSplitAction(subdisk);
	split_subdisk = container.add(split_action);
	if (!bPopup){
	    split_subdisk.setMnemonic(VxVmCommon.resource.getMnemonic("SPLIT_ID"));
	}
	VxVmCommon.setIdentity(split_subdisk,split_action.getClass().getName());
    }
    
    /**
     * Must run after createItems(), because it reads the items that call stored. All three
     * validators see the whole subdisk list.
     */
    private static void setItemsEnabled(){
	if ( join_subdisk != null) {
	    join_subdisk.setEnabled (SubdiskOpValidator.canJoin (subdisks));
	}
	if ( move_subdisk != null) {
	    move_subdisk.setEnabled (SubdiskOpValidator.canMove (subdisks));
	}
	if ( split_subdisk != null) {
	    split_subdisk.setEnabled (SubdiskOpValidator.canSplit (subdisks));
	}
	
	// Drops the static references so the items and subdisk list are not held once the menu is
	// built.
	cleanup();
    }
    
    private static void cleanup() {
	subdisks        = null;
	join_subdisk    = null;
	move_subdisk    = null;
	split_subdisk   = null;
    }  
}
