/*
 * Shared helpers and the ICommon handler for the file-system console extension: help anchors,
 * tooltips and descriptions, drive letters and mount paths read from volume properties, container
 * lookups by type, child or property value, and file-system type checks. Most members are static
 * and share class-level state. help_id is loaded lazily by loadHelpId or FSEntryPoint.loadHelpId
 * and cleared by cleanup. getDriveLetter writes objectIData and sMount as side results, and
 * getMountPoint reads them right after its own calls, so the two must not run interleaved from
 * separate threads.
 */
package vrts.fs.ce;

import java.net.InetAddress;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JDialog;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.connection.IConnectionInfo;
import vrts.ob.gui.extension.CommonAdapter;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISUtility;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class FSCommon extends CommonAdapter {
    /**
     * One FSIcon per FSCommon, repointed by each getIconHandler call, so a returned handler
     * describes only the object most recently asked for.
     */
    private FSIcon fsIcon = new FSIcon();
    public static Locale locale = Locale.getDefault();
    /**
     * Built once at class load for the default locale; a throwaway FSCommon is created only to
     * reach this class's loader for FsResourceBundle.
     */
    public static VLocalizedResource resource
	= new VLocalizedResource(locale, "FsResourceBundle",
				 (new FSCommon()).getClass()
				 .getClassLoader());
    public static String onlineHelpKey;
    public static String onlineHelpsetLocation = "";
    public static FSImages images = new FSImages();
    /**
     * null means the help ids are not loaded yet; loadHelpId fills it and cleanup sets it back to
     * null to force a reload.
     */
    public static String help_id = null;
    /**
     * Written by getDriveLetter: the last member volume it examined, which getMountPoint uses as
     * the next step of its walk.
     */
    public static IData objectIData = null;
    /**
     * Written by getDriveLetter: the path prefix found, "E\data" style when a letter was found or
     * the bare mount path otherwise.
     */
    public static String sMount = null;

    public FSCommon() {
    }

    public static void loadHelpId(){
	// Loads only once; this version always takes the Windows help ids, while
	// FSEntryPoint.loadHelpId chooses by OS type and sets the same help_id, so whichever runs
	// first decides.
	if (help_id == null) {			
	    ResourceBundle rb = ResourceBundle.getBundle("vrts.vxvm.ce.vxvm_help_version");
	    help_id = rb.getString("vxvm_help_windows_id");
	    onlineHelpsetLocation = rb.getString("vxvm_help_windows_helpset");	
	    
	    // For help_id "X" the key is "XOnline_Help".
	    onlineHelpKey = new StringBuffer().append(help_id).append("Online_Help").toString();
	}
    }
    
    public static void cleanup(){
	help_id = null;
    }

    public static void showDocument(String page_name) {
	loadHelpId();
	
	// The anchor is the help id followed directly by the page name, e.g. "X" and "Mount" give
	// "XMount".
	String anchor_name = help_id + page_name;
	vrts.ob.gui.help.VRTSHelp.showDocument(anchor_name);
    }

    public static void showDocument(String page_name, JDialog mainDialog) {
	loadHelpId();
	String anchor_name = new StringBuffer().append(help_id).append(page_name).toString();
	vrts.ob.gui.help.VRTSHelp.showDocument(anchor_name, mainDialog);
    }
    
    /**
     * File system objects get the extension's icon; other objects are left to their extensions.
     */
    public vrts.ob.gui.extension.IIcon getIconHandler(IData data) {
	if (!data.isA("vrts_fs_basic"))
	    return null;
	// The shared fsIcon is repointed rather than a new handler being made.
	fsIcon.setCurrentObject(data);
	return fsIcon;
    }
    
    public static int getOSType(IData data) {
	return VxVmLibCommon.getOSType(data);
    }
    
    // Return the object's tooltip
    public String getToolTip(IData data) {
	return getObjectName(data);
    }
    
    // Return the object's description
    public String getDescription(IData data) {
	// Every object gets the same description, the extension's localized name.
	return resource.getString("FS_Extension");
    }
    
    /**
     * Builds one path string per mount point from three properties: the count, the array of mount
     * paths, and the member ids resolved through the parent container. Returns null when the array
     * or member ids are missing and an empty vector when the container lookup fails; both arrays
     * must hold at least count entries.
     */
    public static Vector getMountPoint(IData vo) {
	Vector mp = null;
	Vector dmObj = null;
	IData vmObj = null;
	IData vObj = null;
	String drLetter = "";
	IContainer IC = vo.getParentContainer();
	Property p1 = vo.getProperty("NUMBER OF MOUNT POINTS");
	Property p2 = vo.getProperty("ALL MOUNT POINTS ARRAY");
	Property p3 = vo.getProperty("MEMBERIDZ");
	int num = 0;
	if(p1 != null) {
	    // Without the count property num stays 0 and the loop adds nothing.
	    num = ((Uint32)p1.getValue()).intValue();
	}
	if((p2 != null) && (p3 != null)){
	    Vector mpv = (Vector)p2.getValue();
	    Vector childv = (Vector)p3.getValue();
	    mp = new Vector();
	    try {
		dmObj = IC.getObjects(childv);
	    } catch(XError e) {
		Bug.log(e);
		return mp;
	    }
	    String mount = "";
	    
	    for(int i = 0; i< num; i++) {
		vmObj = (IData)dmObj.elementAt(i);
		String vl = mpv.elementAt(i).toString();
		Property np = vmObj.getProperty("DRIVE LETTER");
		// A member with no DRIVE LETTER property leaves the path bare.
		if(np != null) {
		    if(np.getValue().toString().length() == 0) {
			boolean found = false;
			// An empty letter means the path must be prefixed by an outer volume: each pass calls
			// getDriveLetter on objectIData, which moves objectIData on, and prefixes sMount; it
			// stops when a letter is found or objectIData stops changing. When objectIData is null
			// on entry, getDriveLetter returns "" without changing it, so the path stays bare.
			while(!found) {
			    IData prev = objectIData;
			    if(getDriveLetter(prev).length() != 0) {
				found = true;	
				vl = new StringBuffer().append(sMount).append(vl).toString();
			    } else if(objectIData == prev) {
				found = true;
			    } else {
				vl = new StringBuffer().append(sMount).append(vl).toString();
			    }
			}
		    }
		    else {
			// A member with letter "E" and path "data" gives "E\data".
			vl = new StringBuffer().append(np.getValue().toString()).append("\\").append(vl).toString();
		    }
		}
		mp.addElement(vl);
	    }
	}
	return mp;
    }

    /**
     * Returns the first drive letter found for a volume, or "", and leaves sMount and objectIData
     * set for getMountPoint. A volume with count 0 uses its own DRIVE LETTER; otherwise members
     * are checked in order and the first non-empty letter ends the search.
     */
    public static String getDriveLetter(IData vObj) {
	String drLetter = "";
	if(vObj == null) {
	    return drLetter;
	}
	IData vmObj = null;
	Vector dmObj = null;
	IData vobj = null;
	String mount = "";
	IContainer IC = vObj.getParentContainer();
	Property p1 = vObj.getProperty("NUMBER OF MOUNT POINTS");
	Property p2 = vObj.getProperty("ALL MOUNT POINTS ARRAY");
	Property p3 = vObj.getProperty("MEMBERIDZ");
	int num = 0;
	// Reset on each call so a prefix from an earlier volume is never reused.
	sMount = "";
	if(p1 != null) {
	    num = ((Uint32)p1.getValue()).intValue();
	}
	if(num == 0) {
	    Property p = vObj.getProperty("DRIVE LETTER");
	    if(p != null) {
		drLetter = p.getValue().toString();
		if(drLetter.length() != 0) {
		    sMount = drLetter;
		}
	    }
	}
	if((p2 != null) && (p3 != null)){
	    Vector mpv = (Vector)p2.getValue();
	    Vector childv = (Vector)p3.getValue();
	    Vector mp = new Vector();
	    try {
		dmObj = IC.getObjects(childv);
	    } catch(XError e) {
		Bug.log(e);
		// On a lookup failure the volume's own letter (or "") is returned and sMount keeps
		// whatever the count-0 step set.
		return drLetter;
	    }
	    
	    for(int i = 0; i< num; i++) {
		String vl = mpv.elementAt(i).toString();
		IData vmObj1 = (IData)dmObj.elementAt(i);
		// Set before the letter test, so a member without a letter still becomes the next object
		// getMountPoint walks to.
		objectIData = vmObj1;
		Property np = vmObj1.getProperty("DRIVE LETTER");
		if(np != null) {
		    drLetter = np.getValue().toString();
		    if(drLetter.length() != 0) {
			// Letter "E" with path "data" makes sMount "E\data" and returns "E".
			sMount = new StringBuffer().append(drLetter).append("\\").append(vl).toString();
			return drLetter;
		    }
		    // No letter: sMount is the bare path and the loop goes on; after the last member
		    // sMount holds that member's path.
		    sMount = vl;
		} else {
		    sMount = vl;
		}
	    }
	}
	return drLetter;
    }

    public static String getObjectName(IData data) {
	return ISISUtility.getName(data);
    }
    
    public static boolean hasInterface(IData data, String interfaceName) {
	Vector ifVec = data.queryInterfaces();
	boolean ifs = false;
	// Matches the GUID's string form ignoring case; an empty interface list gives false.
	for(int i = 0; i < ifVec.size(); i++) {
	    if(((GUID)ifVec.elementAt(i)).toString().equalsIgnoreCase(interfaceName)) {
		ifs = true;
		break;
	    }
	}
	return ifs;
    }
    
    /**
     * Same search as hasInterface, returning the matching GUID or null.
     */
    public static GUID getGUIDObject(IData data, String interfaceName) {
	Vector ifVec = data.queryInterfaces();
	GUID obj = null;
	for(int i = 0; i < ifVec.size(); i++) {
	    GUID gObj =(GUID)ifVec.elementAt(i); 
	    if(gObj.toString().equalsIgnoreCase(interfaceName)) {
		obj = gObj;
		break;
	    }
	}
	return obj;
    }
    
    /**
     * All objects of the given type in the object's container; null when the container query
     * throws XError.
     */
    public static Vector getObjects(IData dataObject, String objType) {
	IContainer contObj = null;
	try {
	    contObj = dataObject.getParentContainer();
	    return contObj.getObjects(objType);
	}
	catch(XError xe) {
	    return null;
	}
    }    
    
    public static Vector getObjects(IData dataObject, String objType, String label, String labelValue) {
	IContainer contObj = null;
	Vector subObjs = new Vector();
	try {
	    contObj = dataObject.getParentContainer();
	    Vector objects = contObj.getObjects(objType);
	    // Keeps objects whose label property, as a string, equals labelValue exactly, case
	    // included; the property is read on every object, so each must carry it. No match gives an
	    // empty vector, a failed query gives null.
	    for(int i = 0; i < objects.size(); i++) {
		IData obj = (IData)objects.elementAt(i);
		String value = obj.getProperty(label).getValue().toString();
		if(value.equals(labelValue))
		    subObjs.add(obj);
	    }
	    return subObjs;
	}
	catch(XError xe) {
	    return null;
	}
    }
    
    
    public static Vector getChildren(IData dataObject, String childName, String label, String labelValue) {
	IContainer contObj = null;
	try {
	    Vector children;
	    // The child ids are resolved to objects through the parent container, then filtered as in
	    // getObjects; XError gives null.
	    children = dataObject.getChildren(childName);
	    contObj = dataObject.getParentContainer();
	    Vector objectVector = contObj.getObjects(children);
	    Vector subObjs = new Vector();
	    for(int i = 0; i < objectVector.size(); i++) {
		IData obj = (IData)objectVector.elementAt(i);
		String value = obj.getProperty(label).getValue().toString();
		if(value.equals(labelValue))
		    subObjs.add(obj);
	    }
	    return subObjs;
	}
	catch(XError xe) {
	}
	return null;
    }               
    
    public static Vector getChildren(IData dataObject, String childName) {
	IContainer contObj = null;
	try {
	    Vector children = dataObject.getChildren(childName);
	    contObj = dataObject.getParentContainer();
	    
	    return contObj.getObjects(children);
	}
	catch(XError xe) {
	}
	return null;
    }               
    
    /**
     * The file system the volume carries (its vrts_fs_basic parent, or its vrts_fs_nt child), or
     * null when it has none.
     */
    public static VxFileSystem getFileSystem(IData volume) {
	try {
	    VxFileSystem fs = VxFileSystemObjectFactory.getFileSystem(VmObjectFactory.createVolume(volume));
	    // A Windows volume holds its file system as a vrts_fs_nt child.
	    Vector children = getChildren(volume, "vrts_fs_nt");
	    // The vrts_fs_nt child is used only when the factory found no file system.
	    if (fs == null && children != null && children.size() > 0)
		fs = VxFileSystemObjectFactory.createFileSystem((IData) children.elementAt(0));
	    return fs;
	} catch (InvalidTypeException e) {
	    // A volume the factory cannot wrap is logged and treated as having no file system.
	    Bug.log(e);
	    return null;
	}
    }

    public static String getHostName(IData vObj) {
	return VxVmLibCommon.getHostName(vObj);
    }

    public static String getLocalizedDialogTitle(String title, IData obj) {
	String temp = "";
	if (obj != null) {
	    IConnectionInfo info = ISISUtility.getConnectionData(obj.getParentContainer());
	    if (info != null) {
		temp = info.getServerName();
	    }
	}
	String dlgTitle = FSCommon.resource.getText(title);
	// The result is "server - title"; with no object or no connection data the server part is
	// empty, giving " - title".
	return new StringBuffer().append(temp).append(" - ").append(dlgTitle).toString();
    }
    
    public static boolean IsLocalHost(IData dObj) {
	InetAddress inet = null;
	try {
	    inet = InetAddress.getLocalHost();
	}
	catch (Exception ex2) {
	    try {
		inet = InetAddress.getByName("localhost");
	    }
	    catch (Exception ex1) {
	    }
	}
	// InetAddress.toString has the form "name/address" and the name before the slash is compared;
	// when there is no name (the slash comes first) localName stays "" and only the LOCAL_HOST
	// check can match.
	String s = inet.toString();
	String localName = "";
	int j = s.indexOf("/");
	if (j > 0) {
	    localName = s.substring(0, j);
	}
	String hostName = getHostName(dObj);
	if(localName.equalsIgnoreCase(hostName)) {
	    return true;
	}
	// A host shown under the localized LOCAL_HOST text also counts as local.
	if(hostName.equalsIgnoreCase(FSCommon.resource.getText("LOCAL_HOST"))) {
	    return true;
	}
	return false;
    }
    
    /**
     * Lists drive letters of NTFS volumes in the container, each followed by a space, e.g. "C D ";
     * returns "" when the volume query fails.
     */
    public static String getLogicalDrives(IData dObj) {
	String drives = "";

	Vector vVec = null;
	try {
	    vVec = dObj.getParentContainer().getObjects("vrts_vxvm_base_volume");
	} catch(XError e){
	}
	if (vVec == null) {
	    return drives;
	}	

	for(int i = 0; i < vVec.size(); i++) {
	    IData vObj = (IData)vVec.elementAt(i);
	    Property drp = vObj.getProperty("DRIVE LETTER");
	    if(drp != null) {
		String dLetter = drp.getValue().toString();
		// A letter already in the string is skipped; an empty letter is always found at index 0,
		// so volumes without a letter are never listed.
		if(drives.indexOf(dLetter) == -1) {
		    // The type from getFileSysType is compared with the localized NTFS_ID text, ignoring
		    // case.
		    if(getFileSysType(vObj, dObj).equalsIgnoreCase(FSCommon.resource.getText("NTFS_ID"))) {
			drives = new StringBuffer().append(drives).append(dLetter).toString();
			drives = new StringBuffer().append(drives).append(" ").toString();
		    }
		}
	    }
	}
	return drives;
    }

    public static String getFileSysType(IData volObj, IData hostObj) {
	// Returns "-" when no vrts_fs_nt child carries a type of file system property or a container
	// call throws XError; otherwise the first such child's type.
	String fileSysType = "-";
	Vector dmObj = null;
	IData vmObj = null;
	
	try {
	    Vector vobjVec = volObj.getChildren("VRTS_Object");
	    dmObj = hostObj.getParentContainer().getObjects(vobjVec);
	    for(int k = 0; k < dmObj.size(); k++) {
		vmObj = (IData)dmObj.elementAt(k);
		if((vmObj.getType()).equalsIgnoreCase("vrts_fs_nt")) {
		    Property p4 = vmObj.getProperty("type of file system");
		    if(p4 != null){
			fileSysType = p4.getValue().toString();
			return fileSysType;
		    }
		}
	    }

	} catch(XError e) {	
	}

	return fileSysType;
    }

}
/* End of file */
