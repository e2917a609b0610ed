/*
 * Adds file-system entries for VxVM volumes to the menu bar and to popup menus; other types and
 * volumes with an OEM PARTITION TYPE property are left alone. When LDM VOLUME TYPE is present and
 * not 4, a capacity-monitoring item is added and then disabled by a chain of checks: DCO volume,
 * stopped, unusable or missing state, no vrts_fs_nt child list, a raw file system, or formatting.
 * A File System submenu from createFSMenu follows between separators. The menu items live in
 * static fields shared by all instances and kept between calls.
 */
package vrts.fs.ce;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.fs.ce.gui.actions.AssignDriveLetterAction;
import vrts.fs.ce.gui.actions.AssignVolumeLabelAction;
import vrts.fs.ce.gui.actions.CancelFormatAction;
import vrts.fs.ce.gui.actions.CapacitiMonitoringAction;
import vrts.fs.ce.gui.actions.CheckFSAction;
import vrts.fs.ce.gui.actions.CreateFSAction;
import vrts.fs.ce.gui.actions.ExploreFSAction;
import vrts.fs.ce.gui.actions.MountFSAction;
import vrts.fs.ce.gui.actions.RemoveFSAction;
import vrts.fs.ce.gui.actions.UnMountFSAction;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.util.system.ISISSystem;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VolState;

public class FSMenuCustomizer extends MenuCustomizerAdapter
{

    /**
     * Static, so each call overwrites the item stored by the previous one and all instances share
     * them.
     */
    private static JMenuItem capacity;
    private static JMenu fsMenu;
    private static JMenuItem assignDL;
    private static JMenuItem createFS;
    private static JMenuItem cancelFormat;
    private static JMenuItem removeFS;
    private static JMenuItem checkFS;
    private static JMenuItem mountFS;
    private static JMenuItem unmountFS;
    private static JMenuItem assignVL;

    @Override
    public void update(IData vo, JMenuBar mb)
    {
	String objType = vo.getType();
	if (!objType.equals(Codes.vrts_vxvm_volume)) {
	    return;
	}
	// Index 2 is the third menu of the bar; entries are appended to its end.
	JMenu filesystemM = mb.getMenu(2);
	if (vo.getProperty("OEM PARTITION TYPE") != null) {
	    return;
	}
	Property ldmp = vo.getProperty("LDM VOLUME TYPE");
	if (ldmp != null) {
	    long volmtype = ((Uint32) ldmp.getValue()).longValue();
	    // Without the LDM VOLUME TYPE property, or with type 4, no capacity item is added, but the
	    // File System submenu still is.
	    if (volmtype != 4L) {
		filesystemM.addSeparator();
		CapacitiMonitoringAction capAction = new CapacitiMonitoringAction(vo,
			null);
		capacity = filesystemM.add(capAction);
		capacity.setMnemonic(FSCommon.resource.getMnemonic("CAPACITY_ID"));

		Property isdcoProp = vo.getProperty("isdco");
		if ((isdcoProp != null)
			&& (((Bool) isdcoProp.getValue()).booleanValue())) {
		    capacity.setEnabled(false);
		}

		Property vlm_property = vo.getProperty("vxvmstate");
		if (vlm_property != null) {
		    int stateValue = ((Int32) vlm_property.getValue()).intValue();
		    // vxvmstate is a bit set read as Int32: any of the stopped, unusable or missing bits
		    // disables the item.
		    if (((stateValue & VolState.stopped) != 0)
			    || ((stateValue & vrts.vxvm.util.VolState.unusable) != 0)) {
			capacity.setEnabled(false);
		    }

		    else if ((stateValue & VolState.missing) != 0) {
			capacity.setEnabled(false);
		    }
		}
		try {
		    Vector childv = vo.getChildren("vrts_fs_nt");
		    // Disabled when the volume has no vrts_fs_nt child list; an XError from the query is
		    // ignored and leaves the item as it is.
		    if (childv == null) {
			capacity.setEnabled(false);
		    }
		} catch (XError e) {
		}
		// no capacity monitoring for raw volumes
		String filesystemType = getFileSystemType(vo);

		// getFileSystemType gives "-" when there is no file system, so only a type matching the
		// localized RAW_ID text, ignoring case, disables here.
		if (filesystemType
			.equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) {
		    capacity.setEnabled(false);
		}

		Property volStateProp = vo.getProperty("State");
		if (volStateProp != null) {
		    // State is read as a Uint32, unlike vxvmstate; the formatting bit disables the item.
		    int volState = ((Uint32) volStateProp.getValue()).intValue();
		    if ((volState & vrts.vxvm.util.VolState.formatting) != 0) {
			capacity.setEnabled(false);
		    }
		}
	    }
	}
	// Separators go both before and after the submenu.
	filesystemM.addSeparator();
	fsMenu = createFSMenu(vo, false);
	filesystemM.add(fsMenu);
	filesystemM.addSeparator();
    }

    @Override
	public void updatePopupMenu(IData vo, JPopupMenu popupMenu)
    {
	// Same checks as update, but items go straight into the popup and the capacity item gets no
	// mnemonic.
	String objType = vo.getType();
	// chk for vol obj
	if (!objType.equals(Codes.vrts_vxvm_volume)) {
	    return;
	}
	// chk for OEMPartitionType
	if (vo.getProperty("OEM PARTITION TYPE") != null) {
	    return;
	}
	// capacity monitoring only if the volume is not of type 4
	Property ldmp = vo.getProperty("LDM VOLUME TYPE");
	if (ldmp != null) {
	    long volmtype = ((Uint32) ldmp.getValue()).longValue();
	    if (volmtype != 4L) {
		popupMenu.addSeparator();
		CapacitiMonitoringAction capAction = new CapacitiMonitoringAction(vo,
			null);
		capacity = popupMenu.add(capAction);

		Property isdcoProp = vo.getProperty("isdco");
		if ((isdcoProp != null)
			&& (((Bool) isdcoProp.getValue()).booleanValue())) {
		    capacity.setEnabled(false);
		}

		Property vlm_property = vo.getProperty("vxvmstate");
		if (vlm_property != null) {
		    int stateValue = ((Int32) vlm_property.getValue()).intValue();
		    if (((stateValue & vrts.vxvm.util.VolState.stopped) != 0)
			    || ((stateValue & vrts.vxvm.util.VolState.unusable) != 0)) {
			capacity.setEnabled(false);
		    }
		    else if ((stateValue & VolState.missing) != 0) {
			capacity.setEnabled(false);
		    }
		}
		try {
		    Vector childv = vo.getChildren("vrts_fs_nt");
		    if (childv == null) {
			capacity.setEnabled(false);
		    }
		} catch (XError e) {
		}
		// no capacity monitoring for raw volumes
		String filesystemType = getFileSystemType(vo);

		if (filesystemType
			.equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) {
		    capacity.setEnabled(false);
		}

		Property volStateProp = vo.getProperty("State");
		if (volStateProp != null) {
		    int volState = ((Uint32) volStateProp.getValue()).intValue();
		    if ((volState & vrts.vxvm.util.VolState.formatting) != 0) {
			capacity.setEnabled(false);
		    }
		}
	    }
	}
	popupMenu.addSeparator();
	fsMenu = createFSMenu(vo, true);
	popupMenu.add(fsMenu);
	popupMenu.addSeparator();
    }

    /**
     * Windows (0) gets Assign Drive Letter and Explore; UNIX (1) gets remove, check, mount, unmount
     * and label.
     * Create is offered only when LDM VOLUME TYPE is not 4. Popup items get no mnemonics.
     */
    public JMenu createFSMenu(IData vo, boolean popupFlag)
    {

	// A new submenu each call, also stored in the static fsMenu.
	fsMenu = new JMenu(FSCommon.resource.getText("FILE_SYSTEM_ID"));
	JMenuItem popAD = null;
	JMenuItem popNF = null;
	JMenuItem popUF = null;
	// check for OS: 0 is Windows, 1 is UNIX
	int osType = FSCommon.getOSType(vo);

	// On Windows the drive-letter and Explore items come first; the Explore item is not kept in a
	// field, so the state checks below never disable it on its own.
	if (osType == ISISSystem.WINDOWS_NT) {
	    AssignDriveLetterAction adAction = new AssignDriveLetterAction(vo,
		    null);
	    assignDL = fsMenu.add(adAction);
	    if (!popupFlag)
		assignDL.setMnemonic(FSCommon.resource
			.getMnemonic("Assign_Drive_Letter_ID"));
	    fsMenu.add(new ExploreFSAction(vo, null));
	}

	Property ldmp = vo.getProperty("LDM VOLUME TYPE");
	if (ldmp != null) {
	    long volmtype = ((Uint32) ldmp.getValue()).longValue();
	    if (volmtype != 4L) {
		CreateFSAction cfsAction = new CreateFSAction(vo, null);
		createFS = fsMenu.add(cfsAction);
		if (!popupFlag)
		    createFS.setMnemonic(FSCommon.resource
			    .getMnemonic("New_File_System_ID"));
	    }
	}

	Property vlm_property = vo.getProperty("vxvmstate");
	if (vlm_property != null) {
	    int stateValue = ((Int32) vlm_property.getValue()).intValue();
	    // Any of stopped, unusable or missing disables the whole submenu; createFS and assignDL
	    // are tested for null because they are only made on some paths.
	    if (((stateValue & VolState.stopped) != 0)
		    || ((stateValue & vrts.vxvm.util.VolState.unusable) != 0)
		    || ((stateValue & VolState.missing) != 0)) {

		if (createFS != null) {
		    createFS.setEnabled(false);
		}
		if (assignDL != null) {
		    assignDL.setEnabled(false);
		}
		fsMenu.setEnabled(false);
	    }
	}

	Property volStateProp = vo.getProperty("State");
	if (volStateProp != null) {
	    int volState = ((Uint32) volStateProp.getValue()).intValue();
	    // Formatting adds Cancel Format and disables the create and drive-letter items, while the
	    // submenu itself stays enabled, leaving Cancel Format reachable.
	    if ((volState & vrts.vxvm.util.VolState.formatting) != 0) {
		CancelFormatAction cfAction = new CancelFormatAction(vo, null);
		cancelFormat = fsMenu.add(cfAction);
		if (!popupFlag)
		    cancelFormat.setMnemonic(FSCommon.resource.getMnemonic("CANCEL_FORMAT_ID"));

		if (createFS != null) {
		    createFS.setEnabled(false);
		}
		if (assignDL != null) {
		    assignDL.setEnabled(false);
		}
	    }
	}

	Property isdcoProp = vo.getProperty("isdco");
	// A DCO volume disables the whole submenu as well as the two items.
	if ((isdcoProp != null)
		&& (((Bool) isdcoProp.getValue()).booleanValue())) {
	    if (createFS != null) {
		createFS.setEnabled(false);
	    }
	    if (assignDL != null) {
		assignDL.setEnabled(false);
	    }
	    fsMenu.setEnabled(false);
	}

	// The SOLARIS items are added after all the state checks, so they are never disabled one by
	// one, only through a disabled submenu.
	if (osType == ISISSystem.SOLARIS) {
	    RemoveFSAction rfsAction = new RemoveFSAction(vo, null);
	    removeFS = fsMenu.add(rfsAction);
	    if (!popupFlag)
		removeFS.setMnemonic(FSCommon.resource
			.getMnemonic("Remove_File_System_ID"));

	    CheckFSAction cfAction = new CheckFSAction(vo, null);
	    checkFS = fsMenu.add(cfAction);
	    if (!popupFlag)
		checkFS.setMnemonic(FSCommon.resource
			.getMnemonic("Check_File_System_ID"));

	    MountFSAction mfsAction = new MountFSAction(vo, null);
	    mountFS = fsMenu.add(mfsAction);
	    if (!popupFlag)
		mountFS.setMnemonic(FSCommon.resource
			.getMnemonic("Mount_File_System_ID"));

	    UnMountFSAction ufsAction = new UnMountFSAction(vo, null);
	    unmountFS = fsMenu.add(ufsAction);
	    if (!popupFlag)
		unmountFS.setMnemonic(FSCommon.resource
			.getMnemonic("UnMount_File_System_ID"));

	    AssignVolumeLabelAction volLabelAction = new AssignVolumeLabelAction(
		    vo, null);
	    assignVL = fsMenu.add(volLabelAction);
	    if (!popupFlag)
		assignVL.setMnemonic(FSCommon.resource
			.getMnemonic("Assign_Volume_Label_ID"));
	}
	return fsMenu;
    }

    /**
     * Returns "-" when the volume has no vrts_fs_nt child list, none resolve, the first child
     * lacks a type of file system property, or a container call throws XError; otherwise the first
     * child's type.
     */
    public String getFileSystemType(IData vo)
    {
	// default
	String filesystemType = "-";
	IData vmObj = null;
	Vector dmObj = null;
	IContainer IC = null;
	try {
	    IC = vo.getParentContainer();
	    Vector p10 = vo.getChildren("vrts_fs_nt");

	    if (p10 == null) {
		return filesystemType;
	    }

	    dmObj = IC.getObjects(p10);
	    if (dmObj != null && (dmObj.size() > 0)) {
		vmObj = (IData) dmObj.elementAt(0);
		Property p4 = vmObj.getProperty("type of file system");
		if (p4 != null) {
		    filesystemType = p4.getValue().toString();
		    return filesystemType;
		}
	    }
	} catch (XError e) {
	}
	return filesystemType;
    }
}
/* End of file */
