package vrts.vxvm.ce.gui.objview;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmVolume;

/**
 *  Defines a set of update functions that will be performed on the object views.
 */

public interface VmObjectUpdate {
  
    /**	add a disk to the object view */
    public boolean addDisk(VmDisk vmdisks);

    /* change the disk properties */
    public void changeDisk(VmDisk vmdisk);
    
    /**	remove disks from the object view */
    public void removeDisk(VmDiskGroup vmdg);

    /**
     * Subdisks, like partitions, are removed by object id alone, without their disk.
     */
    public void removeSubdisk(VxObjID subdiskid);

    public void changeSubdisk(VmDisk vmdisk, VmRegion vmsd);

    public boolean addSubdisk(VmDisk vmdisk, VmRegion vmsd);

    public void changeDiskGroup(VmDiskGroup vmdg);
	
    /** change the volume properties */
    public void changeVolume(VmVolume vxvol);
    
    /** remove the volume */
    public void removeVolume(VmVolume vxvol);

    /** remove a partition. */
    public void removePartition(VxObjID subdiskid);
    
    /** change the structure. */
    public void changePlexParent(VmPlex vmplex);

    /**
     * The Vector is raw, so its element type is fixed by implementations, not by this interface.
     */
    public void setDisks(Vector disks);
    
    public void setDiskGroup(VmDiskGroup vmdg);

    public void setObserveObject(IData idata);

    /**
     * Takes the same disk and region pair as addSubdisk and changeSubdisk.
     */
    public boolean isSubdiskExist(VmDisk vmdisk, VmRegion vmsd);

    /** repaint all */
    public void repaintAll();
}
