/*
 * Keeps the RDS cache in RDSServerContainerVector, the RDS nodes in the tree and the open VVR
 * views in step with change and connection events. The constructor opens a container for each
 * connected host through DatabaseManager with one shared VVRCIListener and caches each RDS not yet
 * cached. objectChanged keeps only the five VVR object types and acts on substrings of the
 * notification id: data changes go to the views, child-relation and add events insert or remove
 * RDS entries and tree nodes, and deletes remove them. onConnect and onDisconnect add or rebuild a
 * host's RDS entries, then refresh the views.
 */
package vrts.vvr.ce;

import java.util.Vector;

import vrts.ob.ci.dom.DatabaseManager;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.event.EventHelper;
import vrts.ob.gui.core.event.OBGUIChangeEvent;
import vrts.ob.gui.core.event.OBGUIConnectionEvent;
import vrts.ob.gui.core.event.OBGUIEventListener;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.isis.ISISTreeNode;
import vrts.util.Bug;
import vrts.vvr.ce.gui.views.ConfigView;
import vrts.vvr.ce.gui.views.MainFrame;
import vrts.vvr.ce.util.HostUtil;
import vrts.vvr.utils.RDSServerContainerVector;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERLINKObject;

public class VVREventListener implements OBGUIEventListener {
    /**
     * Passed as both listener arguments to getContainer for every container the constructor opens,
     * and public so VVREntryPoint can disconnect it at shutdown.
     */
    public VVRCIListener ciListener;

    public VVREventListener() {
	String hostname = null;
	Vector hostVector = HostUtil.getConnectedHosts();
	DatabaseManager dmgr = DatabaseManager.getInstance();
	ciListener = new VVRCIListener();

	for(int i=0; i<hostVector.size(); i++) {
	    IContainer container = null;
	    try {
		hostname = hostVector.elementAt(i).toString();
		// A failure for one host is logged and the loop moves on, so one unreachable host does not
		// block the others.
		container = (IContainer)dmgr.getContainer(hostname, ciListener, ciListener);

		Vector RDSChildren = container.getObjects("vrts_vvr_replicateddataset");
		container.getObjects("vrts_vvr_replicatedvolumegroup");
		for(int j=0; j<RDSChildren.size(); j++) {
		    IData RDSObject = (IData)RDSChildren.elementAt(j);
		    // check if this rds is already there in the list
		    // since there can be multiple containers for each Host(name or IP)
		    int findVal = RDSServerContainerVector.findRDS(RDSObject);
		    // A result of 0 means the RDS is not cached yet, so a host reached under both its name
		    // and its IP yields one entry. Entries added here carry a null tree node, unlike the
		    // later additions, which insert a node first.
		    if( findVal == 0)
			RDSServerContainerVector.addInfo(RDSObject,hostname,container,null);
		}

	    } catch(Exception e) {
		Bug.log(this, "Cudn't find RDS Object for server "+hostname);
	    }
	}
    }
    public void objectChanged(OBGUIChangeEvent oe) {
	ChangeNotification cn = (ChangeNotification)oe.getAdditionalData();
	// Notifications for any non-VVR type return before the id is read.
	if(!IsVVRObject(cn.getObjectType()) )
	    return;
	String nID = cn.getNotificationId();

	// The id checks are separate ifs rather than else-ifs, so an id that contains more than one
	// keyword runs each matching block in order.
	if(nID.indexOf("data.change") != -1) {
	    Bug.log(this,"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@In data.change ");

	    // Notify the ConfigView
	    ConfigView cv = VVRCommon.getConfigViewReference();
	    if(cv != null)
		cv.onChange(cn);
	    // Notify the MainFrame
	    MainFrame mf = VVRCommon.getFrameReference();
	    if(mf!=null)
		mf.onChange(cn);

	    // fire an event from the rlink object for updation
	    if(cn.getObjectType().equals("vrts_vvr_replicalink")) {

		try {
		    VxObjID objID = cn.getObjectId();
		    IContainer con = cn.getParentContainer();
		    IData data = con.getObject(objID);
		    CERLINKObject linkObj = new CERLINKObject(data);
		    IData retData = linkObj.getSecRVGforPriRlink();
		    if( null == retData) 
			retData=linkObj.getParentRVG();
	   	    if( null != retData)
		        EventHelper.updateForObjectChange(retData);
		} catch (XError e) {
		    Bug.log(this," Didn't find IData for rlink Object");
		}
	    }
	 }

	if(nID.indexOf("relation.child") != -1) {
	    Bug.log(this,"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@In relation.child ");
	    IContainer parentcontainer = cn.getParentContainer();

	    String objType = cn.getObjectType();
	    if(objType.equals("vrts_vvr_replicateddataset")) {
		//get the data object and update the RDS cache entry
		try { 
		    VxObjID objID = cn.getObjectId();
		    IData objData = parentcontainer.getObject(objID);
		    if(objData != null) {
		    CERDSObject cer = new CERDSObject(objData);
		    int findVal = RDSServerContainerVector.findRDS(objData);
		    Bug.log(this,"YYYY  RDS child relation "+parentcontainer.getServerName() +cer.getName());
		    Bug.log(this," rds occured "+findVal+" times");
		    Bug.log(this," rds children count "+objData.getChildren("vrts_vvr_replicatedvolumegroup"));

		    // Uncached with RVG children adds a tree node and a cache entry. A count above 1, for
		    // example 2, removes the tree node and cache entries by that id. A count of exactly 1
		    // changes nothing.
		    if(findVal == 0  && (objData.getChildren("vrts_vvr_replicatedvolumegroup")!=null)) {
			ISISTreeNode node = VVRTreeCustomizer.insertRDSNode(objData);
			Bug.log(this,"Tree node added "+cer.getName());
		        RDSServerContainerVector.addInfo(objData,parentcontainer.getServerName(),parentcontainer,node);
			Bug.log(this,"Node added in the list"+cer.getName());
		    }
		    if( findVal > 1) {
			// remove the node and the vector entry
			VVRTreeCustomizer.removeRDSNode(objID);
			Bug.log(this,"Tree node removed "+cer.getName());
			RDSServerContainerVector.deleteRDS(objID);
			Bug.log(this,"Node removed "+cer.getName());
		    }
		    }

		} catch (XError e) {
		    // Returning here also skips the object.add and object.delete checks for this
		    // notification.
		    Bug.log(this,"Cudn't find the newly added RDS Object");
		    return;
		}
	    }
	}

	if(nID.indexOf("object.add") != -1) {
	    Bug.log(this,"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@In Object.add ");
	    IContainer parentcontainer = cn.getParentContainer();

	    String objType = cn.getObjectType();
	    if(objType.equals("vrts_vvr_replicateddataset")) {
		VxObjID objID = null;
		IData objData;
		try {
		    objID = cn.getObjectId();
		    objData = parentcontainer.getObject(objID);
		} catch (XError e) {
		    Bug.log(this,"Cudn't find the newly added RDS Object");
		    return;
		}
		// The same duplicate check as the constructor, but here the tree node is inserted first
		// and stored with the entry.
		if(RDSServerContainerVector.findRDS(objData) == 0) {
		    ISISTreeNode node = VVRTreeCustomizer.insertRDSNode(objData);
		    RDSServerContainerVector.addInfo(objData,parentcontainer.getServerName(),parentcontainer, node);
		}
		Bug.log(this,"/*/*/*In Object.add "+parentcontainer.getServerName());
		Bug.log(this,"/*/*/*RDSServerContainerVector.repNetInfo "+RDSServerContainerVector.repNetInfo);
	    }

	    if(objType.equals("vrts_vvr_replicatedvolumegroup")) {
		ConfigView cv = VVRCommon.getConfigViewReference();
		if(cv != null) {
		    // A new RVG is added to the config view before its table refreshes; the main frame is
		    // told separately.
		    cv.onAdd(cn);
		    cv.refreshTable();
		}
		MainFrame mf = VVRCommon.getFrameReference();
		if(mf!= null)
		    mf.onAddOrDeleteObject(cn);
	    }
	}

	if(nID.indexOf("object.delete") != -1) {
	    Bug.log(this,"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@In Object.delete ");

	    String objType = cn.getObjectType();
	    if(objType.equals("vrts_vvr_replicateddataset")) {
		VxObjID objID = cn.getObjectId();
		// Only an RDS deletion touches the tree and cache. Deletions of every VVR type are still
		// forwarded to the main frame and the config view.
		VVRTreeCustomizer.removeRDSNode(objID);
		RDSServerContainerVector.deleteRDS(objID);
	    }
	    MainFrame mf = VVRCommon.getFrameReference();
	    if(mf != null)
		mf.onAddOrDeleteObject(cn);

	    ConfigView cv = VVRCommon.getConfigViewReference();
	    if(cv != null)
		cv.onDelete(cn);

	}
    }

    public void objectDoubleClicked(OBGUIViewEvent ove) {}

    public void objectSelected(OBGUIViewEvent ove) {}

    public void onConnect(OBGUIConnectionEvent ce) {
	try {
	    IContainer  connectedContainer = ce.getContainer();
	    // RDS objects of the new host that are not yet cached get a tree node and a cache entry.
	    // The views refresh only if at least one was added. Any exception ends the loop, and the
	    // entries already added are kept.
	    Vector connectedHostChildren = connectedContainer.getObjects("vrts_vvr_replicateddataset");
	    boolean jmp = false;
	    for(int j=0; j<connectedHostChildren.size(); j++) {
		IData RDSObject = (IData)connectedHostChildren.elementAt(j);
		String hostname = connectedContainer.getServerName();
		if(RDSServerContainerVector.findRDS(RDSObject) == 0) {
		    ISISTreeNode node = VVRTreeCustomizer.insertRDSNode(RDSObject);
		    RDSServerContainerVector.addInfo(RDSObject,hostname,connectedContainer,node);
		    jmp = true;
		}
	    }
	    if(jmp) {
		MainFrame mf = VVRCommon.getFrameReference();
		if(mf!=null)
		    mf.refreshTable();    
		ConfigView cv = VVRCommon.getConfigViewReference();
		if(cv != null) {
		    cv.refreshTable();
		}
	    }
	} catch(Exception e) {
	    Bug.log(this," Cudn't find the RDS Object on recently connected host");
	}
    }

    public void onDisconnect(OBGUIConnectionEvent ce) {
	IContainer  disconnectedContainer = ce.getContainer();
	// The host's RDS nodes and cache entries are dropped first, whichever branch follows.
	String  hostname = disconnectedContainer.getServerName();
	VVRTreeCustomizer.removeRDSNode(hostname);
	RDSServerContainerVector.deleteServer(hostname);

	//update all the other hosts containers for the new objects in the rvg grp in them
	if(!(((IContainer)VVRCommon.Env.getContainer()).equals(disconnectedContainer))) {

	    try {
		disconnectedContainer.disconnect(ciListener);
	    }catch(XError e) {}

	    String hostname2;
	    Vector hostVector = HostUtil.getConnectedHosts();
	    for(int i=0; i<hostVector.size(); i++) {
		hostname2 = hostVector.elementAt(i).toString();
		VVRTreeCustomizer.removeRDSNode(hostname2);
	    }
	    RDSServerContainerVector.repNetInfo.removeAllElements();
	  
	    String hostname3 = null;
	    DatabaseManager dmgr = DatabaseManager.getInstance();
	    // A separate temporary listener is used for the rescan and detached from each container
	    // right after its scan, or after a failure once the container was opened, so ciListener's
	    // registrations stay as they were.
	    VVRCIListener ciListener2 = new VVRCIListener();

	    for(int i=0; i<hostVector.size(); i++) {
		IContainer container2 = null;

		try {
		    hostname3 = hostVector.elementAt(i).toString();
		    container2 = (IContainer)dmgr.getContainer(hostname3, ciListener2, ciListener2);

		    Vector RDSChildren = container2.getObjects("vrts_vvr_replicateddataset");
		    for(int j=0; j<RDSChildren.size(); j++) {
			IData RDSObject = (IData)RDSChildren.elementAt(j);
			// check if this rds is already there in the list
			// since there can be multiple containers for each Host(name or IP)
			if(RDSServerContainerVector.findRDS(RDSObject) == 0) {
			    RDSServerContainerVector.addInfo(RDSObject,hostname3,container2,VVRTreeCustomizer.insertRDSNode(RDSObject));
			}

		    }
		    try {
			container2.disconnect(ciListener2);
		    } catch(XError xe) {
			Bug.log(this, "Exception while disconnecting");
		    } 
		} catch(Exception e) {
		    Bug.log(this, "Cudn't find RDS Object for server "+hostname3);
		    if(container2 != null) {
			try {
			    container2.disconnect(ciListener2);
			} catch(XError xe) {
			    Bug.log(this, "Exception while disconnecting");
			}
		    }
		}
	    }
	}
	else {
	    // the disconnected host is VRTSobGUI
	    RDSServerContainerVector.repNetInfo.removeAllElements(); // & reset the vector object 

	    // Losing the environment's own container clears the cache and disposes the main frame with
	    // no rescan; the refresh below still runs.
	    VVRCommon.VVRInfo = null;
	    MainFrame af = VVRCommon.getFrameReference();
	    if( af != null)
		af.dispose();
	    try {
		disconnectedContainer.disconnect(ciListener);
		Bug.log(this,"YYYY listener disconnected for "+disconnectedContainer.getServerName());
	    }catch(XError e){}
	}

	//Refresh all the views
	MainFrame mf = VVRCommon.getFrameReference();
	if(mf!=null)
	    mf.refreshTable();    
	ConfigView cv = VVRCommon.getConfigViewReference();
	if(cv != null) {
	    cv.refreshTable();
	}
    }

    public void refresh() {}
    /**
     * An exact, case-sensitive match against the five VVR type names.
     */
    private boolean IsVVRObject(String objName) {
	if(objName.equals("vrts_vvr_replicateddataset")) return(true);
	if(objName.equals("vrts_vvr_replicatedvolumegroup")) return(true);
	if(objName.equals("vrts_vvr_replicatedvolume")) return(true);
	if(objName.equals("vrts_vvr_replicalink")) return(true);
	if(objName.equals("vrts_vvr_replicationnetwork")) return(true);
	return(false);
    }

}
