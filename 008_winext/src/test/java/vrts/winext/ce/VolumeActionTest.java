/*
 * Clicks Actions-menu items for volumes, disks and CD drives, and checks which items are enabled
 * or present and what the server log records. Confirmations go through the answerer that answer
 * installs, so tests choose Yes, No, Cancel or Yes to all and read back the questions in asked.
 * Items that open only confirmations are clicked with doClick. Items that bring up a modal dialog
 * are clicked with clickLater and answered with press. Absence is checked after a fixed pause,
 * because no line can be waited for.
 */
package vrts.winext.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.onegui.vm.dialogs.VOptionPane;

/** The volume and disk actions of the Actions menu that need no dialog of their own. */
public class VolumeActionTest extends WinExtTestSupport {
    /**
     * Passed to logged as one more text that the operation's line must contain.
     */
    static final String FT = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";

    @BeforeClass
    public static void up() throws Exception {
        start();
    }

    @Before
    public void clear() {
        ServerLog.clear();
        answer(VOptionPane.YES_ANSWER);
    }

    @Test
    public void markActiveSendsOneOperationPerVolume() throws Exception {
        menuItem("win-vol-h", "MARK_ACTIVE_ID").doClick();
        logged(5, "object=win-vol-h", "minor=10018", FT);
        // an active primary partition cannot be marked again
        assertFalse(menuItem("win-vol-l", "MARK_ACTIVE_ID").isEnabled());

        ServerLog.clear();
        // With two volumes selected, one click logs one line per volume.
        menuItem(objects("win-vol-h", "win-vol-j"), "MARK_ACTIVE_ID").doClick();
        logged(5, "object=win-vol-h", "minor=10018");
        logged(5, "object=win-vol-j", "minor=10018");
    }

    @Test
    public void breakMirrorAsksThenSends() throws Exception {
        JMenuItem item = menuItem("win-vol-h", "REMOVE_MIRROR_ID");
        assertTrue(item.isEnabled());
        item.doClick();
        // The answerer recorded the question's message before answering Yes.
        assertEquals(text("REMOVE_MIRROR_MSG_ID"), asked.get(0));
        logged(5, "object=win-vol-h", "minor=10102", FT);

        ServerLog.clear();
        // answer also empties asked, so No applies to the next question only.
        answer(VOptionPane.NO_ANSWER);
        menuItem("win-vol-h", "REMOVE_MIRROR_ID").doClick();
        // There is no line to wait for when nothing is sent, so a fixed 300 ms pause comes before
        // the check.
        Thread.sleep(300);
        assertNull(ServerLog.find("minor=10102"));
    }

    @Test
    public void resyncAndRepairFollowTheFtState() throws Exception {
        // a degraded mirror with both members is resynchronized, not repaired
        assertFalse(menuItem("win-vol-j", "REPAIR_VOLUME_ID").isEnabled());
        menuItem("win-vol-j", "RESYNC_VOLUME_ID").doClick();
        logged(5, "object=win-vol-j", "minor=10100", FT);
        // a healthy mirror offers neither; a RAID-5 with a member missing is repaired
        assertFalse(menuItem("win-vol-h", "RESYNC_VOLUME_ID").isEnabled());
        assertFalse(menuItem("win-vol-i", "RESYNC_VOLUME_ID").isEnabled());
        assertTrue(menuItem("win-vol-i", "REPAIR_VOLUME_ID").isEnabled());
    }

    @Test
    public void ejectSendsToTheCdrom() throws Exception {
        menuItem("vm-cdrom", "EJECT_ID").doClick();
        logged(5, "object=vm-cdrom", "minor=1107", "{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");

        // the CD volume has no medium: the server refuses and the user is told
        JMenuItem item = popupItem(objects("vm-cdvol"), "EJECT_ID");
        // The refusal opens a modal dialog, so the click is made later on the event thread.
        clickLater(item);
        assertEquals(text("EjectCD_ERROR"), shown(dialog(text("ERROR_ID"))));
        press(text("ERROR_ID"), "OK");
        // The request is logged even though the server refused it.
        logged(5, "object=vm-cdvol", "minor=1107");
    }

    @Test
    public void exploreRunsOnlyWithADriveLetter() throws Exception {
        assertFalse(menuItem("win-vol-j", "EXPLORE_ID").isEnabled());
        JMenuItem item = menuItem("win-vol-l", "EXPLORE_ID");
        assertTrue(item.isEnabled());
        // there is no explorer program here: the action logs the failure and sends nothing
        item.doClick();
        // The log was cleared by clear, so any line here would have been sent by the click.
        assertTrue(ServerLog.lines().isEmpty());
    }

    @Test
    public void deleteAsksAndForcesAnOpenVolume() throws Exception {
        menuItem("win-vol-k", "PART_DELETE_ID").doClick();
        assertTrue(asked.get(0).indexOf("K:") >= 0);
        // logged searches every line, so the order of the two operations is not checked.
        logged(5, "object=win-vol-k", "minor=3021");
        String line = logged(5, "object=win-vol-k", "minor=10002");
        assertTrue(line, line.indexOf("FORCE OPERATION") < 0);

        // L: is open: the force question is answered Yes
        ServerLog.clear();
        JMenuItem item = menuItem("win-vol-l", "PART_DELETE_ID");
        // The first question goes to the answerer, but the force question comes as a dialog titled
        // with VOL_DELETE_ID, so the click must not block.
        clickLater(item);
        press(text("VOL_DELETE_ID"), "Yes");
        line = logged(5, "object=win-vol-l", "minor=10002");
        assertTrue(line, line.indexOf("FORCE OPERATION=true") >= 0);
    }

    @Test
    public void deleteOfSeveralStopsAtCancel() throws Exception {
        answer(VOptionPane.CANCEL_ANSWER);
        menuItem(objects("win-vol-h", "win-vol-j"), "VOL_DELETE_ID").doClick();
        // Cancel on the first volume ends the run, so two volumes give one question.
        assertEquals(1, asked.size());
        Thread.sleep(300);
        assertNull(ServerLog.find("minor=10002"));

        answer(VOptionPane.YESTOALL_ANSWER);
        JMenuItem item = menuItem(objects("win-vol-h", "win-vol-j"), "VOL_DELETE_ID");
        // The item takes its mnemonic from the extension's resources.
        assertEquals(WinExtCommon.resource.getMnemonic("VOL_DELETE_ID"), item.getMnemonic());
        item.doClick();
        logged(5, "object=win-vol-h", "minor=10002");
        logged(5, "object=win-vol-j", "minor=10002");

        // No for the first, Yes to all for the rest: the declined volume is left alone
        ServerLog.clear();
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            // The counter counts the questions: call 0 answers No for win-vol-h, and every later
            // call answers Yes to all, which covers win-vol-j.
            int n = 0;
            public int answer(String kind, String title, String message) {
                return n++ == 0 ? VOptionPane.NO_ANSWER : VOptionPane.YESTOALL_ANSWER;
            }
        });
        menuItem(objects("win-vol-h", "win-vol-j"), "VOL_DELETE_ID").doClick();
        logged(5, "object=win-vol-j", "minor=10002");
        // This checks that no line at all names the declined volume.
        assertNull(ServerLog.find("object=win-vol-h"));
    }

    @Test
    public void severalSelectedGetItemsOnlyWhenAlike() throws Exception {
        // The two volumes differ in mirror state, so the item is present but disabled.
        assertFalse(menuItem(objects("win-vol-h", "win-vol-j"), "REMOVE_MIRROR_ID").isEnabled());
        assertTrue(menuItem(objects("win-disk8", "win-disk9"), "WRITE_SIGNATURE_ID").isEnabled());
        assertFalse(menuItem(objects("win-disk5", "win-disk8"), "WRITE_SIGNATURE_ID").isEnabled());
        assertFalse(menuItem(objects("win-disk8", "win-disk9"), "CREATE_PARTITION_ID").isEnabled());
        // For a volume and a disk together, these items are missing rather than disabled, so
        // menuItem returns null.
        assertNull(menuItem(objects("win-vol-h", "win-disk8"), "MARK_ACTIVE_ID"));
        assertNull(menuItem(objects("win-vol-h", "win-disk8"), "WRITE_SIGNATURE_ID"));
    }

    @Test
    public void deleteIsDisabledWhereItMayNotRun() throws Exception {
        // a partition of a disk of LDM type 2, an extended partition that holds a logical drive
        assertFalse(menuItem("vm-basicvol", "PART_DELETE_ID").isEnabled());
        // win-ext5 holds the logical drive K:, so it cannot be deleted, while win-ext6 can.
        assertFalse(menuItem("win-ext5", "DELETE_EXT_PARTITION_ID").isEnabled());
        JMenuItem item = menuItem("win-ext6", "DELETE_EXT_PARTITION_ID");
        assertTrue(item.isEnabled());
        item.doClick();
        logged(5, "object=win-ext6", "minor=10002");
    }
}
