/*
 * Drives the volume jobs of the Windows console, create, resize, mirrors, logs, snapshots and
 * FastResync, and checks the server log lines they produce. The console comes from
 * DiskGroupJobsTest, and each test runs on a cleared server log and question list. Most jobs are
 * reached through item and open, which select the object and then search the Actions menu for the
 * item named after the action class. Jobs whose items the licence hides are started by perform,
 * which runs a newly built action on the event thread with the volume wrappers from volumes.
 * Dialog steps that recur, such as a refused OK followed by a retry, choosing a snapshot plex, or
 * removing the first mirror, are shared helpers. The create-volume tests switch VxVmCommon.vup's
 * wizardMode to get either the wizard or the single dialog.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.next;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vvr.ce.VVRTestSupport.select;
import static vrts.vxvm.ce.DiskGroupJobsTest.answerOptionPane;
import static vrts.vxvm.ce.DiskGroupJobsTest.asked;
import static vrts.vxvm.ce.DiskGroupJobsTest.text;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;
import static vrts.vxvm.ce.VxVmConsoleTest.window;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.actions.VolAddFMRAction;
import vrts.vxvm.ce.gui.actions.VolAddMirrorAction;
import vrts.vxvm.ce.gui.actions.VolBreakMirrorAction;
import vrts.vxvm.ce.gui.actions.VolRemoveMirrorAction;
import vrts.vxvm.ce.gui.voltasks.VmAddLogDialog;
import vrts.vxvm.ce.gui.voltasks.VmAddMirrorDialog;
import vrts.vxvm.ce.gui.voltasks.VmChangeDriveLetterPathDialog;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmNewVolumeFSWindowsDialog;
import vrts.vxvm.ce.gui.voltasks.VmRemoveLogDialog;
import vrts.vxvm.ce.gui.voltasks.VmRemoveMirrorDialog;
import vrts.vxvm.ce.gui.voltasks.VmResizeVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmSelectDiskDialog;
import vrts.vxvm.ce.gui.voltasks.VmSnapabortVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmSnapbackVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmSnapshotVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmSnapstartVolumeDialog;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The volume jobs of the volume-manager extension on the Windows sample data: create, resize,
 * mirrors, logs, snapshots and FastResync, each started from the console's Actions menu of the
 * selected object as a user starts it; the mirror and add-FastResync jobs from their actions,
 * which the console offers only under licences the server does not grant.
 */
public class VolumeLayoutJobsTest {
    @BeforeClass
    public static void startConsole() throws Exception {
        // Shares DiskGroupJobsTest's console start, so this class runs on the same Windows sample
        // data and the same question recorder, asked.
        DiskGroupJobsTest.startConsole();
    }

    @Before
    public void clearLog() {
        // Clearing both keeps logged from matching an earlier test's line and makes asked.get(0)
        // the first question of this test.
        ServerLog.clear();
        asked.clear();
    }

    /** The Actions-menu item of the action class for the object, its submenus searched too. */
    static JMenuItem item(String id, String action) throws Exception {
        // select takes a Vector of objects, so a single object is wrapped to become the current
        // selection before the menu is searched.
        Vector objects = new Vector();
        objects.add(object(id));
        select(objects);
        // Menu 2 of the menu bar is searched, and the item is matched by its component name, which
        // is the fully qualified action class name, so item texts in any language do not matter.
        JMenuItem found = find(VVRTestSupport.console.getJMenuBar().getMenu(2),
                               "vrts.vxvm.ce.gui.actions." + action);
        // A missing item and a greyed-out item both fail here, each with the action's name in the
        // message.
        assertTrue(action + " offered", found != null && found.isEnabled());
        return found;
    }

    /**
     * Searches depth first and returns the first match. A JMenu is itself a JMenuItem, so it is
     * matched by name before its own items are searched. The method returns null when nothing
     * under the menu bears the name.
     */
    static JMenuItem find(MenuElement menu, String name) {
        for (MenuElement e : menu.getSubElements()) {
            if (e instanceof JMenuItem && name.equals(((Component)e).getName()))
                return (JMenuItem)e;
            JMenuItem found = find(e, name);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Picks the Actions-menu item of the object and returns the dialog it opens. */
    static <T extends Window> T open(String id, String action, Class<T> type) throws Exception {
        // The click is only queued, so window, not this method, waits until the dialog of the
        // class has appeared.
        clickLater(item(id, action));
        return window(type);
    }

    /** Runs the action as its menu item would, behind the licence check that hides the item. */
    static void perform(final AbstractAction action) {
        // This only queues the action and returns before it has run, so callers wait for its
        // dialog with window or for its log line with logged. The null event is passed as no
        // source is needed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                action.actionPerformed(null);
            }
        });
    }

    static Vector volumes(String id) throws Exception {
        Vector v = new Vector();
        // The actions built in this class take the volume as a VmObjectFactory wrapper of the
        // sample object, inside a Vector.
        v.add(VmObjectFactory.createVolume(object(id)));
        return v;
    }

    /** Picks the radio button of the text key and the first snapshot plex the dialog lists. */
    static void choose(Window dialog, String key) throws Exception {
        final AbstractButton option = button(dialog, text(key));
        final ImageList plexes = all(dialog, ImageList.class).get(0);
        // Both steps run as one task on the event thread, so the option is chosen before the plex
        // list is read, and neither races the dialog's own updates.
        onEdt(new Runnable() {
            public void run() {
                option.doClick();
                plexes.setSelectedIndex(0);
            }
        });
    }

    /** Picks manual selection and OK, which is refused with no disk, then all disks and OK. */
    static void pickAllByHand(Window dialog, String manualKey) throws Exception {
        // Manual selection with no disk added makes the first OK fail; answerOptionPane dismisses
        // that refusal before all disks are added and OK is pressed again.
        clickLater(button(dialog, text(manualKey)));
        ok(dialog);
        answerOptionPane("OK");
        clickLater(button(dialog, text("ADD_ALL_BUTTON")));
        ok(dialog);
    }

    /** Removes the first mirror the remove-mirror dialog of the volume lists, with OK. */
    static VmRemoveMirrorDialog removeFirstMirror(String id) throws Exception {
        perform(new VolRemoveMirrorAction(volumes(id)));
        VmRemoveMirrorDialog remove = window(VmRemoveMirrorDialog.class);
        // The first JList holds the volume's mirrors, and selecting index 0 followed by the add
        // button moves the first mirror into the removal choice.
        final JList mirrors = all(remove, JList.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                mirrors.setSelectedIndex(0);
            }
        });
        clickLater(button(remove, text("ADD_BUTTON")));
        ok(remove);
        // The dialog is returned so that callers can check whether it is still showing once the
        // server has answered.
        return remove;
    }

    static void ok(Window dialog) {
        clickLater(button(dialog, "OK"));
    }

    /** Opens the create-volume wizard on DynGroup1 and goes on to its layout page with the name. */
    static Wizard layoutPage(String name) throws Exception {
        // With wizardMode on, the create-volume action opens CreateVolumeWizard rather than the
        // single dialog.
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        Wizard wizard = open("vm-dg1", "DGCreateVolAction", CreateVolumeWizard.class);
        next(wizard);
        type(all(wizard, VoTextField.class).get(0), name);
        clickLater(wizard.getControlBar().getNextButton());
        // Clicking Next raises a message before the layout page is shown; it is answered with OK,
        // and the assertion then confirms that the wizard moved on.
        answerOptionPane("OK");
        assertEquals("CreateVolumePage2", wizard.getCurrentPageName());
        return wizard;
    }

    @Test(timeout = 60000)
    public void createVolumeWizardSendsTheTypedValues() throws Exception {
        Wizard wizard = layoutPage("NewVol");
        // The assertions expect the typed 100 to be sent as size=204800, the same factor of 2048
        // that the dialog test expects when it turns 50 into 102400.
        type(all(wizard, VIntegerTextField.class).get(0), "100");
        assertEquals("AssignDiskPage", next(wizard));
        clickLater(button(wizard, text("CreateVolumeWizard_MANUAL_DISK_SELECTION")));
        clickLater(button(wizard, text("ADD_ALL_BUTTON")));
        // The number of pages between disk assignment and the summary page is not fixed here, so
        // the test presses Next until it reaches CreateVolumePage3.
        while (!"CreateVolumePage3".equals(wizard.getCurrentPageName()))
            next(wizard);
        clickLater(wizard.getControlBar().getFinishButton());
        // The space after the code stops a longer minor code that begins with the same digits from
        // matching.
        String op = logged("minor=2006 ", 10);
        assertTrue(op, op.contains("object=vm-dg1 ") && op.contains("volname=NewVol ")
                   && op.contains("size=204800 ") && op.contains("disks=[vm-disk1, vm-disk2]")
                   && op.contains("assignin.DRIVE LETTER=A:") && op.contains("formatin.fs_type=NTFS"));
    }

    @Test(timeout = 60000)
    public void createVolumeDialogSendsTheTypedValues() throws Exception {
        // The finally block puts wizardMode back on, so later tests that open the create action
        // without setting it still get the wizard.
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            VmCreateVolumeDialog dialog = open("vm-dg1", "DGCreateVolAction", VmCreateVolumeDialog.class);
            type(all(dialog, VoTextField.class).get(0), "Volume1");
            type(all(dialog, VIntegerTextField.class).get(0), "50");
            ok(dialog);
            // OK is only queued, so the test polls for up to about ten seconds until the first
            // question is recorded.
            for (int n = 0; n < 200 && asked.isEmpty(); n++)
                Thread.sleep(50);
            // The first name, Volume1, must draw an error question while the dialog stays open, so
            // that the second name can be typed into the same dialog.
            assertTrue(asked.toString(), asked.get(0).startsWith("error|") && dialog.isShowing());
            type(all(dialog, VoTextField.class).get(0), "Data2");
            clickLater(button(dialog, text("ASSIGN_DISKS_ID")));
            VmSelectDiskDialog disks = window(VmSelectDiskDialog.class);
            clickLater(button(disks, text("CreateVolumeWizard_MANUAL_DISK_SELECTION")));
            // Only Harddisk1 is added, so the request must list vm-disk1 alone.
            ToolsJobsTest.pickRow(disks, "Harddisk1");
            clickLater(button(disks, text("ADD_BUTTON")));
            ok(disks);
            clickLater(button(dialog, text("AddDiskFSPanel_ADD_FS")));
            // Adding a file system opens a drive-letter dialog and then a file-system dialog, each
            // accepted with its defaults before the main dialog's OK.
            ok(window(VmChangeDriveLetterPathDialog.class));
            ok(window(VmNewVolumeFSWindowsDialog.class));
            ok(dialog);
            String op = logged("minor=2006 ", 10);
            assertTrue(op, op.contains("volname=Data2 ") && op.contains("size=102400 ")
                       && op.contains("disks=[vm-disk1]"));
            // The drive letter is sent as its own request after the create, so a second log line
            // is awaited.
            op = logged("minor=8001 ", 10);
            assertTrue(op, op.contains("type=vrts_vxvm_volume ") && op.contains("DRIVE LETTER=A:"));
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    @Test(timeout = 60000)
    public void concatProIsChosenWithoutTheMirrorLicence() throws Exception {
        Wizard wizard = layoutPage("ProVol");
        final AbstractButton pro = button(wizard, text("VOLUME_CONCAT_PRO_ID"));
        // clicked on the event thread, so that what the click throws fails the test
        onEdt(new Runnable() {
            public void run() {
                pro.doClick();
            }
        });
        assertTrue(pro.isSelected());
        // a layered layout needs mirrors, which the licence does not grant: the page says so
        type(all(wizard, VIntegerTextField.class).get(0), "100");
        clickLater(wizard.getControlBar().getNextButton());
        // The error dialog is found by its title; leaving the wizard on CreateVolumePage2 shows
        // that the refused layout did not move it on.
        clickLater(button(VVRTestSupport.dialog(text("CreateVolumeWizard_TITLE_ERROR")), "OK"));
        assertEquals("CreateVolumePage2", wizard.getCurrentPageName());
        // The wizard is disposed so that later window lookups for CreateVolumeWizard cannot find
        // this one.
        wizard.dispose();
    }

    @Test(timeout = 60000)
    public void resizeGrowsTheVolumeByTheTypedSize() throws Exception {
        VmResizeVolumeDialog dialog = open("vm-vol1", "VolResizeAction", VmResizeVolumeDialog.class);
        // OK is pressed before any size is typed and must be refused; the refusal is answered
        // before the add-by field is filled.
        ok(dialog);
        answerOptionPane("OK");
        // The second integer field of the dialog is the one whose value is added to the current
        // size.
        final JTextComponent addBy = all(dialog, VIntegerTextField.class).get(1);
        type(addBy, "100");
        onEdt(new Runnable() {
            public void run() {
                // After type has set the text, a key release for the last digit is sent on the
                // event thread, as a real keystroke would end, so that key listeners see the new
                // value before OK.
                addBy.dispatchEvent(new KeyEvent(addBy, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
            }
        });
        ok(dialog);
        String op = logged("minor=3011 ", 10);
        assertTrue(op, op.contains("object=vm-vol1 ") && op.contains("newsize=4300800"));
    }

    @Test(timeout = 60000)
    public void mirrorsAreAddedRemovedAndBrokenOff() throws Exception {
        perform(new VolAddMirrorAction(VmObjectFactory.createVolume(object("vm-vol3"))));
        VmAddMirrorDialog add = window(VmAddMirrorDialog.class);
        pickAllByHand(add, "CreateVolumeWizard_MANUAL_DISK_SELECTION");
        String op = logged("minor=3005 ", 10);
        // Only the start of the disk list is checked, so any order of the added disks passes.
        assertTrue(op, op.contains("object=vm-vol3 ") && op.contains("disks=[vm-disk"));

        removeFirstMirror("vm-vol1");
        // Waiting for the line that names the first plex of vm-vol1 confirms that the first listed
        // mirror was the one removed.
        logged("object=vm-vol1-01 type=vrts_vxvm_plex ", 10);

        perform(new VolBreakMirrorAction(volumes("vm-vol1")));
        assertTrue(logged("minor=4005 ", 10).contains("object=vm-vol1-02 "));
        // The break-off asks a question, and the first one recorded in this test must name the
        // volume.
        assertTrue(asked.get(0).contains("Volume1"));
    }

    @Test(timeout = 60000)
    public void refusedMirrorsAreShownAndKeepTheirDialogsOpen() throws Exception {
        // Volume4 is being formatted: the server refuses a mirror
        perform(new VolAddMirrorAction(VmObjectFactory.createVolume(object("vm-vol4"))));
        VmAddMirrorDialog add = window(VmAddMirrorDialog.class);
        ok(add);
        // The request must reach the server before the refusal message is dismissed; the dialog
        // must then still be open, and Cancel closes it before the next job.
        logged("minor=3005 ", 10);
        DiskJobsTest.message("OK");
        assertTrue(add.isShowing());
        clickLater(button(add, "Cancel"));

        // Volume6 is failing: the server refuses to remove its mirrors
        VmRemoveMirrorDialog remove = removeFirstMirror("vm-vol6");
        logged("minor=4004 ", 10);
        DiskJobsTest.message("OK");
        assertTrue(remove.isShowing());
        clickLater(button(remove, "Cancel"));
    }

    @Test(timeout = 60000)
    public void logsAreAddedAndTheLogPlexRemoved() throws Exception {
        VmAddLogDialog add = open("vm-vol1", "VolAddLogAction", VmAddLogDialog.class);
        // The add-log dialog keys its manual choice differently from the add-mirror dialog, so the
        // key is passed in.
        pickAllByHand(add, "VmAddLogDialog_MANUAL");
        String op = logged("minor=3008 ", 10);
        assertTrue(op, op.contains("object=vm-vol1 ") && op.contains("disks=[vm-disk"));

        VmRemoveLogDialog remove = open("vm-vol1", "VolRemoveLogAction", VmRemoveLogDialog.class);
        clickLater(button(remove, text("ADD_ALL_BUTTON")));
        ok(remove);
        // The removed log plex is expected to be the third plex of vm-vol1.
        logged("object=vm-vol1-03 type=vrts_vxvm_plex ", 10);
    }

    @Test(timeout = 60000)
    public void snapshotsStartBreakOffJoinBackClearAndAbort() throws Exception {
        // no disk of DynGroup1 is free: the mirror to make the snapshot mirror must be picked first
        VmSnapstartVolumeDialog start = open("vm-vol1", "VolSnapStartAction", VmSnapstartVolumeDialog.class);
        ok(start);
        // The first OK, with no mirror chosen, is refused; the refusal is answered and the first
        // mirror in the list is picked before OK is pressed again.
        answerOptionPane("OK");
        final ImageList mirrors = all(start, ImageList.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                mirrors.setSelectedIndex(0);
            }
        });
        ok(start);
        String op = logged("minor=3015 ", 10);
        // Only the prefix of the plex id is checked, so whichever mirror of vm-vol1 is listed
        // first passes.
        assertTrue(op, op.contains("object=vm-vol1 ") && op.contains("plexid=vm-vol1-0"));

        VmSnapshotVolumeDialog snapshot = open("vm-vol3", "VolSnapShotAction", VmSnapshotVolumeDialog.class);
        choose(snapshot, "VolumeSnapshotDialog_Mirror_ID");
        ok(snapshot);
        op = logged("minor=3016 ", 10);
        assertTrue(op, op.contains("object=vm-vol3 ") && op.contains("plexid=vm-vol3-02")
                   && op.contains("DRIVE LETTER=A:"));

        ok(open("vm-vol2", "VolSnapBackAction", VmSnapbackVolumeDialog.class));
        assertTrue(logged("minor=3017 ", 10).contains("object=vm-vol2 "));

        // Snap clear opens no dialog, so the menu item itself is clicked and the log line is
        // awaited.
        clickLater(item("vm-vol2", "VolSnapClearAction"));
        assertTrue(logged("minor=3018 ", 10).contains("object=vm-vol2 "));

        VmSnapabortVolumeDialog abort = open("vm-vol3", "VolSnapAbortAction", VmSnapabortVolumeDialog.class);
        // Choosing the mirror option alone and pressing OK is refused; choose then clicks the
        // option again and picks the first plex before the second OK.
        clickLater(button(abort, text("VolumeSnapabortDialog_Mirror_ID")));
        ok(abort);
        answerOptionPane("OK");
        choose(abort, "VolumeSnapabortDialog_Mirror_ID");
        ok(abort);
        op = logged("minor=3022 ", 10);
        assertTrue(op, op.contains("object=vm-vol3 ") && op.contains("plexid=vm-vol3-02"));
    }

    @Test(timeout = 60000)
    public void fastResyncIsAddedAndRemoved() throws Exception {
        // The remove-FastResync item is offered in the menu, but the add action is hidden by the
        // licence and is run through perform.
        clickLater(item("vm-vol3", "VolRemoveFMRAction"));
        String op = logged("minor=3009 ", 10);
        assertTrue(op, op.contains("object=vm-vol3 ") && op.contains("fmr=true"));

        perform(new VolAddFMRAction(volumes("vm-vol1")));
        op = logged("minor=3008 ", 10);
        assertTrue(op, op.contains("object=vm-vol1 ") && op.contains("fmr=true"));
    }
}
