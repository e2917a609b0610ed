/*
 * Runs primary-RVG operations from the Actions menu against the shared console: stop, pause,
 * checkpoint start, migrate, delete, end checkpoint, resume, associate SRL, recover and resync.
 * Each one selects the RVG, clicks the menu item later, answers the dialog and then waits up to 5
 * seconds for the server log. The log line must name the target object, its type and the operation
 * codes. Some lines are also checked for the properties the dialog sent. Clearing the log at the
 * start of a test keeps earlier tests' lines out of the search.
 */
package vrts.vvr.ce;

import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.*;

import java.awt.Dialog;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.util.objects.VISISObject;

/**
 * The operations on a primary RVG, each from the RVG's Action menu. rvg1 is started,
 * recovered and has an SRL; rvg2 has a checkpoint started, DCM active, is not recovered, has no
 * SRL, and its rlink is paused by the primary.
 */
public class PrimaryRVGTest {
    @BeforeClass
    public static void startExtension() throws Exception {
        start();
    }

    @Test
    public void operationsOnAStartedPrimary() throws Exception {
        // logged returns the first matching line, so stale lines from other tests could otherwise
        // satisfy it.
        ServerLog.clear();
        clickLater(menuItem(object("vvr-rvg-pri"), text("MENU_STOP")));
        // The confirmation button is matched by the literal text "Yes", not by a resource key.
        press(text("STOP_CONFIRM_TITLE"), "Yes");
        // Five seconds means 100 polls of 50 ms. On failure the AssertionError carries the whole
        // log.
        logged("object=vvr-rvg-pri type=vrts_vvr_replicatedvolumegroup major=102 minor=5", 5);

        clickLater(menuItem(object("vvr-rvg-pri"), text("MENU_PRI_PAUSE")));
        Dialog pause = dialog(text("PRIMPAUSE_TITLE"));
        // The dialog preselects, in its first combo box, the entry ending with the secondary host.
        assertTrue(String.valueOf(all(pause, JComboBox.class).get(0).getSelectedItem()).endsWith("127.0.0.2"));
        press(text("PRIMPAUSE_TITLE"), text("OK"));
        // A pause is logged against the primary rlink, not against the RVG that was selected.
        logged("object=vvr-rlink-pri type=vrts_vvr_replicalink major=103 minor=10", 5);

        clickLater(menuItem(object("vvr-rvg-pri"), text("MENU_CHECKSTART")));
        final Dialog check = dialog(text("CHKSTART_TITLE"));
        // The checkpoint name is typed on the event thread and awaited, so it is in the field
        // before OK is clicked later.
        onEdt(new Runnable() {
            public void run() {
                all(check, JTextField.class).get(0).setText("cp1");
            }
        });
        press(text("CHKSTART_TITLE"), text("OK"));
        // The whole text is one substring, so ObjectId, InterfaceId and the checkpoint property
        // must appear adjacent and in this order.
        logged("object=vvr-rvg-pri type=vrts_vvr_replicatedvolumegroup major=102 minor=10 ObjectId=vvr-rvg-pri "
               + "InterfaceId={5a1f0c10-3b7e-4c21-9f10-0003a0000003} InputPropertySet.RVG_CHECKPOINT=cp1", 5);

        clickLater(menuItem(object("vvr-rvg-pri"), text("MENU_MIGRATE")));
        press(text("MIGRATE_TITLE"), text("OK"));
        // Migrate is logged against the RDS, not the RVG. The line is passed as the assertion
        // message so a failure shows what was sent.
        String migrate = logged("object=vvr-rds1 type=vrts_vvr_replicateddataset major=101 minor=7", 5);
        assertTrue(migrate, migrate.contains("RDS_PRI_RVG=rvg1") && migrate.contains("RDS_PRI_HOST=127.0.0.2")
                   && migrate.contains("OPT_FLAGS=4"));

        clickLater(menuItem(object("vvr-rvg-pri"), text("MENU_DELETE_PRIMARY")));
        press(text("DELPRIM_CONFIRM_TITLE"), "Yes");
        assertTrue(logged("object=vvr-rvg-pri type=vrts_vvr_replicatedvolumegroup major=102 minor=2", 5)
                   .contains("OPT_FLAGS=8"));
    }

    @Test
    public void operationsOnAPrimaryInCheckpointAndDcm() throws Exception {
        ServerLog.clear();
        clickLater(menuItem(object("vvr-rvg2-pri"), text("MENU_CHECKSEND")));
        press(text("ENDCHKPT_CONFIRM_TITLE"), "Yes");
        logged("object=vvr-rvg2-pri type=vrts_vvr_replicatedvolumegroup major=102 minor=11", 5);

        clickLater(menuItem(object("vvr-rvg2-pri"), text("MENU_PRI_RESUME")));
        press(text("PRIMRESUME_TITLE"), text("OK"));
        logged("object=vvr-rlink2-pri type=vrts_vvr_replicalink major=103 minor=11", 5);

        clickLater(menuItem(object("vvr-rvg2-pri"), text("MENU_ASSOC_SRL")));
        final Dialog srl = dialog(text("ASSSRL_TITLE"));
        onEdt(new Runnable() {
            public void run() {
                // The combo items are VISISObject values, matched by name. If srlvol2 is absent,
                // the selection stays as it was and the SRL_VOL_NAME check fails.
                JComboBox volumes = all(srl, JComboBox.class).get(0);
                for (int i = 0; i < volumes.getItemCount(); i++)
                    if (((VISISObject)volumes.getItemAt(i)).getName().equals("srlvol2"))
                        volumes.setSelectedIndex(i);
            }
        });
        press(text("ASSSRL_TITLE"), text("OK"));
        assertTrue(logged("object=vvr-rvg2-pri type=vrts_vvr_replicatedvolumegroup major=102 minor=6", 5)
                   .contains("SRL_VOL_NAME=srlvol2"));

        clickLater(menuItem(object("vvr-rvg2-pri"), text("MENU_RECOVER")));
        press(text("RECOVER_CONFIRM_TITLE"), "Yes");
        logged("object=vvr-rvg2-pri type=vrts_vvr_replicatedvolumegroup major=102 minor=9", 5);

        clickLater(menuItem(object("vvr-rvg2-pri"), text("MENU_RESYNC")));
        press(text("SYNCRVG_CONFIRM_TITLE"), "Yes");
        logged("object=vvr-rvg2-pri type=vrts_vvr_replicatedvolumegroup major=102 minor=12", 5);
    }
}
