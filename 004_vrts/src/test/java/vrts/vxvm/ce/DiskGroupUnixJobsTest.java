/*
 * Drives disk-group dialogs and a wizard of a console started on the UNIX settings, then checks
 * the request lines the server records in ServerLog. The class setup starts one console, keeps its
 * first container and installs a VOptionPane answerer that answers Yes to every question. Each
 * test clears the server log first, so logged and ServerLog.find see only that test's requests.
 * Tests reach a dialog either through pick, which selects an object and clicks an Actions-menu
 * item, or by firing an action or building a dialog directly. They then fill it with the shared
 * helpers and find its window with VxVmConsoleTest.window.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.next;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vxvm.ce.DiskGroupJobsTest.choose;
import static vrts.vxvm.ce.DiskGroupJobsTest.field;
import static vrts.vxvm.ce.DiskGroupJobsTest.text;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.gui.actions.DGMoveAction;
import vrts.vxvm.ce.gui.dgtasks.CreateDGActivateDialog;
import vrts.vxvm.ce.gui.dgtasks.VmCreateDiskGroupDialog;
import vrts.vxvm.ce.gui.dgtasks.VmDeportDiskGroupDialog;
import vrts.vxvm.ce.gui.dgtasks.VmMoveDiskGroupDialog;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The disk-group jobs whose form differs on the UNIX host: the deport dialog, the create-group
 * dialog, the wizard's encapsulation of a disk that holds data, and the move between groups (the
 * console offers move only under the split/join licence, so it starts from its action).
 */
public class DiskGroupUnixJobsTest {
    /**
     * Shared by every test in the class and set once in startConsole, so all tests act on the same
     * console and sample data.
     */
    static Console console;
    static IContainer container;

    @BeforeClass
    public static void startConsole() throws Exception {
        System.setProperty("vrts.showResourceErrors", "false");
        console = Console.start("console/unix.settings", new String[0]);
        // The first container is the one every lookup by object id in this class goes through.
        container = (IContainer)console.getContainers().elementAt(0);
        // Each question that reaches the answerer gets YES, whatever its kind, title or message,
        // so confirmations such as the move's force question are accepted without a user.
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            public int answer(String kind, String title, String message) {
                return VOptionPane.YES_ANSWER;
            }
        });
    }

    @Before
    public void clearLog() {
        // Without this, a request logged by an earlier test could satisfy the logged or
        // ServerLog.find checks of the next one.
        ServerLog.clear();
    }

    /**
     * Wraps the id string in a VxObjID and looks it up in the shared container.
     */
    static IData object(String id) throws Exception {
        return container.getObject(new VxObjID(id));
    }

    /** Selects the object and clicks its Actions-menu item with the text of the key. */
    static void pick(String id, String key) throws Exception {
        console.select(object(id));
        // Polls up to 200 times at 50 ms, about ten seconds, until the selection holds the object;
        // if it never does, the loop just ends and the menu is searched anyway.
        for (int n = 0; n < 200 && !console.getSelection().contains(object(id)); n++)
            Thread.sleep(50);
        // An empty task is passed to onEdt between the selection and the reading of the menu
        // below.
        onEdt(new Runnable() {
            public void run() {
            }
        });
        // Menu index 2 of the menu bar is taken to be the Actions menu; if the menu order changes,
        // the search below fails.
        JMenu menu = console.getJMenuBar().getMenu(2);
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            // JMenu.getItem gives null for entries that are not menu items, such as separators,
            // hence the null check; the first item whose text equals the key's resource text is
            // clicked.
            if (item != null && text(key).equals(item.getText())) {
                clickLater(item);
                return;
            }
        }
        // Reaching this line means no item matched, so the test fails and names the text it looked
        // for.
        throw new AssertionError("no menu item " + text(key));
    }

    /** Opens datadg's Move dialog, chooses the disk and presses OK. */
    static VmMoveDiskGroupDialog moveDisk(String disk) throws Exception {
        // The action takes a Vector of disk-group objects; here it holds only the group built from
        // vm-dg1, which the move request names datadg.
        Vector dgs = new Vector();
        dgs.add(VmObjectFactory.createDiskGroup(object("vm-dg1")));
        // Wrapping the action in a JButton that is never shown lets clickLater fire it as a click
        // would.
        clickLater(new JButton(new DGMoveAction(dgs)));
        VmMoveDiskGroupDialog dialog = VxVmConsoleTest.window(VmMoveDiskGroupDialog.class);
        choose(dialog, disk);
        clickLater(button(dialog, "OK"));
        // The dialog is returned after OK so a caller can watch whether it closes.
        return dialog;
    }

    @Test(timeout = 30000)
    public void deportDialogSendsTheNewNameAndHost() throws Exception {
        pick("vm-dg1", "DEPORT_DISK_GROUP_ID");
        VmDeportDiskGroupDialog dialog = VxVmConsoleTest.window(VmDeportDiskGroupDialog.class);
        type(field(dialog, text("NEW_NAME_ID")), "archdg");
        type(field(dialog, text("VmDeportDiskGroupDialog_NEW_HOST_ID")), "backuphost");
        clickLater(button(dialog, "OK"));
        // Waits for the minor=2001 request, passing 5 to logged, and checks that both typed values
        // reach it.
        String line = logged("minor=2001", 5);
        assertTrue(line, line.contains("newname=archdg") && line.contains("newhost=backuphost"));
    }

    @Test(timeout = 30000)
    public void createDiskGroupDialogChecksThenAddsTheDiskAndSetsTheActivationMode() throws Exception {
        // With wizardMode FALSE in VxVmCommon.vup, CREATE_DISK_GROUP_ID opens the dialog; the
        // wizard test sets it TRUE to get the wizard instead.
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        pick("GRP_DISKGROUPS", "CREATE_DISK_GROUP_ID");
        final VmCreateDiskGroupDialog dialog = VxVmConsoleTest.window(VmCreateDiskGroupDialog.class);
        type(field(dialog, text("CreateDiskGroupWizard_DGNAME")), "webdg");
        choose(dialog, "c1t3d0s2");
        // the activation-mode button, which the dialog shows only under a CVM licence
        final VmDisk disk = VmObjectFactory.createDisk(object("vm-disk4"));
        // The dialog is made visible on the event thread, and the test thread then finds it with
        // window.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new CreateDGActivateDialog((VBaseFrame)Environment.getParentFrame(), dialog, disk, false)
                    .setVisible(true);
            }
        });
        CreateDGActivateDialog activate = VxVmConsoleTest.window(CreateDGActivateDialog.class);
        clickLater(button(activate, text("ActivateDGDialog_OFF")));
        clickLater(button(activate, "OK"));
        // Waits up to about ten seconds for the activation dialog to close before it presses OK on
        // the create dialog.
        for (int n = 0; n < 200 && activate.isShowing(); n++)
            Thread.sleep(50);

        clickLater(button(dialog, "OK"));
        // Three requests are expected: 6007 adding vm-disk4, 6003 creating webdg and 2008 setting
        // the activation mode off; the group must then exist under HOSTNODE.
        assertTrue(logged("minor=6007", 5).contains("daids=[vm-disk4]"));
        String line = logged("minor=6003", 5);
        assertTrue(line, line.contains("dgname=webdg") && line.contains("createdg=true"));
        line = logged("minor=2008", 5);
        assertTrue(line, line.contains("mode=off"));
        assertTrue(VxVmCommon.diskGroupExists(object("HOSTNODE"), "webdg"));
    }

    @Test(timeout = 30000)
    public void createDiskGroupDialogRefusedStaysOpen() throws Exception {
        // with vxconfigd disabled the server refuses to add the disk
        IData misc = object("vm-misc");
        // The property is inserted at index 0 of vm-misc's properties; the finally block removes
        // it so that later tests in the class do not see it.
        misc.getProperties().insert("vxconfigd", "disabled", 0);
        try {
            VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
            pick("GRP_DISKGROUPS", "CREATE_DISK_GROUP_ID");
            VmCreateDiskGroupDialog dialog = VxVmConsoleTest.window(VmCreateDiskGroupDialog.class);
            type(field(dialog, text("CreateDiskGroupWizard_DGNAME")), "mediadg");
            choose(dialog, "c1t3d0s2");
            clickLater(button(dialog, "OK"));
            // The 6003 request is still sent; the refusal then shows a message that
            // DiskJobsTest.message answers with OK.
            logged("minor=6003", 5);
            DiskJobsTest.message("OK");
            // A refused create must leave the dialog open and no mediadg group; Cancel then closes
            // it so it does not linger into the next test.
            assertTrue(dialog.isShowing());
            assertFalse(VxVmCommon.diskGroupExists(object("HOSTNODE"), "mediadg"));
            clickLater(button(dialog, "Cancel"));
        } finally {
            misc.getProperties().remove("vxconfigd");
        }
    }

    @Test(timeout = 30000)
    public void createDiskGroupWizardEncapsulatesADiskThatHoldsData() throws Exception {
        // wizardMode TRUE makes the same menu item open CreateDiskGroupWizard.
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        pick("GRP_DISKGROUPS", "CREATE_DISK_GROUP_ID");
        Wizard wizard = VxVmConsoleTest.window(CreateDiskGroupWizard.class);
        // The first next leaves the opening page; the disk c1t4d0s2, which the request names
        // vm-disk5, is chosen and the group name is typed on the page that follows.
        next(wizard);
        choose(wizard, "c1t4d0s2");
        type(field(wizard, text("CreateDiskGroupWizard_DGNAME")), "olddatadg");
        next(wizard);
        clickLater(wizard.getControlBar().getFinishButton());
        // A disk that holds data is created with minor 6004, and no 6003 request may appear at
        // all.
        assertTrue(logged("minor=6007", 5).contains("daids=[vm-disk5]"));
        String line = logged("minor=6004", 5);
        assertTrue(line, line.contains("dgname=olddatadg") && line.contains("createdg=true"));
        assertNull(ServerLog.find("minor=6003"));
    }

    @Test(timeout = 30000)
    public void moveSendsTheTargetGroupAndTheChosenDisk() throws Exception {
        // c1t2d0s2 is the device that the request names vm-disk3.
        moveDisk("c1t2d0s2");
        String line = logged("minor=2018", 5);
        // For destdg only the key is checked, not its value.
        assertTrue(line, line.contains("dgname=datadg") && line.contains("destdg=") && line.contains("objects=[vm-disk3]"));
    }

    @Test(timeout = 30000)
    public void moveOfADiskWithAnOpenVolumeStopsWhenItsQuestionIsClosed() throws Exception {
        VmMoveDiskGroupDialog dialog = moveDisk("c1t0d0s2");
        // vol01 on the disk is open, so the dialog asks whether to force; its window is closed
        for (int n = 0; n < 200 && dialog.isShowing(); n++) {
            // Each pass looks for a showing dialog that holds a JOptionPane and posts
            // WINDOW_CLOSING to it, as if the user closed its window; the loop ends when the move
            // dialog is gone or after about ten seconds.
            for (final Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && !all((Dialog)w, JOptionPane.class).isEmpty())
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                        }
                    });
            Thread.sleep(50);
        }
        // Closing the question without an answer must cancel the move, so no 2018 request may be
        // logged.
        assertNull(ServerLog.find("minor=2018"));
    }
}
