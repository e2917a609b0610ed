/*
 * Drives the controller, enclosure and task jobs of a UNIX console and checks what each one sends
 * to the server. The console is started once, and its handle and first container are stored in
 * VVRTestSupport's static fields, which the imported helpers (open, object, menuItem, logged)
 * read. Before each test the server log and the shared list of asked questions are cleared, so
 * each assertion sees only that test's traffic. Each test picks a job, fills in or answers its
 * dialog with clicks queued through clickLater, and then asserts on the log line for the job's
 * minor code. pane finds option panes that are raised on their own rather than as a known dialog
 * class.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.menuItem;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vxvm.ce.DiskGroupJobsTest.asked;
import static vrts.vxvm.ce.DiskGroupJobsTest.field;
import static vrts.vxvm.ce.DiskGroupJobsTest.open;
import static vrts.vxvm.ce.DiskGroupJobsTest.text;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.configtasks.VmHotRelocationSettingDialog;
import vrts.vxvm.ce.gui.configtasks.VmTaskThrottlingDialog;
import vrts.vxvm.ce.gui.ctrltasks.VmDisableControllerDialog;
import vrts.vxvm.ce.gui.ctrltasks.VmEnableControllerDialog;
import vrts.vxvm.ce.gui.encltasks.VmRenameEnclosureDialog;

/**
 * The controller, enclosure and task jobs of the volume-manager extension, which the console
 * offers for a UNIX host, on the UNIX sample data, each picked from the Actions menu of the object
 * selected in the console's tree.
 */
public class ToolsJobsUnixTest {

    @BeforeClass
    public static void startConsole() throws Exception {
        System.setProperty("vrts.showResourceErrors", "false");
        // The imported helpers work on whatever console and container VVRTestSupport holds, so
        // both must be set here before any test runs.
        VVRTestSupport.console = Console.start("console/unix.settings", new String[0]);
        VVRTestSupport.container = (IContainer)VVRTestSupport.console.getContainers().elementAt(0);
        DiskJobsTest.answerYes();
    }

    @Before
    public void clearLog() {
        // Both are shared across tests, so they are cleared here; otherwise logged could return an
        // earlier test's line and asked.get(0) an earlier question.
        ServerLog.clear();
        asked.clear();
    }

    /** The showing option pane that asks for input, or the one that does not, waited for. */
    static JOptionPane pane(boolean input) throws Exception {
        // There are 200 rounds of 50 ms, about ten seconds, and the window list is read again each
        // round because the pane opens on the event thread after the click was queued.
        for (int n = 0; n < 200; n++) {
            for (Window w : Window.getWindows())
                for (JOptionPane pane : all(w, JOptionPane.class))
                    if (w.isShowing() && pane.getWantsInput() == input)
                        return pane;
            Thread.sleep(50);
        }
        // Reached only when no showing pane of the wanted kind appeared within the wait.
        throw new AssertionError("no option pane");
    }

    @Test(timeout = 30000)
    public void controllersAreEnabledAndDisabled() throws Exception {
        Dialog dialog = open("vm-ctrl2", "ControllerMenuFactory_ENABLE_ID", VmEnableControllerDialog.class);
        clickLater(button(dialog, "OK"));
        // The job's log line must name the controller that was picked, not merely show that some
        // enable request arrived.
        assertTrue(logged("minor=8001", 5).contains("object=vm-ctrl2"));

        dialog = open("vm-ctrl1", "ControllerMenuFactory_DISABLE_ID", VmDisableControllerDialog.class);
        clickLater(button(dialog, "OK"));
        String line = logged("minor=8002", 5);
        // The whole line is the failure message, so a failed check shows what was actually sent.
        assertTrue(line, line.contains("object=vm-ctrl1") && line.contains("force=false"));
    }

    @Test(timeout = 30000)
    public void enclosureRenameSendsTheNewName() throws Exception {
        Dialog dialog = open("vm-encl1", "EnclosureRenameAction_TITLE_ID", VmRenameEnclosureDialog.class);
        type(field(dialog, text("VmRenameEnclosureDialog_NEWNAME")), "shelf1");
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=8003", 5).contains("newname=shelf1"));
    }

    @Test(timeout = 30000)
    public void taskIsPausedResumedThrottledAndAborted() throws Exception {
        // vm-task1 is paused, vm-task2 running
        assertFalse(menuItem(object("vm-task1"), text("TASK_PAUSE_ID")).isEnabled());
        // Resume is picked on the paused task and pause on the running one, so each request is
        // checked on the task state that allows it.
        clickLater(menuItem(object("vm-task1"), text("TASK_RESUME_ID")));
        assertTrue(logged("minor=7004", 5).contains("object=vm-task1"));
        clickLater(menuItem(object("vm-task2"), text("TASK_PAUSE_ID")));
        assertTrue(logged("minor=7003", 5).contains("object=vm-task2"));

        // a level below 0 is refused and asked again
        clickLater(menuItem(object("vm-task2"), text("TASK_THROTTLE_ID")));
        // The first level is refused and the second is accepted, so each round waits for the input
        // pane again: with i = 0 it types -5 and dismisses the warning, and with i = 1 it types
        // 40.
        String[] levels = {"-5", "40"};
        for (int i = 0; i < levels.length; i++) {
            JOptionPane input = pane(true);
            // The input pane's first text component is its entry field.
            type(all(input, JTextComponent.class).get(0), levels[i]);
            clickLater(button(input, "OK"));
            if (i == 0) {
                // Only the refused level raises the warning, and it must be dismissed before the
                // input pane can be asked for again.
                JOptionPane warning = pane(false);
                assertEquals(text("TASK_THROTTLE_ERROR_ID"), warning.getMessage());
                clickLater(button(warning, "OK"));
            }
        }
        assertTrue(logged("minor=7001", 5).contains("throttle=40"));
        // The refused level must never reach the server, not just be followed by an accepted one.
        assertNull(ServerLog.find("throttle=-5"));

        clickLater(menuItem(object("vm-task2"), text("TASK_ABORT_ID")));
        assertTrue(logged("minor=7002", 5).contains("object=vm-task2"));
        // The log was cleared before this test, so the first recorded question comes from this
        // test; it must be the abort's confirmation.
        assertTrue(asked.toString(), asked.get(0).startsWith("confirmation|"));
    }

    @Test(timeout = 30000)
    public void configletsWhoseSettingsCannotBeReadWriteNone() throws Exception {
        // with vxconfigd disabled the server cannot read the settings
        IData misc = object("vm-misc");
        // The property is inserted at index 0 of the object's properties for the length of the
        // test, and the finally block removes it so later tests see the sample data as loaded.
        misc.getProperties().insert("vxconfigd", "disabled", 0);
        try {
            Dialog dialog = open("vm-cfg-task", "TASK_THROTTLING_ID", VmTaskThrottlingDialog.class);
            DiskJobsTest.message("OK");
            // With the settings unread, neither OK nor Apply may be enabled; each dialog is then
            // cancelled so that the next open finds a new window.
            assertFalse(button(dialog, "OK").isEnabled() || button(dialog, "Apply").isEnabled());
            clickLater(button(dialog, "Cancel"));
            dialog = open("vm-cfg-hotreloc", "HOT_RELOCATION_ID", VmHotRelocationSettingDialog.class);
            DiskJobsTest.message("OK");
            assertFalse(button(dialog, "OK").isEnabled() || button(dialog, "Apply").isEnabled());
            clickLater(button(dialog, "Cancel"));
        } finally {
            misc.getProperties().remove("vxconfigd");
        }
    }
}
