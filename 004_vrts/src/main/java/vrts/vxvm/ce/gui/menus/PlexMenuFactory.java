/*
 * Adds mirror and log operations for one plex or a list of plexes to a menu bar or popup menu,
 * then enables each item through PlexOpValidator. Each public entry point stores the list and a
 * popup flag in static fields, builds the items, sets enabled state and clears the fields. The
 * first plex's OS type decides whether the attach, detach and dissociate items appear.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.PlexAttachMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexDetachMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexDissocMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveLogAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveMirrorAction;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.validators.PlexOpValidator;

public class PlexMenuFactory
{
	/**
	 * The selection for the current build; element 0 sets ostype, and the whole list goes to each
	 * action and validator.
	 */
	static private Vector plexes;
	/**
	 * Null for any item not created in the current build, which makes setItemsEnabled skip it.
	 */
	static private JMenuItem disable_mirror, repair_mirror, remove_mirror,
							 remove_log, dissoc_plex, assoc_plex;

	/**
	 * True for popup menus, where mnemonics are not set.
	 */
	static private boolean bPopup;

	/*
	 * Create non-contextual (ie. menubar) menu
	 */
	public static void addMenuItems(JMenu msdp, VmPlex obj)
	{
		plexes = new Vector();
		plexes.add(obj);
		bPopup = false;
		createItems(new VMenuContainer(msdp));
		setItemsEnabled();
	}

	public static void addMenuItems(JMenu msdp, Vector plvl)
	{
		plexes = plvl;
		bPopup = false;
		createItems(new VMenuContainer(msdp));
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu mptm, VmPlex obj)
	{
		plexes = new Vector();
		plexes.add(obj);
		bPopup = true;
		createItems(new VMenuContainer(mptm));
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu mptm, Vector plvl)
	{
		plexes = plvl;
		bPopup = true;
		createItems(new VMenuContainer(mptm));
		setItemsEnabled();
	}

	private static void createItems( VMenuContainer fpcm )
	{
		// An empty list throws here; a non-VmPlex first element throws on the cast.
		int ostype = VxVmCommon.getOSType((( VmPlex )( plexes.elementAt(0 ))).getIData());

		fpcm.addSeparator();

		// Remove mirror and remove log are added for every OS type.
		PlexRemoveMirrorAction action_remove_mirror = new PlexRemoveMirrorAction( plexes );
		remove_mirror = fpcm.add( action_remove_mirror );
		if (!bPopup) remove_mirror.setMnemonic( VxVmCommon.resource.getMnemonic("REMOVE_MIRROR_ID") );
		VxVmCommon.setIdentity( remove_mirror, action_remove_mirror.getClass().getName() );

		PlexRemoveLogAction action_remove_log = new PlexRemoveLogAction( plexes );
		remove_log = fpcm.add( action_remove_log );
		if (!bPopup) remove_log.setMnemonic( VxVmCommon.resource.getMnemonic("REMOVE_LOG_ID") );
		VxVmCommon.setIdentity( remove_log, action_remove_log.getClass().getName() );


		// Attach, detach and dissociate appear only for a non-NT OS type, split by separators into
		// an attach/detach group and a dissociate group.
		if ( ostype != ISISSystem.WINDOWS_NT ){
			fpcm.addSeparator();

			PlexAttachMirrorAction action_assoc = new PlexAttachMirrorAction( plexes );
			assoc_plex = fpcm.add( action_assoc );
			if (!bPopup) assoc_plex.setMnemonic( VxVmCommon.resource.getMnemonic("ATTACH_MIRROR_ID") );
			VxVmCommon.setIdentity( assoc_plex, action_assoc.getClass().getName() );

			PlexDetachMirrorAction action_disable = new PlexDetachMirrorAction( plexes );
			disable_mirror = fpcm.add( action_disable );
			if (!bPopup) disable_mirror.setMnemonic( VxVmCommon.resource.getMnemonic("DETACH_MIRROR_ID") );
			VxVmCommon.setIdentity( disable_mirror, action_disable.getClass().getName() );

			fpcm.addSeparator();

			PlexDissocMirrorAction action_dissoc = new PlexDissocMirrorAction( plexes );
			dissoc_plex = fpcm.add( action_dissoc );
			if (!bPopup) dissoc_plex.setMnemonic( VxVmCommon.resource.getMnemonic("DISSOCIATE_MIRROR_ID") );
			VxVmCommon.setIdentity( dissoc_plex, action_dissoc.getClass().getName() );
		}
	}

	/**
	 * Each created item is enabled from its validator over the whole plex list; null items are
	 * skipped, and cleanup then clears the shared state.
	 */
	private static void setItemsEnabled()
	{
		if ( disable_mirror != null ) disable_mirror.setEnabled( PlexOpValidator.canDisableMirror( plexes ) );
		if ( repair_mirror != null ) repair_mirror.setEnabled( PlexOpValidator.canRepair(plexes) );
		if ( remove_mirror != null ) remove_mirror.setEnabled( PlexOpValidator.canRemoveMirror(plexes) );
		if ( remove_log != null ) remove_log.setEnabled( PlexOpValidator.canRemoveLog(plexes) );
		if ( dissoc_plex != null ) dissoc_plex.setEnabled( PlexOpValidator.canDissociate(plexes) );
		if ( assoc_plex != null ) assoc_plex.setEnabled( PlexOpValidator.canAssociate(plexes) );
		cleanup();
	}

	/**
	 * Clears the list and every item reference so that the next build starts with no leftover
	 * items.
	 */
	private static void cleanup()
	{
		plexes = null;
		disable_mirror = repair_mirror = remove_mirror = 
		remove_log = dissoc_plex = assoc_plex = null;
	}
}
