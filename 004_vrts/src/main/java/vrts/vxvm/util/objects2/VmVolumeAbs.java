package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmVolumeListener;
import vrts.vxvm.util.event.VmVolumeWatcher;

/**
 * Base for volume wrappers: plexes, subdisks and disks of the volume, its disk group and file
 * system, its layout and state texts, and one watcher shared by all volume listeners.
 */
abstract class VmVolumeAbs extends VmObject implements VmVolumeListener {
    protected VmVolumeWatcher volwatcher;
    protected Vector vollisteners = new Vector();

    VmVolumeAbs(IData data) throws InvalidTypeException {
        super(data);
    }

    abstract int getAlertflags();

    abstract int getVxvmstate();

    abstract int getType();

    private boolean getBool(String name) {
        Property p = data.getProperty(name);
        if (p != null && p.getValue() instanceof Bool)
            return ((Bool) p.getValue()).booleanValue();
        return false;
    }

    private String getString(IData d, String name) {
        Property p = d == null ? null : d.getProperty(name);
        return p == null || p.getValue() == null ? "" : p.getValue().toString();
    }

    private long getLong(IData d, String name) {
        String s = getString(d, name);
        try {
            return s.length() == 0 ? 0L : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // ---------------------------------------------------------------
    // relations

    public VmDiskGroup getDiskGroup() {
        Vector v = VmObjectFactory.createDiskGroups(
            VmObjectFactory.getParents(data, Codes.vrts_vxvm_diskgroup));
        return v.size() == 0 ? null : (VmDiskGroup) v.elementAt(0);
    }

    public Vector getPlexes() {
        return VmObjectFactory.createPlexes(
            VmObjectFactory.getChildren(data, Codes.vrts_vxvm_plex));
    }

    /**
     * Log plexes (types 0, 1 and 6).
     */
    public Vector getLogPlexes() {
        Vector plexes = getPlexes();
        Vector v = new Vector();
        for (int i = 0; i < plexes.size(); i++)
            if (((VmPlex) plexes.elementAt(i)).isLog())
                v.addElement(plexes.elementAt(i));
        return v;
    }

    /**
     * Plexes that hold data (not logs).
     */
    public Vector getDataPlexes() {
        Vector plexes = getPlexes();
        Vector v = new Vector();
        for (int i = 0; i < plexes.size(); i++)
            if (!((VmPlex) plexes.elementAt(i)).isLog())
                v.addElement(plexes.elementAt(i));
        return v;
    }

    /**
     * Data plexes that are not snapshot plexes (type 5).
     */
    public Vector getNonSnapPlexes() {
        Vector plexes = getDataPlexes();
        Vector v = new Vector();
        for (int i = 0; i < plexes.size(); i++)
            if (!((VmPlex) plexes.elementAt(i)).isSnapshotPlex())
                v.addElement(plexes.elementAt(i));
        return v;
    }

    /**
     * The snapshot plexes (type 5) of the volume.
     */
    public Vector getSnapshotPlexes() {
        Vector plexes = getDataPlexes();
        Vector v = new Vector();
        for (int i = 0; i < plexes.size(); i++)
            if (((VmPlex) plexes.elementAt(i)).isSnapshotPlex())
                v.addElement(plexes.elementAt(i));
        return v;
    }

    /**
     * The snapshot volumes taken from this volume, as IData: the volumes of the disk group whose
     * snapparent names it.
     */
    public Vector getSnapShots() {
        Vector v = new Vector();
        VmDiskGroup dg = getDiskGroup();
        if (dg == null)
            return v;
        Vector vols = VmObjectFactory.getChildren(dg.getIData(), Codes.vrts_vxvm_volume);
        for (int i = 0; i < vols.size(); i++)
            if (getName().equals(getString((IData) vols.elementAt(i), "snapparent")))
                v.addElement(vols.elementAt(i));
        return v;
    }

    /**
     * The name of the volume this snapshot volume was taken from; "" when there is none.
     */
    public String getSnapParent() {
        return getString(data, "snapparent");
    }

    public Vector getSubdisksForVolume() {
        return getSubdisks(getPlexes());
    }

    public Vector getDataSubdisksForVolume() {
        return getSubdisks(getDataPlexes());
    }

    private Vector getSubdisks(Vector plexes) {
        Vector v = new Vector();
        for (int i = 0; i < plexes.size(); i++)
            v.addAll(((VmPlex) plexes.elementAt(i)).getSubdisks());
        return v;
    }

    /**
     * The disks the volume lies on: those of its partitions for a basic volume, else those under
     * its plexes.
     */
    public Vector getDisksForVolume() {
        if (isBasicVolume())
            return getDisksForPartitions();
        return getDisksForPlexes(getPlexes());
    }

    public Vector getDisksForVolumeExcludeLog() {
        return getDisksForPlexes(getDataPlexes());
    }

    public Vector getDisksForLogs() {
        return getDisksForPlexes(getLogPlexes());
    }

    /**
     * The disks under the subdisks of the given plexes, each disk once.
     */
    public Vector getDisksForPlexes(Vector plexes) {
        Vector disks = new Vector();
        for (int i = 0; i < plexes.size(); i++) {
            Vector pd = ((VmPlex) plexes.elementAt(i)).getDisks();
            for (int j = 0; j < pd.size(); j++)
                if (!disks.contains(pd.elementAt(j)))
                    disks.addElement(pd.elementAt(j));
        }
        return disks;
    }

    /**
     * The disks of the partitions of a basic volume, each disk once: a partition's parent is its
     * disk, or the extended partition on the disk for a logical drive.
     */
    private Vector getDisksForPartitions() {
        Vector disks = new Vector();
        Vector parts = VmObjectFactory.getChildren(data, Codes.vrts_vxvm_partition);
        for (int i = 0; i < parts.size(); i++) {
            IData part = (IData) parts.elementAt(i);
            Vector pd = VmObjectFactory.getParents(part, Codes.vrts_vxvm_disk);
            Vector ext = VmObjectFactory.getParents(part, "vrts_vxvm_containervolume");
            for (int j = 0; j < ext.size(); j++)
                pd.addAll(VmObjectFactory.getParents((IData) ext.elementAt(j), Codes.vrts_vxvm_disk));
            for (int j = 0; j < pd.size(); j++)
                if (!disks.contains(pd.elementAt(j)))
                    disks.addElement(pd.elementAt(j));
        }
        return VmObjectFactory.createDisks(disks);
    }

    /**
     * The CD-ROM device this volume is on (LDM volume type 4); null for any other volume.
     */
    public VmCdrom getCdromForVolume() {
        Vector v = VmObjectFactory.getParents(data, "vrts_vxvm_cdrom");
        if (v.size() == 0)
            return null;
        try {
            return VmObjectFactory.createCdrom((IData) v.elementAt(0));
        } catch (InvalidTypeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------
    // layout and state

    /**
     * The layout code, one of VolType.
     */
    public int getVolumeTypeInt() {
        return getType();
    }

    public String getVolumeType() {
        return VolType.toString(getVolumeTypeInt());
    }

    public String getTypeString() {
        return getVolumeType();
    }

    public String getVolumeStatus() {
        return VolState.toString(getVxvmstate());
    }

    public String getVxvmstateString() {
        return VolState.toString(getVxvmstate());
    }

    public boolean isActive() {
        return VolState.isStarted(getVxvmstate());
    }

    public boolean isLayered() {
        return getBool("layered");
    }

    public boolean isdco() {
        return getBool("isdco");
    }

    public boolean hasdco() {
        return getBool("hasdco");
    }

    public boolean isSnap() {
        return getBool("issnap");
    }

    /**
     * A basic (partition) volume of a Windows host.
     */
    public boolean isBasicVolume() {
        return VxVmLibCommon.isWinNTObject(data);
    }

    /**
     * Asks the server whether the volume is open; false when it cannot tell.
     */
    public boolean isVolumeOpened() {
        try {
            VmVolumeIsopen op = new VmVolumeIsopen(this);
            op.setShowErrors(false);
            op.doOperation();
            return op.getOpen();
        } catch (XError e) {
            Bug.log(e);
            return false;
        }
    }

    public boolean isBasicVolumeOpened() {
        return isBasicVolume() && isVolumeOpened();
    }

    // ---------------------------------------------------------------
    // names and file system

    public String getNTVolumeDeviceName() {
        return getString(data, "DEVICE NAME");
    }

    /**
     * The volume manager's name of the volume; the object name when the server gives none.
     */
    public String getVMName() {
        String name = getString(data, "vmvolumename");
        return name.length() > 0 ? name : getName();
    }

    /**
     * The file system of the volume: its vrts_fs_nt child on a Windows host, else the
     * vrts_fs_basic object it belongs to.
     */
    private IData getFileSystemData() {
        Vector v = VmObjectFactory.getChildren(data, "vrts_fs_nt");
        if (v.size() == 0)
            v = VmObjectFactory.getParents(data, "vrts_fs_basic");
        return v.size() == 0 ? null : (IData) v.elementAt(0);
    }

    public String getFileSystemType() {
        IData fs = getFileSystemData();
        String type = getString(fs, "type of file system");
        return type.length() > 0 ? type : getString(fs, "type_of_file_system");
    }

    public long getFileSystemCapacity() {
        return getLong(getFileSystemData(), "size_in_bytes");
    }

    public long getFileSystemFreeSpace() {
        return getLong(getFileSystemData(), "free_space_in_bytes");
    }

    public String getFileSystemLable() {
        return getString(getFileSystemData(), "label");
    }

    // ---------------------------------------------------------------
    // listeners

    /**
     * The first listener starts the volume watcher, which also delivers the object events.
     */
    public void addVolumeListener(VmVolumeListener l) {
        listeners.add(l);
        if (vollisteners.size() == 0) {
            volwatcher = new VmVolumeWatcher((VmVolume) this);
            volwatcher.addVolumeListener(this);
        }
        vollisteners.add(l);
    }

    public void removeVolumeListener(VmVolumeListener l) {
        vollisteners.remove(l);
        listeners.remove(l);
        if (vollisteners.size() == 0)
            cleanup();
    }

    public void addPlex(VmVolume volume, VmPlex plex) {
        Vector copy = (Vector) vollisteners.clone();
        for (int i = 0; i < copy.size(); i++)
            ((VmVolumeListener) copy.elementAt(i)).addPlex(volume, plex);
    }

    public void removePlex(VmVolume volume, VxObjID id) {
        Vector copy = (Vector) vollisteners.clone();
        for (int i = 0; i < copy.size(); i++)
            ((VmVolumeListener) copy.elementAt(i)).removePlex(volume, id);
    }

    public void cleanup() {
        if (volwatcher != null) {
            volwatcher.cleanup();
            volwatcher = null;
        }
        super.cleanup();
    }
}
