/*
 * Checks the validators' canX answers for volumes, disk groups, controllers and disks from the
 * Windows sample data. Each rule gets a Vector of wrappers, built here from one object with the
 * vector helper or taken from the factory's group list.
 */
package vrts.vxvm.util.validators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.util.VxVmTestSupport.object;
import static vrts.vxvm.util.VxVmTestSupport.vector;

import java.util.Vector;

import org.junit.Test;

import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The canX rules on selections; the server of the sample data grants no licence, so the
 * licensed operations are refused.
 */
public class ValidatorTest {

    @Test
    public void rulesFollowTheSelectionAndTheMissingLicence() throws Exception {
        Vector vol1 = vector(VmObjectFactory.createVolume(object("vm-vol1")));
        Vector vol2 = vector(VmObjectFactory.createVolume(object("vm-vol2")));
        // vm-vol1, which has three plexes in the sample data, allows removing a mirror, while
        // vm-vol2 does not.
        assertTrue(VolumeOpValidator.canRemoveMirror(vol1));
        assertFalse(VolumeOpValidator.canRemoveMirror(vol2));
        // vm-vol2 can be started but not stopped.
        assertTrue(VolumeOpValidator.canStart(vol2));
        assertFalse(VolumeOpValidator.canStop(vol2));
        assertFalse(VolumeOpValidator.canAddMirror(vol1));
        assertFalse(VolumeOpValidator.canChangeLayout(vol1));

        Vector groups = VmObjectFactory.getDiskGroups(object("vm-dg1"));
        assertFalse(DiskGroupOpValidator.canJoin(groups));
        // Splitting is refused even for a single group.
        assertFalse(DiskGroupOpValidator.canSplit(vector(groups.elementAt(0))));

        Vector controllers = vector(VmObjectFactory.createController(object("vm-ctrl1")));
        // The controller can be disabled but not enabled.
        assertTrue(ControllerOpValidator.canDisable(controllers));
        assertFalse(ControllerOpValidator.canEnable(controllers));
        // vm-disk4 is accepted for a new disk group; vm-disk1 is refused.
        assertTrue(DiskOpValidator.canCreateDiskGroup(vector(VmObjectFactory.createDisk(object("vm-disk4")))));
        assertFalse(DiskOpValidator.canCreateDiskGroup(vector(VmObjectFactory.createDisk(object("vm-disk1")))));
    }
}
