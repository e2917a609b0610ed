/*
 * Entry point the console calls for the file-system extension. init loads user preferences, each
 * menu or toolbar request gets a new customizer, updateViews loads help ids by OS type, and
 * updatePropertyPages appends a file-system page to volumes that carry one. Status bar and view
 * customizing return null, and getCommonHandler returns a new FSCommon each time.
 */
package vrts.fs.ce;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import vrts.common.preferences.VHashMap;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IStatusBarCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.onegui.vm.util.VoPreferences;
import vrts.util.system.ISISSystem;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxvm.util.Codes;

public class FSEntryPoint extends ClientExtensionAdapter 
{

	public static String onlineHelpKey;
	public static String onlineHelpsetLocation = "";
	
	public void init(Environment env) 
	{
		// The preference cache is a local map handed to initPreferences and not kept by this
		// class.
		VoPreferences vpref = new VoPreferences();
		VHashMap prefCache = new VHashMap();
		vpref.initPreferences(prefCache);
	}
	
	public IMenuCustomizer getMenuHandler(IData data) 
	{
		return new FSMenuCustomizer();
	}
	
	public IToolBarCustomizer getToolBarHandler(IData data) 
	{
		return new FSToolbarCustomizer();
	}
	
	public IStatusBarCustomizer getStatusBarHandler() 
	{
		return null;
	}
	
	public void loadHelpId(IData data) {		
		// Shares FSCommon.help_id, so once either loader has run the other does nothing; the
		// onlineHelpKey and onlineHelpsetLocation set here are this class's own fields, not
		// FSCommon's.
		if (FSCommon.help_id == null) {			
			ResourceBundle rb = ResourceBundle.getBundle("vrts.vxvm.ce.vxvm_help_version");
			
			// OS type 0 is Windows
			if(FSCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
				FSCommon.help_id = rb.getString("vxvm_help_windows_id");
				onlineHelpsetLocation = rb.getString("vxvm_help_windows_helpset");	
			}
			else {
				FSCommon.help_id = rb.getString("vxvm_help_unix_id");
				onlineHelpsetLocation = rb.getString("vxvm_help_unix_helpset");	
			}
			onlineHelpKey = new StringBuffer().append(FSCommon.help_id).append("Online_Help").toString();
		}
	}
	
	public void updateViews(IData data, IViewStore viewStore) 
	{
		loadHelpId(data);
	}
	
	public void updatePropertyPages(IData data, IPropertyPages propPages) 
	{
		String type = data.getType();
	// A volume that carries a file system gets the file system's page after the others.
	if (!type.equals(Codes.vrts_vxvm_volume))
	    return;
	VxFileSystem fs = FSCommon.getFileSystem(data);
	if (fs == null)
	    return;
	int count = 0;
	// Counts existing pages by walking the enumeration; inserting at that count puts the new page
	// last, e.g. index 3 after three pages.
	for (Enumeration e = propPages.getPropertyPages(); e.hasMoreElements(); e.nextElement())
	    count++;
	propPages.insertPropertyPage(new FSPropertyPage(data, fs), count);
	}
	
	public ICustomize getViewCustomizerHandler(IView view) 
	{
		return null;
	}
	
	public ICommon getCommonHandler() 
	{
		return new FSCommon();
	}

	public void updateChildVector(IData data, Vector childVector)
	{
	}

	public String getId() 
	{
		// The id is the localized FS_Extension text, the same string FSCommon gives as its
		// description.
		return FSCommon.resource.getText("FS_Extension");
	}
	
	public void shutdown() 
	{
	}
}
/* End of file */
