/*
 * Adds a separator, then Enable and Disable items for a selection of controllers, and enables each
 * item according to ControllerOpValidator. Each addMenuItems overload stores the selection and
 * popup flag in static fields, then calls createItems and setItemsEnabled in that order.
 * setItemsEnabled relies on the items that createItems created. cleanup then nulls all three
 * references.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.ControllerDisableAction;
import vrts.vxvm.ce.gui.actions.ControllerEnableAction;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.validators.ControllerOpValidator;

/**
 * Menu factory for Controller tasks
 */
public class ControllerMenuFactory {

	/**
	 * The selection shared by both actions and both validator checks. It is null once cleanup has
	 * run.
	 */
	private static Vector controllers;
	private static JMenuItem enable;
	private static JMenuItem disable;
	private static boolean	bPopup;

	/** Add menu items to a menu */
	public static void addMenuItems(JMenu menu, Controller c) {
		// A single controller is wrapped in a one-element Vector so that the actions and the
		// validator always receive a Vector.
		controllers = new Vector();
		controllers.add(c);
		bPopup = false;

		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Add menu items to a menu */
	public static void addMenuItems(JMenu menu, Vector c) {
		controllers = c;
		bPopup = false;

		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}
	
	/** Add menu items to a popup menu */
	public static void addMenuItems(JPopupMenu menu, Controller c) {
		controllers = new Vector();
		controllers.add(c);
		bPopup = true;

		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Add menu items to a popup menu */
	public static void addMenuItems(JPopupMenu menu, Vector c) {
		controllers = c;
		bPopup = true;

		VMenuContainer mc = new VMenuContainer(menu);
		createItems(mc);
		setItemsEnabled();
	}

	/** Build appropriate menu items */
	private static void createItems(VMenuContainer mc) {

		// The separator goes in first, so the two controller items sit in their own group below
		// whatever the menu already holds.
		mc.addSeparator();

		// Both actions get the same Vector instance, which cleanup does not clear; it only drops
		// the static reference.
		ControllerEnableAction eA =
			new ControllerEnableAction(controllers);
		enable = mc.add(eA);
		// Mnemonics are set only for regular menus, not popups.
		if (bPopup == false)
	    	enable.setMnemonic(VxVmCommon.resource.getMnemonic(
									   "ControllerMenuFactory_ENABLE_ID"));
		VxVmCommon.setIdentity(enable, eA.getClass().getName());
		
		ControllerDisableAction dA =
			new ControllerDisableAction(controllers);
		disable = mc.add(dA);
		if (bPopup == false)
			disable.setMnemonic(VxVmCommon.resource.getMnemonic(
										"ControllerMenuFactory_DISABLE_ID"));
		VxVmCommon.setIdentity(disable, dA.getClass().getName());
		
	}

	/** Set the state of each menu item */
	private static void setItemsEnabled() {

		// This must run after createItems, because enable and disable are null before it. For
		// example, if canEnable returns false and canDisable returns true, only Disable is usable.
		enable.setEnabled(ControllerOpValidator.canEnable(controllers));
		disable.setEnabled(ControllerOpValidator.canDisable(controllers));
		cleanup();
	}

	/** Cleanup */
	private static void cleanup() {

		controllers = null;
		enable = null;
		disable = null;
	}
}
