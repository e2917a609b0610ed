/*
 * Relays changes to one volume-manager object and to the progress tasks tied to it to a single
 * listener. The constructor registers with the object's container for type-wide change and delete
 * events and for every task add and delete, then records the object's current tasks in task_ids.
 * onChange matches each notification id against wildcard patterns, keeps only those about this
 * object or its known tasks, and calls the listener; task_ids is updated after each task callback
 * so that an add or delete is reported once. Until a listener is set every event is dropped, and
 * cleanup undoes the constructor's registrations.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;

// -------------------------------------------------------------------------
// the object watcher
//
public class VmObjectWatcher
      extends DefaultDatabaseListener
{

    /**
     * The container and type are read from the object before any registration, because the event
     * names are built from the type and registerForEvent uses the container field.
     */
    public VmObjectWatcher(VmObject inVmObject) {
	object = inVmObject;

	// get the container
	
	container = object.getIContainer();

	objecttype = object.getIData().getType();
	
	// The event names carry only the type, so notifications for any object of this type may
	// arrive, and onChange filters them by id.
	registerForEvent("event.vrts.dom.object." + objecttype + ".data.change");
	registerForEvent("event.vrts.dom.object." + objecttype + ".object.delete");
	
	// Task events are not tied to this object, so onChange checks each added task against the
	// object's own task list.
	registerForEvent("event.vrts.dom.object.VRTS_Task.object.delete");
	registerForEvent("event.vrts.dom.object.VRTS_Task.object.add");

	// init the task ids and set tasks for earlier compare
	initTasks();
    }


    /**
     * Only one listener is kept, so a second call replaces the first; until this is called
     * onChange ignores every notification.
     */
    public void addObjectListener(VmObjectListener inListener) {
	objectListener = inListener;
    }

    
    protected void registerForEvent(String inEvent) {
	// An XError from the container is swallowed, so a failed registration only means that event
	// never reaches onChange.
	try {
	    container.registerForEvent(this,
				       inEvent);
	}
	catch (XError ex) {

	    // NOP

	}
    }


    protected void unregisterForEvent(String inEvent) {
	try {
	    container.unRegisterForEvent(this,
					 inEvent);
	}
	catch (XError ex) {

	    // NOP

	}
    }

    
    public void onChange (ChangeNotification inData) {
      	
	String evt = inData.getNotificationId();
	
	// -------------------------------------------------------------
	// the data has changed for the given object
	if(EventTreeModel.eventMatch(container,
				     evt,
				     "event.vrts.dom.object.*.data.change")) {
	    
	    VxObjID id = inData.getObjectId();
	    // This compares the id with the watched object so that changes to other objects of the
	    // same type are not passed on.
	    if (objectListener != null &&
		id.equals(object.getId())) {
		
		objectListener.change(object);

	    }

	}


	// -------------------------------------------------------------
	// an object has been removed
	else if(EventTreeModel.eventMatch(container,
					  evt,
					  "event.vrts.dom.object.*.object.delete")) {

	    String type = inData.getObjectType();

	    // ---------------------------------------------------------
	    // a task has been removed
	    if (type.equals("VRTS_Task")) {
		
		if (objectListener != null) {

		    // remove the object

		    VxObjID id = inData.getObjectId();
		   
		    // Only tasks seeded by initTasks or added later are reported as removed; deletions of
		    // unrelated tasks are ignored.
		    if (task_ids.containsKey(id)) {
			removeTask(id);
		    }
		
		}

	    }
	    // ---------------------------------------------------------
	    // this object has been removed
	    else if (type.equals(objecttype)) {
		
		if (objectListener != null) {

		    if (inData.getObjectId().equals(object.getId())) {

			// remove the object
			objectListener.remove(object);
			
		    }

		}

	    }


	}


	// -------------------------------------------------------------
	// an object has been added
	else if(EventTreeModel.eventMatch(container,
					  evt,
					  "event.vrts.dom.object.*.object.add")) {


	    // ---------------------------------------------------------
	    // a task has been added

	    String type = inData.getObjectType();

	    if (type.equals("VRTS_Task")) {

		if (objectListener != null) {
		    
		    // A null result means the id could not be built into a task, so the event is dropped.
		    VmProgress task = getTaskFromIContainer(inData);
		    if (task == null) {
			return;
		    }

		    // is the added task related to the current list?
		    Vector tasks = object.getAllTasks();
		    int i;

		    boolean found = false;
		    for (i = 0; i < tasks.size(); i++) {
			VmProgress progress = (VmProgress) tasks.elementAt(i);
			// Example: if the object's tasks have ids T1 and T2, task_ids holds T1, and T2 is
			// announced, T2 matches, is not yet tracked, and addTask reports it once.
			if (progress.getId().equals(task.getId())) {
			    if (! task_ids.containsKey(progress.getId())) {
				found = true;

				// add the object and leave
				addTask(task);
				break;
			    }
			}
			
		    } 

		    if (! found) {
			return;
		    }
		    
		
		}

	    }


	}

    }


    // -------------------------------------------------------------
    // create the task named by the notification
    private VmProgress getTaskFromIContainer(ChangeNotification inData) {


	VmProgress task = null;

	try {
	    // The task's data is looked up by the notification's id relative to the object's data; an
	    // InvalidTypeException leaves task null.
	    task = VmObjectFactory.createTask(VmObjectFactory.getIDataFromId(object.getIData(), inData.getObjectId()));
	}
	catch (vrts.util.exceptions.InvalidTypeException ex) {

	    // NOP

	}

	return task;

    }


    private void initTasks() {

	// get the following data from the object

	Vector tasks = object.getAllTasks();
	int i;

	for (i = 0; i < tasks.size(); i++) {

	    VmProgress task = (VmProgress) tasks.elementAt(i);
	    // The map works as a set: each id is stored as both key and value.
	    task_ids.put(task.getId(), task.getId());

	}

    }


    private void removeTask(VxObjID inId) {

	// Callers have already checked that objectListener is non-null; the listener is told first,
	// then the id is dropped so a repeated delete is ignored.
	objectListener.removeTask(object, inId);
	task_ids.remove(inId);

    }


    private void addTask(VmProgress inTask) {

	objectListener.addTask(object, inTask);
	task_ids.put(inTask.getId(), inTask.getId());
    }


    // -------------------------------------------------------------
    // cleanup
    public void cleanup() {

	// The listener and object are dropped first, while objecttype is kept so the unregistered
	// names match those the constructor registered.
	objectListener = null;
	object = null;

	unregisterForEvent("event.vrts.dom.object." + objecttype + ".data.change");
	unregisterForEvent("event.vrts.dom.object." + objecttype + ".object.delete");
	
	unregisterForEvent("event.vrts.dom.object.VRTS_Task.object.delete");
	unregisterForEvent("event.vrts.dom.object.VRTS_Task.object.add");

    }


    // ---------------------------------------------------------------
    // member data
    // ---------------------------------------------------------------

    private IContainer container = null;
    private VmObject object = null;
    private String objecttype = "";
    private VmObjectListener objectListener = null;

    /**
     * Ids of the tasks already reported or present at construction, used to skip repeated add and
     * delete events.
     */
    private HashMap task_ids = new HashMap();
}
