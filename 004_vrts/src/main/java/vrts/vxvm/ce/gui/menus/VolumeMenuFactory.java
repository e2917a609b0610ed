/*
 * Builds the volume menu, for a menu bar or a popup, for one or more selected volumes, then
 * enables or disables each entry from validator checks. Each public entry point stores the
 * selection and a popup flag in static fields. It then has createItems add actions to the given
 * menu through a VMenuContainer and calls setItemsEnabled, which reads the item fields createItems
 * filled and ends by calling cleanup to null them. The first selected volume decides the OS type
 * and the mirror license, so it alone decides which entries appear, while most actions receive the
 * whole selection. Because this state is static and shared, calls must not overlap.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.VMenu;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.VolAddFMRAction;
import vrts.vxvm.ce.gui.actions.VolAddLogAction;
import vrts.vxvm.ce.gui.actions.VolAddMirrorAction;
import vrts.vxvm.ce.gui.actions.VolBreakMirrorAction;
import vrts.vxvm.ce.gui.actions.VolChangeLayoutAction;
import vrts.vxvm.ce.gui.actions.VolDeleteAction;
import vrts.vxvm.ce.gui.actions.VolPrepareRestoreAction;
import vrts.vxvm.ce.gui.actions.VolReactivateAction;
import vrts.vxvm.ce.gui.actions.VolRecoverAction;
import vrts.vxvm.ce.gui.actions.VolRemoveFMRAction;
import vrts.vxvm.ce.gui.actions.VolRemoveLogAction;
import vrts.vxvm.ce.gui.actions.VolRemoveMirrorAction;
import vrts.vxvm.ce.gui.actions.VolRenameAction;
import vrts.vxvm.ce.gui.actions.VolRepaireAction;
import vrts.vxvm.ce.gui.actions.VolResizeAction;
import vrts.vxvm.ce.gui.actions.VolSnapAbortAction;
import vrts.vxvm.ce.gui.actions.VolSnapBackAction;
import vrts.vxvm.ce.gui.actions.VolSnapClearAction;
import vrts.vxvm.ce.gui.actions.VolSnapShotAction;
import vrts.vxvm.ce.gui.actions.VolSnapStartAction;
import vrts.vxvm.ce.gui.actions.VolStopAction;
import vrts.vxvm.ce.gui.actions.VolumeUsageAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.VolumeOpValidator;
import vrts.winext.ce.gui.actions.ExploreAction;

/**
 * Has only static members; the fields below hold values only during one addMenuItems call and are
 * null between calls.
 */
public class VolumeMenuFactory {
    /**
     * Selection being handled; element 0 decides the OS layout and the license check. An empty
     * vector makes createItems throw on elementAt(0).
     */
    private static Vector volumes;
    /**
     * Created menu entries; each stays null when createItems skips it for the OS type or license,
     * and setItemsEnabled uses that null to skip the entry.
     */
    private static JMenuItem explore;
    private static JMenuItem resize;
    private static JMenuItem rename;
    private static JMenuItem snapshot;
    private static JMenuItem snapclear;
    private static JMenuItem snapback;
    private static JMenuItem snapabort;
    private static JMenuItem snapstart;
    private static JMenuItem change_layout;
    private static JMenuItem remove;
    private static JMenuItem recover;
    private static JMenuItem prepare_for_restore;
    private static JMenuItem start;
    private static JMenuItem add_mirror;
    private static JMenuItem remove_mirror;
    private static JMenuItem add_log;
    private static JMenuItem remove_log;
    private static JMenuItem stop;
    private static JMenuItem reactivate;
    private static JMenuItem repair;
    private static JMenuItem usage;
    private static JMenuItem diskview;
    private static JMenuItem break_mirror;
    private static JMenuItem volumeview;
    private static JMenuItem add_fmr;
    private static JMenuItem remove_fmr;
    /**
     * Submenus grouping related entries; setItemsEnabled may disable a whole submenu but never
     * re-enables one.
     */
    private static VMenu log_menu;
    private static VMenu mirror_menu;
    private static VMenu snap_menu;
    private static VMenu fmr_menu;
    /**
     * Misc object fetched from the first volume's data, read only to decide whether the mirror
     * submenu is built.
     */
    private static VmMisc misc;
    /**
     * True when building a popup; popup entries get no keyboard mnemonics. cleanup leaves it set,
     * so each entry point assigns it before building.
     */
    private static boolean bPopup;

    /**
     * Wraps the single volume in a fresh vector so later steps handle one and many selections the
     * same way.
     */
    public static void addMenuItems(JMenu menu, VmVolume volume) {
        volumes = new Vector();
        volumes.add(volume);
        bPopup = false;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Stores a reference to the caller's vector, not a copy, until cleanup drops it.
     */
    public static void addMenuItems(JMenu menu, Vector volumes) {
        VolumeMenuFactory.volumes = volumes;
        bPopup = false;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Same flow as the menu-bar version, but bPopup makes every entry skip its mnemonic.
     */
    public static void addMenuItems(JPopupMenu menu, VmVolume volume) {
        volumes = new Vector();
        volumes.add(volume);
        bPopup = true;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, Vector volumes) {
        VolumeMenuFactory.volumes = volumes;
        bPopup = true;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Adds entries in a fixed order with separators between groups. Explore comes first and only
     * on WINDOWS_NT, then resize and change layout, then the mirror, log, snapshot and FastResync
     * submenus. Next come rename or repair and reactivate, then stop, recover and prepare, then
     * delete and usage, and last disk view and volume view. Each entry gets a mnemonic on menu
     * bars and an identity string equal to its action's class name.
     */
    private static void createItems(VMenuContainer container) {
        VmVolume volume = (VmVolume)volumes.elementAt(0);
        Bug.log("****************** " + bPopup);
        int osType = VxVmCommon.getOSType(volume.getIData());

        // Objects that VxVmCommon treats as WinNT objects get no entries at all, not even the
        // separator; setItemsEnabled still runs and finds every item field null after the previous
        // cleanup.
        if(VxVmCommon.isWinNTObject(volume.getIData()))
            return;
        
        container.addSeparator();

        // On WINDOWS_NT the explore entry is built from the raw data object rather than the volume
        // and sits alone between separators.
        if (osType == ISISSystem.WINDOWS_NT) {
            ExploreAction action = new ExploreAction(volume.getIData());
            explore = container.add(action);
            if (!bPopup) explore.setMnemonic(VxVmCommon.resource.getMnemonic("EXPLORE_ID"));
            VxVmCommon.setIdentity(explore, action.getClass().getName());
            container.addSeparator();
        }
        
        // Resize acts on the first volume only, unlike most later actions, which receive the whole
        // vector.
        VolResizeAction action = new VolResizeAction(volume);
        resize = container.add(action);
        if (!bPopup) resize.setMnemonic(VxVmCommon.resource.getMnemonic("RESIZE_ID"));
        VxVmCommon.setIdentity(resize, action.getClass().getName());

        VolChangeLayoutAction action1 = new VolChangeLayoutAction(volume);
        // The action object is built on every OS but only added when the OS is not WINDOWS_NT.
        if (osType != ISISSystem.WINDOWS_NT) {
          change_layout = container.add(action1);
          if (!bPopup) change_layout.setMnemonic(VxVmCommon.resource.getMnemonic("VolChangeLayoutAction_CHANGE_LAYOUT_ID"));
          VxVmCommon.setIdentity(change_layout, action1.getClass().getName());
        }
        
        container.addSeparator();

        //set up the mirror menu
        misc = VmObjectFactory.getMiscObject(volume.getIData());

        // Without the mirror license, mirror_menu stays null, so neither the submenu nor break
        // mirror is created. This depends on cleanup having nulled mirror_menu at the end of the
        // previous call.
        if (misc.getLic_mirror()) {

          mirror_menu = new VMenu(VxVmCommon.resource.getText("MIRROR_MENU_ID"));
	
          // Add mirror takes the first volume, while remove mirror takes the whole selection.
          VolAddMirrorAction action2 = new VolAddMirrorAction(volume);
          add_mirror = mirror_menu.add(action2);
          if (!bPopup) add_mirror.setMnemonic(VxVmCommon.resource.getMnemonic("ADD_ID"));
          VxVmCommon.setIdentity(add_mirror, action2.getClass().getName());

          VolRemoveMirrorAction action3 = new VolRemoveMirrorAction(volumes);
          remove_mirror = mirror_menu.add(action3);
          if (!bPopup) remove_mirror.setMnemonic(VxVmCommon.resource.getMnemonic("REMOVE_ID"));
          VxVmCommon.setIdentity(remove_mirror, action3.getClass().getName());
        }

	// Break mirror goes into the mirror submenu only on WINDOWS_NT and only when the license check
	// above created that submenu.
	if (osType == ISISSystem.WINDOWS_NT && mirror_menu != null) {
          VolBreakMirrorAction action2 = new VolBreakMirrorAction(volumes);
          break_mirror = mirror_menu.add(action2);
          if (!bPopup) break_mirror.setMnemonic(VxVmCommon.resource.getMnemonic("BREAK_ID"));
          VxVmCommon.setIdentity(break_mirror, action2.getClass().getName());
        }

        // The submenu is attached to the container only when it was built, after all its entries
        // are in place.
        if (mirror_menu != null) container.add(mirror_menu);


        //set up the Log menu
        log_menu = new VMenu(VxVmCommon.resource.getText("LOG_MENU_ID"));

        VolAddLogAction action2 = new VolAddLogAction(volumes);
        add_log = log_menu.add(action2);
        if (!bPopup) add_log.setMnemonic(VxVmCommon.resource.getMnemonic("ADD_ID"));
        VxVmCommon.setIdentity(add_log, action2.getClass().getName());

        VolRemoveLogAction action3 = new VolRemoveLogAction(volumes);
        remove_log = log_menu.add(action3);
        if (!bPopup) remove_log.setMnemonic(VxVmCommon.resource.getMnemonic("REMOVE_ID"));
        VxVmCommon.setIdentity(remove_log, action3.getClass().getName());

        container.add(log_menu);


        //set up the snap shot menu
        snap_menu = new VMenu(VxVmCommon.resource.getText("SNAP_MENU_ID"));

        VolSnapStartAction action4 = new VolSnapStartAction(volumes);
        snapstart = snap_menu.add(action4);
        if (!bPopup) snapstart.setMnemonic(VxVmCommon.resource.getMnemonic("SNAPSTART_ID"));
        VxVmCommon.setIdentity(snapstart, action4.getClass().getName());

        VolSnapShotAction action5 = new VolSnapShotAction(volumes);
        snapshot = snap_menu.add(action5);
        if (!bPopup) snapshot.setMnemonic(VxVmCommon.resource.getMnemonic("SNAPSHOT_ID"));
        VxVmCommon.setIdentity(snapshot, action5.getClass().getName());

        VolSnapBackAction action6 = new VolSnapBackAction(volumes);
        snapback = snap_menu.add(action6);
        if (!bPopup) snapback.setMnemonic(VxVmCommon.resource.getMnemonic("SNAPBACK_ID"));
        VxVmCommon.setIdentity(snapback, action6.getClass().getName());

        VolSnapClearAction action7 = new VolSnapClearAction(volumes);
        snapclear = snap_menu.add(action7);
        if (!bPopup) snapclear.setMnemonic(VxVmCommon.resource.getMnemonic("SNAPCLEAR_ID"));
        VxVmCommon.setIdentity(snapclear, action7.getClass().getName());

        VolSnapAbortAction action8 = new VolSnapAbortAction(volumes);
        snapabort = snap_menu.add(action8);
        if (!bPopup) snapabort.setMnemonic(VxVmCommon.resource.getMnemonic("SNAPABORT_ID"));
        VxVmCommon.setIdentity(snapabort, action8.getClass().getName());

        container.add(snap_menu);


        //set up FMR menu
        fmr_menu = new VMenu(VxVmCommon.resource.getText("FastResync_MENU_ID"));

        VolAddFMRAction action9 = new VolAddFMRAction(volumes);
        add_fmr = fmr_menu.add(action9);
        if (!bPopup) add_fmr.setMnemonic(VxVmCommon.resource.getMnemonic("FMR_Add_ID"));
        VxVmCommon.setIdentity(add_fmr, action9.getClass().getName());

        VolRemoveFMRAction action10 = new VolRemoveFMRAction(volumes);
        remove_fmr = fmr_menu.add(action10);
        if (!bPopup) remove_fmr.setMnemonic(VxVmCommon.resource.getMnemonic("FMR_Remove_ID"));
        VxVmCommon.setIdentity(remove_fmr, action10.getClass().getName());

        container.add(fmr_menu);


        container.addSeparator();

        // Built on every OS but added only when not WINDOWS_NT; on WINDOWS_NT, repair and
        // reactivate take this slot.
        VolRenameAction action11 = new VolRenameAction(volumes);

	if (osType != ISISSystem.WINDOWS_NT) {
        	rename = container.add(action11);
        	if (!bPopup) rename.setMnemonic(VxVmCommon.resource.getMnemonic("VOL_RENAME_ID"));
        	VxVmCommon.setIdentity(rename, action11.getClass().getName());
        }
        
	if (osType == ISISSystem.WINDOWS_NT) {
        	// Repair and reactivate, like resize, act on the first volume only.
        	VolRepaireAction action12 = new VolRepaireAction(volume);
        	repair = container.add(action12);
                if (!bPopup) repair.setMnemonic(VxVmCommon.resource.getMnemonic("REPAIR_ID"));
                VxVmCommon.setIdentity(repair, action12.getClass().getName());

                VolReactivateAction action13 = new VolReactivateAction(volume);
                reactivate = container.add(action13);
                if (!bPopup) reactivate.setMnemonic(VxVmCommon.resource.getMnemonic("REACTIVATE_ID"));
                VxVmCommon.setIdentity(reactivate, action13.getClass().getName());
        }

	// Stop, recover and prepare for restore appear only when not WINDOWS_NT and act on the whole
	// selection.
	if (osType != ISISSystem.WINDOWS_NT) {
          VolStopAction action12 = new VolStopAction(volumes);
          stop = container.add(action12);
          if (!bPopup) stop.setMnemonic(VxVmCommon.resource.getMnemonic("STOP_ID"));
          VxVmCommon.setIdentity(stop, action12.getClass().getName());

          VolRecoverAction action13 = new VolRecoverAction(volumes);
          recover = container.add(action13);
          if (!bPopup) recover.setMnemonic(VxVmCommon.resource.getMnemonic("VOLUME_RECOVER_ID"));
          VxVmCommon.setIdentity(recover, action13.getClass().getName());

          VolPrepareRestoreAction action14 = new VolPrepareRestoreAction(volumes);
          prepare_for_restore = container.add(action14);
          if (!bPopup) prepare_for_restore.setMnemonic(VxVmCommon.resource.getMnemonic("PREPARE_RESTORE_ID"));
          VxVmCommon.setIdentity(prepare_for_restore, action14.getClass().getName());
        }

        // Delete and usage are added on every OS type.
        VolDeleteAction action12 = new VolDeleteAction(volumes);
        remove = container.add(action12);
        if (!bPopup) remove.setMnemonic(VxVmCommon.resource.getMnemonic("VOL_DELETE_ID"));
        VxVmCommon.setIdentity(remove, action12.getClass().getName());


        VolumeUsageAction action13 = new VolumeUsageAction(volumes);
        usage = container.add(action13);
        if (!bPopup) usage.setMnemonic(VxVmCommon.resource.getMnemonic("VOLUME_USAGE_ID"));
        VxVmCommon.setIdentity(usage, action13.getClass().getName());

        container.addSeparator();

        // Disk view is always added; volume view follows only when not WINDOWS_NT.
        DiskDiskViewAction action14 = new DiskDiskViewAction(volumes);
        diskview = container.add(action14);
        if (!bPopup) diskview.setMnemonic(VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"));
        VxVmCommon.setIdentity(diskview, action14.getClass().getName());

	if (osType != ISISSystem.WINDOWS_NT) {
          VolumeViewAction action15 = new VolumeViewAction(volumes);
          volumeview = container.add(action15);
          if (!bPopup) volumeview.setMnemonic(VxVmCommon.resource.getMnemonic("VOLUME_VIEW_ID"));
          VxVmCommon.setIdentity(volumeview, action15.getClass().getName());
        }

    }
    


    /**
     * Sets each created entry from the matching VolumeOpValidator check over the whole selection,
     * skipping null entries, then disables any submenu whose entry checks are all false. It must
     * run right after createItems in the same call, because it reads the fields createItems set
     * and calls cleanup at the end.
     */
    private static void setItemsEnabled() {

        if (explore != null)
        	explore.setEnabled(VolumeOpValidator.canExplore(volumes));

        if (resize != null)
        	resize.setEnabled(VolumeOpValidator.canResize(volumes));

        if (rename != null)
        	rename.setEnabled(VolumeOpValidator.canRename(volumes));


        // The five snapshot checks run even when the items are null, because their results also
        // decide the submenu state. Example: if only canSnapBack is true, the submenu stays
        // enabled with just SnapBack active; if all five are false, the submenu itself is
        // disabled.
        boolean canSnapShot = VolumeOpValidator.canSnapShot(volumes);
        boolean canSnapClear = VolumeOpValidator.canSnapClear(volumes);
        boolean canSnapBack = VolumeOpValidator.canSnapBack(volumes);
        boolean canSnapAbort = VolumeOpValidator.canSnapAbort(volumes);
        boolean canSnapStart = VolumeOpValidator.canSnapStart(volumes);
        
        if (snapshot != null)
        	snapshot.setEnabled(canSnapShot);

        if (snapclear != null)
        	snapclear.setEnabled(canSnapClear);

	if (snapback != null)
        	snapback.setEnabled(canSnapBack);

	if (snapabort != null)
        	snapabort.setEnabled(canSnapAbort);

	if (snapstart != null)
        	snapstart.setEnabled(canSnapStart);

        if (snap_menu != null) {
          if(!canSnapShot && !canSnapClear && !canSnapBack && !canSnapAbort && !canSnapStart)
		((JMenuItem)snap_menu).setEnabled(false);
        }

        
	if (change_layout != null)
        	change_layout.setEnabled(VolumeOpValidator.canChangeLayout(volumes));

        if (remove != null)
        	remove.setEnabled(VolumeOpValidator.canRemove(volumes));

        if (recover != null)
        	recover.setEnabled(VolumeOpValidator.canRecover(volumes));

        if (prepare_for_restore != null)
        	prepare_for_restore.setEnabled(VolumeOpValidator.canPrepareForRestore(volumes));


        if (start != null)
		start.setEnabled(VolumeOpValidator.canStart(volumes));


        if (stop != null)
        	stop.setEnabled(VolumeOpValidator.canStop(volumes));


        if (start != null)
        	start.setEnabled(VolumeOpValidator.canStart(volumes));

	
        // Break mirror counts toward the mirror submenu state only when its item was created.
        boolean canAddMirror = VolumeOpValidator.canAddMirror(volumes);
        boolean canRemoveMirror = VolumeOpValidator.canRemoveMirror(volumes);
        boolean canBreakMirror = break_mirror != null && VolumeOpValidator.canBreakMirror(volumes);

        if (add_mirror != null)
        	add_mirror.setEnabled(canAddMirror);

        if (remove_mirror != null)
        	remove_mirror.setEnabled(canRemoveMirror);
		
	if (break_mirror != null)
		break_mirror.setEnabled(canBreakMirror);

        // Example: when not on WINDOWS_NT, break_mirror is null, so canBreakMirror is false; if
        // canAddMirror and canRemoveMirror are also false, the whole mirror submenu is disabled.
        if (mirror_menu != null) {
          if(!canAddMirror && !canRemoveMirror && !canBreakMirror)
		((JMenuItem)mirror_menu).setEnabled(false);
        }


        if (diskview != null)
        	diskview.setEnabled(VolumeOpValidator.canDiskView(volumes));

	if (volumeview != null)
        	volumeview.setEnabled(VolumeOpValidator.canVolumeView(volumes));


        // The log submenu is disabled only when both the add and remove checks fail, so an enabled
        // submenu can still hold one disabled entry.
        boolean canAddLog = VolumeOpValidator.canAddLog(volumes);
        boolean canRemoveLog = VolumeOpValidator.canRemoveLog(volumes);

	if (add_log != null)
        	add_log.setEnabled(canAddLog);

	if (remove_log != null)
        	remove_log.setEnabled(canRemoveLog);

        
	if (log_menu != null) {
          if(!canAddLog && !canRemoveLog)
		((JMenuItem)log_menu).setEnabled(false);
        }


        // The usage entry is driven by the canChangeUsage check.
        if (usage != null)
		usage.setEnabled(VolumeOpValidator.canChangeUsage(volumes));

	
        if (reactivate != null)
        	reactivate.setEnabled(VolumeOpValidator.canReactivate(volumes));


        if (repair != null)
        	repair.setEnabled(VolumeOpValidator.canRepair(volumes));

        // FastResync follows the same rule: its submenu is disabled only when both the enable and
        // disable checks fail.
        boolean canEnableFMR = VolumeOpValidator.canEnableFMR(volumes);
        boolean canDisableFMR = VolumeOpValidator.canDisableFMR(volumes);

	if (add_fmr != null)
        	add_fmr.setEnabled(canEnableFMR);

	if (remove_fmr != null)
        	remove_fmr.setEnabled(canDisableFMR);
        
	
        if (fmr_menu != null) {
          if(!canEnableFMR && !canDisableFMR)
		((JMenuItem)fmr_menu).setEnabled(false);
        }


        // cleanup must stay last, because every enable step above reads the fields it clears.
        cleanup();
    }


    /**
     * Nulls every item, submenu, the selection and misc, so the static fields hold no menu objects
     * or volumes between calls. It also makes the next call's null checks, including the
     * mirror_menu test in createItems, see only what that call creates. bPopup is not reset here.
     */
    private static void cleanup() {
       explore = null;
       volumes = null;
       resize = null;
       rename = null;
       snapshot = null;
       snapclear = null;
       snapback = null;
       snapabort = null;
       snapstart = null;
       change_layout = null;
       remove = null;
       recover = null;
       prepare_for_restore = null;
       start = null;
       add_mirror = null;
       remove_mirror = null;
       break_mirror = null;
       diskview = null;
       volumeview = null;
       add_log = null;
       remove_log = null;
       stop = null;
       usage = null;
       reactivate = null;
       repair = null;
       add_fmr = null;
       remove_fmr = null;
       log_menu = null;
       mirror_menu = null;
       snap_menu = null;
       fmr_menu = null;
       misc = null;
    }


    
}
