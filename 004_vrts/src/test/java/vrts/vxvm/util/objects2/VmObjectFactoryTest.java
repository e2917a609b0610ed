/*
 * Builds wrappers for the Windows sample objects through the factory and walks their relations. It
 * goes from a disk group down through volumes, plexes and subdisks, and from a disk to its
 * regions, gaps, controllers and enclosures. It also checks a volume's tasks and the host-wide
 * free and uninitialized disk lists. The names helper turns each wrapper list into a list of
 * names, so the checks are order-sensitive.
 */
package vrts.vxvm.util.objects2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.util.VxVmTestSupport.names;
import static vrts.vxvm.util.VxVmTestSupport.object;

import java.util.Arrays;

import org.junit.Test;

/**
 * The factory wraps the sample-data objects and walks their relations.
 */
public class VmObjectFactoryTest {

    @Test
    public void walksDiskGroupVolumesPlexesAndSubdisks() throws Exception {
        VmDiskGroup dg = VmObjectFactory.createDiskGroup(object("vm-dg1"));
        assertEquals(Arrays.asList("Harddisk1", "Harddisk2"), names(dg.getDisks()));
        assertEquals(Arrays.asList("Volume1", "Volume2", "Volume3", "Volume4", "Volume5", "Volume6"), names(dg.getVolumes()));
        // A plex that belongs to no volume is listed by the group as dissociated.
        assertEquals(Arrays.asList("Volume3-01"), names(dg.getDissociatedPlexes()));

        VmVolume vol = VmObjectFactory.createVolume(object("vm-vol1"));
        // The factory gives back the same wrapper for the same object, so the volume created here
        // is the one the group listed first.
        assertSame(vol, dg.getVolumes().elementAt(0));
        assertSame(dg, vol.getDiskGroup());
        // Three plexes in all, and only one of them is a log plex.
        assertEquals(3, vol.getPlexes().size());
        assertEquals(Arrays.asList("Volume1-03"), names(vol.getLogPlexes()));
        assertEquals(Arrays.asList("Disk1-01", "Disk2-01"), names(vol.getDataSubdisksForVolume()));
        assertEquals(Arrays.asList("Harddisk1", "Harddisk2"), names(vol.getDisksForVolume()));

        // The log plex's first subdisk leads to its disk and back to the same volume wrapper.
        VmSubdisk sd = (VmSubdisk) ((VmPlex) vol.getLogPlexes().elementAt(0)).getSubdisks().elementAt(0);
        assertEquals("Harddisk2", sd.getDisk().getName());
        assertSame(vol, sd.getVolume());
    }

    @Test
    public void walksDiskRegionsPathsAndTasks() throws Exception {
        VmDisk disk = VmObjectFactory.createDisk(object("vm-disk1"));
        // Regions list the disk's subdisks and its free space in disk order; the one gap is the
        // free-space region.
        assertEquals(Arrays.asList("Disk1-01", "Disk1-02", "Free space"), names(disk.getRegions()));
        assertEquals(1, disk.getGaps().size());
        assertEquals(Arrays.asList("c2"), names(disk.getControllers()));
        assertEquals(Arrays.asList("Disk"), names(disk.getEnclosures()));
        assertEquals("DynGroup1", VmObjectFactory.createGap(object("vm-gap1")).getDGName());

        VmVolume vol = VmObjectFactory.createVolume(object("vm-vol1"));
        assertEquals(Arrays.asList("Resynchronize Volume1"), names(vol.getRunningTasks()));
        assertEquals(0, vol.getSuspendedTasks().size());
        assertTrue(VmObjectFactory.createVmObject(object("vm-task1")) instanceof VmProgress);
        // Free and uninitialized disks are found through any object of the host, here the disk's
        // data.
        assertEquals(Arrays.asList("Harddisk3"), names(VmObjectFactory.getFreeDisks(disk.getIData())));
        assertEquals(Arrays.asList("Harddisk4", "Harddisk8", "Harddisk9"), names(VmObjectFactory.getUninitializedDisks(disk.getIData())));
    }
}
