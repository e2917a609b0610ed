/*
 * Connects volume-manager objects to a host management GUI as a client extension. init fills the
 * static state in VxVmCommon (locale, both resource bundles, user preferences, icons, the entry
 * point itself), registers search types, help and the general preference page, and installs a view
 * event listener. updateViews takes a selected target and a view store and replaces the first
 * table view with content panels picked by the target's type; the views are created lazily and
 * cached in fields so later selections reuse them. updatePropertyPages builds one property page
 * for the object's type, and shutdown undoes the help and preference registrations, saves
 * preferences and drops the listener. init has to run first, because most other methods read
 * VxVmCommon.resource and VxVmCommon.vup.
 */
package vrts.vxvm.ce;

import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.MultiSelectView;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.event.VIPViewListener;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IStatusBarCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.isis.alert.ActiveAlertView;
import vrts.ob.gui.utils.UserPreferenceUtility;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.plaf.VoLookAndFeel;
import vrts.search.SearchCommon;
import vrts.search.SearchProperty;
import vrts.search.SearchType;
import vrts.search.VectorItem;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.gui.prefs.VmGeneralPreferencePage;
import vrts.vxvm.ce.gui.props.CdromPropertyPage;
import vrts.vxvm.ce.gui.props.ControllerPropertyPage;
import vrts.vxvm.ce.gui.props.DGPropertyPage;
import vrts.vxvm.ce.gui.props.DiskPropertyPage;
import vrts.vxvm.ce.gui.props.EnclosurePropertyPage;
import vrts.vxvm.ce.gui.props.GapPropertyPage;
import vrts.vxvm.ce.gui.props.PathPropertyPage;
import vrts.vxvm.ce.gui.props.PlexPropertyPage;
import vrts.vxvm.ce.gui.props.SDPropertyPage;
import vrts.vxvm.ce.gui.props.TaskPropertyPage;
import vrts.vxvm.ce.gui.props.VmAlertPropertyPage;
import vrts.vxvm.ce.gui.props.VmGroupPropertyPage;
import vrts.vxvm.ce.gui.props.VolPropertyPage;
import vrts.vxvm.ce.gui.views.AllCdromsView;
import vrts.vxvm.ce.gui.views.AllControllersView;
import vrts.vxvm.ce.gui.views.AllDGsView;
import vrts.vxvm.ce.gui.views.AllDisksView;
import vrts.vxvm.ce.gui.views.AllEnclosuresView;
import vrts.vxvm.ce.gui.views.AllGroupsView;
import vrts.vxvm.ce.gui.views.AllVolumesView;
import vrts.vxvm.ce.gui.views.CdromView;
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.ce.gui.views.ControllerView;
import vrts.vxvm.ce.gui.views.DMPView;
import vrts.vxvm.ce.gui.views.DiskRegionView;
import vrts.vxvm.ce.gui.views.DiskView;
import vrts.vxvm.ce.gui.views.EnclosureView;
import vrts.vxvm.ce.gui.views.GraphView;
import vrts.vxvm.ce.gui.views.LogView;
import vrts.vxvm.ce.gui.views.MirrorView;
import vrts.vxvm.ce.gui.views.PathView;
import vrts.vxvm.ce.gui.views.SearchView;
import vrts.vxvm.ce.gui.views.SnapView;
import vrts.vxvm.ce.gui.views.SnapVolumeView;
import vrts.vxvm.ce.gui.views.SubDiskView;
import vrts.vxvm.ce.gui.views.VailDGView;
import vrts.vxvm.ce.gui.views.VailDiskView;
import vrts.vxvm.ce.gui.views.VmAlertView;
import vrts.vxvm.ce.gui.views.VolumeView;
import vrts.vxvm.ce.help.HelpFinder;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.Path;
import vrts.vxvm.util.objects2.VmAlert;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VxVmEntryPoint extends ClientExtensionAdapter {

    /**
     * Set only when loadPreferences registers the page in this instance; shutdown passes it back
     * to removePreferencePage.
     */
    private VmGeneralPreferencePage generalPrefs = null;
    private VxVmMenuCustomizer menuCustomizer = new VxVmMenuCustomizer();
    private VxVmToolbarCustomizer toolbarCustomizer = new VxVmToolbarCustomizer();
    private VxVmCommon commonHandler = new VxVmCommon();
    private VoLookAndFeel laf;
    /**
     * The store most recently passed to updateViews, kept in a public field after each call.
     */
    public IViewStore ivstore;
    /**
     * Each view below is built once with the first target that needs it and then reused; the
     * matching ContentPanel field wraps that same view instance.
     */
    private DiskView diskView;
    private ContentPanel diskViewCP;
    private CdromView cdromView;
    private ContentPanel cdromViewCP;
    private ControllerView controllerView;
    private ContentPanel controllerViewCP;
    private PathView pathView;
    private ContentPanel pathViewCP;
    private EnclosureView enclosureView;
    private ContentPanel enclosureViewCP;
    private VolumeView volumeView;
    private ContentPanel volumeViewCP;
    private SnapVolumeView snapVolumeView;
    private ContentPanel snapVolumeViewCP;
    private MirrorView mirrorView;
    private ContentPanel mirrorViewCP;
    private SnapView snapView;
    private ContentPanel snapViewCP;
    private LogView logView;
    private ContentPanel logViewCP;
    private SubDiskView sdView;
    private ContentPanel sdViewCP;
    private DiskRegionView diskRegionView;
    private ContentPanel diskRegionViewCP;
    private GraphView graphView;
    private ContentPanel graphViewCP;
    private VmAlertView alertView;
    private ContentPanel alertViewCP;

    /**
     * The All* views are built and refreshed only once, and their panels run buildViews only once,
     * so later selections show the panel built for the first target.
     */
    private AllGroupsView allGroupsView;
    private AllVolumesView allVolumesView;
    private ContentPanel allVolumesViewCP;
    private AllDisksView allDisksView;
    private ContentPanel allDisksViewCP;
    private AllCdromsView allCdromsView;
    private ContentPanel allCdromsViewCP;
    private AllDGsView allDGsView;
    private ContentPanel allDGsViewCP;
    private AllControllersView allControllersView;
    private ContentPanel allControllersViewCP;
    private AllEnclosuresView allEnclosuresView;
    private ContentPanel allEnclosuresViewCP;
    private SearchView searchView;
    private DMPView dmpView;
    private ContentPanel dmpViewCP;
    private VailDGView vailDGView;
    private ContentPanel vailDGViewCP;
    private VailDiskView vailDiskView;
    private ContentPanel vailDiskViewCP;

    /**
     * Both customizers are created in init and set to null in shutdown; getViewCustomizerHandler
     * returns them as they are.
     */
    private VxVmTreeCustomizer treeCustomizer;
    private VxVmViewCustomizer viewCustomizer;
    /**
     * True only if this instance added the general preference page, so shutdown removes only a
     * page it added itself.
     */
    private boolean loadedVxVmGeneralPrefPage;
    /**
     * These keys name JVM system properties, which act as process-wide flags shared with anything
     * else that reads the same names.
     */
    public static String showWizardModeOptionKey = "showVxVmWizardModeOption";
    public static String showDiskReadOptionKey = "showDiskReadOption";
    public static String generalPageKey = "VxVmGeneralPreferences";

    /**
     * Null until loadHelpId builds it; loadHelp does nothing while it is null.
     */
    public static String onlineHelpKey = null;
    /**
     * Holds "" until loadHelpId replaces it with a helpset location read from the bundle.
     */
    public static String onlineHelpsetLocation = "";
    /**
     * True only after this instance added a helpset, so shutdown removes only the help it added.
     */
    private boolean loadedVxVmOnlineHelp;
    /**
     * The helpset URL added in loadHelp, kept so shutdown can pass the same URL to removeHelpSet.
     */
    private URL hs_url;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public VxVmEntryPoint() {
	Bug.processDebugging();

	if (Bug.DEBUGLOG) {
	    Bug.log(this, "Constructor");
	}
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void init(Environment env) {
	if (Bug.DEBUGLOG) {
	    Bug.log(this, "Init");
	}

	// These statics are written before anything reads text, because loadSearchTypes and the views
	// read labels from both resource objects.
	VxVmCommon.clientSystem = VoSystemUtil.getSystemUtil();
	VxVmCommon.locale = Locale.getDefault();
	VxVmCommon.resource = new VLocalizedResource(
	    VxVmCommon.locale, "VmResourceBundle", this
		    .getClass().getClassLoader());
	// A throwaway VxVmLibCommon instance is created only to get the class loader that loads the
	// library's bundle.
	VxVmLibCommon.resource = new VLocalizedResource(
	    VxVmCommon.locale, "VmLibResourceBundle",
	    new VxVmLibCommon().getClass().getClassLoader());

	// Preferences are initialised before they are published to VxVmCommon.vup; updateViews later
	// casts the "showDiskViewInTab" entry to Boolean, so that key must hold a Boolean by then.
	VHashMap vup = VPreferences.getUserPreferences(VxVmCommon.appname);
	VxVmPreferences vxvmpref = new VxVmPreferences();
	vxvmpref.initPreferences(vup);
	VxVmCommon.vup = vup;
	// Stores this instance statically so code elsewhere can reach the running entry point.
	VxVmCommon.entryPoint = this;

	treeCustomizer = new VxVmTreeCustomizer();
	viewCustomizer = new VxVmViewCustomizer();

	// The look-and-feel defaults are installed before the icons and images are created.
	laf = new VoLookAndFeel();
	laf.installLookAndFeelDefaults();
	VxVmCommon.vxvmIcon = new VxVmIcon();
	VxVmCommon.images = new VxVmImages();

	// A null object registers only the general preference page; the OS-specific options wait until
	// updateViews passes a real target.
	loadPreferences(null);

	try {
	    // Uses the first VRTS_SystemGroup object to learn the host's OS type. loadHelpId must run
	    // before loadHelp because it sets onlineHelpKey and the helpset location that loadHelp
	    // reads.
	    Vector vec = env.getContainer().getObjects("VRTS_SystemGroup");
	    IData dataObject = (IData) vec.elementAt(0);
	    loadSearchTypes(dataObject);
	    loadHelpId(dataObject);
	    loadHelp();
	} catch (XError e) {
		Bug.log(e);
	}

	// vListener is static, so a listener registered by an earlier init is removed before the
	// reference is replaced.
	removeViewListener();
	vListener = new VxVmViewEvent();
	// Registered with the process-wide event infrastructure; shutdown removes it through
	// removeViewListener.
	EventInfrastructure.getEventInfrastructure().addViewEventListener(vListener);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public IMenuCustomizer getMenuHandler(IData obj) {
	if (Bug.DEBUGLOG) {
	    Bug.log(this, "getMenuHandler");
	}

	// The same customizer instance is returned whatever object is passed in.
	return menuCustomizer;
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void loadHelp() {

	// The system property named by onlineHelpKey marks whether the helpset is already added. A
	// missing value or "false" means add it now; any other value, such as "true" from an earlier
	// load, leaves it alone.
	if (onlineHelpKey != null) {
	    String onlineHelpCmd = System.getProperty(onlineHelpKey);

	    if (onlineHelpCmd == null || onlineHelpCmd.equals("false")) {
		// The field starts as "" rather than null, so this test passes even before loadHelpId sets
		// a location; HelpFinder then decides whether a URL is found.
		if (onlineHelpsetLocation != null) {
		    hs_url = HelpFinder.getHelpURL(onlineHelpsetLocation);

		    // Returning here leaves the property and flag unset, so a later call to loadHelp tries
		    // again.
		    if (hs_url == null) {
			if (Bug.DEBUGLOG) {
			    Bug.log(this, "Failed to load help...");
			}

			return;
		    }
		    VRTSHelp.addHelpSet(hs_url);
		    // Setting the property to "true" stops later calls, from this or another instance,
		    // from adding the helpset twice.
		    System.setProperty(onlineHelpKey, "true");
		    loadedVxVmOnlineHelp = true;
		}
	    }
	}

    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void loadHelpId(IData obj) {

	// help_id is static, so the bundle is read only on the first call in the process; later calls
	// keep the first OS choice even for a target on a different OS.
	if (VxVmCommon.help_id == null) {
	    ResourceBundle bundle = ResourceBundle
		    .getBundle("vrts.vxvm.ce.vxvm_help_version");
	    int os_type = VxVmCommon.getOSType(obj);

	    // Only WINDOWS_NT picks the Windows keys; every other OS type uses the UNIX help id and
	    // helpset.
	    if (os_type == ISISSystem.WINDOWS_NT) {
		VxVmCommon.help_id = bundle.getString("vxvm_help_windows_id");
		onlineHelpsetLocation = bundle
			.getString("vxvm_help_windows_helpset");
	    } else {
		VxVmCommon.help_id = bundle.getString("vxvm_help_unix_id");
		onlineHelpsetLocation = bundle.getString("vxvm_help_unix_helpset");
	    }

	    // The key is the help id with "Online_Help" appended; with a help id of "abc" the property
	    // name is "abcOnline_Help".
	    onlineHelpKey = VxVmCommon.help_id + "Online_Help";
	}

    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void loadPreferences(IData obj) {

	// The same flag pattern as loadHelp: a missing or "false" property adds the page and sets
	// "true", and shutdown sets it back to "false" so a new init adds the page again.
	if (generalPageKey != null) {
	    String generalPageProperty = System.getProperty(generalPageKey);

	    if (generalPageProperty == null || generalPageProperty.equals("false")) {
		   generalPrefs = new VmGeneralPreferencePage();
		UserPreferenceUtility.addPreferencePage(generalPrefs);
		System.setProperty(generalPageKey, "true");
		loadedVxVmGeneralPrefPage = true;
	    }
	}

	// Wizard mode option on UNIX hosts, disk read option on Windows hosts
	if (obj != null) {
	    int os_type = VxVmCommon.getOSType(obj);

	    // Every OS type other than WINDOWS_NT enables the wizard mode option. These properties are
	    // set to "true" and nothing shown here clears them.
	    if (os_type != ISISSystem.WINDOWS_NT) {
		System.setProperty(showWizardModeOptionKey, "true");
	    } else {
		System.setProperty(showDiskReadOptionKey, "true");
	    }
	}
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void loadSearchTypes(IData obj) {

        // The static flag is set only at the end of the method, so the types register once per
        // process; if construction throws partway, the flag stays false and a later call starts
        // again.
        if (VxVmCommon.loadedSearchTypes) {
            return;
        }

	int os_type;
	os_type = VxVmCommon.getOSType(obj);

	SearchType st;

	// Windows hosts get three search types (volumes, disks, disk groups); other hosts also get
	// controllers and enclosures, and use different volume and disk attributes.
	if (os_type == ISISSystem.WINDOWS_NT) {

	    // The same constructor shape always ends with the same integer here: 0 for a plain
	    // attribute, 6 for an attribute reached through a relation query, 4 or 5 with a choice
	    // list, 1 for a scaled size, 3 for "imported" and "connected".
	    SearchProperty sp1 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Name"), "Name", 0);
	    // Matches the attribute on a parent of disk group type; the query text carries the literal
	    // token REPLACE_STATEMENT, which is passed on unchanged.
	    SearchProperty sp2 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Disk_group"), "Name",
		    " parent in (type vrts_vxvm_diskgroup REPLACE_STATEMENT)",
		    6);

	    // Each volume state is paired with a power of two, from 1 up to 1024 on Windows; the UNIX
	    // list below stops at 16.
	    Vector n = new Vector();
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_UNINITIALIZED"), "1"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_STARTED"), "2"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_STOPPED"), "4"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_DEGRADED"), "8"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_UNUSABLE"), "16"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_MISSING"), "32"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_RESYNC"), "64"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_REGEN"), "128"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_OFFLINE"), "256"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_FORMATING"), "512"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_FAILING"), "1024"));

	    SearchProperty sp3 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Status"), "vxvmstate", n,
		    4);

	    // On Windows both the disk name and the device name of a volume are searched through
	    // "daname", reached through plex, subdisk and disk children.
	    SearchProperty sp4 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Disk_name"), "daname",
		    " child in (type vrts_vxvm_plex and child in (type vrts_vxvm_subdisk and parent in (type vrts_vxvm_disk REPLACE_STATEMENT) ) )",
		    6);

	    // File system type objects are fetched up front; they are used only to build the optional
	    // file system type property below.
	    Vector vec = VxVmCommon.getObjects(obj, "vrts_fs_type");

	    Vector fstypeList = new Vector();
	    // File system capacity and free space use scale 1.0 with a byte unit, while the sizes
	    // below scale by the host block size and use a sector unit.
	    SearchProperty sp5 = new SearchProperty(VxVmCommon.resource
	        .getText("SEARCH_Volume_Fs_capacity"), 
		"size in bytes", 1.0, VxVmCommon.resource
		.getText("UNIT_BYTE_ID"),
		" child in (type vrts_fs_nt REPLACE_STATEMENT)",
		8);
	    SearchProperty sp6 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Fs_free_space"),
		    "free space in bytes", 1.0, VxVmCommon.resource
			    .getText("UNIT_BYTE_ID"),
		    " child in (type vrts_fs_nt REPLACE_STATEMENT)",
		    8);

	    Vector v = new Vector();
	    v.add(sp1);
	    v.add(sp2);
	    v.add(sp3);
	    v.add(sp4);
	    v.add(sp5);
	    v.add(sp6);

	    // The file system type property is added only when at least one type object exists, so a
	    // Windows host without any gets six volume properties instead of seven.
	    if (vec != null && vec.size() > 0) {
		int total = vec.size();

		for (int i = 0; i < total; i++) {
		    IData data = (IData) vec.elementAt(i);
		    String name = VxVmCommon.getObjectName(data);
		    // Each file system type name serves as both the shown label and the matched value.
		    fstypeList.add(new VectorItem(name, name));
		}

		SearchProperty sp7 = new SearchProperty(
			VxVmCommon.resource.getText("SEARCH_Volume_Fs_type"),
			"type of file system", fstypeList,
			" child in (type vrts_fs_nt REPLACE_STATEMENT)",
			7);
		v.add(sp7);
	    }

	    st = new SearchType(VxVmCommon.resource.getText("SEARCH_Volumes"),
		    Codes.vrts_vxvm_volume, v);

	    SearchProperty sp8 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Name"), "daname", 0);
	    SearchProperty sp9 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Disk_group"), "Name",
		    " parent in (type vrts_vxvm_diskgroup REPLACE_STATEMENT)",
		    6);
	    SearchProperty sp10 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Device"), "daname", 0);

	    // Disk states are numbered consecutively from 0 to 13, in the same order in both OS
	    // branches.
	    Vector n2 = new Vector();
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_DISCONNECTED"), "0"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_OFFLINE"), "1"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_NOTSETUP"), "2"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_NOTINITIALIZED"), "3"));
	    n2.add(new VectorItem(
		    VxVmLibCommon.resource.getText("DISKSTATE_IMPORTED"), "4"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_NOATTRS"), "5"));
	    n2.add(new VectorItem(
		    VxVmLibCommon.resource.getText("DISKSTATE_FREE"), "6"));
	    n2.add(new VectorItem(
		    VxVmLibCommon.resource.getText("DISKSTATE_DEPORTED"), "7"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_LOCKED"), "8"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_INACTIVE"), "9"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_IMPORTFAILED"), "10"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_FOREIGNOWNED"), "11"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_FAILING"), "12"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_UNREADABLE"), "13"));

	    SearchProperty sp11 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Status"), "vxvmstate", n2,
		    5);

	    // The block size from the system object scales the sector-based "publen" value; it is read
	    // again for each size property.
	    SearchProperty sp12 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Size"), "publen",
		    VxVmCommon.getBlockSize(obj), VxVmCommon.resource
			    .getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp13 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Free_space"),
		    "unallocated", VxVmCommon.getBlockSize(obj), VxVmCommon
			    .resource.getText("UNIT_SECTOR_ID"),
		    1);

	    Vector v1 = new Vector();
	    v1.add(sp8);
	    v1.add(sp9);
	    v1.add(sp10);
	    v1.add(sp11);
	    v1.add(sp12);
	    v1.add(sp13);

	    SearchType st1 = new SearchType(VxVmCommon.resource.getText("SEARCH_Disks"),
		    Codes.vrts_vxvm_disk, v1);

	    SearchProperty sp14 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Group_Name"), "Name", 0);
	    SearchProperty sp15 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Group_Imported"), "imported",
		    3);
	    SearchProperty sp16 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Group_Size"), "size",
		    VxVmCommon.getBlockSize(obj), VxVmCommon.resource
			    .getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp17 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Group_Free_space"),
		    "freespace", VxVmCommon.getBlockSize(obj), VxVmCommon.resource
			    .getText("UNIT_SECTOR_ID"), 1);

	    Vector v2 = new Vector();
	    v2.add(sp14);
	    v2.add(sp15);
	    v2.add(sp16);
	    v2.add(sp17);

	    SearchType st2 = new SearchType(VxVmCommon.resource
		    .getText("SEARCH_Disk_Groups"), Codes.vrts_vxvm_diskgroup, v2);

	    // Types are registered only after all of them are fully built, in the order volumes,
	    // disks, disk groups.
	    SearchCommon.addType(st);
	    SearchCommon.addType(st1);
	    SearchCommon.addType(st2);
	} else {
	    SearchProperty sp1 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Name"), "Name", 0);
	    SearchProperty sp2 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Disk_group"), "Name",
		    " parent in (type vrts_vxvm_diskgroup REPLACE_STATEMENT)",
		    6);
	    // Unlike Windows, UNIX volumes have a sector-based size property and no file system
	    // properties.
	    SearchProperty sp3 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Size"), "size",
		    VxVmCommon.getBlockSize(obj), VxVmCommon.resource.getText("UNIT_SECTOR_ID"),
		    1);

	    Vector n = new Vector();
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_UNINITIALIZED"), "1"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_STARTED"), "2"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_STOPPED"), "4"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_DEGRADED"), "8"));
	    n.add(new VectorItem(VxVmLibCommon.resource
		    .getText("VOLSTATE_UNUSABLE"), "16"));

	    SearchProperty sp4 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Status"), "vxvmstate", n,
		    4);
	    // On UNIX the volume disk name uses "dmname" and the device name uses "daname", both
	    // reached through the same plex, subdisk and disk query.
	    SearchProperty sp5 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Disk_name"), "dmname",
		    " child in (type vrts_vxvm_plex "
			    + "and child in (type vrts_vxvm_subdisk "
			    + "and parent in (type vrts_vxvm_disk REPLACE_STATEMENT) ) )",
		    6);
	    SearchProperty sp6 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Volume_Device_name"), "daname",
		    " child in (type vrts_vxvm_plex "
			    + "and child in (type vrts_vxvm_subdisk "
			    + "and parent in (type vrts_vxvm_disk REPLACE_STATEMENT) ) )",
		    6);

	    Vector v = new Vector();
	    v.add(sp1);
	    v.add(sp2);
	    v.add(sp3);
	    v.add(sp4);
	    v.add(sp5);
	    v.add(sp6);

	    st = new SearchType(VxVmCommon.resource.getText("SEARCH_Volumes"),
		    Codes.vrts_vxvm_volume, v);

	    // UNIX disks are searched by "dmname" for the name and by "daname" for the device.
	    SearchProperty sp7 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Name"), "dmname", 0);
	    SearchProperty sp8 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Disk_group"), "Name",
		    " parent in (type vrts_vxvm_diskgroup REPLACE_STATEMENT)",
		    6);
	    SearchProperty sp9 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Device"), "daname", 0);

	    Vector n2 = new Vector();
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_DISCONNECTED"), "0"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_OFFLINE"), "1"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_NOTSETUP"), "2"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_NOTINITIALIZED"), "3"));
	    n2.add(new VectorItem(
		    VxVmLibCommon.resource.getText("DISKSTATE_IMPORTED"), "4"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_NOATTRS"), "5"));
	    n2.add(new VectorItem(
		    VxVmLibCommon.resource.getText("DISKSTATE_FREE"), "6"));
	    n2.add(new VectorItem(
		    VxVmLibCommon.resource.getText("DISKSTATE_DEPORTED"), "7"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_LOCKED"), "8"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_INACTIVE"), "9"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_IMPORTFAILED"), "10"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_FOREIGNOWNED"), "11"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_FAILING"), "12"));
	    n2.add(new VectorItem(VxVmLibCommon.resource
		    .getText("DISKSTATE_UNREADABLE"), "13"));

	    SearchProperty sp10 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Status"), "vxvmstate", n2,
		    5);

	    SearchProperty sp11 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Size"), "publen",
		    VxVmCommon.getBlockSize(obj), VxVmCommon.resource
			    .getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp12 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Free_space"), "unallocated",
		    VxVmCommon.getBlockSize(obj), VxVmCommon.resource
			    .getText("UNIT_SECTOR_ID"), 1);

	    Vector v1 = new Vector();
	    v1.add(sp7);
	    v1.add(sp8);
	    v1.add(sp9);
	    v1.add(sp10);
	    v1.add(sp11);
	    v1.add(sp12);

	    SearchType st1 = new SearchType(VxVmCommon.resource.getText("SEARCH_Disks"),
		    Codes.vrts_vxvm_disk, v1);

	    SearchProperty sp13 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Group_Name"), "Name", 0);
	    SearchProperty sp14 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Group_Imported"), "imported",
		    3);
	    SearchProperty sp15 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Group_Size"), "size",
		    VxVmCommon.getBlockSize(obj), VxVmCommon.resource
			    .getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp16 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Disk_Group_Free_space"), "freespace",
		    VxVmCommon.getBlockSize(obj), VxVmCommon.resource
			    .getText("UNIT_SECTOR_ID"), 1);

	    Vector v2 = new Vector();
	    v2.add(sp13);
	    v2.add(sp14);
	    v2.add(sp15);
	    v2.add(sp16);

	    SearchType st2 = new SearchType(VxVmCommon.resource
		    .getText("SEARCH_Disk_Groups"), Codes.vrts_vxvm_diskgroup, v2);

	    SearchProperty sp17 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Controller_Name"), "Name", 0);
	    SearchProperty sp18 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Controller_Physical_name"),
		    "physname", 0);

	    Vector v3 = new Vector();
	    v3.add(sp17);
	    v3.add(sp18);

	    // Controllers and enclosures are named by string type codes, not by Codes constants.
	    SearchType st3 = new SearchType(VxVmCommon.resource
		    .getText("SEARCH_Controllers"), "vrts_dmp_controller", v3);

	    SearchProperty sp19 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Enclosure_Name"), "Name", 0);
	    SearchProperty sp20 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Enclosure_Type"), "type",
		    0);
	    SearchProperty sp21 = new SearchProperty(VxVmCommon.resource
		    .getText("SEARCH_Enclosure_Connected"), "connected",
		    3);

	    Vector v4 = new Vector();
	    v4.add(sp19);
	    v4.add(sp20);
	    v4.add(sp21);

	    SearchType st4 = new SearchType(VxVmCommon.resource
		    .getText("SEARCH_Enclosures"), "vrts_dmp_enclosure", v4);

	    SearchCommon.addType(st);
	    SearchCommon.addType(st1);
	    SearchCommon.addType(st2);
	    SearchCommon.addType(st3);
	    SearchCommon.addType(st4);
	}
	// Set only after every addType call in the chosen branch has returned.
	VxVmCommon.loadedSearchTypes = true;
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public IToolBarCustomizer getToolBarHandler(IData obj) {
	if (Bug.DEBUGLOG) {
	    Bug.log(this, "getToolBarHandler");
	}

	return toolbarCustomizer;
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public IStatusBarCustomizer getStatusBarHandler() {
	if (Bug.DEBUGLOG) {
	    Bug.log(this, "getStatusBarHandler");
	}

	// No status bar customizer is provided.
	return null;
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void updateViews(IData target, IViewStore ivstore) {
	int os_type;
        boolean showDiskViewInTab;

	// All three calls are guarded, so repeating them on every selection changes nothing once help
	// and the preference page are loaded; passing the target here is what sets the OS-specific
	// preference options.
	loadHelpId(target);
	loadPreferences(target);
        loadHelp();

	os_type = VxVmCommon.getOSType(target);

	// DiskState keeps its NT flag statically, so it is reset for each target's OS type before any
	// view reads disk state.
	if (os_type == ISISSystem.WINDOWS_NT) {
	    DiskState.setNT(true);
	} else {
	    DiskState.setNT(false);
	}

	Enumeration enum1 = ivstore.getViews();
	// The store is recorded before the loop changes it, so other code reaching this instance sees
	// the current store.
	this.ivstore = ivstore;

	// Unboxing through a cast: the preference must hold a Boolean, or this line throws before any
	// view is touched.
	showDiskViewInTab = ((Boolean) VxVmCommon.vup.get("showDiskViewInTab")).booleanValue();

        // Alert views are removed and skipped wherever they appear; the first table view that is
        // reached decides the target branch, and the break at the end stops the loop after it.
        while (enum1.hasMoreElements()) {
	    // get the view from the view store
	    IView view = (IView) enum1.nextElement();

            if (view instanceof ActiveAlertView) {
		ivstore.remove(view);
		continue;
	    }

	    // Don't do anything if it is a non table or navigational view.
	    if (!(view instanceof ISISTableView)) {
                continue;
	    } else if (target.isA("vrts_vxvm_search")) {
		// If the selected object is a search view
		ivstore.remove(view);

		// The search view is created once, but its contents are rebuilt from the current search
		// target on every call.
		if (searchView == null) {
		    searchView = new SearchView();
		}

		searchView.buildViews(target);
		ivstore.add(searchView);

	    } else if (target.isA("VRTS_SystemGroup")) {
		 ivstore.remove(view);

		// Built and refreshed only for the first system group target; later calls add the same
		// instance.
		if (allGroupsView == null) {
		    allGroupsView = new AllGroupsView(target);
		    allGroupsView.refresh();
		}

		ivstore.add(allGroupsView);
		addAlertView(target, ivstore);

	    } else if (VxVmCommon.isGenericGroup(target)) {
		// When the generic group matches none of the known kinds, the table view is not removed
		// and the loop still stops after it.
		if (VxVmCommon.getTypeOfGenericGroup(target) ==
		    VxVmCommon.VOLUME_GROUP_NODE) {
		    ivstore.remove(view);

		    if (allVolumesView == null) {
			allVolumesView = new AllVolumesView(target);
			allVolumesView.refresh();
		    }

		    // The panel's views are built only when the panel is first made, so a later volume
		    // group target reuses the first build.
		    if (allVolumesViewCP == null) {
			allVolumesViewCP = new ContentPanel(allVolumesView);
			allVolumesViewCP.buildViews(target, true);
		    }

		    ivstore.add(allVolumesViewCP);

		    addDiskView(showDiskViewInTab, target, ivstore);
		    addAlertView(target, ivstore);

		} else if (VxVmCommon.getTypeOfGenericGroup(target) ==
                    VxVmCommon.CDROM_GROUP_NODE) {
		    // The CD-ROM group gets no disk graph view and no alert view, unlike the other group
		    // kinds.
		    ivstore.remove(view);

                    if (allCdromsView == null) {
                        allCdromsView = new AllCdromsView(target);
                        allCdromsView.refresh();
                    }

                    if (allCdromsViewCP == null) {
                        allCdromsViewCP = new ContentPanel(allCdromsView);
                        allCdromsViewCP.buildViews(target, true);
                    }

                    ivstore.add(allCdromsViewCP);

		} else if (VxVmCommon.getTypeOfGenericGroup(target) ==
		    VxVmCommon.DISK_GROUP_NODE) {
		    ivstore.remove(view);

		    if (allDisksView == null) {
			allDisksView = new AllDisksView(target);
			allDisksView.refresh();
		    }

		    if (allDisksViewCP == null) {
			allDisksViewCP = new ContentPanel(allDisksView);
			allDisksViewCP.buildViews(target, true);
		    }

		    ivstore.add(allDisksViewCP);

		    addDiskView(showDiskViewInTab, target, ivstore);
		    addAlertView(target, ivstore);

		} else if (VxVmCommon.getTypeOfGenericGroup(target) ==
		    VxVmCommon.DG_GROUP_NODE) {
		    ivstore.remove(view);

		    if (allDGsView == null) {
			allDGsView = new AllDGsView(target);
			allDGsView.refresh();
		    }

		    if (allDGsViewCP == null) {
			allDGsViewCP = new ContentPanel(allDGsView);
			// The second argument to buildViews is true for the volume and disk lists above and
			// false for the disk group, controller and enclosure lists.
			allDGsViewCP.buildViews(target, false);
		    }

		    ivstore.add(allDGsViewCP);

		    addDiskView(showDiskViewInTab, target, ivstore);
		    addAlertView(target, ivstore);

		} else if (VxVmCommon.getTypeOfGenericGroup(target) ==
		    VxVmCommon.CONTROLLER_GROUP_NODE) {
		    ivstore.remove(view);

		    if (allControllersView == null) {
			allControllersView = new AllControllersView(target);
			allControllersView.refresh();
		    }

		    if (allControllersViewCP == null) {
			allControllersViewCP =
			    new ContentPanel(allControllersView);
			allControllersViewCP.buildViews(target, false);
		    }

		    ivstore.add(allControllersViewCP);

		    addDiskView(showDiskViewInTab, target, ivstore);
		    addAlertView(target, ivstore);

		} else if (VxVmCommon.getTypeOfGenericGroup(target) ==
		    VxVmCommon.ENCLOSURE_GROUP_NODE) {
		    ivstore.remove(view);

		    if (allEnclosuresView == null) {
			allEnclosuresView = new AllEnclosuresView(target);
			allEnclosuresView.refresh();
		    }

		    if (allEnclosuresViewCP == null) {
			allEnclosuresViewCP = new ContentPanel(allEnclosuresView);
			allEnclosuresViewCP.buildViews(target, false);
		    }

		    ivstore.add(allEnclosuresViewCP);

		    addDiskView(showDiskViewInTab, target, ivstore);
		    addAlertView(target, ivstore);
		}
	    } else if (target.isA(Codes.vrts_vxvm_diskgroup)) {
		ivstore.remove(view);

		// Disk View
		if (diskView == null) {
		    diskView = new DiskView(target);
		    diskView.refresh();
		}

		if (diskViewCP == null) {
		    diskViewCP = new ContentPanel(diskView);
		}

		diskViewCP.buildViews(target, true);
		ivstore.add(diskViewCP);

		// Volume View
		if (volumeView == null) {
		    volumeView = new VolumeView(target);
		    volumeView.refresh();
		}

		if (volumeViewCP == null) {
		    volumeViewCP = new ContentPanel(volumeView);
		}

		volumeViewCP.buildViews(target, true);
		ivstore.add(volumeViewCP);

		// Vail DG View
		boolean result = true;
		Vector vailDGs = null;

		try {
		       vailDGs = target.getChildren("vrts_vail_virtual_disk_group");
		} catch(XError xe) {
		    Bug.log("No vail dg.");
		    result = false;
		}

		if (result && vailDGs != null && vailDGs.size() > 0) {
		    if (vailDGView == null) {
			vailDGView = new VailDGView(target);
			vailDGView.refresh();
		    }

		    if (vailDGViewCP == null) {
			vailDGViewCP = new ContentPanel(vailDGView);
		    }

		    vailDGViewCP.buildViews(target, false);
		    ivstore.add(vailDGViewCP);
		}

		addDiskView(showDiskViewInTab, target, ivstore);
		addAlertView(target, ivstore);

	    } else if (target.isA("vrts_dmp_controller")) {
		ivstore.remove(view);

		// Disk View
		if (diskView == null) {
		    diskView = new DiskView(target);
		    diskView.refresh();
		}

		if (diskViewCP == null) {
		    diskViewCP = new ContentPanel(diskView);
		}

		diskViewCP.buildViews(target, true);
		ivstore.add(diskViewCP);

		// Path View
		if (pathView == null) {
		    pathView = new PathView(target);
		    pathView.refresh();
		}

		if (pathViewCP == null) {
		    pathViewCP = new ContentPanel(pathView);
		}

		pathViewCP.buildViews(target, false);
		ivstore.add(pathViewCP);

		// Enclosure View
		if (enclosureView == null) {
		    enclosureView = new EnclosureView(target);
		    enclosureView.refresh();
		}

		if (enclosureViewCP == null) {
		    enclosureViewCP = new ContentPanel(enclosureView);
		}

		enclosureViewCP.buildViews(target, false);
		ivstore.add(enclosureViewCP);

		addDiskView(showDiskViewInTab, target, ivstore);
		addAlertView(target, ivstore);

	    } else if (target.isA("vrts_dmp_enclosure")) {
		ivstore.remove(view);

		// Disk View
		if (diskView == null) {
		    diskView = new DiskView(target);
		    diskView.refresh();
		}

		if (diskViewCP == null) {
		    diskViewCP = new ContentPanel(diskView);
		}

		diskViewCP.buildViews(target, true);
		ivstore.add(diskViewCP);

		// Controller View
		if (controllerView == null) {
		    controllerView = new ControllerView(target);
		    controllerView.refresh();
		}

		if (controllerViewCP == null) {
		    controllerViewCP = new ContentPanel (controllerView);
		}

		controllerViewCP.buildViews(target, false);
		ivstore.add(controllerViewCP);

		addDiskView(showDiskViewInTab, target, ivstore);
		addAlertView(target, ivstore);

	    } else if (target.isA(Codes.vrts_vxvm_volume)) {
                // On Windows a volume whose LDM type is 4 is shown as a CD-ROM; a missing property
                // leaves the type at 0, so the volume takes the normal path.
                if (VxVmCommon.getOSType(target) == ISISSystem.WINDOWS_NT) {
		    Property pty = null;
		    long ldmVolType = 0;

		    pty = target.getProperty("LDM VOLUME TYPE");

		    if (pty != null) {
			// Assumes the property value is a Uint32; any other value type makes this cast throw.
			ldmVolType = ((Uint32) pty.getValue()).longValue();
		    }

		    // LDM volume type 4 is a CD-ROM volume
		    if (ldmVolType == 4) {
			ivstore.remove(view);

			if (cdromView == null) {
			    cdromView = new CdromView(target);
			    cdromView.refresh();
			}

			if (cdromViewCP == null) {
			    cdromViewCP = new ContentPanel(cdromView);
			}

			cdromViewCP.buildViews(target, true);
			ivstore.add(cdromViewCP);

			// Returning here skips the disk view, alert view and the loop's break, so only the
			// CD-ROM panel replaces the table view.
			return;
		    }
		}

		ivstore.remove(view);

		// Disk View
		if (diskView == null) {
		    diskView = new DiskView(target);
		    diskView.refresh();
		}

		if (diskViewCP == null) {
		    diskViewCP = new ContentPanel(diskView);
		}

		diskViewCP.buildViews(target, true);
		ivstore.add(diskViewCP);

		// If it's not windows NT
		if (!VxVmCommon.isWinNTObject(target)) {
		    try {
			VmVolume tempVol = VmObjectFactory.createVolume(
				target);

			// For non-layered volume
			if (!tempVol.isLayered()) {
			    // Mirror View
			    if (mirrorView == null) {
				mirrorView = new MirrorView(target);
				mirrorView.refresh();
			    }

			    if (mirrorViewCP == null) {
				mirrorViewCP = new ContentPanel(mirrorView);
			    }

			    mirrorViewCP.buildViews(target, false);
			    ivstore.add(mirrorViewCP);

			    // Log View
			    if (logView == null) {
				logView = new LogView(target);
				logView.refresh();
			    }

			    if (logViewCP == null) {
				logViewCP = new ContentPanel(logView);
			    }

			    logViewCP.buildViews(target, false);
			    ivstore.add(logViewCP);
			} else {
			    // Snap View
			    if (snapView == null) {
				snapView = new SnapView(target);
				snapView.refresh();
			    }

			    if (snapViewCP == null) {
				snapViewCP = new ContentPanel(snapView);
			    }

			    snapViewCP.buildViews(target, false);
			    ivstore.add(snapViewCP);
			}
		    } catch (InvalidTypeException e) {
                        Bug.log("Create snap volume failed.");
                    }

		    // Subdisk View
		    if (sdView == null) {
			sdView = new SubDiskView(target);
			sdView.refresh();
		    }

		    if (sdViewCP == null) {
			sdViewCP = new ContentPanel(sdView);
		    }

		    sdViewCP.buildViews(target, true);
		    ivstore.add(sdViewCP);

		    VmVolume vol;

		    try {
			// The volume object is created again for this check, so a failure here affects only
			// the snapshot volume panel.
			vol = VmObjectFactory.createVolume(target);

			// The snapshot volume panel is added only for a volume that has a DCO and is not
			// itself a snapshot.
			if (vol.hasdco() && !vol.isSnap()) {
			    // SnapVolume View
			    if (snapVolumeView == null) {
				snapVolumeView = new SnapVolumeView(target);
				snapVolumeView.refresh();
			    }

			    if (snapVolumeViewCP == null) {
				snapVolumeViewCP = new ContentPanel(snapVolumeView);
			    }
			    snapVolumeViewCP.buildViews(target, false);
			    ivstore.add(snapVolumeViewCP);
			}
		    } catch (InvalidTypeException e) {
                        Bug.log("Create views failed");
                    }
		}

		addDiskView(showDiskViewInTab, target, ivstore);
		addAlertView(target, ivstore);

	    } else if (target.isA(Codes.vrts_vxvm_disk)) {
		ivstore.remove(view);

		// Volume View
		if (volumeView == null) {
		    volumeView = new VolumeView(target);
		    volumeView.refresh();
		}

		if (volumeViewCP == null) {
		    volumeViewCP = new ContentPanel(volumeView);
		}

		volumeViewCP.buildViews(target, true);
		ivstore.add(volumeViewCP);

		// If it's not windows NT
		if (!VxVmCommon.isWinNTObject(target)) {
		    // DiskRegion View
		    if (diskRegionView == null) {
			diskRegionView = new DiskRegionView(target);
			diskRegionView.refresh();
		    }

		    if (diskRegionViewCP == null) {
			diskRegionViewCP = new ContentPanel(diskRegionView);
		    }

		    diskRegionViewCP.buildViews(target, false);
		    ivstore.add(diskRegionViewCP);
		}

		// DMP View
		boolean result = true;
		Vector dmpDisk = null;

		try {
		    dmpDisk = target.getChildren("vrts_dmp_prov_path");
		} catch (XError xe) {
		    Bug.log("No DMP object");
		    result = false;
		}

		if (result && dmpDisk != null && dmpDisk.size() > 0) {
		    if (dmpView == null) {
			dmpView = new DMPView(target);
			dmpView.refresh();
		    }

		    if (dmpViewCP == null) {
			dmpViewCP = new ContentPanel(dmpView);
		    }

		    dmpViewCP.buildViews(target, false);
		    ivstore.add(dmpViewCP);
		}

		//Path View
		result = true;
		Vector dmpPath = null;

		try {
		    dmpPath = target.getChildren("vrts_dmp_path");
		} catch (XError xe) {
		    // A disk without path children is not an error
		    result = false;
		}

		// A disk with DMP path children gets the controller panel, built from the disk as target.
		if (result && dmpPath != null && dmpPath.size() > 0) {
		    if (controllerView == null) {
			controllerView = new ControllerView(target);
			controllerView.refresh();
		    }

		    if (controllerViewCP == null) {
			controllerViewCP = new ContentPanel(controllerView);
		    }

		    controllerViewCP.buildViews(target, false);
		    ivstore.add(controllerViewCP);
		}

		// Vail Disk View
		// If there are vail disks below the disk
		result = true;
		Vector vailDisks = null;

		try {
		    vailDisks = target.getChildren("vrts_vail_virtual_disk");
		} catch (XError xe) {
		    Bug.log("No vail disk object");
		    result = false;
		}

		// Virtual disk children add their own panel, with the same probe pattern as above.
		if (result && vailDisks != null && vailDisks.size() > 0) {
		    if (vailDiskView == null) {
			vailDiskView = new VailDiskView(target);
			vailDiskView.refresh();
		    }

		    if (vailDiskViewCP == null) {
			vailDiskViewCP = new ContentPanel(vailDiskView);
		    }

		    vailDiskViewCP.buildViews(target, false);
		    ivstore.add(vailDiskViewCP);
		}

		addDiskView(showDiskViewInTab, target, ivstore);
		addAlertView(target, ivstore);

	    } else if (target.isA("vrts_vxvm_cdrom")) {
		ivstore.remove(view);

		// Volume View
		if (volumeView == null) {
		    volumeView = new VolumeView(target);
		    volumeView.refresh();
		}

		if (volumeViewCP == null) {
		    volumeViewCP = new ContentPanel(volumeView);
		}

		volumeViewCP.buildViews(target, true);
		ivstore.add(volumeViewCP);
	    }

	    // Only the first table view is replaced
	    break;
	}
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    private void addAlertView(IData obj, IViewStore ivstore) {
	// Unlike most logging in this class, this line does not check Bug.DEBUGLOG.
	Bug.log("^^^ Add alert views " + obj.getType());
	VmObject curObj = VmObjectFactory.createVmObject(obj);

	// A severity of 0 adds no alert panel; any other value shows the panel for the object.
	if (curObj.getSeverity() == 0) {
	    return;
	}

	if (alertView == null) {
	    alertView = new VmAlertView(obj);
	}

	// The view's data bit is reset before it is pointed at the new object, so data from the
	// previous selection is not reused.
	alertView.resetAddDataBit();

	alertView.setSelectedObject(obj);

	if (alertViewCP == null) {
	    alertViewCP = new ContentPanel(alertView);
	}

	alertViewCP.buildViews(obj, false);
	ivstore.add(alertViewCP);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    private void addDiskView(boolean showDiskViewInTab, IData obj, IViewStore ivstore) {
	// With the preference off, no graph view is added at all.
	if (showDiskViewInTab)
	    {
		if (graphView == null)
		    {
			graphView = new GraphView();
		    
		    }
		// One graph view is shared by all targets; it is cleared and pointed at the current object
		// before each add.
		graphView.removeAll();
		graphView.setSelectedObject(obj);
		ivstore.add (graphView);	
	    }
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void updatePropertyPages(IData dt, IPropertyPages ipp) {
	// The isA tests run in order and only the first match builds a page, so generic groups are
	// handled before any typed object and alerts before base volumes.
	String objectType = dt.getType();

	if (Bug.DEBUGLOG) {
	    Bug.log("updatePropertyPages");
	    Bug.log(this, "Object Type: " + objectType);
	}

	// Code to add your own property page(s)
	if (VxVmCommon.isGenericGroup(dt)) {
	    VmObject node = VmObjectFactory.createVmObject(dt);
	    // The page object is not kept; the only link to the pages container is passing ipp into
	    // the page's constructor.
	    VmGroupPropertyPage pn = new VmGroupPropertyPage(node, ipp);
	} else if (dt.isA(Codes.vrts_vxvm_disk)) {
	    // When the factory rejects the object with InvalidTypeException, no page is added and
	    // nothing is logged.
	    try {
	    	VmDisk node = VmObjectFactory.createDisk(dt);
	    	DiskPropertyPage pn = new DiskPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA("vrts_vxvm_cdrom")) {
	    try {
	    	VmCdrom node = VmObjectFactory.createCdrom(dt);
	    	CdromPropertyPage pn = new CdromPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA(Codes.vrts_vxvm_gap)) {
	    try {
	    	VmGap node = VmObjectFactory.createGap(dt);
	    	GapPropertyPage pn = new GapPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA("VRTS_Task")) {
		try {
			VmProgress node = VmObjectFactory.createTask (dt);
			TaskPropertyPage pn = new TaskPropertyPage (node, ipp);
		} catch (InvalidTypeException e) {

		}
	}  else if (dt.isA(Codes.vrts_vxvm_alert)) {
		try {
			VmAlert node = VmObjectFactory.createAlert(dt);
			VmAlertPropertyPage pn = new VmAlertPropertyPage(node, ipp);
		} catch (InvalidTypeException e) {

		}
	} else if (dt.isA(Codes.vrts_vxvm_base_volume)) {
	    // Any object whose type matches the base volume code gets the volume page.
	    try {
	    	VmVolume node = VmObjectFactory.createVolume(dt);
	    	VolPropertyPage pn = new VolPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA(Codes.vrts_vxvm_diskgroup)) {
	    try {
	    	VmDiskGroup node = VmObjectFactory.createDiskGroup(dt);
	    	DGPropertyPage pn = new DGPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA(Codes.vrts_vxvm_plex)) {
	    try {
	    	VmPlex node = VmObjectFactory.createPlex(dt);
	    	PlexPropertyPage pn = new PlexPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA(Codes.vrts_vxvm_subdisk)) {
	    try {
	    	VmSubdisk node = VmObjectFactory.createSubdisk(dt);
	    	SDPropertyPage pn = new SDPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA("vrts_dmp_controller")) {
	    try {
	    	Controller node = VmObjectFactory.createController(dt);
	    	ControllerPropertyPage pn = new ControllerPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA("vrts_dmp_enclosure")) {
	    try {
	    	Enclosure node = VmObjectFactory.createEnclosure(dt);
	    	EnclosurePropertyPage pn = new EnclosurePropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	} else if (dt.isA("vrts_dmp_path")) {
	    try {
	    	Path node = VmObjectFactory.createPath(dt);
	    	PathPropertyPage pn = new PathPropertyPage(node, ipp);
	    } catch (InvalidTypeException e) {
	    }
	}
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public ICustomize getViewCustomizerHandler(IView view) {
	// Views with a component get the tree customizer if navigational, otherwise the view
	// customizer aimed at that view; a MultiSelectView without a component gets the view
	// customizer with its view field left as before.
	if (view.getViewComponent() != null) {
	    if (view instanceof ISISNavigationalView) {
		return treeCustomizer;
	    }

	    // vmUpdate is set to 1 on the shared customizer before it is returned.
	    viewCustomizer.vmUpdate = 1;
	    viewCustomizer.view = view;

	    return viewCustomizer;
	}

	if (view instanceof MultiSelectView) {
	    viewCustomizer.vmUpdate = 1;

	    return viewCustomizer;
	}

	// Also the result for every view after shutdown, since the customizers are then null.
	return null;
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public ICommon getCommonHandler() {
	return commonHandler;
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public void updateChildVector(IData node, Vector v) {
	// For the listed parent types a non-empty child vector is emptied in place; a null or empty
	// vector is left alone.
	if ((node.isA(Codes.vrts_vxvm_disk) || node.isA(Codes.vrts_vxvm_volume) || 
		node.isA(Codes.vrts_vxvm_diskgroup) || node.isA("vrts_dmp_enclosure")
	    || node.isA("vrts_dmp_controller") || node.isA("vrts_vxvm_containervolume"))
	    && v != null && v.size() > 0) {
	    v.removeAllElements();
	}
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public String getId() {
	// The id is localized text, so it depends on the locale set in init.
	String id = VxVmCommon.resource.getText("VxVm_Extension");

	if (Bug.DEBUGLOG) {
	    Bug.log(this, "getId: " + id);
	}

	return id;
    }

   /**
    * Static, so it is shared by every instance; init removes the previous listener before
    * replacing the reference.
    */
   private static VIPViewListener vListener;

    public void removeViewListener() {
	// The field is not cleared after removal, so a second call passes the same listener again.
	if (vListener != null) {
	    EventInfrastructure.getEventInfrastructure().
		removeViewListener(vListener);
	}
    }


    public void shutdown() {
	// Each registration is undone only if this instance made it, and the property goes back to
	// "false" so a later init registers again.
	if (loadedVxVmOnlineHelp) {
	    VRTSHelp.removeHelpSet(hs_url);
	    System.setProperty(onlineHelpKey, "false");
	}

	if (loadedVxVmGeneralPrefPage) {
	        UserPreferenceUtility.removePreferencePage(generalPrefs);
		System.setProperty(generalPageKey, "false");
	} 

	// After this, getViewCustomizerHandler returns null for every view.
	viewCustomizer = null;
	treeCustomizer = null;

	// The frame is fetched before saving so an error dialog can be shown on it.
	VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();

	// Preferences are saved before VxVmCommon.cleanup runs, while vup is still set; any exception
	// from save is reported in a dialog rather than thrown.
	try {
	    VxVmCommon.vup.save();
	} catch (Exception e) {
	    VOptionPane.showErrorDialog(frame,
		VxVmCommon.resource.getText("VxVmEntryPoint_SAVE_PREFERENCES_TITLE"),
		VxVmCommon.resource.getText("VxVmEntryPoint_SAVE_PREFERENCES_ERROR_MESSAGE"), true);

	    if (Bug.DEBUGWARN) {
		Bug.stackTrace(e);
	    }
	}

	// The listener is removed and the shared state cleaned up last, after the preference save that
	// still needs it.
	removeViewListener();
	VxVmCommon.cleanup();
    }
}
