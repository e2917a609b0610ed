package vrts.ob.ci.dom.notify;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Stand-in for the client interface's notification of a change to an object:
 * the event id (event.vrts.dom.object.&lt;type&gt;.data.change and the like),
 * the object, its type and container, and the changed data.
 */
public class ChangeNotification {

    private String notificationId;
    private IContainer container;
    private VxObjID objectId;
    private String objectType;
    private PropertySet data;

    public ChangeNotification(String notificationId, IContainer container, VxObjID objectId,
                              String objectType, PropertySet data) {
        this.notificationId = notificationId;
        this.container = container;
        this.objectId = objectId;
        this.objectType = objectType;
        this.data = (data == null) ? new PropertySet() : data;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public IContainer getParentContainer() {
        return container;
    }

    public VxObjID getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public PropertySet getData() {
        return data;
    }

    public String toString() {
        return notificationId + " " + objectId;
    }
}
