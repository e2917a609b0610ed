/*
 * Runs disk jobs on the Windows sample through the console that VVRTestSupport.start opens, and
 * checks the requests the server logs. The class setup installs an answerer that says Yes to every
 * VOptionPane question and records each one in the static list DiskGroupJobsTest.asked; each test
 * clears both that list and the server log. The helpers answerYes, pick and message are also used
 * by the UNIX test classes, so changing them changes those tests too.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.menuItem;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vxvm.ce.DiskGroupJobsTest.asked;
import static vrts.vxvm.ce.DiskGroupJobsTest.click;
import static vrts.vxvm.ce.DiskGroupJobsTest.field;
import static vrts.vxvm.ce.DiskGroupJobsTest.open;
import static vrts.vxvm.ce.DiskGroupJobsTest.text;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.dgtasks.VmImportDiskGroupDialog;
import vrts.vxvm.ce.gui.disktasks.DiskAddInfoDialog;
import vrts.vxvm.ce.gui.disktasks.VmAddDiskDialog;
import vrts.vxvm.ce.gui.disktasks.VmDiskUsageDialog;
import vrts.vxvm.ce.gui.disktasks.VmEvacuateDiskDialog;

/**
 * The disk jobs of the volume-manager extension on the Windows sample data, each picked from the
 * Actions menu of the disk selected in the console's tree, as a user picks it.
 */
public class DiskJobsTest {

    @BeforeClass
    public static void startConsole() throws Exception {
        // The answerer is installed right after the console starts, before any test can raise a
        // question.
        VVRTestSupport.start();
        answerYes();
    }

    /** Answers every VOptionPane question Yes and keeps what was asked in DiskGroupJobsTest.asked. */
    static void answerYes() {
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            public int answer(String kind, String title, String message) {
                // Stored as kind|message, for example confirmation followed by the text of
                // RESTART_SYSTEM_ID, the form the tests compare against.
                asked.add(kind + "|" + message);
                return VOptionPane.YES_ANSWER;
            }
        });
    }

    @Before
    public void clearLog() {
        ServerLog.clear();
        // asked is static and shared across tests, so it is emptied together with the log.
        asked.clear();
    }

    /** Picks the Actions-menu item of the disk; the item asks before it acts. */
    static void pick(String id, String key) throws Exception {
        clickLater(menuItem(object(id), text(key)));
    }

    /** Chooses the item with the text in the dialog's first combo box. */
    static void choose(Container c, final String item) throws Exception {
        // Only the first JComboBox in the container is used; if there is none, get(0) throws.
        final JComboBox combo = all(c, JComboBox.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                // Items are compared by their toString; if several match, the last one stays
                // selected, and if none matches, the assertion below fails.
                for (int i = 0; i < combo.getItemCount(); i++)
                    if (item.equals(combo.getItemAt(i).toString()))
                        combo.setSelectedIndex(i);
            }
        });
        assertEquals(item, combo.getSelectedItem().toString());
    }

    /** The showing JOptionPane whose message is of the type, waited for up to ten seconds. */
    static JOptionPane optionPane(Class<?> message) throws Exception {
        // 200 polls of 50 ms give the ten seconds; each pass scans the panes of every window.
        for (int n = 0; n < 200; n++) {
            for (Window w : Window.getWindows())
                for (JOptionPane pane : all(w, JOptionPane.class))
                    if (w.isShowing() && message.isInstance(pane.getMessage()))
                        return pane;
            Thread.sleep(50);
        }
        throw new AssertionError("no option pane");
    }

    /** Answers the showing message pane with the button and returns its message. */
    static String message(String buttonText) throws Exception {
        JOptionPane pane = optionPane(String.class);
        clickLater(button(pane, buttonText));
        // The message is read from the pane after the click is queued; the same pane object is
        // returned by optionPane above.
        return (String)pane.getMessage();
    }

    @Test(timeout = 60000)
    public void addDiskDialogEncapsulatesTheBasicDiskThenRestarts() throws Exception {
        // wizardMode FALSE makes the add action open VmAddDiskDialog rather than a wizard.
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        Dialog dialog = open("vm-disk3", "DiskAddAction_TITLE_ID", VmAddDiskDialog.class);
        choose(dialog, "DynGroup1");
        clickLater(button(dialog, "OK"));
        Dialog info = VxVmConsoleTest.window(DiskAddInfoDialog.class);
        // The info dialog must name Harddisk3 before its OK lets the add go on.
        assertTrue(VVRTestSupport.shown(info).contains("Harddisk3"));
        clickLater(button(info, "OK"));
        String line = logged("minor=6003", 10);
        assertTrue(line, line.contains("daids=[vm-disk3]") && line.contains("dgname=DynGroup1"));
        // After the add, the reboot-needed message is answered OK; a minor 11001 request must
        // follow, and the restart question must have reached the answerer.
        assertEquals(text("ENCAP_REBOOT_REQD_ID"), message("OK"));
        logged("minor=11001", 10);
        assertTrue(asked.toString(), asked.contains("confirmation|" + text("RESTART_SYSTEM_ID")));
    }

    @Test(timeout = 30000)
    public void activateBringsTheDiskOnline() throws Exception {
        pick("vm-disk2", "ACTIVATE_ID");
        assertTrue(logged("minor=1002", 5).contains("object=vm-disk2"));
    }

    @Test(timeout = 30000)
    public void evacuateMovesTheSubdisksToTheDiskChosen() throws Exception {
        Dialog dialog = open("vm-disk1", "EVACUATE_ID", VmEvacuateDiskDialog.class);
        // Manual selection is turned on before ADD_ALL; the request must then target only
        // vm-disk2.
        click(button(dialog, text("VmEvacuateDiskDialog_MANUAL")));
        click(button(dialog, text("ADD_ALL_BUTTON")));
        clickLater(button(dialog, "OK"));
        String line = logged("minor=1004", 5);
        assertTrue(line, line.contains("object=vm-disk1") && line.contains("targets=[vm-disk2]"));
    }

    @Test(timeout = 30000)
    public void evacuateRefusedKeepsTheDialogOpen() throws Exception {
        Dialog dialog = open("vm-disk2", "EVACUATE_ID", VmEvacuateDiskDialog.class);
        // No target is chosen here; the 1004 request is still sent and refused, the error is
        // answered OK and the dialog must stay open until Cancel.
        clickLater(button(dialog, "OK"));
        logged("minor=1004", 5);
        message("OK");
        assertTrue(dialog.isShowing());
        clickLater(button(dialog, "Cancel"));
    }

    @Test(timeout = 30000)
    public void mergeJoinsTheForeignDiskToTheGroupOfItsId() throws Exception {
        pick("vm-disk5", "DISK_MERGE_ID");
        String line = logged("minor=6008", 5);
        // The merge request must carry vm-dg1 as its target group.
        assertTrue(line, line.contains("daids=[vm-disk5]") && line.contains("TARGET DG ID=vm-dg1"));
    }

    @Test(timeout = 30000)
    public void usageSetsSpareWhichNoHotUseExcludes() throws Exception {
        Dialog dialog = open("vm-disk1", "DISK_USAGE_ID", VmDiskUsageDialog.class);
        // Checking NOHOTUSE must disable SPARE; it is then unchecked so that SPARE can be checked.
        click(button(dialog, text("DiskUsageDialog_NOHOTUSE_ID")));
        assertTrue(!button(dialog, text("DiskUsageDialog_SPARE_ID")).isEnabled());
        click(button(dialog, text("DiskUsageDialog_NOHOTUSE_ID")));
        click(button(dialog, text("DiskUsageDialog_SPARE_ID")));
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=1010", 5).contains("object=vm-disk1"));
        // Exactly one request may be logged, the usage change, so the toggling sends nothing.
        assertEquals(1, ServerLog.lines().size());
    }

    @Test(timeout = 30000)
    public void monitoringShowsTheDiskSettingsAndSetsThoseTyped() throws Exception {
        pick("vm-disk1", "DISK_MONITORING_ID");
        // The monitoring pane's message is a JPanel, and its first text component is the rate,
        // shown as 30 before it is changed to 60.
        JOptionPane pane = optionPane(JPanel.class);
        JTextComponent rate = all(pane, JTextComponent.class).get(0);
        assertEquals("30", rate.getText());
        type(rate, "60");
        click(button(pane, text("DiskMonitoring_ENABLE_ID")));
        clickLater(button(pane, "OK"));
        String line = logged("minor=1501", 5);
        assertTrue(line, line.contains("enable smart monitor=true") && line.contains("smart monitor rate=60"));
    }

    @Test(timeout = 30000)
    public void importFromTheDiskImportsItsGroup() throws Exception {
        Dialog dialog = open("vm-disk6", "IMPORT_DISK_GROUP_ID", VmImportDiskGroupDialog.class);
        type(field(dialog, text("NEW_NAME_ID")), "Imported2");
        clickLater(button(dialog, "OK"));
        String line = logged("minor=2003", 5);
        // The request acts on the deported group vm-dgdeported, not on the disk the job was opened
        // from.
        assertTrue(line, line.contains("object=vm-dgdeported") && line.contains("newname=Imported2"));
    }
}
