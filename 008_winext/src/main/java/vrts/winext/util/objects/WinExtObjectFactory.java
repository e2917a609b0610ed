/*
 * Wraps IData nodes from the management object tree in typed WinExt objects. Single objects are
 * built one at a time after a type check that throws InvalidTypeException. Vectors are built in
 * bulk by filtering on each node's type string and dropping everything else. The get methods
 * supply those Vectors by asking WinExtCommon for objects of one type under a parent, optionally
 * narrowed by a property value such as vxvmstate or dgname, or by first locating a named disk
 * group or disk and taking its children. The name-list methods build on the get methods, keeping
 * only objects whose names appear in a space-separated string.
 */
package vrts.winext.util.objects;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.VolState;
import vrts.winext.ce.WinExtCommon;

public class WinExtObjectFactory {

    /**
     * Every element is wrapped without any type check; a null argument yields an empty Vector
     * rather than null, and each element must be an IData or the cast throws ClassCastException.
     */
    public static Vector createWinExtObjects(Vector vvmobjects) {
        Vector objects = new Vector();
        if (vvmobjects != null) {
            for (int i = 0; i < vvmobjects.size(); i++) {
                IData vvmobj = (IData)vvmobjects.elementAt(i);

                objects.add(new WinExtObject(vvmobj));
            }
            return objects;
        } else {
            return objects;
        }
    }

    public static WinExtObject createWinExtObject(IData d) {
        return new WinExtObject(d);
    }

    /**
     * Both plain and container volume types are accepted; any other type raises
     * InvalidTypeException instead of returning null.
     */
    public static WinExtVolume createVolume(IData d) throws InvalidTypeException {
        if (d.getType().equals("vrts_vxvm_containervolume") || d.getType().equals("vrts_vxvm_volume"))
            return new WinExtVolume(d);
        else
            throw new InvalidTypeException();
    }

    /**
     * Unlike createVolume, elements of other types are skipped silently and a failing WinExtVolume
     * constructor is swallowed, so the result can be shorter than the input; v must not be null,
     * since its size is read directly.
     */
    public static Vector createVolumes(Vector v) {
        Vector volumes = new Vector();
        for (int i = 0; i < v.size(); i++) {
            IData d = (IData)v.elementAt(i);

            if (d.getType().equals("vrts_vxvm_containervolume") || d.getType().equals("vrts_vxvm_volume"))
                try {
                    volumes.add(new WinExtVolume(d));
                } catch (InvalidTypeException ite) {}
        }
        return volumes;
    }

    public static WinExtDisk createDisk(IData d) throws InvalidTypeException {
        if (d.getType().equals("vrts_vxvm_disk") || d.getType().equals("vrts_vxvm_cdrom"))
            return new WinExtDisk(d);
        else
            throw new InvalidTypeException();
    }

    public static WinExtFreeSpace createFreeSpace(IData d) throws InvalidTypeException {
        if (d.getType().equals("vrts_vxvm_gap"))
            return new WinExtFreeSpace(d);
        else
            throw new InvalidTypeException();
    }

    /**
     * Only the plain disk type passes this filter, so cdrom nodes that createDisk would wrap are
     * left out of the result.
     */
    public static Vector createDisks(Vector v) {
        Vector disks = new Vector();
        for (int i = 0; i < v.size(); i++) {
            IData d = (IData)v.elementAt(i);

            if (d.getType().equals("vrts_vxvm_disk"))
                try {
                    disks.add(new WinExtDisk(d));
                } catch (InvalidTypeException ite) {}
        }
        return disks;
    }

    public static WinExtDiskGroup createDiskGroup(IData d) throws InvalidTypeException {
        if (d.getType().equals("vrts_vxvm_diskgroup"))
            return new WinExtDiskGroup(d);
        else
            throw new InvalidTypeException();
    }

    public static Vector createDiskGroups(Vector v) {
        Vector diskGroups = new Vector();
        for (int i = 0; i < v.size(); i++) {
            IData d = (IData)v.elementAt(i);
            if (d.getType().equals("vrts_vxvm_diskgroup"))
                try {
                    diskGroups.add(new WinExtDiskGroup(d));
                } catch (InvalidTypeException ite) {}
        }
        return diskGroups;
    }

    public static WinExtPartition createPartition(IData d) throws InvalidTypeException {
        if (d.getType().equals("vrts_vxvm_partition"))
            return new WinExtPartition(d);
        else
            throw new InvalidTypeException();
    }

    public static Vector createPartitions(Vector v) {
        Vector partitions = new Vector();
        for (int i = 0; i < v.size(); i++) {
            IData d = (IData)v.elementAt(i);
            if (d.getType().equals("vrts_vxvm_partition"))
                try {
                    partitions.add(new WinExtPartition(d));
                } catch (InvalidTypeException ite) {}
        }
        return partitions;
    }

    /**
     * The names are split on spaces, and each token is compared with every partition name ignoring
     * case. For example, "c: D:" against partitions C:, D:, E: returns C: and D:. Results follow
     * the order of getPartitions, not of the name string. The break after a match keeps a
     * partition from being added twice when a name repeats, and an empty name string gives an
     * empty result.
     */
    public static Vector createPartitions(IData parent, String partitionNames) {
        StringTokenizer st = new StringTokenizer(partitionNames, " ");

        Vector namesV = new Vector();
        while (st.hasMoreTokens())
            namesV.addElement(st.nextToken());

        Vector v = getPartitions(parent);
        Vector objects = new Vector();
        for (int i = 0; i < v.size(); i++) {
            WinExtPartition obj = (WinExtPartition)v.elementAt(i);
            for (int j = 0; j < namesV.size(); j++) {
                String name = (String)namesV.elementAt(j);

                if (name.equalsIgnoreCase(obj.getName())) {
                    objects.add(obj);
                    break;
                }
            }
        }
        return objects;
    }

    /**
     * Same name matching as createPartitions(IData, String), run over getDisks, so only nodes of
     * the plain disk type can match.
     */
    public static Vector createDisks(IData parent, String diskNames) {
        StringTokenizer st = new StringTokenizer(diskNames, " ");

        Vector namesV = new Vector();
        while (st.hasMoreTokens())
            namesV.addElement(st.nextToken());

        Vector v = getDisks(parent);
        Vector objects = new Vector();
        for (int i = 0; i < v.size(); i++) {
            WinExtDisk obj = (WinExtDisk)v.elementAt(i);
            for (int j = 0; j < namesV.size(); j++) {
                String name = (String)namesV.elementAt(j);

                if (name.equalsIgnoreCase(obj.getName())) {
                    objects.add(obj);
                    break;
                }
            }
        }
        return objects;
    }

    /**
     * Same name matching, run over every disk group found under parent.
     */
    public static Vector createDiskGroups(IData parent, String diskGroupNames) {
        StringTokenizer st = new StringTokenizer(diskGroupNames, " ");

        Vector namesV = new Vector();
        while (st.hasMoreTokens())
            namesV.addElement(st.nextToken());

        Vector v = getDiskGroups(parent);
        Vector objects = new Vector();
        for (int i = 0; i < v.size(); i++) {
            WinExtDiskGroup obj = (WinExtDiskGroup)v.elementAt(i);
            for (int j = 0; j < namesV.size(); j++) {
                String name = (String)namesV.elementAt(j);

                if (name.equalsIgnoreCase(obj.getName())) {
                    objects.add(obj);
                    break;
                }
            }
        }
        return objects;
    }

    /**
     * Matching runs over getVolumes(parent), which asks only for the plain volume type, so
     * container volumes never match here.
     */
    public static Vector createVolumes(IData parent, String volumeNames) {
        StringTokenizer st = new StringTokenizer(volumeNames, " ");

        Vector namesV = new Vector();
        while (st.hasMoreTokens())
            namesV.addElement(st.nextToken());

        Vector v = getVolumes(parent);
        Vector objects = new Vector();
        for (int i = 0; i < v.size(); i++) {
            WinExtVolume obj = (WinExtVolume)v.elementAt(i);
            for (int j = 0; j < namesV.size(); j++) {
                String name = (String)namesV.elementAt(j);

                if (name.equalsIgnoreCase(obj.getName())) {
                    objects.add(obj);
                    break;
                }
            }
        }
        return objects;
    }

    public static Vector getFreeDisks(IData parent) {
        // The state number is turned into its decimal string because the property filter compares
        // against a String value; the result is copied into a new Vector.
        Vector freeDisks = createDisks(WinExtCommon.getObjects(parent, "vrts_vxvm_disk", "vxvmstate", (new Integer(DiskState.free)).toString()));
        return new Vector(freeDisks);
    }

    public static Vector getUninitializedDisks(IData parent) {
        // Disks in either the notinitialized or the notsetup state count as uninitialized; the two
        // query results are concatenated, notinitialized ones first.
        Vector uninitDisks = new Vector(createDisks(WinExtCommon.getObjects(parent, "vrts_vxvm_disk", "vxvmstate", (new Integer(DiskState.notinitialized)).toString())));
        uninitDisks.addAll(new Vector(createDisks(WinExtCommon.getObjects(parent, "vrts_vxvm_disk", "vxvmstate", (new Integer(DiskState.notsetup)).toString()))));
        return uninitDisks;
    }

    public static Vector getImportedDisks(IData parent, String diskGroupName) {
        // Selects disks whose dgname property equals the given name, so disks belonging to other
        // groups are excluded.
        Vector importedDisks = createDisks(WinExtCommon.getObjects(parent, "vrts_vxvm_disk", "dgname", diskGroupName));
        return new Vector(importedDisks);
    }

    public static Vector getDisks(IData parent) {

        Vector discs = createDisks(WinExtCommon.getObjects(parent, "vrts_vxvm_disk"));
        return new Vector(discs);
    }

    public static Vector getVolumes(IData parent) {

        // Only the plain volume type is requested, although createVolumes would also accept
        // container volumes.
        Vector volumes = createVolumes(WinExtCommon.getObjects(parent, "vrts_vxvm_volume"));
        return new Vector(volumes);
    }

    public static Vector getDiskGroups(IData parent) {
        Vector diskgroups = createDiskGroups(WinExtCommon.getObjects(parent, "vrts_vxvm_diskgroup"));
        return new Vector(diskgroups);
    }

    public static Vector getVolumes(IData parent, String diskGroupName) {

        // The disk group is looked up by its Name property and the first match is used; if none
        // matches, elementAt(0) throws ArrayIndexOutOfBoundsException. Volumes are then taken from
        // that group's children rather than from the whole tree.
        IData diskGroup = (IData)WinExtCommon.getObjects(parent, "vrts_vxvm_diskgroup", "Name", diskGroupName).elementAt(0);

        Vector volumes = createVolumes(WinExtCommon.getChildren(diskGroup, "vrts_vxvm_volume"));
        return new Vector(volumes);
    }

    public static Vector getStartedVolumes(IData parent) {
        Vector volumes = createVolumes(WinExtCommon.getObjects(parent, "vrts_vxvm_volume", "vxvmstate", (new Integer(VolState.started)).toString()));
        return new Vector(volumes);
    }

    public static Vector getStartedVolumes(IData parent, String diskGroupName) {
        // Same disk-group lookup as getVolumes(IData, String), with the children further filtered
        // to the started state.
        IData diskGroup = (IData)WinExtCommon.getObjects(parent, "vrts_vxvm_diskgroup", "Name", diskGroupName).elementAt(0);

        Vector volumes = createVolumes(WinExtCommon.getChildren(diskGroup, "vrts_vxvm_volume", "vxvmstate", (new Integer(VolState.started)).toString()));
        return new Vector(volumes);
    }

    public static Vector getStoppedVolumes(IData parent) {
        Vector volumes = createVolumes(WinExtCommon.getObjects(parent, "vrts_vxvm_volume", "vxvmstate", (new Integer(VolState.stopped)).toString()));
        return new Vector(volumes);
    }

    public static Vector getStoppedVolumes(IData parent, String diskGroupName) {
        // Same disk-group lookup, with the children filtered to the stopped state.
        IData diskGroup = (IData)WinExtCommon.getObjects(parent, "vrts_vxvm_diskgroup", "Name", diskGroupName).elementAt(0);

        Vector volumes = createVolumes(WinExtCommon.getChildren(diskGroup, "vrts_vxvm_volume", "vxvmstate", (new Integer(VolState.stopped)).toString()));
        return new Vector(volumes);
    }

    public static Vector getPartitions(IData parent) {
        Vector partitions = createPartitions(WinExtCommon.getObjects(parent, "vrts_vxvm_partition"));
        return new Vector(partitions);
    }

    public static Vector getPartitionsOnDisk(IData parent, String diskName) {
        // Locates the disk by Name and takes the first match, throwing
        // ArrayIndexOutOfBoundsException if there is none, then wraps only that disk's partition
        // children.
        IData disk = (IData)WinExtCommon.getObjects(parent, "vrts_vxvm_disk", "Name", diskName).elementAt(0);
        Vector partitions = createPartitions(WinExtCommon.getChildren(disk, "vrts_vxvm_partition"));
        return new Vector(partitions);
    }
}
