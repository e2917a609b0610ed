/*
 * Keeps an InfoPanel in step with changes to one selected disk, volume or disk group. The
 * two-argument constructor takes the panel and the object and keeps the object's parent container;
 * registerForEvent then subscribes this listener there, and unregisterForEvent with the same name
 * stops delivery. Each object-data-change notification is resolved by ID in the container, wrapped
 * by type, and compared by reference with the selected IData, and only a match redraws the
 * matching panel. Other notifications, events and connection breaks are ignored.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class NotificationWatcher implements IDatabaseListener {
    /**
     * Panel redrawn on a matching change; set only by the two-argument constructor.
     */
    InfoPanel ip;
    /**
     * Parent container of the selected object, used both to register for notifications and to look
     * up changed objects by ID; registerForEvent needs it set.
     */
    IContainer container = null;
    VxObjID id;
    VxObjID dgid = null;

    Vector dids = new Vector();
    /**
     * Object whose changes are shown; compared by reference, not by equals.
     */
    IData selectedObject;

    public NotificationWatcher() {
    }

    public NotificationWatcher(InfoPanel ip, IData selectedObject) {
	this.ip = ip;
        container = selectedObject.getParentContainer();
        this.selectedObject = selectedObject;
    }

    public void registerForEvent(String eventName) {
        try {
            // A registration failure is only logged, so callers get no sign that notifications
            // will not arrive.
            container.registerForEvent(this, eventName);
        } catch (XError xe) {
            Bug.log("Cannot Register", xe);
        }
    }

    public void unregisterForEvent(String eventName) {
        try {
            container.unRegisterForEvent(this, eventName);
        } catch (XError xe) {
            Bug.log("Can't unregister", xe);
        }
    }

    /**
     * This method gets called when some data on an object changes.
     */

    public void onChange(ChangeNotification event) {
    	String nid = event.getNotificationId();
	    // The pattern is matched through the container against the notification ID; the object
	    // type string then picks the wrapper and the panel method.
	    if (EventTreeModel.eventMatch(container,nid,"event.vrts.dom.object.*.data.change")) {
            String oType = event.getObjectType();
            // Example: a change to a different volume resolves fine but fails the reference check,
            // so the panel is left alone.
            if (oType.equals(Codes.vrts_vxvm_disk)) {

                // get our current disk object
                VISISObject obj = getDiskFromIContainer(event);

                // Disk will be null if our container is no longer availible
                if (obj != null && obj.getIData() == selectedObject) {
                    ip.diskInfoPanel(obj.getIData());
                }

            } else if (oType.equals(Codes.vrts_vxvm_volume)) {

                // get our current volume object
                VISISObject obj = getVolumeFromIContainer(event);

                // Volume will be null if our container is no longer availible
                if (obj != null && obj.getIData() == selectedObject) {
                    ip.volumeInfoPanel(obj.getIData());
                }
            } else if (oType.equals(Codes.vrts_vxvm_diskgroup)) {

                // get our current diskgroup object
                VISISObject obj = getDiskGroupFromIContainer(event);

                // DiskGroup will be null if our container is no longer availible
                if (obj != null && obj.getIData() == selectedObject) {
                    ip.diskGroupInfoPanel(obj.getIData());
                }
            }

	    } else if (EventTreeModel.eventMatch(container,nid,"event.vrts.dom.cache.listen")) {
	        // nothing to do for cache listen notifications
	    }
    }

    public void onEvent(EventNotification event) {
        // Events are not handled
    }

    public void onConnectionBreak(IContainer source) {
        // We do nothing on Connection breaks
    }

    public long getId() {
      // Same fixed ID for every instance.
      return 999;
    }

    /**
     * Returns null when the lookup throws XError or the object is not a disk group, which makes
     * onChange skip the update.
     */
    private VmDiskGroup getDiskGroupFromIContainer(ChangeNotification event) {
        IData obj = null;
        VmDiskGroup retval = null;

        try {
            obj = container.getObject(event.getObjectId());
            retval = VmObjectFactory.createDiskGroup(obj);
        } catch(XError e) {
            retval = null;
        } catch(InvalidTypeException e)  {
            retval = null;
        }
        return retval;
    }

    /**
     * Null on XError or InvalidTypeException, so onChange leaves the volume panel unchanged.
     */
    private VmVolume getVolumeFromIContainer(ChangeNotification event) {
        VmVolume vol = null;
        IData o = null;

        try {
            o = container.getObject(event.getObjectId());
            vol = VmObjectFactory.createVolume(o);
        } catch(XError xe) {
            vol = null;
        } catch(InvalidTypeException xe) {
            vol = null;
        }
        return vol;
    }

    /**
     * Null on a failed lookup or a non-disk object, so onChange skips the disk panel.
     */
    private VmDisk getDiskFromIContainer(ChangeNotification event) {
        IData o = null;
        VmDisk disk = null;

        try {
            o = container.getObject(event.getObjectId());
            disk = VmObjectFactory.createDisk(o);
        } catch(XError xe) {
            disk = null;
        } catch(InvalidTypeException xe) {
            disk = null;
        }
        return disk;
    }
}
