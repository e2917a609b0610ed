/*
 * Sets up and holds the VVR extension's shared static state and answers the ICommon queries for
 * object names, tooltips, descriptions and icons. Building an instance loads localized resources,
 * starts background host discovery, creates images, icons and a ConfigView, and registers the help
 * set. cleanUp removes the help set once no hosts remain connected. Each construction overwrites
 * the static fields, so other code sees the latest instance's values. One MainFrame is created on
 * demand and forgotten when its window closes, after column widths are saved.
 */
package vrts.vvr.ce;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

import javax.swing.table.TableColumn;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.help.VRTSHelp;
import vrts.util.Bug;
import vrts.util.resource.VLocalizedResource;
import vrts.vvr.ce.gui.views.ConfigView;
import vrts.vvr.ce.gui.views.MainFrame;
import vrts.vvr.ce.util.HostDiscovery;
import vrts.vvr.ce.util.HostUtil;
import vrts.vvr.utils.RDSServerContainerVector;
import vrts.vvr.utils.VVROpCode;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

public class VVRCommon implements ICommon {
  public static String appname = "VVR";
  public static String componentname = "DetMon";
  
  public static Environment Env = null;
  public static VVRImages    vvrImages = null;
  public static RDSServerContainerVector VVRInfo=null;
  public static Locale locale = null;
  public static VLocalizedResource resource;
  private VVRIcon vvrIcons;
  public static HostDiscovery hdThread = null;
  private URL url;
  private static ConfigView refConfigView;
  private static MainFrame refFrame;
  private GUID helpGUID;
  
                       // CONSTRUCTORS
  /** Constructor */

  public VVRCommon(){
	locale = Locale.getDefault();
	// Per VLocalizedResource, a French default locale looks up vrts.resource.fr.VVRResourceBundle
	// with the English bundle as fallback. Bundles are found through this class's loader.
	resource = new VLocalizedResource(locale, "VVRResourceBundle", getClass().getClassLoader());  
    // Discover hosts in the background
    hdThread = new HostDiscovery();
    hdThread.start();
    vvrImages = new VVRImages();
    vvrIcons = new VVRIcon();
    refConfigView = new ConfigView();
    refFrame = null;
    
    // help stuff  
	try {
		helpGUID = new GUID(VVROpCode.VVR_HELP_ID);
	} catch(Exception e) {
		Bug.log(this, "GUID could not be formed");
		// A null helpGUID skips help registration below.
		helpGUID = null;
	}
	
	if(helpGUID != null) {	 
		 // Registers only when no set exists yet for this GUID, so a repeated construction does
		 // not add it twice.
		 if(VRTSHelp.getHelpSetCount(helpGUID) == 0) { 
			try {
				url = getClass().getClassLoader().getResource("vrts/vvr/ce/help/VVR.vxh");
				VRTSHelp.addHelpSet(url, helpGUID);
			} catch(Exception e) {
				Bug.log(this, "Help Set not found");
			}
			Bug.log(this,"HELP REF COUNT = " +  VRTSHelp.getHelpSetCount(helpGUID)); 
		}
	}   
  }
  
  public static void setConfigViewReference(ConfigView ref) {
    refConfigView = ref;			
  }
	
  public static ConfigView getConfigViewReference() {
      return refConfigView;			
  }
  
  public static void setFrameReference(MainFrame ref) {
    refFrame = ref;			
  }
	
  public static MainFrame getFrameReference() {
  	return refFrame;			
  }

  public static MainFrame createNewFrameReference() {
  	// Returns any open frame as is. windowClosed clears refFrame, so the next call builds a fresh
  	// frame.
  	if(refFrame == null) {
		refFrame = new MainFrame();		
		refFrame.addWindowListener(new WindowAdapter() {
		public void windowClosed(WindowEvent wv) {
		  VHashMap map = VPreferences.getUserPreferences(appname, componentname);
		  // Stores each column's current width under "<column name>.width", pairing
		  // m_tableColumnVect with ColumnNames by index. Both must stay in the same order, and the
		  // vector must not be longer than the name array.
		  for(int index=0; index<MainFrame.m_detMonPanel.m_tableColumnVect.size();index++) {
		  	TableColumn tableColumn = (TableColumn)MainFrame.m_detMonPanel.m_tableColumnVect.elementAt(index);
		  	String columnName = MainFrame.m_detMonPanel.ColumnNames[index];
		  	map.put((columnName+".width"), (new Integer(tableColumn.getWidth())) );
		  }
		  // A save failure is only printed, and refFrame is still cleared afterwards.
		  try{map.save();}catch(Exception e){e.printStackTrace();}
		  refFrame = null;
		}
	  });
	  refFrame.setVisible(true);
	}	
	return refFrame;			
 }
  public IIcon getIconHandler(IData obj) {
     // Every other object reuses the one shared vvrIcons pointed at it. The returned handler
     // therefore reflects only the last object asked for.
     if(obj.isA("VRTS_SystemGroup"))
     	return null;
  	  	
	 vvrIcons.setCurrentObject(obj); 
	 return vvrIcons;
  } 
   
  public String getName(IData obj) {
    return getObjectName(obj);
  }
  
  public String getToolTip(IData obj) {
    return getObjectName(obj);
  }
   
  public String getDescription(IData obj) {
    return new String("");
  }
  
  /**
   * An RVG named rvg1 on host hostA shows as "rvg1 : hostA". An RV named vol1 with drive letter E
   * shows as "vol1(E)". A missing Name gives "Default".
   */
  static String getObjectName(IData obj) {
  	// RVGs are shown with their host, RVs with their drive letter if any
	String name="Default";
    Property value = obj.getProperties().getProperty("Name");
    if(value == null) return new String(name);
    name = value.getValue().toString();
    if(obj.getType().equals("vrts_vvr_replicatedvolumegroup")) {
    	CERVGObject rvg = new CERVGObject(obj);
    	if(rvg != null) {
    		name = name + " : " + rvg.getHost();
    	}
    } 
    	
    if(obj.getType().equals("vrts_vvr_replicatedvolume")) {
    	CERVObject rv = new CERVObject(obj);
    	String volname = rv.getDriveLetter();
    	if(volname != null && volname.length() > 0) 
    		name = name+ "(" + volname + ")";
    }
	return name.toString();

  }
  
  public void cleanUp(){
  	Vector connectedHosts = HostUtil.getConnectedHosts();
  	Bug.log(this, "Connected Host = " + connectedHosts.size());
  	// While any host is still connected, the help set is left registered.
  	if(connectedHosts.size() == 0) {
	  	try {
			helpGUID = new GUID(VVROpCode.VVR_HELP_ID);
		} catch(Exception e) {
			Bug.log(this,"GUID could not be formed");
			helpGUID = null;
		}		
		if(helpGUID != null) {	 
			try {
				url = getClass().getClassLoader().getResource("vrts/vvr/ce/help/VVR.vxh");
				VRTSHelp.removeHelpSet(url, helpGUID);
			} catch(Exception e) {
				Bug.log(this, "Help Set not found");
			}
		}  		
		Bug.log(this, " IN CleanUp HELP REF COUNT = " +  VRTSHelp.getHelpSetCount(helpGUID)); 
  	}
  	Bug.log("Common Cleaned up");  	
  }
  
  /**
   * Returns the first entry of obj's interface list whose string form equals str, or null when
   * none matches. Every entry is cast to GUID, so any other type throws ClassCastException.
   */
  public static GUID getGUIDObject( IData m_data, String str ) {
      Vector queryInterfaces = m_data.queryInterfaces();
      for ( int i = 0; i < queryInterfaces.size(); i++ ) {
		  Bug.log("Count");
          GUID obj = (GUID)queryInterfaces.elementAt(i);
	  	  if ( obj.toString().equals( str ) ) {
			Bug.log("Got the Interface");
	  	  	return obj;
		  }
      }
	  Bug.log("Did not get the Interface");
	  return null;
  }
}
