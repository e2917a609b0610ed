/*
 * Plugs the replication extension into the host GUI. init fills the shared state in VVRCommon,
 * registers one VVREventListener and builds the customizer objects that the getter methods later
 * hand back. The menu, toolbar, view and property-page hooks return early for objects of type
 * VRTS_SystemGroup. For other objects they swap the generic table view and default property pages
 * for VVR ones. shutdown undoes init: it disconnects the listener's CI listener from every cached
 * container, unregisters the event listener and drops handler references, so it must only run
 * after init.
 */
package vrts.vvr.ce;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.MultiSelectView;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.util.Bug;
import vrts.vvr.ce.gui.props.RDSPropertyPage;
import vrts.vvr.ce.gui.props.RVGPropertyPage;
import vrts.vvr.ce.gui.props.RVPropertyPage;
import vrts.vvr.ce.gui.props.RepNetPropertyPage;
import vrts.vvr.utils.RDSServerContainerVector;

public class VVREntryPoint extends ClientExtensionAdapter {
    /**
     * Null until init runs, then holds the user's stored preferences loaded under the keys "VVR"
     * and "DetMon".
     */
    public  VVRPreferences     pref;
    private VVREventListener   vvrListener;
    private VVRMenuCustomizer  menuCustomizer;
    private VVRToolbarCustomizer toolbarCustomizer;
    private VVRCommon          commonHandler;
    private VVRTreeCustomizer  treeCustomizer;
    private VVRViewCustomizer  viewCustomizer;

    public VVREntryPoint() {
        Bug.log(this,"In the Constructor");
    }

    public void init(Environment env) {
        VVRCommon.VVRInfo = new RDSServerContainerVector();
	// The environment is stored before the listener exists; the listener reads VVRCommon.Env
	// later, when a host disconnects.
	VVRCommon.Env = env;

	vvrListener = new VVREventListener();
	// The listener's constructor has already opened a container per connected host and cached
	// their RDS objects; registering it here is what makes it receive change and connection
	// events.
	EventInfrastructure.getEventInfrastructure().addOBGUIEventListener(vvrListener);
	commonHandler = new VVRCommon();
	menuCustomizer = new VVRMenuCustomizer();
	toolbarCustomizer = new VVRToolbarCustomizer();
	treeCustomizer = new VVRTreeCustomizer();
	viewCustomizer = new VVRViewCustomizer();
        VHashMap initprefs;
	initprefs = VPreferences.getUserPreferences(new String("VVR"),new String("DetMon"));
	pref = new VVRPreferences();
        pref.initPreferences(initprefs);

    }

    public IMenuCustomizer getMenuHandler(IData data) {
	// Null leaves system-group objects without VVR menu items; every other object shares the
	// single menuCustomizer.
	if(data.isA("VRTS_SystemGroup"))
	    return null;
	return menuCustomizer;
    }

    public IToolBarCustomizer getToolBarHandler(IData data) {
	if(data.isA("VRTS_SystemGroup"))
	    return null;
	return toolbarCustomizer;
    }

    public void updateViews(IData data, IViewStore store) {
	if(data.isA("VRTS_SystemGroup"))
	    return;

	Enumeration e = store.getViews();
	IView aview;

	// Every ISISTableView is taken out of the store and the VVR config view is added in its place.
	while(e.hasMoreElements()) {
	    aview = (IView)e.nextElement();
	    if(aview instanceof ISISTableView)
		store.remove(aview);
	}

	store.add(VVRCommon.getConfigViewReference());
    }

    public void updatePropertyPages(IData data, IPropertyPages pps) {
	if(data.isA("VRTS_SystemGroup"))
	    return;

	pps.setApplyButtonFlags(1);
	pps.setCancelButtonFlags(1);
	// Default pages are removed for every non-system object, but a VVR page is inserted only for
	// the four types checked below. Only the first matching type gets a page, and an object of any
	// other type keeps just its non-default pages.
	Enumeration e = pps.getPropertyPages();
	IPropertyPage ppage = null;
	while(e.hasMoreElements()) {
	    ppage = (IPropertyPage)e.nextElement();

	    if(ppage instanceof DefaultPropertyPage)
		pps.removePropertyPage(ppage);
	}

	// insert at index 0 so the VVR page comes first
	if(data.isA("vrts_vvr_replicationnetwork")) {
	    pps.insertPropertyPage(new RepNetPropertyPage(data),0);
	}
	else if(data.isA("vrts_vvr_replicateddataset")) {
	    pps.insertPropertyPage(new RDSPropertyPage(data),0);
	}
	else if(data.isA("vrts_vvr_replicatedvolumegroup")) {
	    pps.insertPropertyPage(new RVGPropertyPage(data),0);
	}
	else if(data.isA("vrts_vvr_replicatedvolume")) {
	    pps.insertPropertyPage(new RVPropertyPage(data),0);
	}
    }

    /**
     * A view with a component gets treeCustomizer if it is navigational, otherwise viewCustomizer.
     * A view without one gets viewCustomizer only if it is a MultiSelectView, and null otherwise.
     */
    public ICustomize getViewCustomizerHandler(IView view) {
	if(view.getViewComponent() != null) {
	    if(view instanceof ISISNavigationalView)
		return treeCustomizer;
	    else
		return viewCustomizer;
	}else if(view instanceof MultiSelectView) {
	    return viewCustomizer;
	}
	return null;
    }


    public ICommon getCommonHandler() {
	return commonHandler;
    }
    public String getId() {
	return new String("VVR_Extension");
    }


    /**
     * Only an RVG parent's child list is filtered; a null parent or null children vector, and
     * every other parent type, leave the vector as it is.
     */
    public void updateChildVector(IData pobj, Vector children) {
	if(null == pobj)
	    return;

	if(pobj.getType().equals("vrts_vvr_replicatedvolumegroup")) {
	    IContainer container = null;
	    IData   childData = null; 
	    try {
		container = pobj.getParentContainer();
		if(container == null || children == null)
		    return;
		// The loop walks from the last index down, so removeElementAt never shifts a child that
		// has not been visited yet. With three children it checks 2, 1, 0, and removing index 1
		// leaves index 0 in place.
		int index = children.size();
		index--;
		// drop rlink children from the RVG's child list
		for(int i = index;i>= 0; i--) {
		    childData = container.getObject((VxObjID)children.elementAt(i));
		    // Children the container cannot resolve are kept, and an XError ends the walk with
		    // earlier removals still applied.
		    if(null == childData)
			continue;
		    if(childData.getType().equals("vrts_vvr_replicalink"))
			children.removeElementAt(i);
		}
		return;
	    }catch(XError e) {
		return;
	    }
	}
    }

    public void shutdown() {
        Vector RDSNodes = RDSServerContainerVector.getContainers();
	// cleanUp runs before the containers are disconnected, and each disconnect's XError is
	// swallowed so one failing container does not stop the loop.
	commonHandler.cleanUp();
	IContainer temp;
	for(int i = 0; i < RDSNodes.size(); i++) {
	    temp = (IContainer)RDSNodes.elementAt(i);
	    try {
		temp.disconnect(vvrListener.ciListener);
	    }catch(XError e) {
	    }
	}
	// After this no GUI events reach the listener, and the nulled fields make the menu and toolbar
	// getters return null.
	EventInfrastructure.getEventInfrastructure().removeOBGUIEventListener(vvrListener);
	commonHandler = null;
	menuCustomizer = null;
	toolbarCustomizer = null;
	treeCustomizer = null;
	vvrListener = null;
    }
}
