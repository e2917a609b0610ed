/*
 * Checks the library helpers and the decoders' texts against the Windows sample host. Host, OS
 * type and block size are read from the objects. State, type and alert flags are turned into text.
 * Basic groups are filtered out of the disk-group list, and an allocation string is built from
 * objects to include and exclude.
 */
package vrts.vxvm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.util.VxVmTestSupport.object;
import static vrts.vxvm.util.VxVmTestSupport.vector;

import java.util.Vector;

import org.junit.Test;

import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The decoders' texts and the library helpers on the Windows sample host.
 */
public class VxVmLibCommonTest {

    @Test
    public void decodesAndDescribesTheSampleHost() throws Exception {
        VmVolume vol = VmObjectFactory.createVolume(object("vm-vol1"));
        VmDisk disk = VmObjectFactory.createDisk(object("vm-disk1"));
        // The Windows sample host reports OS type 0.
        assertEquals(0, VxVmLibCommon.getOSType(vol.getIData()));
        assertEquals("localhost", VxVmLibCommon.getHostName(vol.getIData()));
        assertEquals(512, VxVmLibCommon.getBlockSize(disk.getIData()));
        assertTrue(VxVmLibCommon.IsLocalHost(vol.getIData()));

        assertEquals("Started", vol.getVxvmstateString());
        // VolState flags combine with a bitwise OR, and toString names each set flag, joined by
        // commas in this order.
        assertEquals("Started,Degraded", VolState.toString(VolState.started | VolState.degraded));
        assertEquals("Concat", vol.getVolumeType());
        assertEquals("Imported", disk.getVxvmstateString());
        assertEquals("Simple", disk.getTypeString());
        assertEquals("Dynamic", disk.getDiskType());
        assertEquals("Alert", VmObjectFactory.createDisk(object("vm-disk2")).getAlertflagsString());
        assertEquals("NTFS", vol.getFileSystemType());

        VmDiskGroup basic = VmObjectFactory.createDiskGroup(object("vm-dgbasic"));
        assertEquals("Basic", basic.getDiskGroupType());
        // The filtered list keeps the dynamic group of vm-vol1 and drops the Basic group.
        Vector dynamic = VxVmLibCommon.removeNTBasicGroup(VmObjectFactory.getDiskGroups(vol.getIData()));
        assertTrue(dynamic.contains(vol.getDiskGroup()) && !dynamic.contains(basic));

        Vector include = vector(VmObjectFactory.createController(object("vm-ctrl1")));
        include.add(disk);
        Vector exclude = vector(VmObjectFactory.createDisk(object("vm-disk2")));
        // A controller is written as "ctrl:" plus its name and a disk by its own name, while each
        // excluded disk gets a "!" prefix. The includes come first in their vector order, and the
        // excludes follow.
        assertEquals("ctrl:c2,Disk1,!Disk2", VxVmLibCommon.createAllocString(include, exclude));
    }
}
