/*
 * Keeps VmObject instances in a Hashtable keyed by their VxObjID and drops an entry when a
 * matching object-delete notification arrives from the parent container of the IData given to the
 * constructor. The constructor registers for the wildcard delete event, and cleanup empties the
 * table and unregisters it, so cleanup is meant to be the last call on an instance.
 */
package vrts.vxvm.util.db;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;

public class
VmObjectDatabase extends DefaultDatabaseListener
{
    private IContainer container = null;
    private Hashtable db;
    
    public
    VmObjectDatabase(IData idata)
    {
	// The container is read once here; registerForEvent and onChange both use it, so it must be
	// set before the registration below.
	container = idata.getParentContainer();
	db = new Hashtable();

	registerForEvent("event.vrts.dom.object.*.object.delete");
    }
    
    public void
    put(VmObject obj)
    {
	// A second put with the same id replaces the earlier object.
	db.put(obj.getId(), obj);
    }
    
    public boolean
    contains(VmObject obj)
    {
	// Hashtable.contains tests values, not keys, so this answers the same as containsValue.
	return db.contains(obj);
    }

    public boolean
    containsKey(VxObjID key)
    {
	return db.containsKey(key);
    }

    public boolean
    containsValue(VmObject obj)
    {
	return db.containsValue(obj);
    }

    public VmObject
    get(VxObjID key)
    {
	return (VmObject)db.get(key);
    }

    public void
    remove(VxObjID key)
    {
	db.remove(key);
    }

    public void
    clear()
    {
	Enumeration e = db.keys(); 
	while(e.hasMoreElements())
	    remove((VxObjID)e.nextElement());
	
	db.clear();
    }

    public void
    cleanup()
    {
	db.clear();
	unregisterForEvent("event.vrts.dom.object.*.object.delete");
    }

    public void
    onChange(ChangeNotification cn)
    {
	String notification_id = cn.getNotificationId();

	if (EventTreeModel.eventMatch(container, notification_id,
				      "event.vrts.dom.object.*.object.delete")) {
	    VxObjID objid = cn.getObjectId();
	    if (db.containsKey(objid))
		remove(objid);
	}
	
    }

    protected void
    registerForEvent(String id)
    {
	try {
	    // An XError from the container is caught and ignored, so a failed registration leaves no
	    // trace.
	    container.registerForEvent(this, id);
	} catch (XError e) {
	}
    }

    protected void
    unregisterForEvent(String id)
    {
	try {
	    container.unRegisterForEvent(this, id);
	} catch (XError e) {
	}
    }
}
