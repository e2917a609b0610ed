/*
 * Relays disk group and volume events from a VmMiscWatcher to its own misc listeners, and reads
 * two settings from the wrapped IData. It serves as both a listener and a relay. A misc listener
 * is also added to the inherited object listener list, so it gets object events as well. The first
 * registration creates the watcher, which reports back to this object. Each event method then
 * forwards the call to every registered misc listener in order. When the last misc listener is
 * removed, cleanup stops the misc watcher and then, through the superclass, the object watcher.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.event.VmMiscListener;
import vrts.vxvm.util.event.VmMiscWatcher;

abstract class VmMiscAbs extends VmObject implements VmMiscListener {
    VmMiscAbs(IData data) throws InvalidTypeException {
        super(data);
    }

    /**
     * Returns the text of the "invalid volname chars" property, or an empty string when the
     * property is absent, so callers never receive null.
     */
    public String getInvalidObjNameChars() {
        String string = null;
        Property property;
        if ((property = data.getProperty("invalid volname chars")) != null) {
            string = property.getValue().toString();
        }
        if (string == null) {
            string = "";
        }
        return string;
    }

    /**
     * Every misc listener is also told the object events, which the VmMiscWatcher delivers (it is
     * an object watcher too). The first one starts the watcher with this object as its only
     * listener; the cast means only VmMisc instances may call this.
     */
    public void addMiscListener(VmMiscListener vmMiscListener) {
        listeners.add(vmMiscListener);
        // The size test runs before the add below, so a new watcher is built each time the list
        // goes from empty to one entry, including after all listeners were removed and cleanup had
        // discarded the previous watcher.
        if (misclisteners.size() == 0) {
            miscwatcher = new VmMiscWatcher((VmMisc) this);
            miscwatcher.addMiscListener(this);
        }
        misclisteners.add(vmMiscListener);
    }

    /**
     * Vector.remove ignores a listener that is not present, but if the misc list is then empty,
     * cleanup still runs and stops both the misc and the object watcher.
     */
    public void removeMiscListener(VmMiscListener vmMiscListener) {
        misclisteners.remove(vmMiscListener);
        listeners.remove(vmMiscListener);
        if (misclisteners.size() == 0) {
            cleanup();
        }
    }

    /**
     * Calls every misc listener in list order. A null entry is removed and the index is stepped
     * back so the element that shifts into its slot is not skipped; for example, with [a, null,
     * b], i=1 removes null, the list becomes [a, b], i returns to 1 and b is called.
     */
    public void addDiskGroup(VmDiskGroup vmDiskGroup) {
        for (int i = 0; i < misclisteners.size(); i++) {
            VmMiscListener vmMiscListener =
                ((VmMiscListener) misclisteners.elementAt(i));
            if (vmMiscListener != null) {
                vmMiscListener.addDiskGroup(vmDiskGroup);
            } else {
                misclisteners.removeElementAt(i);
                i--;
            }
        }
    }

    /**
     * Same fan-out and null pruning as addDiskGroup, passing only the disk group id.
     */
    public void removeDiskGroup(VxObjID id) {
        for (int i = 0; i < misclisteners.size(); i++) {
            VmMiscListener vmMiscListener =
                ((VmMiscListener) misclisteners.elementAt(i));
            if (vmMiscListener != null) {
                vmMiscListener.removeDiskGroup(id);
            } else {
                misclisteners.removeElementAt(i);
                i--;
            }
        }
    }

    /**
     * Same fan-out and null pruning as addDiskGroup, for a new volume.
     */
    public void addVolume(VmVolume vmVolume) {
        for (int i = 0; i < misclisteners.size(); i++) {
            VmMiscListener vmMiscListener =
                ((VmMiscListener) misclisteners.elementAt(i));
            if (vmMiscListener != null) {
                vmMiscListener.addVolume(vmVolume);
            } else {
                misclisteners.removeElementAt(i);
                i--;
            }
        }
    }

    /**
     * Same fan-out and null pruning as addDiskGroup, passing only the volume id.
     */
    public void removeVolume(VxObjID id) {
        for (int i = 0; i < misclisteners.size(); i++) {
            VmMiscListener vmMiscListener =
                ((VmMiscListener) misclisteners.elementAt(i));
            if (vmMiscListener != null) {
                vmMiscListener.removeVolume(id);
            } else {
                misclisteners.removeElementAt(i);
                i--;
            }
        }
    }

    /**
     * Returns the Bool held in "layered_prohibition" exactly as stored; only when that property is
     * missing does the result default to true.
     */
    public boolean isLayeredSupported() {
        boolean readVal = false;
        Property property;
        if ((property = data.getProperty("layered_prohibition")) != null) {
            readVal = ((Bool) property.getValue()).booleanValue();
        } else {
            readVal = true;
        }
        return readVal;
    }

    /**
     * Uses remove(Object) with null instead of removeElementAt, which gives the same result: every
     * earlier entry was non-null, so the first null in the vector is the one at index i.
     */
    public void listen() {
        for (int i = 0; i < misclisteners.size(); i++) {
            VmMiscListener vmMiscListener =
                ((VmMiscListener) misclisteners.elementAt(i));
            if (vmMiscListener != null) {
                vmMiscListener.listen();
            } else {
                misclisteners.remove(vmMiscListener);
                i--;
            }
        }
    }

    /**
     * Runs cleanup when the object is collected so both watchers are shut down even if listeners
     * were never removed.
     */
    protected void finalize() throws Throwable {
        cleanup();
    }

    /**
     * Stops the misc watcher before the superclass stops the object watcher. Setting the field to
     * null makes a second call, for example from finalize after removeMiscListener, skip the misc
     * watcher.
     */
    public void cleanup() {
        if (miscwatcher != null) {
            miscwatcher.cleanup();
            miscwatcher = null;
        }
        super.cleanup();
    }

    /**
     * Non-null only between the first addMiscListener and the next cleanup.
     */
    protected VmMiscWatcher miscwatcher;
    /**
     * Holds only listeners added through addMiscListener; the same listeners also appear in the
     * inherited listeners vector.
     */
    protected Vector misclisteners = new Vector();
}
