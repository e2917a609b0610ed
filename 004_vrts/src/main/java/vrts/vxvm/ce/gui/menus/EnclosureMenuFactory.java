/*
 * Adds an enclosure rename item to a menu bar or popup menu and enables it through
 * EnclosureOpValidator. It uses the same static pattern as the other menu factories: store the
 * list and popup flag, build the items, set enabled state, then clean up. Nothing is added when
 * the first enclosure is a Windows NT object.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.util.objects.VISISObject;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.EnclosureRenameAction;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.validators.EnclosureOpValidator;

public class EnclosureMenuFactory
{
	/**
	 * The selection for the current build; createItems reads element 0, so it must not be empty.
	 */
	static private Vector encls;
	static private JMenuItem rename;
	static private boolean bPopup;

	public static void addMenuItems(JMenu msdp, Enclosure obj)
	{
		encls = new Vector();
		encls.add(obj);
		bPopup = false;
		createItems(new VMenuContainer(msdp));
		setItemsEnabled();
	}

	public static void addMenuItems(JMenu msdp, Vector enclsl)
	{
		encls = enclsl;
		bPopup = false;
		createItems(new VMenuContainer(msdp));
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu mptm, Enclosure obj)
	{
		encls = new Vector();
		encls.add(obj);
		bPopup = true;
		createItems(new VMenuContainer(mptm));
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu mptm, Vector enclsl)
	{
		encls = enclsl;
		bPopup = true;
		createItems(new VMenuContainer(mptm));
		setItemsEnabled();
	}

	private static void createItems( VMenuContainer fpcm )
	{
		// The first element is cast to Enclosure, so any other type in the list throws here.
		VISISObject  obj = (Enclosure)encls.elementAt(0);
		int ostype = VxVmCommon.getOSType(obj.getIData());

		// Returning before the separator leaves the menu unchanged; rename stays null, so
		// setItemsEnabled does nothing.
		if( VxVmCommon.isWinNTObject(obj.getIData() )
		) return; 	

		fpcm.addSeparator();

		// The action is built before the OS check but is added only when the OS type is not
		// WINDOWS_NT.
		EnclosureRenameAction action_rename = new EnclosureRenameAction( encls );
		if ( ostype != ISISSystem.WINDOWS_NT ){
			rename = fpcm.add( action_rename );
			if (!bPopup) rename.setMnemonic( VxVmCommon.resource.getMnemonic("EnclosureRenameAction_TITLE_ID") );
			VxVmCommon.setIdentity( rename, action_rename.getClass().getName() );
		}
	}

	private static void setItemsEnabled()
	{
		// Whether rename is allowed is judged over the whole enclosure list, not only the first
		// element.
		if ( rename != null ) rename.setEnabled( EnclosureOpValidator.canRename( encls ) );
		cleanup();
	}

	private static void cleanup()
	{
		encls = null;
		rename = null;
	}
}
