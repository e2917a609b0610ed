package vrts.vxvm.util.objects2;

import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.db.VmObjectDatabase;

/**
 * Builds the typed wrappers of the volume manager objects and walks the object relations of a
 * container. A wrapper is kept per object id (one cache per container) until the object is
 * deleted, so every caller shares the same wrapper and its listeners. A null IData gives a null
 * wrapper.
 */
public class VmObjectFactory {

    private static Hashtable databases = new Hashtable();

    private static final String TASK = "VRTS_Task";
    private static final String CDROM = "vrts_vxvm_cdrom";
    private static final String CONTROLLER = "vrts_dmp_controller";
    private static final String ENCLOSURE = "vrts_dmp_enclosure";
    private static final String PATH = "vrts_dmp_path";
    private static final String STATISTICS = "vrts_vxvm_statistics";
    private static final String CONTAINERVOLUME = "vrts_vxvm_containervolume";

    // ---------------------------------------------------------------
    // the cache

    private static VmObjectDatabase getDatabase(IData data) {
        IContainer container = data.getParentContainer();
        VmObjectDatabase db = (VmObjectDatabase) databases.get(container);
        if (db == null) {
            db = new VmObjectDatabase(data);
            databases.put(container, db);
        }
        return db;
    }

    /**
     * The cached wrapper of this data when it is of the class asked for, else null.
     */
    private static VmObject cached(IData data, Class c) {
        VmObject obj = getDatabase(data).get(data.getId());
        if (obj != null && c.isInstance(obj))
            return obj;
        return null;
    }

    private static VmObject keep(VmObject obj) {
        getDatabase(obj.getIData()).put(obj);
        return obj;
    }

    public static void cleanup() {
        java.util.Enumeration e = databases.elements();
        while (e.hasMoreElements())
            ((VmObjectDatabase) e.nextElement()).cleanup();
        databases.clear();
    }

    // ---------------------------------------------------------------
    // single wrappers

    public static VmDisk createDisk(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmDisk.class);
        return (VmDisk) (obj != null ? obj : keep(new VmDisk(data)));
    }

    public static VmDiskGroup createDiskGroup(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmDiskGroup.class);
        return (VmDiskGroup) (obj != null ? obj : keep(new VmDiskGroup(data)));
    }

    public static VmVolume createVolume(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmVolume.class);
        return (VmVolume) (obj != null ? obj : keep(new VmVolume(data)));
    }

    public static VmPlex createPlex(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmPlex.class);
        return (VmPlex) (obj != null ? obj : keep(new VmPlex(data)));
    }

    public static VmSubdisk createSubdisk(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmSubdisk.class);
        return (VmSubdisk) (obj != null ? obj : keep(new VmSubdisk(data)));
    }

    public static VmGap createGap(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmGap.class);
        return (VmGap) (obj != null ? obj : keep(new VmGap(data)));
    }

    public static VmProgress createTask(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmProgress.class);
        return (VmProgress) (obj != null ? obj : keep(new VmProgress(data)));
    }

    public static VmCdrom createCdrom(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmCdrom.class);
        return (VmCdrom) (obj != null ? obj : keep(new VmCdrom(data)));
    }

    public static VmAlert createAlert(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, VmAlert.class);
        return (VmAlert) (obj != null ? obj : keep(new VmAlert(data)));
    }

    public static Controller createController(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, Controller.class);
        return (Controller) (obj != null ? obj : keep(new Controller(data)));
    }

    public static Enclosure createEnclosure(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, Enclosure.class);
        return (Enclosure) (obj != null ? obj : keep(new Enclosure(data)));
    }

    public static Path createPath(IData data) throws InvalidTypeException {
        if (data == null) return null;
        VmObject obj = cached(data, Path.class);
        return (Path) (obj != null ? obj : keep(new Path(data)));
    }

    /**
     * A subdisk, a gap or a partition (also the extended container of a basic disk).
     */
    public static VmRegion createRegion(IData data) throws InvalidTypeException {
        if (data == null) return null;
        if (data.isA(Codes.vrts_vxvm_subdisk))
            return createSubdisk(data);
        if (data.isA(Codes.vrts_vxvm_gap))
            return createGap(data);
        VmObject obj = cached(data, VmWinPartition.class);
        return (VmRegion) (obj != null ? obj : keep(new VmWinPartition(data)));
    }

    /**
     * The typed wrapper for any object, or a plain VmObject for a type without one (groups,
     * system objects).
     */
    public static VmObject createVmObject(IData data) {
        if (data == null) return null;
        try {
            if (data.isA(Codes.vrts_vxvm_disk)) return createDisk(data);
            if (data.isA(Codes.vrts_vxvm_diskgroup)) return createDiskGroup(data);
            if (data.isA(Codes.vrts_vxvm_base_volume)) return createVolume(data);
            if (data.isA(Codes.vrts_vxvm_plex)) return createPlex(data);
            if (data.isA(Codes.vrts_vxvm_subdisk)) return createSubdisk(data);
            if (data.isA(Codes.vrts_vxvm_gap)) return createGap(data);
            if (data.isA(Codes.vrts_vxvm_alert)) return createAlert(data);
            if (data.isA(TASK)) return createTask(data);
            if (data.isA(CDROM)) return createCdrom(data);
            if (data.isA(CONTROLLER)) return createController(data);
            if (data.isA(ENCLOSURE)) return createEnclosure(data);
            if (data.isA(PATH)) return createPath(data);
            if (data.isA(Codes.vrts_vxvm_misc)) {
                VmObject misc = cached(data, VmMisc.class);
                return misc != null ? misc : keep(new VmMisc(data));
            }
            if (data.isA(Codes.vrts_vxvm_partition) || data.isA(CONTAINERVOLUME))
                return (VmObject) createRegion(data);
        } catch (InvalidTypeException e) {
            Bug.log(e);
        }
        VmObject obj = cached(data, VmObject.class);
        return obj != null ? obj : keep(new VmObject(data));
    }

    // ---------------------------------------------------------------
    // vectors of wrappers: elements of another type are left out

    public static Vector createDisks(Vector datas) {
        return createAll(datas, Codes.vrts_vxvm_disk);
    }

    public static Vector createDiskGroups(Vector datas) {
        return createAll(datas, Codes.vrts_vxvm_diskgroup);
    }

    public static Vector createVolumes(Vector datas) {
        return createAll(datas, Codes.vrts_vxvm_base_volume);
    }

    public static Vector createPlexes(Vector datas) {
        return createAll(datas, Codes.vrts_vxvm_plex);
    }

    public static Vector createSubdisks(Vector datas) {
        return createAll(datas, Codes.vrts_vxvm_subdisk);
    }

    public static Vector createPaths(Vector datas) {
        return createAll(datas, PATH);
    }

    public static Vector createControllers(Vector datas) {
        return createAll(datas, CONTROLLER);
    }

    public static Vector createEnclosures(Vector datas) {
        return createAll(datas, ENCLOSURE);
    }

    private static Vector createTasks(Vector datas) {
        return createAll(datas, TASK);
    }

    /** The wrappers of the data of that type (createVmObject picks the wrapper class). */
    private static Vector createAll(Vector datas, String type) {
        Vector v = new Vector();
        for (int i = 0; datas != null && i < datas.size(); i++) {
            IData d = (IData) datas.elementAt(i);
            if (d.isA(type)) v.addElement(createVmObject(d));
        }
        return v;
    }

    // ---------------------------------------------------------------
    // navigation

    /**
     * The objects of a type in the container of data; empty when there are none.
     */
    public static Vector getObjects(IData data, String type) {
        try {
            Vector v = data.getParentContainer().getObjects(type);
            if (v != null)
                return v;
        } catch (XError e) {
            Bug.log(e);
        }
        return new Vector();
    }

    /**
     * The children of one type of data, as IData; empty when there are none.
     */
    public static Vector getChildren(IData data, String type) {
        try {
            Vector ids = data.getChildren(type);
            if (ids != null && ids.size() > 0) {
                Vector v = data.getParentContainer().getObjects(ids);
                if (v != null)
                    return v;
            }
        } catch (XError e) {
            Bug.log(e);
        }
        return new Vector();
    }

    /**
     * The parents of one type of data, as IData; empty when there are none.
     */
    public static Vector getParents(IData data, String type) {
        try {
            Vector ids = data.getParents(type);
            if (ids != null && ids.size() > 0) {
                Vector v = data.getParentContainer().getObjects(ids);
                if (v != null)
                    return v;
            }
        } catch (XError e) {
            Bug.log(e);
        }
        return new Vector();
    }

    /**
     * The ids of the children of one type of every wrapper of objs, each id once.
     */
    public static Vector getChildren(Vector objs, String type) {
        Vector ids = new Vector();
        for (int i = 0; objs != null && i < objs.size(); i++) {
            try {
                addNew(ids, ((VmObject) objs.elementAt(i)).getIData().getChildren(type));
            } catch (XError e) {
                Bug.log(e);
            }
        }
        return ids;
    }

    /**
     * The ids of all the children of every wrapper of objs, each id once.
     */
    public static Vector getChildren(Vector objs) {
        return getChildren(objs, null);
    }

    /**
     * The ids of all the parents of every wrapper of objs, each id once.
     */
    public static Vector getParents(Vector objs) {
        Vector ids = new Vector();
        for (int i = 0; objs != null && i < objs.size(); i++) {
            try {
                addNew(ids, ((VmObject) objs.elementAt(i)).getIData().getParents((String) null));
            } catch (XError e) {
                Bug.log(e);
            }
        }
        return ids;
    }

    private static void addNew(Vector to, Vector from) {
        for (int i = 0; from != null && i < from.size(); i++)
            if (!to.contains(from.elementAt(i)))
                to.addElement(from.elementAt(i));
    }

    /**
     * The object of an id in the container of data; null when there is none.
     */
    public static IData getIDataFromId(IData data, VxObjID id) {
        if (data == null || id == null)
            return null;
        try {
            return data.getParentContainer().getObject(id);
        } catch (XError e) {
            Bug.log(e);
        }
        return null;
    }

    /**
     * The objects of a Vector of ids; ids without an object are left out.
     */
    public static Vector getIDataFromId(IData data, Vector ids) {
        Vector v = new Vector();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            IData d = getIDataFromId(data, (VxObjID) ids.elementAt(i));
            if (d != null)
                v.addElement(d);
        }
        return v;
    }

    // ---------------------------------------------------------------
    // look-ups

    public static VmMisc getMiscObject(IData data) {
        Vector v = getObjects(data, Codes.vrts_vxvm_misc);
        if (v.size() == 0)
            return null;
        try {
            IData d = (IData) v.elementAt(0);
            VmObject obj = cached(d, VmMisc.class);
            return (VmMisc) (obj != null ? obj : keep(new VmMisc(d)));
        } catch (InvalidTypeException e) {
            return null;
        }
    }

    public static VmStat getStatObject(IData data) {
        Vector v = getObjects(data, STATISTICS);
        if (v.size() == 0)
            return null;
        try {
            IData d = (IData) v.elementAt(0);
            VmObject obj = cached(d, VmStat.class);
            return (VmStat) (obj != null ? obj : keep(new VmStat(d)));
        } catch (InvalidTypeException e) {
            return null;
        }
    }

    /**
     * Every disk group of the host.
     */
    public static Vector getDiskGroups(IData data) {
        return createDiskGroups(getObjects(data, Codes.vrts_vxvm_diskgroup));
    }

    public static Vector getImportedDiskGroups(IData data) {
        Vector dgs = getDiskGroups(data);
        Vector v = new Vector();
        for (int i = 0; i < dgs.size(); i++)
            if (((VmDiskGroup) dgs.elementAt(i)).getImported())
                v.addElement(dgs.elementAt(i));
        return v;
    }

    /**
     * Every volume of the host.
     */
    public static Vector getVolumes(IData data) {
        return createVolumes(getObjects(data, Codes.vrts_vxvm_volume));
    }

    /**
     * The volumes of a disk group.
     */
    public static Vector getVolumes(VmDiskGroup dg) {
        return createVolumes(getChildren(dg.getIData(), Codes.vrts_vxvm_volume));
    }

    /**
     * Every disk of the host.
     */
    public static Vector getDisks(IData data) {
        return createDisks(getObjects(data, Codes.vrts_vxvm_disk));
    }

    /**
     * The disks of a disk group.
     */
    public static Vector getImportedDisks(VmObject dg) {
        return createDisks(getChildren(dg.getIData(), Codes.vrts_vxvm_disk));
    }

    /**
     * Disks initialized for the volume manager and in no disk group.
     */
    public static Vector getFreeDisks(IData data) {
        return getDisksInState(data, DiskState.free, DiskState.free);
    }

    /**
     * Disks not yet set up or initialized for the volume manager.
     */
    public static Vector getUninitializedDisks(IData data) {
        return getDisksInState(data, DiskState.notsetup, DiskState.notinitialized);
    }

    private static Vector getDisksInState(IData data, int state1, int state2) {
        Vector disks = getDisks(data);
        Vector v = new Vector();
        for (int i = 0; i < disks.size(); i++) {
            int state = ((VmDisk) disks.elementAt(i)).getVxvmstate();
            if (state == state1 || state == state2)
                v.addElement(disks.elementAt(i));
        }
        return v;
    }

    /**
     * Plexes that hang from the disk group itself, not from a volume.
     */
    public static Vector getDissociatedPlexes(VmDiskGroup dg) {
        return createPlexes(getChildren(dg.getIData(), Codes.vrts_vxvm_plex));
    }

    public static Vector getSubdisksOnDisk(IData disk) {
        return createSubdisks(getChildren(disk, Codes.vrts_vxvm_subdisk));
    }

    public static Vector getGapsOnDisk(IData disk) {
        Vector datas = getChildren(disk, Codes.vrts_vxvm_gap);
        Vector v = new Vector();
        for (int i = 0; i < datas.size(); i++) {
            try {
                v.addElement(createGap((IData) datas.elementAt(i)));
            } catch (InvalidTypeException e) {
            }
        }
        return v;
    }

    /**
     * Subdisks, gaps, partitions and extended partitions of a disk, in that order, each extended
     * partition followed by the logical drives it holds.
     */
    public static Vector getRegionsOnDisk(IData disk) {
        Vector datas = getChildren(disk, Codes.vrts_vxvm_subdisk);
        datas.addAll(getChildren(disk, Codes.vrts_vxvm_gap));
        datas.addAll(getChildren(disk, Codes.vrts_vxvm_partition));
        Vector containers = getChildren(disk, CONTAINERVOLUME);
        for (int i = 0; i < containers.size(); i++) {
            datas.addElement(containers.elementAt(i));
            datas.addAll(getChildren((IData) containers.elementAt(i), Codes.vrts_vxvm_partition));
        }
        Vector v = new Vector();
        for (int i = 0; i < datas.size(); i++) {
            try {
                v.addElement(createRegion((IData) datas.elementAt(i)));
            } catch (InvalidTypeException e) {
            }
        }
        return v;
    }

    public static boolean isRegionOnDisk(VmDisk disk, VmRegion region) {
        if (disk == null || region == null)
            return false;
        try {
            Vector ids = region.getIData().getParents(Codes.vrts_vxvm_disk);
            return ids != null && ids.contains(disk.getId());
        } catch (XError e) {
            return false;
        }
    }

    // ---------------------------------------------------------------
    // tasks: the VRTS_Task children of an object

    public static Vector findAllTasksOnObject(IData data) {
        return createTasks(getChildren(data, TASK));
    }

    /**
     * Tasks not done and not paused.
     */
    public static Vector findRunningTasksOnObject(IData data) {
        Vector tasks = findAllTasksOnObject(data);
        Vector v = new Vector();
        for (int i = 0; i < tasks.size(); i++) {
            VmProgress task = (VmProgress) tasks.elementAt(i);
            if (task.getState() != 2 && task.getVxvmstate() != 2)
                v.addElement(task);
        }
        return v;
    }

    /**
     * Tasks not done and paused.
     */
    public static Vector findSuspendedTasksOnObject(IData data) {
        Vector tasks = findAllTasksOnObject(data);
        Vector v = new Vector();
        for (int i = 0; i < tasks.size(); i++) {
            VmProgress task = (VmProgress) tasks.elementAt(i);
            if (task.getState() != 2 && task.getVxvmstate() == 2)
                v.addElement(task);
        }
        return v;
    }
}
