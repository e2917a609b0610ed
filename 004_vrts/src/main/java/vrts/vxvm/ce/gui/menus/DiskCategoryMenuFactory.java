/*
 * Builds the menu for the disk category tree node. The first group works like the disk-group
 * category: a create-volume item for the first disk group and a create-disk-group item when
 * uninitialized or free disks exist. After a second separator it adds a disk view over all disks
 * in the node's parent container. A volume view item is added as well when the OS type is not
 * Windows NT and Bug.DEBUGCJT is set. Static fields link createItems, setItemsEnabled and cleanup,
 * which run in that order for each addMenuItems call.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Menu factory for the disk category node
 */
public class DiskCategoryMenuFactory {

	private static IData node;

	private static JMenuItem diskview;
	private static JMenuItem volumeview;
	private static JMenuItem create_volume;
	private static JMenuItem newdg;
	private static boolean	bPopup;

	/** Add menu items to a menu */
	public static void addMenuItems(JMenu menu, IData n) {
		// Setting node before createItems is required, because every lookup in createItems and
		// setItemsEnabled goes through it.
		node = n;
		bPopup = false;
		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Add menu items to a popup menu */
	public static void addMenuItems(JPopupMenu menu, IData n) {
		node = n;
		bPopup = true;
		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Build appropriate menu items */
	private static void createItems(VMenuContainer mc) {

		try {
			// osType stays 0 when no disk group is found, and that 0 is what the later volume-view
			// check compares against WINDOWS_NT.
			int osType = 0;
			mc.addSeparator();

			Vector ret = new Vector();
			DGCreateVolAction cpA;
			CreateDiskGroupAction cdgA;
			ret = VxVmCommon.getObjects(
										node,
										Codes.vrts_vxvm_diskgroup);
			if (ret != null && ret.size() > 0) {
				Vector dgs =
					VmObjectFactory.createDiskGroups(ret);
				if (dgs != null && dgs.size() > 0) {
					VmDiskGroup vmdg = (VmDiskGroup) dgs.elementAt(0);
					// The OS type is taken from the first disk group's data and is used only to
					// decide on the volume view item.
					osType = VxVmCommon.getOSType(vmdg.getIData());
					
					cpA = new DGCreateVolAction(vmdg);
					create_volume = mc.add(cpA);
					if (bPopup == false)
						create_volume.setMnemonic(
									VxVmCommon.resource.getMnemonic(
													  "CREATE_VOLUME_ID"));
					VxVmCommon.setIdentity(
										   create_volume,
										   cpA.getClass().getName());
				}
			}
			ret = VxVmCommon.getObjects(
										node,
										Codes.vrts_vxvm_disk);
			if (ret != null && ret.size() > 0) {
				Vector availableDisks =
					VmObjectFactory.getUninitializedDisks(node);
				// The combined list holds uninitialized disks first, then free ones; the item
				// appears if it has at least one entry.
				availableDisks.addAll(
									  VmObjectFactory.getFreeDisks(node));
				
				if (availableDisks.size() > 0) {
					cdgA = new CreateDiskGroupAction(availableDisks, false);
					newdg = mc.add(cdgA);
					if (bPopup == false)
						newdg.setMnemonic(VxVmCommon.resource.getMnemonic(
										"CREATE_DISK_GROUP_ID"));
					VxVmCommon.setIdentity(newdg, cdgA.getClass().getName());
				}
			}

			// A second separator splits the create items from the view items.
			mc.addSeparator();

			DiskDiskViewAction ddvA;
			Vector vmdisks = new Vector();
			VmDisk vmdisk;
			// The inner try keeps a failure to wrap the disks from stopping the rest. After an
			// InvalidTypeException is logged, the disk view is still added with whatever disks
			// were wrapped before it.
			try {
				// Disks here come from the node's parent container, not from the node itself as in
				// the lookups above.
				ret = node.getParentContainer().getObjects(
										Codes.vrts_vxvm_disk);
				int numobjs = ret.size();
				for (int i = 0; i < numobjs; i++) {
					vmdisk = new VmDisk((IData) ret.elementAt(i));
					vmdisks.add(vmdisk);
				}
			} catch (InvalidTypeException ex1) {
				Bug.log("DiskCategoryMenuFactory",ex1);
			}
			// The same vmdisks list feeds the disk view and, when it is added, the volume view.
			ddvA = new DiskDiskViewAction(vmdisks, DiskDiskViewAction.ALL_DISKS);
			diskview = mc.add(ddvA);
			VxVmCommon.setIdentity(diskview,ddvA.getClass().getName());
			
			// Both conditions must hold. On Windows NT, or when the debug flag is off, no volume
			// view item is added and volumeview stays null.
			if (osType != ISISSystem.WINDOWS_NT && Bug.DEBUGCJT) {
				VolumeViewAction vvA;
				vvA = new VolumeViewAction(vmdisks);
				volumeview = mc.add(vvA);
				VxVmCommon.setIdentity(volumeview,vvA.getClass().getName());
			}
		} catch (Exception ex) {
			// An exception anywhere else in createItems is logged here, and items added before it
			// remain in the menu.
			Bug.log("DiskCategoryMenuFactory",ex);
		}
	}

	/** Set the state of each menu item */
	private static void setItemsEnabled() {
				
		Vector ret = new Vector();
 		ret = VxVmCommon.getObjects(
									node,
									Codes.vrts_vxvm_diskgroup);
		if (ret != null && ret.size() > 0) {
 			Vector dgs = null;
 			dgs =
 				VmObjectFactory.createDiskGroups(ret);
			// create_volume is null when createItems added no create-volume item, so the enabled
			// state is set only if that item exists.
			if (create_volume != null) {
				if (dgs != null && dgs.size() > 0) {
					create_volume.setEnabled(true);
				} else {
					create_volume.setEnabled(false);
				}
			}
		}

	// cleanup runs whether or not any item was created, so the static fields never outlive the
	// call.
	cleanup();
}

	/** Cleanup */
	private static void cleanup() {
		// All item references and the node are cleared so the next addMenuItems call starts from
		// null.
		node = null;
		diskview = null;
		create_volume = null;
		volumeview = null;
		newdg = null;	
	}
}
