/*
 * Keeps one replication-network node at the root of the navigation tree while any connected host
 * offers such data. On connect, the container is asked for objects of class
 * vrts_vvr_replicationnetwork. The first host that has them supplies the node, and each such host
 * is recorded in the static VVRHosts list, which all listeners share. On disconnect, the matching
 * record is dropped, and if its host owned the node, the node moves to the host that is now first
 * in the list.
 */
package vrts.skin;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIChangeEvent;
import vrts.ob.gui.core.event.OBGUIConnectionEvent;
import vrts.ob.gui.core.event.OBGUIEventListener;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISSkin;
import vrts.ob.gui.isis.ISISTreeNode;

public class SkinListener implements OBGUIEventListener {
    private ISISSkin skin;
    /**
     * Static, so the records are shared across listener instances, while RepNode belongs to a
     * single instance.
     */
    static Vector VVRHosts = new Vector();
    private ISISTreeNode RepNode;

    public SkinListener(ISISSkin iSkin) {
	    skin = iSkin;
    }
    

    public void onConnect ( OBGUIConnectionEvent oe ) 
    {
	    VVRRepNodeAddition(oe);
    }

    public void onDisconnect(OBGUIConnectionEvent oe ) 
    {
	    VVRRepNodeRemoval(oe);
    }
    
    public void objectSelected( OBGUIViewEvent oe ) 
    {
    }
    
    public void objectDoubleClicked( OBGUIViewEvent oe )
    {
    }

    public void objectChanged( OBGUIChangeEvent oe ) 
    {
    }
    public void refresh()
    {
    }

    public void VVRRepNodeAddition(OBGUIConnectionEvent oe)
    {
	    boolean RootNodeFlag = false;
	    String ClassName = new String("vrts_vvr_replicationnetwork");

	    ISISNavigationalView navView = 
	    (ISISNavigationalView)skin.getNavigationalView();
	    
	    // Any exception here is dropped, so a host whose lookup or node insertion fails is not
	    // recorded.
	    try {

		    IContainer connectedDB = oe.getContainer();
		    
		    Vector VVRObjects = 
			connectedDB.getObjects(ClassName);

		    if ( (VVRObjects != null) && (VVRObjects.size() > 0) ) {

			    // An empty list means no node is shown yet; later hosts are recorded with
			    // RootNodeFlag false and add no node.
			    if (VVRHosts.size() == 0) {
			    
				    IData VVRIData = 
					(IData)VVRObjects.elementAt(0);
				    RepNode = new ISISTreeNode(VVRIData);
	    
				    navView.
				    insertNodeAtRootLevel(RepNode, 0);
				    RootNodeFlag = true;

			    } 
			    // Only the first replication-network object is kept, both for the node and for the
			    // record.
			    VVRServer NewServer = 
				new VVRServer(connectedDB.getServerName(),
					      connectedDB,
					      (IData)VVRObjects.elementAt(0),
					      RootNodeFlag);

			    VVRHosts.add(NewServer);
		    }
	    } catch(Exception e1) {}
    }
    
    public void VVRRepNodeRemoval(OBGUIConnectionEvent oe)
    {
	    boolean removed = false;

	    String sName = oe.getContainer().getServerName();

	    ISISNavigationalView navView = 
	    (ISISNavigationalView)skin.getNavigationalView();
	    
	    for (int ii = 0; ii < VVRHosts.size(); ii++) {
		    VVRServer tt = (VVRServer)VVRHosts.elementAt(ii);
		    
		    // Only the first record with the same server name is removed; an unknown name changes
		    // nothing, and removed stays false.
		    if ( tt.serverName.toString().equals(sName) ) {
			    if (tt.rootNodeFlag) {
				    navView.
				    removeNodeFromParent(RepNode);
				    removed = true;
			    }
			    VVRHosts.removeElementAt(ii);
			    break;
		    }
	    } 
	    // The root node belonged to the removed host: hand it to the next one
	    if ((VVRHosts.size() != 0) && removed) {	    
		    // E.g. with hosts A (owner), B and C, disconnecting A removes its node, then B's
		    // stored data builds the new node and B becomes the owner.
		    VVRServer nextHost = (VVRServer)VVRHosts.elementAt(0);
		    RepNode = new ISISTreeNode(nextHost.repNetIData);
		    navView.insertNodeAtRootLevel(RepNode, 0);
		    
		    nextHost.rootNodeFlag = true;
		    VVRHosts.setElementAt(nextHost, 0);	
	    }
    }
}
