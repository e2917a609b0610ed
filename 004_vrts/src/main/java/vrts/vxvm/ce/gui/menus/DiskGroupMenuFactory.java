/*
 * Builds the disk-group part of a menu bar menu or a popup menu. Each addMenuItems overload stores
 * the selected disk groups and whether the target is a popup in static fields, then calls
 * createItems and setItemsEnabled in that order. createItems adds action items to a VMenuContainer
 * wrapped around the menu, and setItemsEnabled enables each item according to
 * DiskGroupOpValidator. cleanup then clears every static field, so that state lasts only for one
 * call and one build must finish before the next starts.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DGAddProtectedAction;
import vrts.vxvm.ce.gui.actions.DGClearUnrelocateInfoAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.DGDeportAction;
import vrts.vxvm.ce.gui.actions.DGImportAction;
import vrts.vxvm.ce.gui.actions.DGJoinAction;
import vrts.vxvm.ce.gui.actions.DGMoveAction;
import vrts.vxvm.ce.gui.actions.DGRecoverAction;
import vrts.vxvm.ce.gui.actions.DGRemoveProtectedAction;
import vrts.vxvm.ce.gui.actions.DGRenameAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DGUnrelocateDiskAction;
import vrts.vxvm.ce.gui.actions.DGUpgradeAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.DiskRemoveAction;
import vrts.vxvm.ce.gui.actions.DissociatedViewAction;
import vrts.vxvm.ce.gui.actions.VolDiskViewAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.validators.DiskGroupOpValidator;

/**
 * All state is static and is filled in, used and cleared within a single addMenuItems call, so the
 * class is used only through its static methods.
 */
public class DiskGroupMenuFactory {

    //one or more disk groups
    private static Vector diskgroups;

    /**
     * Each field holds the item most recently added for one action, or null when createItems
     * skipped that action; setItemsEnabled relies on null meaning the item is not in the menu.
     */
    private static JMenuItem rename;
    private static JMenuItem create_volume;
    private static JMenuItem upgrade;
    private static JMenuItem add_disk;
    private static JMenuItem remove_disk;
    private static JMenuItem move_disk;
    private static JMenuItem diskview;
    private static JMenuItem voldiskview;
    private static JMenuItem recover;
    private static JMenuItem importdg;
    private static JMenuItem deport;
    private static JMenuItem volumeview;
    private static JMenuItem disview;
    private static JMenuItem join;
    private static JMenuItem split;
    private static JMenuItem move;
    private static JMenuItem unrelocate_disk;
    private static JMenuItem clear_relocation_info;
    private static JMenuItem add_protected;
    private static JMenuItem remove_protected;

    //used to check the split/join license.
    private static VmMisc misc;

    //if this is a popup menu or not.
    private static boolean bPopup;

    /**
     *@param menu The menu to add these items to.
     *@param dg The disk group to add menu items for.
     */
    public static void addMenuItems(JMenu menu, VmDiskGroup dg) {
	// A single disk group is wrapped in a new one-element Vector so the same code paths as the
	// multi-selection overloads can be used.
	diskgroups = new Vector();
	diskgroups.add(dg);
	bPopup = false;
	VMenuContainer vMenu = new VMenuContainer(menu);
	createItems(vMenu);
	setItemsEnabled();
    }

    /**
     *@param menu The menu to add these items to.
     *@param dgs A Vector of VmDiskGroups.
     */
    public static void addMenuItems(JMenu menu,  Vector dgs) {
	// The caller's Vector is kept by reference, not copied; cleanup later drops this reference
	// without changing the Vector itself.
	diskgroups = dgs;
	bPopup = false;
	VMenuContainer vMenu = new VMenuContainer(menu);
	createItems(vMenu);
	setItemsEnabled();
    }

    /**
     *@param menu The menu to add these items to.
     *@param dg The disk group to add menu items for.
     */
    public static void addMenuItems(JPopupMenu menu, VmDiskGroup dg) {
	diskgroups = new Vector();
	diskgroups.add(dg);
	// A popup menu gets no keyboard mnemonics; createItems checks bPopup before each setMnemonic
	// call.
	bPopup = true;
	VMenuContainer vMenu = new VMenuContainer(menu);
	createItems(vMenu);
	setItemsEnabled();
    }

    /**
     *@param menu The menu to add these items to.
     *@param dgs A Vector of VmDiskGroups.
     */
    public static void addMenuItems(JPopupMenu menu, Vector dgs) {
	diskgroups = dgs;
	bPopup = true;
	VMenuContainer vMenu = new VMenuContainer(menu);
	createItems(vMenu);
	setItemsEnabled();
    }

    /**
     * The first disk group in the selection picks the branch and the OS type for the whole menu.
     * An empty Vector makes elementAt(0) throw ArrayIndexOutOfBoundsException before any item is
     * added.
     */
    private static void createItems(VMenuContainer menu) {

	VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(0);
	// The OS type chooses optional items later on: the move item depends on it being nonzero, and
	// the protected-group items and the volume view depend on whether it equals
	// ISISSystem.WINDOWS_NT.
	int ostype     = VxVmCommon.getOSType( dg.getIData());

	//if this is all winnt, just put up a disk view.
	if(VxVmCommon.isWinNTObject(dg.getIData())) {
	    Vector disks = dg.getDisks();

	    if(Bug.DEBUGLOG) 
		Bug.log("DiskGroupMenuFactory", "**** size = " +
			disks.size());
	    // For a WinNT object the menu holds only a disk view built from the first group's disks,
	    // and every other item field stays null.
	    DiskDiskViewAction dact = new DiskDiskViewAction(disks);
	    diskview = menu.add(dact);
	    if(!bPopup)
		diskview.setMnemonic(VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"));
	    VxVmCommon.setIdentity(diskview, dact.getClass().getName());
	    // Returning here skips every other item, so setItemsEnabled only sets the disk view item
	    // on this path.
	    return;
	}
	//otherwise, needs all the options.
	menu.addSeparator();

	//create volumes in a disk group.
	DGCreateVolAction cvact = new DGCreateVolAction(dg);
	create_volume = menu.add(cvact);
	// Mnemonics are looked up from resource keys only for menu bar menus; popup items are added
	// without them.
	if(!bPopup)
	    create_volume.setMnemonic(VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"));
	// Every item is tagged with the class name of its action via setIdentity, and this is done for
	// both popup and menu bar items.
	VxVmCommon.setIdentity(create_volume, cvact.getClass().getName());

	menu.addSeparator();


	// Create volume, add disk, remove disk, unrelocate and clear relocation info are built from
	// the first group only, while the other actions receive the whole selection Vector.
	DiskAddAction addact = new DiskAddAction(dg);
	add_disk = menu.add(addact);
	if(!bPopup)
	  add_disk.setMnemonic(VxVmCommon.resource.getMnemonic("DiskAddAction_TITLE_ID"));
	VxVmCommon.setIdentity(add_disk, addact.getClass().getName());

	remove_disk = menu.add(new DiskRemoveAction(dg));
	if(!bPopup)
	  add_disk.setMnemonic(VxVmCommon.resource.getMnemonic("DiskAddAction_TITLE_ID"));
	if(!bPopup)
	    remove_disk.setMnemonic(VxVmCommon.resource.getMnemonic("DISK_REMOVE_ID"));
	// Uses the class literal's name, which gives the same string as getClass().getName() on the
	// action created just above.
	VxVmCommon.setIdentity(remove_disk, DiskRemoveAction.class.getName());

	menu.addSeparator();

	//rename
	DGRenameAction rnact = new DGRenameAction(diskgroups);
	rename = menu.add(rnact);
	if(!bPopup)
	    rename.setMnemonic(VxVmCommon.resource.getMnemonic(
						  "DISK_GROUP_RENAME_ID"));
	VxVmCommon.setIdentity(rename, rnact.getClass().getName());


	//import
	DGImportAction ig = new DGImportAction(diskgroups);
	importdg = menu.add(ig);
	if(!bPopup)
	    importdg.setMnemonic(VxVmCommon.resource.getMnemonic(
				   "IMPORT_DISK_GROUP_ID"));
	VxVmCommon.setIdentity(importdg, ig.getClass().getName());

	//deport
	DGDeportAction dg1 = new DGDeportAction(diskgroups);
	deport = menu.add(dg1);
	if(!bPopup)
	    deport.setMnemonic(VxVmCommon.resource.getMnemonic(
				    "DEPORT_DISK_GROUP_ID"));
	VxVmCommon.setIdentity(deport, dg1.getClass().getName());


	//recover.
	DGRecoverAction mir_rec = new DGRecoverAction(diskgroups);
	recover = menu.add(mir_rec);
	if(!bPopup)
	    recover.setMnemonic(VxVmCommon.resource.getMnemonic("DISK_GROUP_RECOVER_ID"));
	VxVmCommon.setIdentity(recover, mir_rec.getClass().getName());

	menu.addSeparator();

	//upgrade a disk group
	DGUpgradeAction ugact = new DGUpgradeAction(diskgroups);
	upgrade = menu.add(ugact);
	if(!bPopup)
	    upgrade.setMnemonic(VxVmCommon.resource.getMnemonic("UPGRADE_DISK_GROUP_ID"));
	VxVmCommon.setIdentity(upgrade, ugact.getClass().getName());

	//unrelocate disk.
	DGUnrelocateDiskAction unact = new DGUnrelocateDiskAction(dg);
	unrelocate_disk = menu.add(unact);
	if(!bPopup)
	    unrelocate_disk.setMnemonic(VxVmCommon.resource.getMnemonic("UNRELOCATE_DISK_ID"));
	VxVmCommon.setIdentity(unrelocate_disk, unact.getClass().getName());

	//clear relocation info.
	DGClearUnrelocateInfoAction cact = new DGClearUnrelocateInfoAction(dg);
	clear_relocation_info = menu.add(cact);
	if(!bPopup)
	    clear_relocation_info.setMnemonic(VxVmCommon.resource.getMnemonic("CLEAR_RELOCATE_INFO_ID"));
	VxVmCommon.setIdentity(clear_relocation_info, cact.getClass().getName());

	//create join and split if licensed
	misc = VmObjectFactory.getMiscObject(dg.getIData());
	if(misc.getLic_dg_sj()) {
	    menu.addSeparator();

	    DGSplitAction  sga = new DGSplitAction(diskgroups);
	    split = menu.add(sga);
	    if(!bPopup)
		split.setMnemonic(VxVmCommon.resource.getMnemonic("DISK_GROUP_SPLIT_ID"));
	    VxVmCommon.setIdentity(split, sga.getClass().getName());

	    DGJoinAction sjoi = new DGJoinAction(diskgroups);
	    join = menu.add(sjoi);
	    if(!bPopup)
		join.setMnemonic(VxVmCommon.resource.getMnemonic("DISK_GROUP_JOIN_ID"));
	    VxVmCommon.setIdentity(join, sjoi.getClass().getName());

	    // Move is added only when split and join are licensed and the OS type is nonzero, so move
	    // stays null otherwise and is skipped when enabling.
	    if(ostype != 0) {
		DGMoveAction  dga = new DGMoveAction(diskgroups);
		move = menu.add(dga);
		if(!bPopup)
		    move.setMnemonic(VxVmCommon.resource.getMnemonic("DISK_GROUP_MOVE_ID"));
		VxVmCommon.setIdentity(move, dga.getClass().getName());
	    }
	}

	// The add and remove protected-group items appear only for ISISSystem.WINDOWS_NT, which is
	// also the one OS type that gets no volume view below.
	if(ostype == ISISSystem.WINDOWS_NT) {
	    menu.addSeparator();

	    DGAddProtectedAction  paact = new DGAddProtectedAction(diskgroups);
	    add_protected = menu.add(paact);
	    if(!bPopup)
		add_protected.setMnemonic(VxVmCommon.resource.getMnemonic("ADD_PROTECTED_GROUP_ID"));
	    VxVmCommon.setIdentity(add_protected, paact.getClass().getName());

	    DGRemoveProtectedAction  praact = new DGRemoveProtectedAction(diskgroups);
	    remove_protected = menu.add(praact);
	    if(!bPopup)
		remove_protected.setMnemonic(VxVmCommon.resource.getMnemonic("REMOVE_PROTECTED_GROUP_ID"));
	    VxVmCommon.setIdentity(remove_protected, praact.getClass().getName());

	}

	//create diskview
	menu.addSeparator();
	// Unlike the WinNT branch, this disk view gets the whole selection together with the
	// DISKGROUPS mode, not one group's disk list.
	DiskDiskViewAction dact = new DiskDiskViewAction(diskgroups, DiskDiskViewAction.DISKGROUPS);
	diskview = menu.add(dact);
	if(!bPopup)
	    diskview.setMnemonic(VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"));
	VxVmCommon.setIdentity(diskview, dact.getClass().getName());

	// no volume view for os type 0.
	if(ostype != ISISSystem.WINDOWS_NT) {
	    VolumeViewAction vact = new VolumeViewAction(diskgroups, VolumeViewAction.DISKGROUPS);
	    volumeview = menu.add(vact);
	    if(!bPopup) 
		volumeview.setMnemonic(VxVmCommon.resource.getMnemonic("VOLUME_VIEW_ID"));
		VxVmCommon.setIdentity(volumeview, vact.getClass().getName());
		// The dissociated plex view is added only when the Bug.DEBUGFUTURE flag is set, so disview
		// is otherwise null and skipped when enabling.
		if(Bug.DEBUGFUTURE) {
		    DissociatedViewAction disact = new DissociatedViewAction(diskgroups);
		    disview = menu.add(disact);
		    if(!bPopup) 
			disview.setMnemonic(VxVmCommon.resource.getMnemonic("DISSOCIATED_PLEX_VIEW_ID"));
		    VxVmCommon.setIdentity(disview, disact.getClass().getName());
		}
	}

	// The volume-disk view is added on every path that reaches this point, regardless of OS type
	// or licence.
	VolDiskViewAction volmeact = new VolDiskViewAction(diskgroups);
	voldiskview = menu.add(volmeact);
	if(!bPopup)
	    voldiskview.setMnemonic(VxVmCommon.resource.getMnemonic("VolDiskView_ID"));
	VxVmCommon.setIdentity(voldiskview, volmeact.getClass().getName());
    }

    //set all of the items to be enabled depending on if the objects selected
    //support the item.

    private static void setItemsEnabled() {

 	// Each item added by createItems is enabled by asking DiskGroupOpValidator about the full
 	// selection, including items that were built from only the first group. Items that were not
 	// added are null and are skipped.
 	if(rename != null)
	    rename.setEnabled(DiskGroupOpValidator.canRename(diskgroups));
 	if(create_volume != null)
	    create_volume.setEnabled(DiskGroupOpValidator.canCreateVolume(diskgroups));
 	if(upgrade != null)
	    upgrade.setEnabled(DiskGroupOpValidator.canUpgrade(diskgroups));
 	if(add_disk != null)
	    add_disk.setEnabled(DiskGroupOpValidator.canAddDisk(diskgroups));
 	if(remove_disk != null)
	    remove_disk.setEnabled(DiskGroupOpValidator.canRemoveDisk(diskgroups));
 	if(move_disk != null)
	    move_disk.setEnabled(DiskGroupOpValidator.canMove(diskgroups));
 	if(voldiskview != null)
	    voldiskview.setEnabled(DiskGroupOpValidator.canVolDiskView(diskgroups));
 	if(diskview != null)
	    diskview.setEnabled(DiskGroupOpValidator.canDiskView(diskgroups));
 	if(recover != null)
	    recover.setEnabled(DiskGroupOpValidator.canRecover(diskgroups));
 	if(importdg != null)
	    importdg.setEnabled(DiskGroupOpValidator.canImport(diskgroups));
 	if(deport != null)
	    deport.setEnabled(DiskGroupOpValidator.canDeport(diskgroups));
 	if(volumeview != null)
	    volumeview.setEnabled(DiskGroupOpValidator.canVolumeView(diskgroups));
 	if(disview != null)
	    disview.setEnabled(DiskGroupOpValidator.canDissociatedPlexView(diskgroups));
 	if(join != null)
	    join.setEnabled(DiskGroupOpValidator.canJoin(diskgroups));
 	if(split != null)
	    split.setEnabled(DiskGroupOpValidator.canSplit(diskgroups));
 	if(move != null)
	    move.setEnabled(DiskGroupOpValidator.canMove(diskgroups));
 	if(unrelocate_disk != null)
	    unrelocate_disk.setEnabled(DiskGroupOpValidator.canUnrelocate(diskgroups));
 	if(clear_relocation_info != null)
	  clear_relocation_info.setEnabled(DiskGroupOpValidator.canClearRelocationInfo(diskgroups));
	if(add_protected != null)
	    add_protected.setEnabled(DiskGroupOpValidator.canAddProtection(diskgroups));
	if(remove_protected != null)
	    remove_protected.setEnabled(DiskGroupOpValidator.canRemoveProtection(diskgroups));
	// Must run last, because the checks above read diskgroups and the item fields that cleanup
	// clears.
	cleanup();
    }

    /**
     * Setting every static reference to null releases the menu items and disk groups after each
     * build. It also makes sure items from an earlier call cannot be enabled by a later one that
     * did not add them.
     */
    private static void cleanup() {

	volumeview = null;
	voldiskview = null;
	diskgroups = null;
	rename = null;
	create_volume = null;
	upgrade = null;
	add_disk = null;
	remove_disk= null;
	move_disk = null;
	diskview = null;
	recover = null;
	split = null;
	join = null;
	importdg = null;
	move = null;
	deport = null;
	join = null;
	split = null;
	move = null;
	unrelocate_disk = null;
	clear_relocation_info = null;
	disview = null;
	add_protected = null;
	remove_protected = null;
	misc = null;
    }
}
