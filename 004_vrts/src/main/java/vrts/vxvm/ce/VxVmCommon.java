package vrts.vxvm.ce;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JMenuItem;

import vrts.common.preferences.VHashMap;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.connection.IConnectionInfo;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.CommonAdapter;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISUtility;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSystemRestart;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * A generic, miscellaneous class of the volume manager extension: the shared resources and
 * preferences, the OS type, object look-ups and names, dialog titles, menu identity, help and
 * the checks the dialogs share. The instance is the extension's ICommon.
 */
public class VxVmCommon extends CommonAdapter
{
    public static Locale locale;
    public static VLocalizedResource resource;
    public static VHashMap vup = null;
    public static String appname = "Onegui";
    public static VoSystemUtil clientSystem;
    public static ClientExtensionAdapter entryPoint;
    public static VxVmIcon vxvmIcon;
    public static VxVmImages images;
    public static String help_id = null;
    public static boolean loadedSearchTypes = false;

    /**
     * Codes returned by getTypeOfGenericGroup, which returns -1 for anything else.
     */
    public static int DG_GROUP_NODE         = 0;
    public static int DISK_GROUP_NODE       = 1;
    public static int VOLUME_GROUP_NODE     = 2;
    public static int CDROM_GROUP_NODE      = 3;
    public static int CONTROLLER_GROUP_NODE = 4;
    public static int ENCLOSURE_GROUP_NODE  = 5;

    /**
     * The interface an object answers to when EMC storage software manages its disks.
     */
    private static final String EMC_INTERFACE = "{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}";

    // ICommon
    public String getName(IData obj) {
	return getObjectName(obj);
    }

    public String getToolTip(IData obj) {
	return getObjectName(obj);
    }

    public String getDescription(IData obj) {
	return resource.getText("VxVm_Extension");
    }

    public IIcon getIconHandler(IData obj) {
	if (vxvmIcon == null)
	    vxvmIcon = new VxVmIcon();
	vxvmIcon.setCurrentObject(obj);
	return vxvmIcon;
    }

    // OS type and host
    public static int getOSType(IData obj) {
	return VxVmLibCommon.getOSType(obj);
    }

    public static int getOSType(VmObject obj) {
	return VxVmLibCommon.getOSType(obj.getIData());
    }

    public static boolean isWinNTObject(IData obj) {
	return VxVmLibCommon.isWinNTObject(obj);
    }

    public static String getHostName(IData obj) {
	return VxVmLibCommon.getHostName(obj);
    }

    public static int getBlockSize(IData obj) {
	return VxVmLibCommon.getBlockSize(obj);
    }

    public static String getObjectName(IData obj) {
	return ISISUtility.getName(obj);
    }

    /**
     * Builds "<server> - <text>", e.g. "host1 - New Volume".
     */
    public static String getLocalizedDialogTitle(String msgKey, IData data) {
	String hostname = "";
	if (data != null) {
	    IConnectionInfo conn = ISISUtility.getConnectionData(data.getParentContainer());
	    if (conn != null)
		hostname = conn.getServerName();
	}
	return new StringBuffer().append(hostname).append(" - ")
	    .append(resource.getText(msgKey)).toString();
    }

    // groups
    public static boolean isGenericGroup(IData container) {
	return container.isA("VRTS_GenericGroup");
    }

    /**
     * The first recognized contained type decides the group's code.
     */
    public static int getTypeOfGenericGroup(IData group) {
	if (!isGenericGroup(group))
	    return -1;
	Vector v = group.getContainedTypes();
	for (int i = 0; i < v.size(); i++) {
	    String type = (String) v.elementAt(i);
	    if (type.equals(Codes.vrts_vxvm_diskgroup))
		return DG_GROUP_NODE;
	    else if (type.equals(Codes.vrts_vxvm_disk))
		return DISK_GROUP_NODE;
	    else if (type.equals(Codes.vrts_vxvm_volume))
		return VOLUME_GROUP_NODE;
	    else if (type.equals("vrts_vxvm_cdrom"))
		return CDROM_GROUP_NODE;
	    else if (type.equals("vrts_dmp_controller"))
		return CONTROLLER_GROUP_NODE;
	    else if (type.equals("vrts_dmp_enclosure"))
		return ENCLOSURE_GROUP_NODE;
	}
	return -1;
    }

    // look-ups
    /**
     * The objects of a type in the container of obj; null when the container fails.
     */
    public static Vector getObjects(IData obj, String type) {
	try {
	    return obj.getParentContainer().getObjects(type);
	} catch (XError err) {
	    Bug.log(err);
	}
	return null;
    }

    /**
     * The children of a type of obj, as objects; null when the container fails.
     */
    public static Vector getChildren(IData obj, String type) {
	try {
	    return obj.getParentContainer().getObjects(obj.getChildren(type));
	} catch (XError err) {
	    Bug.log(err);
	}
	return null;
    }

    /**
     * Names compare ignoring case.
     */
    public static boolean volumeExists(IData obj, String volumeName) {
	Vector volumes = VmObjectFactory.createVolumes(getObjects(obj, Codes.vrts_vxvm_volume));
	for (int i = 0; i < volumes.size(); i++)
	    if (volumeName.equalsIgnoreCase(((VmVolume) volumes.elementAt(i)).getName()))
		return true;
	return false;
    }

    public static boolean diskGroupExists(IData obj, String dgName) {
	Vector dgs = VmObjectFactory.getDiskGroups(obj);
	for (int i = 0; i < dgs.size(); i++)
	    if (dgName.equalsIgnoreCase(((VmDiskGroup) dgs.elementAt(i)).getName()))
		return true;
	return false;
    }

    /**
     * The elements of disks that are not in exclude.
     */
    public static Vector getExcludedDisksLists(Vector disks, Vector exclude) {
	Vector v = new Vector();
	for (int i = 0; disks != null && i < disks.size(); i++)
	    if (exclude == null || !exclude.contains(disks.elementAt(i)))
		v.addElement(disks.elementAt(i));
	return v;
    }

    public static Vector removeNTBasicGroup(Vector groups) {
	return VxVmLibCommon.removeNTBasicGroup(groups);
    }

    // checks
    /**
     * An empty name, a name with characters the server refuses, or (with checkExists) the name
     * of an existing disk group is reported under title and refused.
     */
    public static boolean isDiskgroupNameValid(String title, String dgName, IData obj,
					       boolean checkExists) {
	if (dgName == null || dgName.trim().length() == 0) {
	    VOptionPane.showErrorDialog(Environment.getParentFrame(), title,
		resource.getText("VxVmCommon_DG_NAME_EMPTY"), true);
	    return false;
	}
	if (!VxGuiUtil.validateObjectName(resource.getText("VxGuiUtil_DISKGROUP"), dgName, obj))
	    return false;
	if (checkExists && diskGroupExists(obj, dgName)) {
	    VOptionPane.showErrorDialog(Environment.getParentFrame(), title,
		MessageFormat.format(resource.getText("VxVmCommon_DG_EXISTS"),
				     new Object[] { dgName }), true);
	    return false;
	}
	return true;
    }

    /**
     * A name already used by a volume of the host is reported under title and refused; an empty
     * name is left to the server, which names the volume.
     */
    public static boolean isVolumeNameValid(String title, String volName, IData obj) {
	if (volName != null && volName.length() > 0 && volumeExists(obj, volName)) {
	    VOptionPane.showErrorDialog(Environment.getParentFrame(), title,
		MessageFormat.format(resource.getText("VxVmCommon_VOLUME_EXISTS"),
				     new Object[] { volName }), true);
	    return false;
	}
	return true;
    }

    /**
     * Logs are not supported on the basic (partition) objects of a Windows host; the user is told.
     */
    public static boolean isLoggingSupportOK(IData obj) {
	if (!isWinNTObject(obj))
	    return true;
	VOptionPane.showErrorDialog(Environment.getParentFrame(),
	    resource.getText("VxVmCommon_LOGGING_NOT_SUPPORTED"));
	return false;
    }

    private static boolean hasInterface(IData obj, String iid) {
	Vector guids = obj == null ? null : obj.queryInterfaces();
	for (int i = 0; guids != null && i < guids.size(); i++)
	    if (((GUID) guids.elementAt(i)).toString().equalsIgnoreCase(iid))
		return true;
	return false;
    }

    /**
     * EMC storage software manages the object: it answers to the EMC query interface.
     */
    public static boolean isEMCRunning(IData obj) {
	return hasInterface(obj, EMC_INTERFACE);
    }

    /**
     * The storage application forces shared disk groups: its misc object answers to the EMC
     * query interface.
     */
    public static boolean isStorAppRunning(IData obj) {
	VmMisc misc = VmObjectFactory.getMiscObject(obj);
	return misc != null && hasInterface(misc.getIData(), EMC_INTERFACE);
    }

    /**
     * Shows the error and asks whether to go on. 0 when the user goes on, 1 otherwise.
     */
    public static int isProceedOKwithEMCErrors(XError e, Component parent) {
	String msg = MessageFormat.format(resource.getText("VxVmCommon_EMC_PROCEED"),
					  new Object[] { e.getErrorDescription() });
	int answer = VOptionPane.showConfirmationDialog(parent, resource.getText("WARNING_ID"),
							msg, false, false);
	return answer == VOptionPane.YES_ANSWER ? 0 : 1;
    }

    // configlets, recognized by their Name
    private static boolean isConfiglet(IData obj, String key) {
	if (obj == null || !obj.isA("VRTS_Configlet"))
	    return false;
	return resource.getText(key).equals(getObjectName(obj));
    }

    public static boolean isConfigTask(IData obj) {
	return isConfiglet(obj, "TASK_THROTTLING_ID");
    }

    public static boolean isConfigHotReloc(IData obj) {
	return isConfiglet(obj, "HOT_RELOCATION_ID");
    }

    public static boolean isConfigCapacity(IData obj) {
	return isConfiglet(obj, "CAP_MONITORING_ID");
    }

    public static boolean isConfigStatistic(IData obj) {
	return isConfiglet(obj, "ConfigureStatistics_ID");
    }

    // menus and help
    /**
     * Names the item after the action class, so the item can be found by what it does.
     */
    public static void setIdentity(JMenuItem item, String identity) {
	if (item != null)
	    item.setName(identity);
    }

    public static void showDocument(String page_name) {
	VRTSHelp.showDocument(help_id + page_name);
    }

    public static void showDocument(String page_name, Component parent) {
	VRTSHelp.showDocument(help_id + page_name, parent);
    }

    /**
     * Asks whether to restart the host now, and restarts it when the user agrees.
     */
    public static void RestartSystem(IData obj) {
	int answer = VOptionPane.showConfirmationDialog(Environment.getParentFrame(),
	    getLocalizedDialogTitle("WARNING_ID", obj), resource.getText("RESTART_SYSTEM_ID"),
	    false, false);
	if (answer != VOptionPane.YES_ANSWER)
	    return;
	VmMisc misc = VmObjectFactory.getMiscObject(obj);
	if (misc == null)
	    return;
	try {
	    new VmSystemRestart(misc).doOperation();
	} catch (XError e) {
	    Bug.log(e);
	}
    }

    public static void cleanup() {
	locale = null;
	if (resource != null) {
	    resource.cleanup();
	    resource = null;
	}
	images = null;
	vxvmIcon = null;
	vup = null;
	entryPoint = null;
    }
}
