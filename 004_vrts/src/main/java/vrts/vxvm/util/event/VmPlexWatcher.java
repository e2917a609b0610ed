package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Adds subdisk membership tracking and plex attach or dissociate reports on top of
 * VmObjectWatcher.
 */
public class VmPlexWatcher
      extends VmObjectWatcher
 
{


    public VmPlexWatcher(VmPlex inVmPlex) {
	// This class's field initialisers, including subdisk_ids and container, run only after super
	// returns. The assignments below must therefore follow this call.
	super(inVmPlex);
	
	plex = inVmPlex;

	// get the container
	container = plex.getIContainer();

	registerForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");

	registerForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.child");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.parent");
	registerForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.relation.parent");

	// init the subdisk ids and set subdisks for earlier compare
	initSubdisks();
    }


    public void addPlexListener(VmPlexListener inListener) {
	plexListener = inListener;

	super.addObjectListener(inListener);

    }



    /**
     * Base handling runs first for every notification, then the plex checks below. One
     * notification can trigger both.
     */
    public void onChange (ChangeNotification inData) {

	// call the super

	super.onChange(inData);
	
	// ------------------------------------------------------------------------
	// process the plex event

       	
	String evt = inData.getNotificationId();

	// an object has been removed
	if(EventTreeModel.eventMatch(container,
				     evt,
				     "event.vrts.dom.object.*.object.delete")) {

	    String type = inData.getObjectType();

	    // a subdisk has been removed
	    if (type.equals(Codes.vrts_vxvm_subdisk)) {

		if (plexListener != null) {

		    // remove the object

		    VxObjID id = inData.getObjectId();
		   
		    if (subdisk_ids.containsKey(id)) {

			removeSubdisk(id);

		    }
		
		}

	    }

	}


	// a relation has been added
	else if(EventTreeModel.eventMatch(container,
					  evt,
					  "event.vrts.dom.object.*.relation.child")) {

	    String type = inData.getObjectType();

	    // a subdisk has been added
	    if (type.equals(Codes.vrts_vxvm_plex)) {

		if (plexListener != null) {

		    // get and check the subdisk
		    
		    try {
			// The child-relation event does not name the subdisk. It is found by comparing the
			// plex's current subdisks with subdisk_ids.
			VxObjID id = getAddedSubdisk();
			if (id == null) {
			    return;
			}
			VmSubdisk subdisk = VmObjectFactory.createSubdisk(VmObjectFactory.getIDataFromId(plex.getIData(), id));
			// Only added when the subdisk's own parent is this plex.
			if (subdisk.getPlex().equals(plex)) {
			    addSubdisk(subdisk);
			}
		    }
		    catch (vrts.util.exceptions.InvalidTypeException ex) {
	    
			// NOP
			
		    }

		}

	    }

	}

	// a relation has been changed
	else if(EventTreeModel.eventMatch(container,
					  evt,
					  "event.vrts.dom.object.*.relation.parent")) {


	    String type = inData.getObjectType();

	    // a subdisk has been changed
	    if (type.equals(Codes.vrts_vxvm_subdisk)) {

		if (plexListener != null) {

		    // get the parent and do the right thing
		    
		    try {
			VxObjID id = inData.getObjectId();
			VmSubdisk subdisk = VmObjectFactory.createSubdisk(VmObjectFactory.getIDataFromId(plex.getIData(), id));
			// The order of the tests below matters. The first catches a null parent, so p is
			// non-null whenever the second evaluates p.equals. The third adds a subdisk whose
			// parent became this plex.
			VmPlex p = subdisk.getPlex();

			// is already in the list but has no parent -> remove
			if (subdisk_ids.containsKey(id) && p == null) {
			    removeSubdisk(id);
			}
			// is in the list but has another parent -> remove
			else if (subdisk_ids.containsKey(id) && !p.equals(plex)) {
			    removeSubdisk(id);
			}
			// is not in the list but has this parent -> add
			else if (!subdisk_ids.containsKey(id) && p != null && p.equals(plex)) {
			    addSubdisk(subdisk);
			}

		    }
		    catch (vrts.util.exceptions.InvalidTypeException ex) {
	    
			// NOP
			
		    }

		}

	    }

	    // a plex has been changed
	    else if (type.equals(Codes.vrts_vxvm_plex)) {

		if (plexListener != null) {

		    // get the parent and do the right thing
		    
		    VxObjID id = inData.getObjectId();
		    if (plex.getId().equals(id)) {

			// get the parent
			VmVolume parent = plex.getVolume();
			// With no volume, dissociation is reported only when the plex state is 13. Any other
			// state reports nothing.
			if (parent != null) {

			    // attach this plex to the corresponding volume
			    attachPlex(parent);

			}
			else if (plex.getVxvmstate() == 13 ) {

			    // no volume and state 13 -> dissociate this plex
			    dissociatePlex();

			}


		    }
		}

	    }
	    
	}
    }


    // -------------------------------------------------------------
    // objects

    private void initSubdisks() {

	// get the following data from the object

	Vector subdisks = plex.getSubdisks();
	for (int i = 0; i < subdisks.size(); i++) {

	    VmSubdisk subdisk = (VmSubdisk) subdisks.elementAt(i);
	    subdisk_ids.put(subdisk.getId(), subdisk.getId());
	}
    }


    private void removeSubdisk(VxObjID inId) {

	plexListener.removeSubdisk(plex, inId);
	subdisk_ids.remove(inId);

    }


    private void addSubdisk(VmSubdisk inSubdisk) {

	plexListener.addSubdisk(plex, inSubdisk);
	subdisk_ids.put(inSubdisk.getId(), inSubdisk.getId());

    }


    private void attachPlex(VmVolume inVolume) {

	plexListener.attachPlex(inVolume, plex);

    }


    private void dissociatePlex() {

	plexListener.dissociatePlex(plex);

    }


    // -------------------------------------------------------------
    // returns the new added subdisk
    public VxObjID getAddedSubdisk() {

	// subdisk_ids holds the ids already reported to the listener.
	HashMap current_ids = subdisk_ids;

	// get all the ids from the plex
	Vector plex_ids = new Vector();

	Vector subdisks = plex.getSubdisks();
	for (int i = 0; i < subdisks.size(); i++) {

	    VmSubdisk subdisk = (VmSubdisk) subdisks.elementAt(i);
	    plex_ids.add(subdisk.getId());

	}

	// compare them both to retrieve the new inserted subdisk

	int ret = 0;
	// Returns the first plex subdisk not yet tracked, or null when all are tracked. Example:
	// tracked {A, B}, plex now holds A, B, C, so C is returned. Only one id comes back per call,
	// even if several were added.
	for (int i = 0; i < plex_ids.size(); i++) {

	    VxObjID id = (VxObjID) plex_ids.elementAt(i);

	    boolean found = false;
	    if (current_ids.containsKey(id)) {
		found = true;
		continue;
	    }
	    else {
		return id;
	    }

	}
	
    return null;
    }


    // -------------------------------------------------------------
    // cleanup
    public void cleanup() {

	plexListener = null;
	plex = null;

	// Plex events are removed before super.cleanup removes the base ones and nulls the base
	// fields.
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");	

	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.child");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.parent");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.relation.parent");

	super.cleanup();
	
    }


   // ---------------------------------------------------------------
    // member data
    // ---------------------------------------------------------------

    private IContainer container = null;
    private VmPlex plex = null;
    private VmPlexListener plexListener = null;

    private HashMap subdisk_ids = new HashMap();
    
}
