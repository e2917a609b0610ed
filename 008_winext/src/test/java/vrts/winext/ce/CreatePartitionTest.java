/*
 * Drives the Create Partition wizard page by page from the Actions menu, then checks the one
 * server-log line that Finish produces. next clicks Next and either waits for the page name to
 * change, or reads and closes the expected error dialog and confirms the wizard stayed on its
 * page. Between those steps, check and size fill in the free-space list and the size field. Each
 * test starts with the log cleared and every confirmation answered Yes. The console is started
 * once and shared by every test class.
 */
package vrts.winext.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.winext.ce.gui.widgets.PartitionTypePanel;

/** The Create Partition / Logical Drive wizard, from a disk and from an extended partition. */
public class CreatePartitionTest extends WinExtTestSupport {

    @BeforeClass
    public static void up() throws Exception {
        // start returns at once when the extension entry is already set, so the classes of this
        // package share one started console.
        start();
    }

    @Before
    public void clear() {
        // Clearing the log here means logged can only match lines sent by the current test.
        ServerLog.clear();
        answer(VOptionPane.YES_ANSWER);
    }

    /** Clicks Next and waits for another page, or for the warning with the text, which it closes. */
    static String next(Wizard wizard, String warning) throws Exception {
        // The page name is read before the click so that both branches can compare against it.
        String page = wizard.getCurrentPageName();
        // Next may open a modal error dialog, which would block a click made directly on this
        // thread.
        clickLater(wizard.getControlBar().getNextButton());
        if (warning != null) {
            assertEquals(warning, shown(dialog(text("ERROR_ID"))));
            press(text("ERROR_ID"), "OK");
            // The pause lets the event thread finish closing the dialog before the page name is
            // read again.
            Thread.sleep(200);
            assertEquals(page, wizard.getCurrentPageName());
            return page;
        }
        // This waits up to 200 × 50 ms, ten seconds. If the page never changes, the old name is
        // returned and the caller's assertEquals is what fails.
        for (int n = 0; n < 200 && page.equals(wizard.getCurrentPageName()); n++)
            Thread.sleep(50);
        return wizard.getCurrentPageName();
    }

    /** Checks the list's item with the text as a click on it does. */
    static void check(final JList list, String text) throws Exception {
        // The loop has no break, so when several items start with the text, the last one is used;
        // -1 remains when none does.
        int index = -1;
        for (int i = 0; i < list.getModel().getSize(); i++)
            if (String.valueOf(list.getModel().getElementAt(i)).startsWith(text))
                index = i;
        assertTrue(text, index >= 0);
        // The click lands 5 pixels right of and 2 below the cell's top-left corner, inside the
        // item.
        final Rectangle r = list.getCellBounds(index, index);
        // invokeAndWait dispatches on the event thread and returns only once the list has handled
        // the click.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    0, r.x + 5, r.y + 2, 1, false));
            }
        });
    }

    static void size(final Wizard wizard, final String mb) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // This takes the first text field under the first PartitionTypePanel of the wizard
                // as the size field.
                all(all(wizard, PartitionTypePanel.class).get(0), JTextField.class).get(0).setText(mb);
            }
        });
    }

    @Test
    public void primaryPartitionFromADisk() throws Exception {
        clickLater(menuItem("win-disk5", "CREATE_PARTITION_ID"));
        Wizard wizard = (Wizard)dialog(text("CreatePartitionWizard_TITLE_ID"));
        // The first Next leaves the opening page.
        assertEquals("CreatePartitionPage2", next(wizard, null));
        // no free space chosen: refused once
        next(wizard, text("CreatePartition_ERROR1_ID"));
        // The refusal keeps the wizard on this page, so the free-space list is still under the
        // current page.
        JList space = all(wizard.getCurrentPage(), JList.class).get(0);
        check(space, "Free Space (100 MB)");
        assertEquals("CreatePartitionPage3", next(wizard, null));
        // more than the 100 MB free: refused once
        size(wizard, "200");
        next(wizard, text("CreatePartition_ERROR2_ID"));
        size(wizard, "50");
        assertEquals("CreatePartitionPage4", next(wizard, null));
        assertEquals("CreateFSYSPage", next(wizard, null));
        assertEquals("CreatePartitionFinishPage", next(wizard, null));
        clickLater(wizard.getControlBar().getFinishButton());
        // logged waits up to five seconds for a single line that contains all three texts.
        String line = logged(5, "object=win-disk5", "minor=10001", "{914440ac-cb6c-49fb-8998-00afb9b6f73c}");
        assertTrue(line, line.indexOf("createex=true") >= 0 && line.indexOf("offset=6291519") >= 0);
        // 50 MB in sectors of 512 bytes; a primary partition is region type 1
        assertTrue(line, line.indexOf("size=102400") >= 0 && line.indexOf("REGION TYPE=1") >= 0);
        assertTrue(line, line.indexOf("assignin") >= 0 && line.indexOf("formatin") >= 0);
    }

    @Test
    public void logicalDriveFromAnExtendedPartition() throws Exception {
        // The logical-drive item opens the same wizard, under the same title.
        clickLater(menuItem("win-ext5", "CREATE_LOGDRIVE_ID"));
        Wizard wizard = (Wizard)dialog(text("CreatePartitionWizard_TITLE_ID"));
        next(wizard, null);
        check(all(wizard.getCurrentPage(), JList.class).get(0), "Free Space (1536 MB)");
        next(wizard, null);
        // 1 MB fits in the 1536 MB free, so no refusal is expected.
        size(wizard, "1");
        assertEquals("CreatePartitionPage4", next(wizard, null));
        next(wizard, null);
        next(wizard, null);
        clickLater(wizard.getControlBar().getFinishButton());
        // The operation is still logged against the disk win-disk5, not against the extended
        // partition.
        String line = logged(5, "object=win-disk5", "minor=10001");
        // Region type 3 here, against 1 for the primary partition of the first test.
        assertTrue(line, line.indexOf("offset=3145791") >= 0 && line.indexOf("REGION TYPE=3") >= 0);
    }

    @Test
    public void fromADiskGroupListsItsDisksWithRoom() throws Exception {
        clickLater(menuItem("vm-dgbasic", "CREATE_PARTITION_ID"));
        Wizard wizard = (Wizard)dialog(text("CreatePartitionWizard_TITLE_ID"));
        next(wizard, null);
        JTable disks = all(wizard.getCurrentPage(), JTable.class).get(0);
        String names = "";
        // Each name is followed by a space, so the expected string ends with one.
        for (int i = 0; i < disks.getRowCount(); i++)
            names += disks.getValueAt(i, 0) + " ";
        // Harddisk6 holds four partitions; the disks without a signature have no partitions
        assertEquals("Harddisk5 Harddisk7 Harddisk10 ", names);
        // Cancel ends the wizard without a Finish, so nothing is sent.
        clickLater(wizard.getControlBar().getCancelButton());
    }

    @Test
    public void createPartitionIsOfferedOnlyWithRoom() throws Exception {
        // Harddisk6 holds four partitions already; a disk without a signature gets none
        assertFalse(menuItem("win-disk6", "CREATE_PARTITION_ID").isEnabled());
        assertFalse(menuItem("win-disk8", "CREATE_PARTITION_ID").isEnabled());
        assertTrue(menuItem("win-disk10", "CREATE_PARTITION_ID").isEnabled());
    }
}
