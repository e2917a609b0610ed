/*
 * Wraps a plex's IData and finds its relations by asking VmObjectFactory for parents and children
 * of a given code: its volume, its disk group (through the volume, or directly when there is
 * none), its subdisks and the disks under them. Plex kind and state come from getType and
 * getVxvmstate, which the subclass reads. The first addPlexListener creates a VmPlexWatcher with
 * this object as its only listener. Watcher events reach the four event methods here, which pass
 * them to every registered listener. Removing the last listener calls cleanup, which drops the
 * watcher before the superclass cleanup.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.event.VmPlexListener;
import vrts.vxvm.util.event.VmPlexWatcher;

/**
 * Base for plex wrappers: the volume and subdisks of the plex, and one watcher shared by all plex
 * listeners.
 */
abstract class VmPlexAbs extends VmObject implements VmPlexListener {
    /**
     * Non-null only from the first addPlexListener until cleanup.
     */
    protected VmPlexWatcher plexwatcher;
    /**
     * Whether this is empty decides when the watcher is created or torn down; each entry is also
     * kept in the inherited listeners.
     */
    protected Vector plexlisteners = new Vector();

    VmPlexAbs(IData data) throws InvalidTypeException {
        super(data);
    }

    abstract int getType();

    abstract int getVxvmstate();

    /**
     * The volume of the plex; null for a dissociated plex.
     */
    public VmVolume getVolume() {
        // When several volumes are parents, only the first is returned.
        Vector v = VmObjectFactory.createVolumes(
            VmObjectFactory.getParents(data, Codes.vrts_vxvm_volume));
        if (v.size() == 0)
            return null;
        return (VmVolume) v.elementAt(0);
    }

    public VmDiskGroup getDiskGroup() {
        VmVolume volume = getVolume();
        if (volume != null)
            return volume.getDiskGroup();
        // Reached only when there is no volume, so a dissociated plex still finds its disk group
        // as a direct parent.
        Vector v = VmObjectFactory.createDiskGroups(
            VmObjectFactory.getParents(data, Codes.vrts_vxvm_diskgroup));
        return v.size() == 0 ? null : (VmDiskGroup) v.elementAt(0);
    }

    public Vector getSubdisks() {
        return VmObjectFactory.createSubdisks(
            VmObjectFactory.getChildren(data, Codes.vrts_vxvm_subdisk));
    }

    /**
     * The disks of the plex's subdisks, each disk once.
     */
    public Vector getDisks() {
        Vector sds = getSubdisks();
        Vector disks = new Vector();
        for (int i = 0; i < sds.size(); i++) {
            VmDisk disk = ((VmSubdisk) sds.elementAt(i)).getDisk();
            // A subdisk with no disk adds nothing.
            if (disk != null && !disks.contains(disk))
                disks.addElement(disk);
        }
        return disks;
    }

    /**
     * Plex types 0, 1 and 6 (DCM) are logs; 2 to 5 hold data, 5 being a snapshot plex.
     */
    public boolean isLog() {
        // Each getType call reads the property again, so up to three reads per call.
        return getType() == 0 || getType() == 1 || getType() == 6;
    }

    public boolean isSnapshotPlex() {
        return getType() == 5;
    }

    /**
     * State 13: the plex is dissociated from any volume.
     */
    public boolean isDissociated() {
        return getVxvmstate() == 13;
    }

    // ---------------------------------------------------------------
    // listeners

    /**
     * The plex watcher delivers the object events too.
     */
    public void addPlexListener(VmPlexListener l) {
        listeners.add(l);
        // Checked before the add, so the watcher is made only when the list was empty; the cast
        // means only a VmPlex can start one.
        if (plexlisteners.size() == 0) {
            plexwatcher = new VmPlexWatcher((VmPlex) this);
            plexwatcher.addPlexListener(this);
        }
        plexlisteners.add(l);
    }

    public void removePlexListener(VmPlexListener l) {
        plexlisteners.remove(l);
        listeners.remove(l);
        // Also true after removing a listener that was never added to an empty list, which still
        // runs cleanup.
        if (plexlisteners.size() == 0)
            cleanup();
    }

    public void addSubdisk(VmPlex plex, VmSubdisk sd) {
        // Notified from a copy so a listener that removes itself during the call does not shift
        // the loop.
        Vector copy = (Vector) plexlisteners.clone();
        for (int i = 0; i < copy.size(); i++)
            ((VmPlexListener) copy.elementAt(i)).addSubdisk(plex, sd);
    }

    public void removeSubdisk(VmPlex plex, VxObjID id) {
        Vector copy = (Vector) plexlisteners.clone();
        for (int i = 0; i < copy.size(); i++)
            ((VmPlexListener) copy.elementAt(i)).removeSubdisk(plex, id);
    }

    public void attachPlex(VmVolume volume, VmPlex plex) {
        Vector copy = (Vector) plexlisteners.clone();
        for (int i = 0; i < copy.size(); i++)
            ((VmPlexListener) copy.elementAt(i)).attachPlex(volume, plex);
    }

    public void dissociatePlex(VmPlex plex) {
        Vector copy = (Vector) plexlisteners.clone();
        for (int i = 0; i < copy.size(); i++)
            ((VmPlexListener) copy.elementAt(i)).dissociatePlex(plex);
    }

    public void cleanup() {
        // The null check lets cleanup run more than once; later calls only reach the superclass
        // cleanup.
        if (plexwatcher != null) {
            plexwatcher.cleanup();
            plexwatcher = null;
        }
        super.cleanup();
    }
}
