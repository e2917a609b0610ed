/*
 * Builds the VxVM entries for the console's menu bar and context menus, choosing them from the
 * selected object's type and from whether its OS type is Windows NT. update appends Tools entries
 * (a statistics submenu, system license and column settings) to menu 1, and object-specific
 * actions to menu 2. updatePopupMenu appends the same object actions to a context menu but adds no
 * Tools entries. Both calls store the selection in objdata. Later, actionPerformed reads objdata
 * when any item that has this class as its listener is chosen, so that item acts on the object
 * from the most recent call.
 */
package vrts.vxvm.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.search.SearchMenuCustomizer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.gui.actions.DGDestroyAction;
import vrts.vxvm.ce.gui.actions.DGResetSCSIBusAction;
import vrts.vxvm.ce.gui.actions.StatStartAction;
import vrts.vxvm.ce.gui.actions.StatStopAction;
import vrts.vxvm.ce.gui.configtasks.VmColumnSettingDialog;
import vrts.vxvm.ce.gui.configtasks.VmSystemLicenseDialog;
import vrts.vxvm.ce.gui.menus.ConfigMenuFactory;
import vrts.vxvm.ce.gui.menus.ControllerMenuFactory;
import vrts.vxvm.ce.gui.menus.DGCategoryMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskCategoryMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.EnclosureMenuFactory;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.StatMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.TaskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeCategoryMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.stattasks.VmEnableOnlineStatisticsDialog;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.views.StatisticsThread;
import vrts.vxvm.ce.gui.views.StatisticsView;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class is used to customize the VxVm specific menu items
 * that appear under a <B>Tools</B> and <B>Action</B> Menu
 *
 */

public class VxVmMenuCustomizer extends MenuCustomizerAdapter implements ActionListener {
    /**
     * The object from the most recent update or updatePopupMenu call; actionPerformed builds its
     * dialogs and actions from it.
     */
    public IData objdata;
    /**
     * Holds the parameter dialog most recently built by actionPerformed; it is replaced on every
     * choice of the display-parameter item.
     */
    public VmSetOnlineStatParamDialog spd;
    //Stores the VmEnableOnlineStatisticsDialog's object
    public static VmEnableOnlineStatisticsDialog dgconfig = null;
    public JMenuItem StartCollection;
    public JMenuItem StopCollection;
    public JMenuItem histStartCollection;
    public JMenuItem histStopCollection;
    /**
     * Static view handed to the parameter dialog only when VmSetOnlineStatParamDialog.sv1 is null.
     */
    public static StatisticsView statsview;
    public static boolean ThreadFlag = false;
    public StatisticsThread sthread;
    public static boolean firstTime;
    public int noObj;
    /**
     * reset_SCSI and destroyDG are rebuilt on each update or updatePopupMenu call for the system
     * group, so they refer only to the latest menu.
     */
    private JMenuItem reset_SCSI;
    private JMenuItem destroyDG;

    /**
     * Update the MenuBar.
     *
     * @param data The IData object (selected)
     * @param menus The MenuBar
     *
     */
    public void update(IData data, JMenuBar menus) {
	// data must not be null: getType is called on it at once, and the exact match below depends on
	// this string.
	String typeStr	= data.getType();
	this.objdata = data;
	
	// Add Menu items in the Tools menu
	JMenu toolStuffMenu = menus.getMenu(1);
	toolStuffMenu.addSeparator();
	
	Bug.log(this,"Adding Statistics Menu Items in the Tools menu");
	
	JMenu statistics = new JMenu(VxVmCommon.resource.getText("STATISTICS_VIEW"));
	toolStuffMenu.add(statistics);
	
	// Items registered with addActionListener(this) reach actionPerformed, which tells them apart
	// by text, because a JMenuItem with no explicit action command reports its label.
	JMenuItem item = new JMenuItem(VxVmCommon.resource.getText("STAT_DISPLAY_PARAM_ID"));
	item.addActionListener(this);
	item.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_DISPLAY_PARAM_ID"));
	statistics.add(item);
	
	// Check the OS Type (0 is Windows)
	// The Online Statistics collection is applicable for Windows Only
	if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
	    
	    // This will display the config dialog which is used to select the objects
	    // for which we have to collect the statistics
	    item = new JMenuItem(VxVmCommon.resource.getText("STAT_VIEW_ONLINE_MENU_ID"));
	    item.addActionListener(this);
	    item.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_VIEW_ONLINE_MENU_ID"));
	    statistics.add(item);
	    statistics.addSeparator();

	    // This will start the collection of Online Statistics
	    StatStartAction sa = new StatStartAction( this.objdata);
	    histStartCollection = statistics.add(sa);
	    histStartCollection.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_START_MENU_ID"));
	    VxVmCommon.setIdentity(histStartCollection,(sa.getClass()).getName());
	    
	    // This will stop the collection of Online Statistics
	    StatStopAction ss = new StatStopAction( this.objdata);
	    histStopCollection = statistics.add(ss);
	    histStopCollection.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_STOP_MENU_ID"));
	    VxVmCommon.setIdentity(histStopCollection,(ss.getClass()).getName());
	    
	    toolStuffMenu.addSeparator();
	    
	    VxVmCommon.setIdentity(histStopCollection,(ss.getClass()).getName());
	    // Display the System License
	    item = new JMenuItem(VxVmCommon.resource.getText("SISTEM_LICENSE_ID"));
	    item.addActionListener(this);
	    item.setMnemonic(VxVmCommon.resource.getMnemonic("SISTEM_LICENSE_ID"));
	    toolStuffMenu.add(item);
	}

	toolStuffMenu.addSeparator();
	// Display the Column Settings
	item = new JMenuItem(VxVmCommon.resource.getText("COLUMNS_SETTING_ID"));
	item.addActionListener(this);
	item.setMnemonic(VxVmCommon.resource.getMnemonic("COLUMNS_SETTING_ID"));
	toolStuffMenu.add(item);

	// Get the menu for Actions Menu
	JMenu actionMenu = menus.getMenu(2);

	// Destroy a disk group
	if (typeStr.equals("VRTS_SystemGroup")) {
		actionMenu.addSeparator();
		// The SCSI bus reset item is offered only when the OS type is Windows NT. The destroy item
		// follows on every OS.
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
			reset_SCSI = new JMenuItem(VxVmCommon.resource.getText("RESET_SCSI_BUS_ID"));
			reset_SCSI.setMnemonic(VxVmCommon.resource.getMnemonic("RESET_SCSI_BUS_ID"));
			reset_SCSI.addActionListener(this);
			actionMenu.add(reset_SCSI);
		}
		destroyDG = new JMenuItem(VxVmCommon.resource.getText("DESTROY_DISK_GROUP_ID"));
		destroyDG.addActionListener(this);
		destroyDG.setMnemonic(VxVmCommon.resource.getMnemonic("DESTROY_DISK_GROUP_ID"));
		actionMenu.add(destroyDG);
		actionMenu.addSeparator();
	}

	// A gap whose getDisk returns null gets no gap items.
	if (data.isA(Codes.vrts_vxvm_gap)) {
	    try {
		// Each factory call may throw InvalidTypeException. The exception is logged and swallowed,
		// so a failure in one block does not stop the checks that follow it.
		VmDisk vd = VmObjectFactory.createGap(data).getDisk();
		if (vd != null)
		    DiskMenuFactory.addGapMenuItems(actionMenu, vd);
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	// The isA blocks are independent, so an object that matches several types collects items from
	// each factory, in this order.
	if (data.isA(Codes.vrts_vxvm_disk)) {
	    try {
		VmDisk vd = VmObjectFactory.createDisk(data);
		DiskMenuFactory.addMenuItems(actionMenu,vd);
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
		    // On Windows NT, statistics items are skipped for objects that isWinNTObject reports,
		    // but the search menu is still added to Tools.
		    if(! VxVmCommon.isWinNTObject(data)){
			StatMenuFactory.addMenuItems(actionMenu,data);	
		    }
		    addSearchMenu(toolStuffMenu);
		}
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA(Codes.vrts_vxvm_base_volume)) {
	    try {
		VmVolume vv = new VmVolume(data);
		VolumeMenuFactory.addMenuItems(actionMenu,vv);
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
		    if(! VxVmCommon.isWinNTObject(data)){
			StatMenuFactory.addMenuItems(actionMenu,data);
		    }
		    addSearchMenu(toolStuffMenu);
		}
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA(Codes.vrts_vxvm_plex)) {
	    try {
		PlexMenuFactory.addMenuItems(actionMenu,VmObjectFactory.createPlex(data));
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	// Unlike disks and volumes, subdisks get statistics items on Windows NT without the
	// isWinNTObject check.
	if (data.isA(Codes.vrts_vxvm_subdisk)) {
	    try {
		VmSubdisk vsd = VmObjectFactory.createSubdisk(data);
		SubdiskMenuFactory.addMenuItems(actionMenu,vsd);
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
		    StatMenuFactory.addMenuItems(actionMenu,data);
		}
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA(Codes.vrts_vxvm_diskgroup)) {
	    try {
		DiskGroupMenuFactory.addMenuItems(actionMenu,VmObjectFactory.createDiskGroup(data));
		// Disk groups add the search menu on Windows NT but no statistics items.
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
		    addSearchMenu(toolStuffMenu);
		}
	    
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA("vrts_dmp_controller")) {
	    try {
		ControllerMenuFactory.addMenuItems(actionMenu,VmObjectFactory.createController(data));
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	// Task items appear only off Windows NT, and only for tasks that report isVxVmTask.
	if (VxVmCommon.getOSType(data) != ISISSystem.WINDOWS_NT) { //WinNT
	    if (data.isA("VRTS_Task")) {
		try {
		    VmProgress vpr = VmObjectFactory.createTask(data);
		    if (vpr.isVxVmTask()) {
			TaskMenuFactory.addMenuItems(actionMenu, vpr);
		    }
		} catch (InvalidTypeException e) {
		    Bug.log(e);
		}
	    }
	}
	
	// Enclosure items are likewise offered only when the OS type is not Windows NT.
	if (VxVmCommon.getOSType(data) != ISISSystem.WINDOWS_NT) {  //WinNT
	
	    if (data.isA("vrts_dmp_enclosure")) {
		try {
		    EnclosureMenuFactory.addMenuItems(actionMenu, VmObjectFactory.createEnclosure(data));
		} catch (InvalidTypeException e) {
		    Bug.log(e);
		}
	    }
	}
	
	// getTypeOfGenericGroup selects at most one of the three category factories. Any other value
	// adds nothing.
	if (VxVmCommon.isGenericGroup(data)){
	    //If Disk Type Generic Group 
	    if (VxVmCommon.getTypeOfGenericGroup(data) == VxVmCommon.DISK_GROUP_NODE) {
		DiskCategoryMenuFactory.addMenuItems(actionMenu,data);
	    } else { //If Volume Type Generic Group 
		if (VxVmCommon.getTypeOfGenericGroup(data) == VxVmCommon.VOLUME_GROUP_NODE) {
		    VolumeCategoryMenuFactory.addMenuItems(actionMenu,data);
		} else {
		    // If DiskGroup Generic
		    if (VxVmCommon.getTypeOfGenericGroup(data) == VxVmCommon.DG_GROUP_NODE) {
			DGCategoryMenuFactory.addMenuItems(actionMenu,data);
		    }
		}
	    }
	}
	
	// Configlet
	if (data.isA("VRTS_Configlet")) {
	    // A configlet is wrapped as a plain VmObject, so no InvalidTypeException is handled in
	    // this branch.
	    VmObject vo = new VmObject(data);
	    ConfigMenuFactory.addMenuItems(actionMenu,vo);
	}
    }
    

    
    /**
     * Runs the search customizer on the current objdata. menu.getParent() is cast to JMenuBar, so
     * the menu passed in must sit directly in a menu bar when this is called.
     */
    private void addSearchMenu(JMenu menu) {
	new SearchMenuCustomizer().update(objdata, (JMenuBar) menu.getParent());
    }
    
    
    /**
     * Mirrors the Actions part of update for context menus. It adds no Tools items; on the
     * system group it adds the object search.
     */
    public void updatePopupMenu(IData data, JPopupMenu menu) {
	
	String typeStr	= data.getType();
	this.objdata = data;
	// Destroy a disk group
	if (typeStr.equals("VRTS_SystemGroup")) {
		// Here the search items come first, ahead of the separator and the disk group entries.
		new SearchMenuCustomizer().updatePopupMenu(data, menu);
		menu.addSeparator();
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
			reset_SCSI = new JMenuItem(VxVmCommon.resource.getText("RESET_SCSI_BUS_ID"));
			reset_SCSI.setMnemonic(VxVmCommon.resource.getMnemonic("RESET_SCSI_BUS_ID"));
			reset_SCSI.addActionListener(this);
			menu.add(reset_SCSI);
		}
		destroyDG = new JMenuItem(VxVmCommon.resource.getText("DESTROY_DISK_GROUP_ID"));
		destroyDG.addActionListener(this);
		destroyDG.setMnemonic(VxVmCommon.resource.getMnemonic("DESTROY_DISK_GROUP_ID"));
		menu.add(destroyDG);
		menu.addSeparator();
	}
	if (data.isA(Codes.vrts_vxvm_gap)) {
	    try {
		VmDisk vd = VmObjectFactory.createGap(data).getDisk();
		if (vd != null)
		    DiskMenuFactory.addGapMenuItems(menu, vd);
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA(Codes.vrts_vxvm_disk)) {
	    try {
		VmDisk vd = VmObjectFactory.createDisk(data);
		DiskMenuFactory.addMenuItems(menu,vd);
		
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
		    if(! VxVmCommon.isWinNTObject(data)){
			StatMenuFactory.addMenuItems(menu,data);
		    }
		    
		}
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA(Codes.vrts_vxvm_base_volume)) {
	    try {
		VmVolume vv = new VmVolume(data);
		VolumeMenuFactory.addMenuItems(menu,vv);
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
		    // Statistics are checked and built from vv.getIData() rather than from data.
		    if(! VxVmCommon.isWinNTObject(vv.getIData())){
			StatMenuFactory.addMenuItems(menu,vv.getIData());
		    }
		}
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA(Codes.vrts_vxvm_plex)) {
	    try {
		PlexMenuFactory.addMenuItems(menu,VmObjectFactory.createPlex(data));
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA(Codes.vrts_vxvm_subdisk)) {
	    try {
		VmSubdisk vsd = VmObjectFactory.createSubdisk(data);
		SubdiskMenuFactory.addMenuItems(menu,vsd);
		if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
		    // Subdisk statistics items are built from vsd.getIData().
		    StatMenuFactory.addMenuItems(menu,vsd.getIData());
		}
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA(Codes.vrts_vxvm_diskgroup)) {
	    try {
		DiskGroupMenuFactory.addMenuItems(menu,VmObjectFactory.createDiskGroup(data));
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (data.isA("vrts_dmp_controller")) {
	    try {
		ControllerMenuFactory.addMenuItems(menu,VmObjectFactory.createController(data));
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}
	
	if (VxVmCommon.getOSType(data) != ISISSystem.WINDOWS_NT) { //WinNT
	    if (data.isA("VRTS_Task")) {
		try {
		    VmProgress vpr = VmObjectFactory.createTask(data);
		    if (vpr.isVxVmTask()) {
			TaskMenuFactory.addMenuItems(menu, vpr);
		    }
		} catch (InvalidTypeException e) {
		    Bug.log(e);
		}
	    }
	}
	
	if (VxVmCommon.getOSType(data) != ISISSystem.WINDOWS_NT) {  //WinNT
	    
	    if (data.isA("vrts_dmp_enclosure")) {
		try {
		    EnclosureMenuFactory.addMenuItems(menu, VmObjectFactory.createEnclosure(data));
		} catch (InvalidTypeException e) {
		    Bug.log(e);
		}
	    }
	}
	
	if (VxVmCommon.isGenericGroup(data)){
	    //If Disk Type Generic Group 
	    if (VxVmCommon.getTypeOfGenericGroup(data) == VxVmCommon.DISK_GROUP_NODE) {
		DiskCategoryMenuFactory.addMenuItems(menu,data);
	    } else { //If Volume Type Generic Group 
		if (VxVmCommon.getTypeOfGenericGroup(data) == VxVmCommon.VOLUME_GROUP_NODE) {
		    VolumeCategoryMenuFactory.addMenuItems(menu,data);
		} else {
		    // If DiskGroup Generic
		    if (VxVmCommon.getTypeOfGenericGroup(data) == VxVmCommon.DG_GROUP_NODE) {
			DGCategoryMenuFactory.addMenuItems(menu,data);
		    }
		}
	    }
	}
	
	// Configlet
	if (data.isA("VRTS_Configlet")) {
	    VmObject vo = new VmObject(data);
	    ConfigMenuFactory.addMenuItems(menu,vo);
	}
    }
    
    
    /**
     * This function called when an actionPerformed is done on any 
     * menu item
     */
    public void actionPerformed(ActionEvent e) {
	
	VmSystemLicenseDialog dDlg;
	VoTaskDialog task;
	VDialog scd;
	VBaseFrame topFrame;
	// The parent frame must be a VBaseFrame, or this cast fails before any command is handled.
	topFrame = (VBaseFrame)Environment.getParentFrame();

	// The command equals the label of the chosen item, so it matches whichever resource text that
	// item was built from. Two keys with the same localized text would resolve to the first branch
	// that matches.
	String menuname = e.getActionCommand();
	
	// reset SCSI bus
	if (menuname.equals(VxVmCommon.resource.getText("RESET_SCSI_BUS_ID"))) {
	    // Delegates to the action with the event unchanged. The target is objdata from the last
	    // menu build, not necessarily the current selection.
	    DGResetSCSIBusAction scsi = new DGResetSCSIBusAction (this.objdata);
	    scsi.actionPerformed(e);
	    
	} else if (menuname.equals(VxVmCommon.resource.getText("STAT_DISPLAY_PARAM_ID"))) {	
	    
	    // Config Paramers Dialog Box
	    if ( VmSetOnlineStatParamDialog.sv1 != null){      // Statistics view dialog is having some handle on 
		spd = new VmSetOnlineStatParamDialog (topFrame, new VmObject(this.objdata), VmSetOnlineStatParamDialog.sv1, this);
	    }
	    else {	
		spd = new VmSetOnlineStatParamDialog (topFrame, new VmObject(this.objdata), statsview, this);
	    }
	    
	    Bug.log(this,"Displaying the Config Paramers Dialog Box is done");
	    
	} else if (menuname.equals(VxVmCommon.resource.getText("STAT_VIEW_ONLINE_MENU_ID"))) {
	    
	    // Both static flags are set before the dialog is constructed, so the new dialog sees them
	    // already updated.
	    VmEnableOnlineStatisticsDialog.Config_dlg_launched = true;
	    StatisticsView.cfg_launched_from_view = false;
	    // dgconfig is static and is overwritten on each launch, so it always refers to the newest
	    // config dialog.
	    dgconfig = new VmEnableOnlineStatisticsDialog (topFrame, new VmObject (this.objdata), this);
	    
	    Bug.test("Config Object Dialog Box is Launched");

	    Bug.log(this,"Displaying the Stat View Dialog Box is Done");
	    Bug.test("Displaying the Stat View Dialog Box is Done");

	} else if (menuname.equals(VxVmCommon.resource.getText("SISTEM_LICENSE_ID"))) {

	    VmObject voSelected = new VmObject(this.objdata);
	    VBaseFrame topFrame1 = (VBaseFrame)Environment.getParentFrame();
	    dDlg = new VmSystemLicenseDialog (topFrame1,voSelected);
	    // showOk(false) is applied before setVisible, so the license dialog opens without its OK
	    // control.
	    task = (VoTaskDialog)dDlg;
	    task.showOk(false);
	    task.setVisible(true);

	} else if (menuname.equals(VxVmCommon.resource.getText("COLUMNS_SETTING_ID"))) {

	    VmObject voSelected = new VmObject(this.objdata);
	    VBaseFrame topFrame1 = (VBaseFrame)Environment.getParentFrame();
	    // Only the VDialog interface is needed here, and the column dialog is shown at once.
	    scd = new VmColumnSettingDialog (topFrame1,voSelected);
	    scd.setVisible(true);

	} else if (menuname.equals(VxVmCommon.resource.getText("DESTROY_DISK_GROUP_ID"))) {
	    DGDestroyAction dga = new DGDestroyAction( this. objdata);
	    dga.actionPerformed(e);
	} else {
	    Bug.log(this,"Failed to Display the Dialog Box ");
	    Bug.test("Failed to Display the Dialog Box");
	}
    }
}
