/*
 * Runs volume and RDS-deletion actions from the Actions menu and checks the server log for each.
 * Covered are DCM dissociation and association, volume removal, SRL dissociation, and deleting two
 * RDSs at once. One check uses a two-volume selection, where the DCM action's enabled state has to
 * consider every selected volume. Each action selects its objects, clicks later, confirms with
 * "Yes" and waits up to 5 seconds for the matching log line.
 */
package vrts.vvr.ce;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;

/**
 * Deleting RDSs, and the operations on replicated volumes, from the Action menu.
 */
public class VolumeTest {
    @BeforeClass
    public static void startExtension() throws Exception {
        start();
    }

    @Test
    public void volumeOperations() throws Exception {
        ServerLog.clear();
        // datavol1 of rvg1 has a DCM log: removing it goes to the volume-manager volume behind it.
        clickLater(menuItem(object("vvr-rv-data-pri"), text("MENU_DISSOC_DCM")));
        press(text("DISSOC_CONFIRM_TITLE"), "Yes");
        // The log line names the volume-manager volume datavol1, not the replicated-volume object
        // that was selected.
        logged("object=vvr-vol-datavol1 type=vrts_vxvm_volume major=0 minor=3009", 5);

        clickLater(menuItem(object("vvr-rv3-data-sec"), text("MENU_ASSOC_DCM")));
        press(text("ASSOC_CONFIRM_TITLE"), "Yes");
        // Association is logged against datavol4's volume object, with this InterfaceId in the
        // line.
        assertTrue(logged("object=vvr-vol-datavol4 type=vrts_vxvm_volume major=0 minor=3008", 5)
                   .contains("InterfaceId={61678c9a-1dd2-11b2-9623-0800209ead9c}"));

        clickLater(menuItem(object("vvr-rv-data-pri"), text("MENU_REMOVE_VOLUME")));
        press(text("REMVOL_CONFIRM_TITLE"), "Yes");
        // Volume removal is logged on the RDS and names the volume in DATA_VOLUME_NAMES.
        assertTrue(logged("object=vvr-rds1 type=vrts_vvr_replicateddataset major=101 minor=6", 5)
                   .contains("DATA_VOLUME_NAMES=datavol1"));

        clickLater(menuItem(object("vvr-rv-srl-pri"), text("MENU_DISSOC_SRL")));
        press(text("DISSOCSRL_CONFIRM_TITLE"), "Yes");
        logged("object=vvr-rvg-pri type=vrts_vvr_replicatedvolumegroup major=102 minor=8", 5);
    }

    @Test
    public void dcmStaysWhileAnySelectedVolumeHasDcmSrlProtection() throws Exception {
        // rvg2's rlink protects its SRL with DCM; rvg1's does not. The check covers every
        // selected volume, not only the first.
        Vector selection = new Vector();
        selection.add(object("vvr-rv-data-pri"));
        selection.add(object("vvr-rv2-data-pri"));
        // The first volume alone would allow dissociation. The item is disabled because the second
        // volume's RVG protects its SRL with DCM.
        assertFalse(menuItem(selection, text("MENU_DISSOC_DCM")).isEnabled());
    }

    @Test
    public void deleteRdsDeletesTheLocalSecondaryOfAnRdsWithoutPrimary() throws Exception {
        ServerLog.clear();
        Vector selection = new Vector();
        selection.add(object("vvr-rds1"));
        selection.add(object("vvr-rds3"));
        // Both RDSs are selected and deleted with one menu click and one confirmation.
        clickLater(menuItem(selection, text("MENU_DELETE_RDS")));
        press(text("DELRDS_CONFIRM_TITLE"), "Yes");
        logged("object=vvr-rds1 type=vrts_vvr_replicateddataset major=101 minor=1", 5);
        // rds3 has no primary, so deleting it is logged against its local secondary RVG with
        // OPT_FLAGS=8.
        assertTrue(logged("object=vvr-rvg3-sec type=vrts_vvr_replicatedvolumegroup major=102 minor=2", 5)
                   .contains("OPT_FLAGS=8"));
    }
}
