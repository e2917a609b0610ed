/*
 * Builds the menu for the disk-group category tree node. After a separator, it adds a
 * create-volume item bound to the first disk group under the node. It adds a create-disk-group
 * item when the node has disks and at least one of them is uninitialized or free. createItems logs
 * any exception, and items added before the exception stay in the menu. setItemsEnabled queries
 * the disk groups again to set the create-volume item's state, then cleanup nulls every static
 * field.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Menu factory for the disk group category node
 */
public class DGCategoryMenuFactory {

	/**
	 * The tree node being queried for child objects. It is set by addMenuItems and nulled by
	 * cleanup.
	 */
	private static IData node;

	private static JMenuItem diskview;
	private static JMenuItem create_volume;
	private static JMenuItem newdg;
	private static boolean	bPopup;

	/** Add menu items to a menu */
	public static void addMenuItems(JMenu menu, IData n) {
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
			mc.addSeparator();

			Vector ret = new Vector();
			DGCreateVolAction cpA;
			CreateDiskGroupAction cdgA;
			// Child objects of the node are looked up by type code; a null or empty result skips
			// the create-volume item.
			ret = VxVmCommon.getObjects(
										node,
										Codes.vrts_vxvm_diskgroup);
			if (ret != null && ret.size() > 0) {
				Vector dgs =
					VmObjectFactory.createDiskGroups(ret);
				if (dgs != null && dgs.size() > 0) {
					// Only the first disk group is used; with three groups, the action is bound to
					// element 0.
					VmDiskGroup vmdg = (VmDiskGroup) dgs.elementAt(0);
					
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
				// Uninitialized disks are followed by free disks in one Vector. The item is added
				// only if the combined count is above zero; for example, 0 uninitialized and 2
				// free still adds it.
				Vector availableDisks =
					VmObjectFactory.getUninitializedDisks(node);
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
		} catch (Exception ex) {
			Bug.log("DGCategoryMenuFactory",ex);
		}
	}

	/** Set the state of each menu item */
	private static void setItemsEnabled() {
				
		Vector ret = new Vector();
 		ret = VxVmCommon.getObjects(
									node,
									Codes.vrts_vxvm_diskgroup);
		if (ret != null && ret.size() > 0) {
			// create_volume is still null when createItems added no item, and this check prevents
			// a NullPointerException in that case.
			if (create_volume != null) {
 				Vector dgs = null;
 				dgs =
 					VmObjectFactory.createDiskGroups(ret);
 				// The disk groups are queried and built again rather than reused from createItems,
 				// so the item is disabled if this second lookup yields none.
 				if (dgs != null && dgs.size() > 0) {
 					create_volume.setEnabled(true);
				} else {
					create_volume.setEnabled(false);
				}
	    	}
		}
		cleanup();
	}

	/** Cleanup */
	private static void cleanup() {
		node = null;
		diskview = null;
		create_volume = null;
		newdg = null;
	}
}
