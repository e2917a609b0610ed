/*
 * Runs secondary-RVG operations from the Actions menu and checks each one through the server log.
 * Covered are detach, stop, pause, replication settings, delete, attach, restore, resume and
 * takeover. The three fixture secondaries stand for different rlink situations, including one with
 * no primary rlink. The type helper fills dialog text fields on the event thread before press
 * clicks OK later. The settings test removes an rlink from the shared data and puts it back in a
 * finally block so that the other tests still see it.
 */
package vrts.vvr.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.*;

import java.awt.Dialog;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;

/**
 * The operations on a secondary RVG, each from the RVG's Action menu. rvg1's secondary on
 * 127.0.0.2 is attached and replicating; rvg2's on 127.0.0.3 is detached with a failed rlink;
 * rvg3 on localhost has lost its primary and is paused.
 */
public class SecondaryRVGTest {
    @BeforeClass
    public static void startExtension() throws Exception {
        start();
    }

    /**
     * Sets the text of the field-th JTextField in tree order. It waits on the event thread, so the
     * text is in place before a later press.
     */
    private static void type(final Dialog d, final int field, final String text) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                all(d, JTextField.class).get(field).setText(text);
            }
        });
    }

    @Test
    public void operationsOnAnAttachedSecondary() throws Exception {
        ServerLog.clear();
        clickLater(menuItem(object("vvr-rvg-sec"), text("MENU_DETACH")));
        press(text("DETTACH_CONFIRM_TITLE"), "Yes");
        // A detach is logged against the RDS and names the secondary by its host.
        assertTrue(logged("object=vvr-rds1 type=vrts_vvr_replicateddataset major=101 minor=11", 5)
                   .contains("RDS_SEC_HOST=127.0.0.2"));

        clickLater(menuItem(object("vvr-rvg-sec"), text("MENU_STOP")));
        press(text("STOP_CONFIRM_TITLE"), "Yes");
        logged("object=vvr-rvg-sec type=vrts_vvr_replicatedvolumegroup major=102 minor=5", 5);

        clickLater(menuItem(object("vvr-rvg-sec"), text("MENU_SEC_PAUSE")));
        // The first text field of the pause dialog takes the checkpoint name.
        type(dialog(text("SECPAUSE_TITLE")), 0, "cp2");
        press(text("SECPAUSE_TITLE"), text("OK"));
        assertTrue(logged("object=vvr-rlink-sec type=vrts_vvr_replicalink major=103 minor=10", 5)
                   .contains("RLINK_CHECKPOINT=cp2"));

        // The rlinks hold 16 KB packets and fail-latency protection at 10000/9950: the dialog
        // shows them, and OK sends them to the secondary rlink, then to the primary one.
        clickLater(menuItem(object("vvr-rvg-sec"), text("MENU_CHG_REPSET")));
        final Dialog settings = dialog(text("CHNGREPSET_TITLE"));
        // The packet-size box is the combo whose first item is an Integer; if several match, the
        // last one wins. If none matches, the next line throws NullPointerException.
        JComboBox packetSize = null;
        for (JComboBox c : all(settings, JComboBox.class))
            if (c.getItemAt(0) instanceof Integer)
                packetSize = c;
        // The combo shows 16 (KB). The log carries bytes: 16 × 1024 = 16384.
        assertEquals(Integer.valueOf(16), packetSize.getSelectedItem());
        // Field 1 is taken as the low mark. It changes from 9950 to 9000, and the high mark stays
        // at 10000.
        type(settings, 1, "9000");
        press(text("CHNGREPSET_TITLE"), text("OK"));
        String sec = logged("object=vvr-rlink-sec type=vrts_vvr_replicalink major=103 minor=3", 5);
        String pri = logged("object=vvr-rlink-pri type=vrts_vvr_replicalink major=103 minor=3", 5);
        assertTrue(sec, sec.contains("RLINK_SYNCHRONOUS=off") && sec.contains("RLINK_LATENCY_PROTECTION=fail")
                   && sec.contains("RLINK_LATENCY_HIGH_MARK=10000") && sec.contains("RLINK_LATENCY_LOW_MARK=9000")
                   && sec.contains("RLINK_PACKET_SIZE=16384"));
        // Both lines are located in ServerLog.lines(); the secondary rlink's line must come before
        // the primary's.
        assertTrue(ServerLog.lines().indexOf(sec) < ServerLog.lines().indexOf(pri));

        clickLater(menuItem(object("vvr-rvg-sec"), text("MENU_DELETE_SECONDARY")));
        press(text("DELSEC_CONFIRM_TITLE"), "Yes");
        String delete = logged("object=vvr-rds1 type=vrts_vvr_replicateddataset major=101 minor=4", 5);
        assertTrue(delete, delete.contains("RDS_SEC_HOST=127.0.0.2") && delete.contains("OPT_FLAGS=2"));
    }

    @Test
    public void attachAndRestoreAFailedSecondary() throws Exception {
        ServerLog.clear();
        clickLater(menuItem(object("vvr-rvg2-sec"), text("MENU_ATTACH")));
        final Dialog attach = dialog(text("ATTACH_TITLE"));
        onEdt(new Runnable() {
            public void run() {
                // CHECK_PT is clicked before chk2 is chosen in the first combo box. Both steps run
                // in one event-thread task.
                button(attach, text("CHECK_PT")).doClick();
                all(attach, JComboBox.class).get(0).setSelectedItem("chk2");
            }
        });
        // The dialog is already in hand, so its OK button is clicked later directly, without
        // another title lookup.
        clickLater(button(attach, text("OK")));
        String line = logged("object=vvr-rds2 type=vrts_vvr_replicateddataset major=101 minor=10", 5);
        assertTrue(line, line.contains("RVG_CHECKPOINT=chk2") && line.contains("RDS_SEC_HOST=127.0.0.3"));
        // find does not wait: it checks for this line after the RDS line has already been logged.
        assertTrue(ServerLog.find("major=102 minor=13") != null);

        clickLater(menuItem(object("vvr-rvg2-sec"), text("MENU_RESTORE")));
        type(dialog(text("RESTORE_TITLE")), 0, "chk2");
        press(text("RESTORE_TITLE"), text("OK"));
        line = logged("object=vvr-rlink2-sec type=vrts_vvr_replicalink major=103 minor=9", 5);
        assertTrue(line, line.contains("RLINK_RVG_NAME=rvg2") && line.contains("RLINK_CHECKPOINT=chk2"));
    }

    @Test
    public void settingsOfASecondaryWithoutRlinks() throws Exception {
        // rvg2's secondary without its rlink: Change Replication Settings is named and disabled.
        IData rvg = object("vvr-rvg2-sec"), rlink = object("vvr-rlink2-sec");
        // Moves the selection to another object while rvg2-sec's rlink is removed. menuItem then
        // selects rvg2-sec again and reads the rebuilt menu.
        console.select(object("vvr-rvg2-pri"));
        rvg.removeChild(rlink.getId());
        try {
            assertFalse(menuItem(rvg, text("MENU_CHG_REPSET")).isEnabled());
        } finally {
            // Puts the rlink back even if the assertion fails, because later tests use the same
            // data.
            rvg.addChild(rlink.getId());
        }
    }

    @Test
    public void secondaryWithoutPrimary() throws Exception {
        ServerLog.clear();
        clickLater(menuItem(object("vvr-rvg3-sec"), text("MENU_SEC_RESUME")));
        press(text("SECRESUME_CONFIRM_TITLE"), "Yes");
        logged("object=vvr-rlink3-sec type=vrts_vvr_replicalink major=103 minor=11", 5);

        // No primary rlink: the settings go to the secondary's own rlink only.
        clickLater(menuItem(object("vvr-rvg3-sec"), text("MENU_CHG_REPSET")));
        final Dialog settings = dialog(text("CHNGREPSET_TITLE"));
        // The first text field shows rlink3's current value, 2000. OK is pressed without edits.
        assertEquals("2000", all(settings, JTextField.class).get(0).getText());
        press(text("CHNGREPSET_TITLE"), text("OK"));
        assertTrue(logged("object=vvr-rlink3-sec type=vrts_vvr_replicalink major=103 minor=3", 5)
                   .contains("RLINK_PACKET_SIZE=65536"));

        clickLater(menuItem(object("vvr-rvg3-sec"), text("MENU_TAKEOVER")));
        press(text("TAKEOVER_CONFIRM_TITLE"), "Yes");
        // A takeover is logged against the RDS, with the local rvg3 as primary.
        assertTrue(logged("object=vvr-rds3 type=vrts_vvr_replicateddataset major=101 minor=8", 5)
                   .contains("RDS_PRI_RVG=rvg3"));
    }
}
