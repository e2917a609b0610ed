/*
 * Adds disk operations to a menu bar menu or a popup menu for one disk or a list of disks, then
 * enables or disables each item through DiskOpValidator. Each public entry point stores the disk
 * list and a popup flag in static fields and builds the items through a VMenuContainer. The full
 * path then runs setItemsEnabled, while the gap path stops after building; both end in cleanup,
 * which nulls the shared fields. The first disk in the list alone decides which items appear,
 * through its OS type, its Windows NT object check and its disk type. Because both stages read the
 * same static fields, a build must finish before another one starts.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.DGImportAction;
import vrts.vxvm.ce.gui.actions.DiskActivateAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskDisconnectAction;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.DiskEvacuateAction;
import vrts.vxvm.ce.gui.actions.DiskInitAction;
import vrts.vxvm.ce.gui.actions.DiskMergeAction;
import vrts.vxvm.ce.gui.actions.DiskMirrorAction;
import vrts.vxvm.ce.gui.actions.DiskMonitoringAction;
import vrts.vxvm.ce.gui.actions.DiskOnlineAction;
import vrts.vxvm.ce.gui.actions.DiskRecoverAction;
import vrts.vxvm.ce.gui.actions.DiskRemoveAction;
import vrts.vxvm.ce.gui.actions.DiskRenameAction;
import vrts.vxvm.ce.gui.actions.DiskReplaceAction;
import vrts.vxvm.ce.gui.actions.DiskUsageAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.validators.DiskOpValidator;

public class DiskMenuFactory
{
	/**
	 * Holds the selection for the build in progress; element 0 decides which items are shown, and
	 * the whole list goes to every action and validator. It is null between builds.
	 */
	static private Vector disks;
	/**
	 * Items created during the current build; any item whose branch was skipped stays null, so
	 * setItemsEnabled leaves it alone.
	 */
	static private JMenuItem create_volume, add, remove, rename, online, activate, offline,
							 init, evacuate, mirror, recover, newdg, replace, usage, diskview,
							 volumeview, disconnectdisk, merge, importdg, monitoring;
	/**
	 * True when building a JPopupMenu; it suppresses mnemonics, which are set only on menu bar
	 * items.
	 */
	static private boolean bPopup;

	/**
	 * A single disk is wrapped in a new Vector so actions and validators get the same list type as
	 * a multi-selection.
	 */
	public static void addMenuItems(JMenu msdp, VmDisk obj)
	{
		disks = new Vector();
		disks.add(obj);
		bPopup = false;
		createItems(new VMenuContainer(msdp));
		setItemsEnabled();
	}

	public static void addMenuItems(JMenu msdp, Vector dsl)
	{
		// The caller's Vector is stored and passed on as given, and it must hold at least one disk
		// because createItems reads element 0.
		disks = dsl;
		bPopup = false;
		createItems(new VMenuContainer(msdp));
		setItemsEnabled();
	}

	/**
	 * Gap variant: it builds only the create-volume item and never calls setItemsEnabled, so
	 * nothing here sets that item's enabled state.
	 */
	public static void addGapMenuItems(JMenu msdp, VmDisk obj)
	{
		disks = new Vector();
		disks.add(obj);
		bPopup = false;
		createGapItems(new VMenuContainer(msdp));
	}

	public static void addMenuItems(JPopupMenu mptm, VmDisk obj)
	{
		disks = new Vector();
		disks.add(obj);
		bPopup = true;
		createItems(new VMenuContainer(mptm));
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu mptm, Vector dsl)
	{
		disks = dsl;
		bPopup = true;
		createItems(new VMenuContainer(mptm));
		setItemsEnabled();
	}

	public static void addGapMenuItems(JPopupMenu mptm, VmDisk obj)
	{
		disks = new Vector();
		disks.add(obj);
		bPopup = true;
		createGapItems(new VMenuContainer(mptm));
	}

	private static void createGapItems( VMenuContainer fpcm )
	{
		// An empty list throws here, since element 0 is read before anything is added.
		VmDisk disk = (VmDisk)disks.elementAt(0);

		disk.getSubdisks();
		disk.getVxvmstate();

		int ostype = VxVmCommon.getOSType(disk.getIData());

		fpcm.addSeparator();

		// The create-volume item appears only when the disk is not a Windows NT object; it acts on
		// that disk's group, not on the disk list.
		if ( !VxVmCommon.isWinNTObject(disk.getIData()) ){

			VmDiskGroup dg = disk.getDiskGroup();

			DGCreateVolAction action_create_volume = new DGCreateVolAction( dg );
			create_volume = fpcm.add( action_create_volume );
			VxVmCommon.setIdentity( create_volume, action_create_volume.getClass().getName() );
			if (!bPopup) create_volume.setMnemonic( VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID") );

			fpcm.addSeparator();
		}
		// This path has no setItemsEnabled step, so it must call cleanup itself to clear the
		// static fields.
		cleanup();
	}

	/**
	 * Adds items in separator-delimited groups: create volume, then group membership and per-disk
	 * operations, then maintenance operations, then monitoring and views. Each group is gated by
	 * checks on the first disk.
	 */
	private static void createItems( VMenuContainer fpcm )
	{
		VmDisk disk = (VmDisk)disks.elementAt(0);

		disk.getSubdisks();
		disk.getVxvmstate();

		int ostype = VxVmCommon.getOSType(disk.getIData());

		fpcm.addSeparator();

		if ( !VxVmCommon.isWinNTObject(disk.getIData()) ){

			VmDiskGroup dg = disk.getDiskGroup();

			DGCreateVolAction action_create_volume = new DGCreateVolAction( dg );
			create_volume = fpcm.add( action_create_volume );
			VxVmCommon.setIdentity( create_volume, action_create_volume.getClass().getName() );
			if (!bPopup) create_volume.setMnemonic( VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID") );

			fpcm.addSeparator();
		}

		// Create disk group and add to disk group are added for every disk, whatever its OS type.
		CreateDiskGroupAction action_newdg = new CreateDiskGroupAction( disks );
		newdg = fpcm.add( action_newdg );
		if (!bPopup) newdg.setMnemonic( VxVmCommon.resource.getMnemonic("CREATE_DISK_GROUP_ID") );
		VxVmCommon.setIdentity( newdg, action_newdg.getClass().getName() );

		DiskAddAction action_add = new DiskAddAction( disks );
		add = fpcm.add( action_add );
		if (!bPopup) add.setMnemonic( VxVmCommon.resource.getMnemonic("DiskAddAction_TITLE_ID") );
		VxVmCommon.setIdentity( add, action_add.getClass().getName() );

		// Remove is left out when the first disk's type equals the resource text for
		// DISK_BASIC_ID; remove then stays null and gets no enabling check.
		if( ! disk.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID"))){
			DiskRemoveAction action_remove = new DiskRemoveAction( disks );
			remove = fpcm.add( action_remove );
			if (!bPopup) remove.setMnemonic( VxVmCommon.resource.getMnemonic("DISK_REMOVE_ID") );
			VxVmCommon.setIdentity( remove, action_remove.getClass().getName() );
		}

		// Disconnect, mirror and rename are each added only when the OS type is not WINDOWS_NT,
		// each under its own identical check.
		if ( ostype != ISISSystem.WINDOWS_NT ){
			DiskDisconnectAction action_disconnect = new DiskDisconnectAction( disks );
			disconnectdisk = fpcm.add( action_disconnect );
			if (!bPopup) disconnectdisk.setMnemonic( VxVmCommon.resource.getMnemonic("DISCONNECTDISK_ID") );
			VxVmCommon.setIdentity( disconnectdisk, action_disconnect.getClass().getName() );
		}

		if ( ostype != ISISSystem.WINDOWS_NT ){
			DiskMirrorAction action_mirror = new DiskMirrorAction( disks );
			mirror = fpcm.add( action_mirror );
			if (!bPopup) mirror.setMnemonic( VxVmCommon.resource.getMnemonic("MIRROR_DISK_ID") );
			VxVmCommon.setIdentity( mirror, action_mirror.getClass().getName() );
		}

		if ( ostype != ISISSystem.WINDOWS_NT ){
			DiskRenameAction action_rename = new DiskRenameAction( disks );
			rename = fpcm.add( action_rename );
			if (!bPopup) rename.setMnemonic( VxVmCommon.resource.getMnemonic("RENAME_DISK_ID") );
			VxVmCommon.setIdentity( rename, action_rename.getClass().getName() );
		}

		fpcm.addSeparator();

		// This block depends on the object check, not on ostype, so the ostype tests inside can
		// still pick either branch.
		if ( !VxVmCommon.isWinNTObject(disk.getIData()) ) {

			DiskEvacuateAction action_evacuate = new DiskEvacuateAction( disks );
			evacuate = fpcm.add( action_evacuate );
			if (!bPopup) evacuate.setMnemonic( VxVmCommon.resource.getMnemonic("EVACUATE_ID") );
			VxVmCommon.setIdentity( evacuate, action_evacuate.getClass().getName() );

			DiskReplaceAction action_replace = new DiskReplaceAction( disks );
			replace = fpcm.add( action_replace );
			if (!bPopup) replace.setMnemonic( VxVmCommon.resource.getMnemonic("REPLACE_ID") );
			VxVmCommon.setIdentity( replace, action_replace.getClass().getName() );

			// Exactly one set is added here: recover, online and init for a non-NT OS type, or
			// activate alone for WINDOWS_NT.
			if ( ostype != ISISSystem.WINDOWS_NT ){
				DiskRecoverAction action_recover = new DiskRecoverAction( disks );
				recover = fpcm.add( action_recover );
				if (!bPopup) recover.setMnemonic( VxVmCommon.resource.getMnemonic("DISK_RECOVER_ID") );
				VxVmCommon.setIdentity( recover, action_recover.getClass().getName() );

				DiskOnlineAction action_online = new DiskOnlineAction( disks );
				online = fpcm.add( action_online );
				if (!bPopup) online.setMnemonic( VxVmCommon.resource.getMnemonic("ONLINE_ID") );
				VxVmCommon.setIdentity( online, action_online.getClass().getName() );

				DiskInitAction action_init = new DiskInitAction( disks );
				init = fpcm.add( action_init );
				if (!bPopup) init.setMnemonic( VxVmCommon.resource.getMnemonic("INIT_ID") );
				VxVmCommon.setIdentity( init, action_init.getClass().getName() );

			} else {
				DiskActivateAction action_activate = new DiskActivateAction( disks );
				activate = fpcm.add( action_activate );
				if (!bPopup) activate.setMnemonic( VxVmCommon.resource.getMnemonic("ACTIVATE_ID") );
				VxVmCommon.setIdentity( activate, action_activate.getClass().getName() );
			}

			fpcm.addSeparator();

			// Merge and import are added only when the OS type is WINDOWS_NT, and only inside the
			// non-NT-object block above.
			if ( ostype == ISISSystem.WINDOWS_NT ){
				DiskMergeAction action_merge = new DiskMergeAction( disks );
				merge = fpcm.add( action_merge );
				if (!bPopup) merge.setMnemonic( VxVmCommon.resource.getMnemonic("DISK_MERGE_ID") );
				VxVmCommon.setIdentity( merge, action_merge.getClass().getName() );
				
				// This reads the same first disk as disk above, so import acts on that disk's
				// group.
				VmDiskGroup dg = (( VmDisk )( disks.elementAt(0 ))).getDiskGroup();
				
				DGImportAction action_import = new DGImportAction( dg );
				importdg = fpcm.add( action_import );
				if (!bPopup) importdg.setMnemonic( VxVmCommon.resource.getMnemonic("IMPORT_DISK_GROUP_ID") );
				VxVmCommon.setIdentity( importdg, action_import.getClass().getName() );
				
				fpcm.addSeparator();
			}

			DiskUsageAction action_usage = new DiskUsageAction( disks );
			usage = fpcm.add( action_usage );
			if (!bPopup) usage.setMnemonic( VxVmCommon.resource.getMnemonic("DISK_USAGE_ID") );
			VxVmCommon.setIdentity( usage, action_usage.getClass().getName() );

			fpcm.addSeparator();
		}

		// Monitoring depends only on ostype, so it can appear even when the maintenance block
		// above was skipped.
		if ( ostype == ISISSystem.WINDOWS_NT ){
			DiskMonitoringAction action_monitoring = new DiskMonitoringAction( disks );
			monitoring = fpcm.add( action_monitoring );
			if (!bPopup) monitoring.setMnemonic( VxVmCommon.resource.getMnemonic("DISK_MONITORING_ID") );
			VxVmCommon.setIdentity( monitoring, action_monitoring.getClass().getName() );

			fpcm.addSeparator();
		}

		// Disk view is always added and is built in SELECTED_DISKS mode, covering the whole list.
		DiskDiskViewAction action_diskview = new DiskDiskViewAction( disks, DiskDiskViewAction.SELECTED_DISKS );
		diskview = fpcm.add( action_diskview );
		if (!bPopup) diskview.setMnemonic( VxVmCommon.resource.getMnemonic("DISK_VIEW_ID") );
		VxVmCommon.setIdentity( diskview, action_diskview.getClass().getName() );

		// Volume view also needs the Bug.DEBUGCJT flag to be true, besides a non-NT OS type.
		if ((ostype != ISISSystem.WINDOWS_NT) && (Bug.DEBUGCJT)){
			VolumeViewAction action_volumeview = new VolumeViewAction( disks );
			volumeview = fpcm.add( action_volumeview );
			if (!bPopup) volumeview.setMnemonic( VxVmCommon.resource.getMnemonic("VOLUME_VIEW_ID") );
			VxVmCommon.setIdentity( volumeview, action_volumeview.getClass().getName() );
		}
	}

	/**
	 * Each item created in this build is enabled from its validator, which is given the whole disk
	 * list, so one unsuitable disk in a multi-selection can disable an item. Null items are
	 * skipped.
	 */
	private static void setItemsEnabled()
	{
		if ( create_volume != null ) create_volume.setEnabled( DiskOpValidator.canCreateVolume( disks ) );
		if ( add != null ) add.setEnabled( DiskOpValidator.canAddToDiskGroup( disks ) );
		if ( remove != null ) remove.setEnabled( DiskOpValidator.canRemoveFromDiskGroup( disks ) );
		if ( rename != null ) rename.setEnabled( DiskOpValidator.canRename( disks ) );
		if ( online != null ) online.setEnabled( DiskOpValidator.canOnline( disks ) );
		if ( activate != null ) activate.setEnabled( DiskOpValidator.canActivate( disks ) );
		if ( offline != null ) offline.setEnabled( DiskOpValidator.canOffline( disks ) );
		if ( init != null ) init.setEnabled( DiskOpValidator.canInit( disks ) );
		if ( evacuate != null ) evacuate.setEnabled( DiskOpValidator.canEvacuate( disks ) );
		if ( mirror != null ) mirror.setEnabled( DiskOpValidator.canMirror( disks ) );
		if ( recover != null ) recover.setEnabled( DiskOpValidator.canRecover( disks ) );
		if ( newdg != null ) newdg.setEnabled( DiskOpValidator.canCreateDiskGroup(disks) );
		if ( replace != null ) replace.setEnabled( DiskOpValidator.canReplace(disks) );
		if ( usage != null ) usage.setEnabled( DiskOpValidator.canChangeUsage(disks) );
		if ( diskview != null ) diskview.setEnabled( DiskOpValidator.canDiskView(disks) );
		if ( disconnectdisk != null ) disconnectdisk.setEnabled( DiskOpValidator.canDisconnect( disks ) );
		if ( volumeview != null ) volumeview.setEnabled( DiskOpValidator.canVolumeView(disks) );
		if ( merge != null ) merge.setEnabled( DiskOpValidator.canMerge(disks) );
		if ( importdg != null ) importdg.setEnabled( DiskOpValidator.canImport(disks) );
		if ( monitoring != null ) monitoring.setEnabled( DiskOpValidator.canMonitoring(disks) );
		cleanup();
	}

	/**
	 * Resetting every item to null means the next build starts with no items left over from this
	 * one, and the disk list reference is released.
	 */
	private static void cleanup()
	{
		disks = null;
		create_volume = add = remove = rename = online = activate = offline = init =
		evacuate = mirror = recover = newdg = replace = usage = diskview =
		disconnectdisk = volumeview = merge = importdg = monitoring = null;
	}
}
