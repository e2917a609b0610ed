/*
 * Customises the Volume Manager GUI. At startup it registers a SkinListener for connection events,
 * runs the base startup, and then appends register, support and about actions to the help menu. It
 * supplies MyConnectionHandlerFactory for connections and enables two features through
 * getProperty. Each container connection starts a thread that, when a device name and type are
 * given on the command line, queries that container for the device, expands the host group node
 * and every group holding that type, and fires a selection event for the device.
 */
package vrts.skin;

import java.util.Vector;

import javax.swing.JMenu;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.core.event.EventHelper;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.skin.SkinConstants;
import vrts.ob.gui.isis.ISISConnectionHandlerFactory;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISSkin;
import vrts.ob.gui.isis.ISISTreeNode;
import vrts.ob.gui.utils.MenuUtility;
import vrts.onegui.vm.plaf.VoLookAndFeel;

/**
 * Volume Manager skin that adds product menu entries to the help menu
 * and expands the tree to a device given on the command line.
 *
 */
public class VxVmSkin extends ISISSkin {
    
    /**
     * Built when the skin is constructed; getISISConnectionHandlerFactory creates another only if
     * this field has been set to null.
     */
    MyConnectionHandlerFactory m_connectFactory = new MyConnectionHandlerFactory(this);
    public SupportNowAction m_supportNowAction = new SupportNowAction();
    public EnableAction	m_enableAction = new EnableAction();
    public RegisterAction m_regAction = new RegisterAction();
    public VoLookAndFeel laf;
    private SkinListener listener;
    
    /**
     * Overrides ISISSkin's shutdown; delegates to the base class.
     */
    public boolean shutdown(int stage) {
        return super.shutdown(stage);
    }  
    
	/**
	* This method is called by the GUI when skin startup is to take place.
	*/
	public void skinStartup() {

		listener = new SkinListener(this);
		if (listener != null) {
			EventInfrastructure.getEventInfrastructure().
			    addOBGUIEventListener(listener);

	       }
       super.skinStartup();
		// The help menu is looked up by key and cast to JMenu; register gets its own separator,
		// while support and about follow a single separator.
		JMenu menu = (JMenu)MenuUtility.getMenuItem("HELP_MENU");
        menu.addSeparator();
        MenuUtility.makePersistentMenu(menu.add(m_regAction));
        menu.addSeparator();
        MenuUtility.makePersistentMenu(menu.add(m_supportNowAction));
        MenuUtility.makePersistentMenu(menu.add(m_enableAction));
       
	}
		
    /**
     * Overrides ISISSkin to supply our own connection handler factory.
     */ 
    public ISISConnectionHandlerFactory getISISConnectionHandlerFactory() {
		if (m_connectFactory == null) { 
	 		m_connectFactory = new MyConnectionHandlerFactory(this);
		}
		return m_connectFactory;
	}	
    
    /** 
     * Overrides ISISSkin to turn on "favorites" support and to turn
     * on the collapsible Connection dialog. 
     */
    public Object getProperty(Object key) {
	    // Any other key returns null, because the base class method is never consulted; a null key
	    // would throw NullPointerException.
	    if (key.equals(SkinConstants.FAVOURITES_SUPPORT)) {
	 		return SkinConstants.ENABLE;
		} else if (key.equals(SkinConstants.COLLAPSIBLE_CONNECTION_DIALOG)) {
	    	return SkinConstants.ENABLE;
		} else {
	 		return null;
		}
    }

    public void containerConnected(IContainer container, IData[] listOfLDMs, IConnectionHandler connectionHandler) {

	if (Environment.debug) {
    }

	// A new thread per connection keeps the query and tree expansion off the calling thread; it is
	// not joined or tracked.
	new Thread (new expandTree(container)).start();
    }

    class expandTree implements Runnable {

	IContainer m_db;

	public expandTree(IContainer db) {
	    m_db = db;

	}

    public void run() {
			    ISISNavigationalView navView = (ISISNavigationalView)getNavigationalView();
			    // Both arguments are required; if either is missing, run does nothing.
			    String deviceName = Environment.getCommandLineArgument("-VMDeviceName");
			    String deviceType = Environment.getCommandLineArgument("-VMDeviceType");
			    if ((deviceName != null) && (deviceType != null)) {
				try {
				    IData entity = null;
				    IData entityGroup = null;
				    Vector query = null;
				    try {
					// E.g. type X and name Y give "SELECT FROM X WHERE Name EQ Y"; any failure
					// leaves query null, which ends the run quietly.
					UnicodeString sql = new UnicodeString("SELECT FROM " + deviceType + " WHERE Name EQ " + deviceName);
					query = m_db.getObjectsByQuery(sql);
				    } catch (Throwable t) {
				    }
				    if ((query == null) || (query.size() == 0)) {
				    } else {
					    // Only the first matching object is used as the device to select.
					    entity = (IData)query.elementAt(0);

					    Vector hostGroup = m_db.getObjects("VRTS_SystemGroup");
					    IData hosts = null;
					    if (hostGroup != null)
						hosts = (IData)hostGroup.elementAt(0);

					    Vector nodeList = navView.getNodeVector(hosts);
					    navView.expandNode((ISISTreeNode)nodeList.elementAt(0));

					    // Expand every group holding the device type and select the device
					    Vector entityGroups = m_db.getObjects("VRTS_GenericGroup");
					    // The loop does not stop at a match, so each group listing the type is
					    // expanded and fires its own selection event, e.g. two groups give two
					    // events.
					    for (int i = 0; i < entityGroups.size(); i++) {
						boolean correctType = false;
						IData currentEntityGroup = (IData)entityGroups.elementAt(i);
						Vector containedTypes = currentEntityGroup.getContainedTypes();
						for (int z = 0; z < containedTypes.size(); z++) {
						    String currentType = (String)containedTypes.elementAt(z);
						    if (currentType.equals(deviceType)) {
							entityGroup = currentEntityGroup;
							correctType = true;
							break;
						    }
						}
						if (correctType == true) {
						    navView.expandNode((ISISTreeNode)navView.getNodeVector(entityGroup).elementAt(0));
						    EventHelper.fireObjectSelection(this, entity, m_db);
						}
					    }
					}
				} catch (Throwable t) {
				}
			    }
	}
    }
}
