/*
 * Adds a removal callback for one progress task on top of the generic object watcher. The
 * constructor keeps the task's id and registers for task deletions; onChange first lets the base
 * handle the notification, then, when a deleted task's id equals the kept id, hands the id and the
 * notification's property set to the task listener. cleanup unregisters and then runs the base
 * cleanup.
 */
package vrts.vxvm.util.event;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmProgress;

// -------------------------------------------------------------------------
// the task watcher
//
public class VmTaskWatcher
      extends VmObjectWatcher
{

    public VmTaskWatcher(VmProgress inVmTask) {
      	super(inVmTask);
	
	task = inVmTask;

	// get the container
	container = task.getIContainer();

	// get the task id
	task_id = task.getId();
	
	registerForEvent("event.vrts.dom.object.VRTS_Task.object.delete");
    }


    public void addTaskListener(VmTaskListener inListener) {
	taskListener = inListener;

	super.addObjectListener(inListener);
    }



    public void onChange (ChangeNotification inData) {

	// call the super

	super.onChange(inData);
	
	// ------------------------------------------------------------------------
	// process the task event

       	
	String evt = inData.getNotificationId();

	// an object has been removed
	if(EventTreeModel.eventMatch(container,
				     evt,
				     "event.vrts.dom.object.*.object.delete")) {

	    String type = inData.getObjectType();

	    // a task has been removed
	    if (type.equals("VRTS_Task")) {

		if (taskListener != null) {

		    // remove the object

		    VxObjID id = inData.getObjectId();
		   
		    // Only the deletion of this watcher's own task reaches the listener; the
		    // notification's data is passed along.
		    if (id.equals(task_id)) {

		 	PropertySet data = inData.getData();
			taskListener.removed(id, data);
		    }
		
		}

	    }

	}
    }

    
    // -------------------------------------------------------------
    // cleanup
    public void cleanup() {

	taskListener = null;
	task = null;

	unregisterForEvent("event.vrts.dom.object.VRTS_Task.object.delete");
	super.cleanup();
    }


    // ---------------------------------------------------------------
    // member data
    // ---------------------------------------------------------------

    private IContainer container = null;
    private VmProgress task = null;
    private VmTaskListener taskListener = null;

    /**
     * Kept apart from task so the comparison in onChange needs no call on the task object.
     */
    private VxObjID task_id = null;

}
