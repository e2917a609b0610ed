/*
 * Opens the extension's dialogs from the Actions menu, checks what they list, and checks the
 * operations their OK or Remove buttons send to the server log. Each dialog is opened with
 * clickLater and then found by dialog, which waits up to ten seconds for a showing dialog whose
 * title ends with the text. Error dialogs are closed with press before the test goes on. Every
 * test starts with an empty log and all confirmations answered Yes, which
 * restoreAsksTwiceThenRestoresAndRestarts counts.
 */
package vrts.winext.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;

/** The extension's dialogs: drive paths, basic-disk restore, disk signature, FT repair. */
public class DialogTest extends WinExtTestSupport {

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
    public void viewAllPathsRemovesTheChosenPath() throws Exception {
        clickLater(menuItem("HOSTNODE", "VIEW_ALL_PATH_ID"));
        Dialog d = dialog(text("VIEW_ALL_PATHS_ID"));
        final JTable table = all(d, JTable.class).get(0);
        assertEquals(2, table.getRowCount());
        // Column 1 holds the paths; the row order is not assumed, so both rows are joined before
        // searching.
        String paths = "" + table.getValueAt(0, 1) + "," + table.getValueAt(1, 1);
        // K: is mounted in L:; N: in FtMirror, which has neither letter nor path
        assertTrue(paths, paths.indexOf("L:\\Data") >= 0 && paths.indexOf("Raid") >= 0);

        // Remove with no row chosen is refused once
        clickLater(button(d, text("REMOVE_BTN_ID")));
        // This closes the refusal, so the dialog is ready for the next click.
        press(text("ERROR_ID"), "OK");
        // the server refuses to remove N:'s path: the user is told, and the dialog stays open
        final int refused = "N:".equals(table.getValueAt(0, 0)) ? 0 : 1;
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(refused, refused);
            }
        });
        clickLater(button(d, text("REMOVE_BTN_ID")));
        // Waiting for the refused request first makes sure the error dialog comes from that
        // request.
        logged(5, "minor=8002", "ObjectId=win-vol-i");
        // This error dialog is titled "Error", not with the ERROR_ID text; only its message is
        // matched.
        assertTrue(shown(dialog("Error")).indexOf(text("REMOVE_DRIVE_PATH_ERROR_ID")) >= 0);
        press("Error", "OK");
        assertTrue(d.isShowing());
        // The refused N: line also contains minor=8002, so the log is cleared before the second
        // request.
        ServerLog.clear();
        final int row = "K:".equals(table.getValueAt(0, 0)) ? 0 : 1;
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(row, row);
            }
        });
        clickLater(button(d, text("REMOVE_BTN_ID")));
        String line = logged(5, "minor=8002");
        assertTrue(line, line.indexOf("object=HOSTNODE") >= 0 && line.indexOf("ObjectId=win-vol-k") >= 0);
        // The one line carries the path's volume K, the volume L it is mounted in, and the path
        // itself.
        assertTrue(line, line.indexOf("MEMBERID=win-vol-l") >= 0 && line.indexOf("MOUNT POINT=\\Data") >= 0);
    }

    @Test
    public void restoreAsksTwiceThenRestoresAndRestarts() throws Exception {
        clickLater(menuItem("HOSTNODE", "RESTORE_DISK_CFG_ID"));
        Dialog d = dialog(text("INSERT_DISK_ID"));
        // A: is the drive offered first.
        assertEquals("A:", all(d, JComboBox.class).get(0).getSelectedItem());
        clickLater(button(d, "OK"));
        // The restore sends two operations, this one to the host node and the next to SYSTEM, each
        // under its own trailing identifier.
        String line = logged(5, "object=HOSTNODE", "minor=10062", "{914440ac-cb6c-49fb-8998-00afb9b6f73c}");
        assertTrue(line, line.indexOf("DRIVE_LETTER=A:") >= 0);
        logged(5, "object=SYSTEM", "minor=10062", "{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
        // Two confirmations were asked, and both were answered Yes by clear.
        assertEquals(2, asked.size());
    }

    @Test
    public void writeSignatureWritesEachChosenDisk() throws Exception {
        clickLater(menuItem("win-disk8", "WRITE_SIGNATURE_ID"));
        Dialog d = dialog(text("WRITE_SIGNATURE_TITLE"));
        List2ListPanel lists = all(d, List2ListPanel.class).get(0);
        // The two disks offered are win-disk8 and win-disk9, whose operations are checked below.
        assertEquals(2, lists.getAllList1Objects().size());
        // The Add All text comes from the VxVM resource, because List2ListPanel belongs to that
        // package.
        clickLater(button(lists, VxVmCommon.resource.getText("ADD_ALL_BUTTON")));
        // Moving the disks may finish after the click returns, so this waits up to 100 × 50 ms for
        // both to reach the second list.
        for (int n = 0; n < 100 && lists.getAllList2Objects().size() < 2; n++)
            Thread.sleep(50);
        clickLater(button(d, "OK"));
        logged(5, "object=win-disk8", "minor=1108", "{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");
        // One operation is logged per chosen disk.
        logged(5, "object=win-disk9", "minor=1108");
    }

    @Test
    public void repairOffersOnlyDisksWithRoomNotInTheVolume() throws Exception {
        clickLater(menuItem("win-vol-i", "REPAIR_VOLUME_ID"));
        Dialog d = dialog(text("REPAIR_VOLUME_ID"));
        JList list = all(d, JList.class).get(0);
        // Harddisk6 and 7 hold N:, Harddisk5 has 100 MB free for a 1 GB member
        assertEquals(1, list.getModel().getSize());
        assertEquals("Harddisk10", list.getModel().getElementAt(0).toString());
        clickLater(button(d, "OK"));
        String line = logged(5, "object=win-vol-i", "minor=10101");
        // The repair names the one offered disk as the new member.
        assertTrue(line, line.indexOf("MEMBERID=win-disk10") >= 0);
    }
}
