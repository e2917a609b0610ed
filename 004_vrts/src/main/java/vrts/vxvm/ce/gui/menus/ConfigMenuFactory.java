/*
 * Adds at most one configuration item to a menu or popup menu, chosen by the kind of the first
 * selected object. Each addMenuItems overload stores the selection in the static field objects and
 * the popup flag in bPopup, then calls createItems and then setItemsEnabled. The static fields
 * carry state between those two steps, so each call depends on values set just before it. Items in
 * popup menus get no mnemonic. setItemsEnabled does nothing except clear the stored item through
 * cleanup.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.ConfigCapMonAction;
import vrts.vxvm.ce.gui.actions.ConfigHotRelocAction;
import vrts.vxvm.ce.gui.actions.ConfigStatMonAction;
import vrts.vxvm.ce.gui.actions.ConfigTaskAction;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Menu factory for configuration tasks
 */
public class ConfigMenuFactory {

	private static JMenuItem open;
	/**
	 * The current selection. createItems reads only element 0, so an empty vector makes elementAt
	 * throw ArrayIndexOutOfBoundsException there.
	 */
	private static Vector objects;
	/**
	 * When true, the item is added without a mnemonic; regular menus get one.
	 */
	private static boolean	bPopup;

	/** Add menu items to a menu */
	public static void addMenuItems(JMenu menu, VmObject obj) {
		// A single object is wrapped in a new one-element Vector so that createItems can read
		// every selection the same way.
		objects = new Vector();
		objects.add(obj);
		bPopup = false;

		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Add menu items to a menu */
	public static void addMenuItems(JMenu menu, Vector obj) {
		// The caller's Vector is stored as given and is not copied.
		objects = obj;
		bPopup = false;

		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Add menu items to a popup menu */
	public static void addMenuItems(JPopupMenu menu, VmObject obj) {
		objects = new Vector();
		objects.add(obj);
		bPopup = true;

		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Add menu items to a popup menu */
	public static void addMenuItems(JPopupMenu menu, Vector obj) {
		objects = obj;
		bPopup = true;

		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Build appropriate menu items */
	private static void createItems(VMenuContainer mc) {

		ConfigTaskAction ctA;
		ConfigCapMonAction ccA;
		ConfigHotRelocAction chA;
		ConfigStatMonAction csA;
		// Only the first object decides the item, and only that object is passed to the action;
		// any further objects in a multi-selection are not looked at.
		VmObject obj = (VmObject)objects.elementAt(0);

		// The checks run in order: task, capacity, hot relocation, statistics. The first match
		// adds its item. If none match, nothing is added and open keeps its previous value.
		if (VxVmCommon.isConfigTask(obj.getIData())) {					
			ctA = new ConfigTaskAction(obj);
			open = mc.add(ctA);
			if (bPopup == false)
		    	open.setMnemonic(VxVmCommon.resource.getMnemonic(
									     "TASK_THROTTLING_ID"));
			// The menu item is tagged with the fully qualified class name of its action.
			VxVmCommon.setIdentity(open, ctA.getClass().getName());
		    
		} else if (VxVmCommon.isConfigCapacity(obj.getIData())) {
			ccA = new ConfigCapMonAction(obj);
			open = mc.add(ccA);
			if (bPopup == false)
				open.setMnemonic(VxVmCommon.resource.getMnemonic(
									     "CAP_MONITORING_ID"));
			VxVmCommon.setIdentity(open, ccA.getClass().getName());
			
		} else if (VxVmCommon.isConfigHotReloc(obj.getIData())) {
			chA = new ConfigHotRelocAction(obj);
			open = mc.add(chA);
			if (bPopup == false)
				open.setMnemonic(VxVmCommon.resource.getMnemonic(
									     "HOT_RELOCATION_ID"));
			VxVmCommon.setIdentity(open, chA.getClass().getName());
		} else if (VxVmCommon.isConfigStatistic(obj.getIData())) {

			csA = new ConfigStatMonAction(obj);
			open = mc.add(csA);
			if (bPopup == false)
				open.setMnemonic(VxVmCommon.resource.getMnemonic(
									     "ConfigureStatistics_ID"));
			VxVmCommon.setIdentity(open, csA.getClass().getName());
		}
	}

	/** Set the state of each menu item */
	private static void setItemsEnabled() {
		// No enabled state is computed here; the only work is clearing the stored item.
		cleanup();
	}

	/** Cleanup */
	private static void cleanup() {

		// Drops the static reference so the factory keeps no hold on the item after the call
		// returns.
		open = null;
	}
}
