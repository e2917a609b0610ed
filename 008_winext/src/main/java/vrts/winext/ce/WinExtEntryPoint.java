package vrts.winext.ce;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.MultiSelectView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IStatusBarCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.help.AboutHelpDialog;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.VxVmPreferences;
import vrts.vxvm.ce.gui.objview.VmDiskViewPreferences;
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.ce.gui.views.DiskView;
import vrts.vxvm.ce.gui.views.VolumeView;
import vrts.winext.ce.gui.props.ExtendedPartitionPropertyPage;
import vrts.winext.ce.gui.props.GapPropertyPage;
import vrts.winext.util.objects.WinExtFreeSpace;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

/**
 * The entry point for extension access.
 * Define getters for all other handlers: toolbar, menu, views, etc.
 *
 */
public class WinExtEntryPoint extends ClientExtensionAdapter {
    WinExtTreeCustomizer treeCustomizer;
    private VolumeView volumeView;
    private DiskView diskView;
    private WinExtViewCustomizer viewCustomizer;
    private VxVmEntryPoint vxvmEntryPoint;

    public WinExtEntryPoint() {
        super();
    }
    public void init( Environment env ) {

		// Init the resource handler
		WinExtCommon.locale = Locale.getDefault();
		// The bundle is loaded through this class's own loader. Everything that calls
		// resource.getText relies on this running first.
		WinExtCommon.resource = new VLocalizedResource(WinExtCommon.locale, "WinResourceBundle", this.getClass().getClassLoader());	        
		VHashMap vup = VPreferences.getUserPreferences( WinExtCommon.appname );

    	VxVmPreferences vxvmPrefs = new VxVmPreferences();
    	// Both preference objects are initialized from the same user preference map, keyed by
    	// appname.
    	vxvmPrefs.initPreferences(vup);

    	VmDiskViewPreferences vmdiskviewPrefs = new VmDiskViewPreferences();
    	vmdiskviewPrefs.initPreferences(vup);
    	
    	vxvmEntryPoint		= new VxVmEntryPoint();
    	VxVmCommon.loadedSearchTypes = true; // The value of this is never changed to false in this extension
        vxvmEntryPoint.init(env);
        
        // The views and customizers are created only after the provider entry point has been
        // initialized.
        this.diskView           = new DiskView();
        this.volumeView         = new VolumeView();
        this.viewCustomizer     = new WinExtViewCustomizer();
        this.treeCustomizer     = new WinExtTreeCustomizer();

        overwriteAboutBox();
    }

	private void overwriteAboutBox() {
		AboutHelpDialog dialog = AboutHelpDialog.getInstance();

		// Requires a "vxvm_build" bundle with a "build" key. ResourceBundle throws
		// MissingResourceException if either is absent.
		ResourceBundle bundle = ResourceBundle.getBundle("vxvm_build");
        String build = bundle.getString("build");		
		String aboutLine1 = "Version: "+build;
		
		// The message is rewritten only when it does not already mention "Volume Manager", so it
		// is not replaced again once it carries that text.
		if( dialog.getThirdPartyCopyrightMessage().lastIndexOf("Volume Manager") == -1 ){
			dialog.setThirdPartyCopyrightMessage("VERITAS Volume Manager for Windows 2000\n" + aboutLine1);
		}
	}

	/**
	 * Plug all the property pages for defined objects
	 */
    public void updatePropertyPages( IData  obj, IPropertyPages pages){
    	String type =obj.getType();
    	// A failure to build the wrapper object is swallowed, and that object simply gets no extra
    	// page.
    	if(type.equals("vrts_vxvm_containervolume")) {
			try {
				WinExtVolume vol = WinExtObjectFactory.createVolume(obj);
				new ExtendedPartitionPropertyPage(vol, pages);
			} catch (InvalidTypeException e) {
			}    		
    	}
    	if(type.equals("vrts_vxvm_gap")){
    		try {
    			WinExtFreeSpace free = WinExtObjectFactory.createFreeSpace(obj);
    			new GapPropertyPage(free, pages);
			} catch (InvalidTypeException e) {
			}
    	}
    }
    
    /**
     * Get the menu handler
     */
    public IMenuCustomizer getMenuHandler(IData obj) {
        return new WinExtMenuCustomizer();
    }

    /**
     * Get the toolbar handler
     */
    public IToolBarCustomizer getToolBarHandler(IData obj) {
        return new WinExtToolbarCustomizer();
    }
    /**
     * Get the statusbar handler
     */
    public IStatusBarCustomizer getStatusBarHandler() {
        return null;
    }
    
    // We want to replace the table views that the provider gives us, so, we will. 
    public void updateViews(IData parent, IViewStore views) {
        Enumeration viewEnum = views.getViews();
    	int nitems = 0;

        while (viewEnum.hasMoreElements()) {
            IView view = (IView)viewEnum.nextElement();

            // Every table view under a volume or container volume is swapped for a content panel
            // built on the shared volumeView.
            if ( view instanceof ISISTableView &&
              ( parent.isA("vrts_vxvm_volume") ||
                parent.isA("vrts_vxvm_containervolume")) ) {
                        // Replace the table view with a volume content panel
                        views.remove(view);
                        Image volImg = WinExtImages.VOLUME.getImage();
                        ContentPanel volCP = new ContentPanel(volumeView,
                            WinExtCommon.resource.getText("VOLUMES_ID"),
                                         volImg,
                            WinExtCommon.resource.getText("LEGEND_NORMAL_USAGE"),
                            WinExtCommon.resource.getText("LEGEND_HIGH_USAGE"),
                            WinExtCommon.resource.getText("LEGEND_CRITICAL_USAGE")
                        );
                        volCP.buildViews(parent, true);
                        views.add(volCP);
            }
        }
    }


    /**
     * Get the common handler
     */
    public ICommon getCommonHandler() {
        return new WinExtCommon();
    }

    /**
     * Clears the children of disks, volumes, disk groups and container volumes.
     */
    public void updateChildVector(IData parent, Vector children) {
       if ( (parent.isA("vrts_vxvm_disk") ||
	            parent.isA("vrts_vxvm_volume") ||
	            parent.isA("vrts_vxvm_diskgroup") ||
	            parent.isA("vrts_vxvm_containervolume")) && children != null && children.size() > 0){
                	// Emptying the vector means these four types never show child nodes.
                	children.removeAllElements();
        }
    }

    /*
     * Returns either the Tree customizer or the view customizer depending on the type of
     * the view passed in as argument
     */
    public ICustomize getViewCustomizerHandler(IView view) {
		// The view customizer's vmUpdate is reset to 0 each time it is handed out.
		if(view.getViewComponent() != null){
	        // If we are a tree customizer, we shall go ahead and customize our tree
	        if(view instanceof ISISNavigationalView) {
	            return this.treeCustomizer;
	        }
	        if(this.viewCustomizer!=null){
	        	viewCustomizer.vmUpdate = 0;
	        }
			return this.viewCustomizer;
		} else {
			if (view instanceof vrts.ob.gui.core.MultiSelectView) {
				if(this.viewCustomizer!=null){
					viewCustomizer.vmUpdate = 0;
				}
				return this.viewCustomizer;
			}
		}

        // A view without a component that is not a multi-select view gets no customizer
        return null;

    }

    public String getId (){
    	return "Win_Extension";
    }

    /**
     * Shutdown this extension and the provider extension it uses.
     */
	public void shutdown() {
		// The provider is shut down before the shared static resources are cleared.
		vxvmEntryPoint.shutdown();
		WinExtCommon.cleanup();
	}
}
