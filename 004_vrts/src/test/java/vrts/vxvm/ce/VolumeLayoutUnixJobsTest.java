/*
 * Drives the volume jobs that only the UNIX console data offers: change layout with its relayout
 * monitor, the create-volume dialog and wizard with storage chosen by hand, the tool bar's create
 * button, and snapshots. The class starts its own console with the UNIX settings and keeps it and
 * the first container in static fields, which its select and open helpers use. It also installs an
 * answerer on VOptionPane that records each question in asked and answers YES_ANSWER. Each job is
 * reached by selecting the object and searching the Actions menu by the action class name, using
 * VolumeLayoutJobsTest.find, except change layout, which runs through
 * VolumeLayoutJobsTest.perform. Results are checked on the server log lines that logged returns.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.next;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vxvm.ce.DiskGroupJobsTest.text;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;
import static vrts.vxvm.ce.VxVmConsoleTest.window;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.text.BadLocationException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.VolChangeLayoutAction;
import vrts.vxvm.ce.gui.actions.VolSnapShotAction;
import vrts.vxvm.ce.gui.actions.VolSnapStartAction;
import vrts.vxvm.ce.gui.voltasks.ChangeVolLayoutDialog;
import vrts.vxvm.ce.gui.voltasks.RelayoutMonitorDialog;
import vrts.vxvm.ce.gui.voltasks.SelectObjectDialog;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmSelectStorageDialog;
import vrts.vxvm.ce.gui.voltasks.VmSnapshotVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmSnapstartVolumeDialog;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The volume jobs that only the UNIX sample data shows: change layout from its action, which the
 * console offers only under the relayout licence, with the relayout monitor; and the create-volume
 * wizard's storage page, from the console's Actions menu of the disk group.
 */
public class VolumeLayoutUnixJobsTest {
    static Console console;
    static IContainer container;
    /** The questions VOptionPane asked, as "kind|message"; each confirmation is answered Yes. */
    static List<String> asked = new ArrayList<String>();

    @BeforeClass
    public static void startConsole() throws Exception {
        System.setProperty("vrts.showResourceErrors", "false");
        console = Console.start("console/unix.settings", new String[0]);
        container = (IContainer)console.getContainers().elementAt(0);
        // The answerer replaces VOptionPane's own questions. It records kind and message and
        // always returns YES_ANSWER, so no question dialog blocks a test.
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            public int answer(String kind, String title, String message) {
                asked.add(kind + "|" + message);
                return VOptionPane.YES_ANSWER;
            }
        });
    }

    @Before
    public void clearLog() {
        // Only the server log is cleared before each test; the recorded questions are not.
        ServerLog.clear();
    }

    @Test(timeout = 60000)
    public void changeLayoutStartsTheRelayoutAndTheMonitorControlsIt() throws Exception {
        VolumeLayoutJobsTest.perform(new VolChangeLayoutAction(
            VmObjectFactory.createVolume(container.getObject(new VxObjID("vm-vol1")))));
        ChangeVolLayoutDialog dialog = window(ChangeVolLayoutDialog.class);
        clickLater(button(dialog, "Apply"));
        // Apply is only queued, so the test polls for up to about ten seconds until a question is
        // recorded; Apply with the layout unchanged must raise a warning and leave the dialog
        // open.
        for (int n = 0; n < 200 && asked.isEmpty(); n++)
            Thread.sleep(50);
        assertTrue(asked.toString(), asked.get(0).startsWith("warning|"));
        assertTrue(dialog.isShowing());

        clickLater(button(dialog, text("VOLUME_STRIPE_ID")));
        clickLater(button(dialog, "Show Options >>"));
        List<VButton> browse = new ArrayList<VButton>();
        // The dialog has more than one Browse button, so they are collected by their text, and the
        // second one opens the disk choice for the new layout.
        for (VButton b : all(dialog, VButton.class))
            if (text("BROWSE_ID").equals(b.getText()))
                browse.add(b);
        clickLater(browse.get(1));
        SelectObjectDialog disks = window(SelectObjectDialog.class);
        clickLater(button(disks, text("ADD_ALL_BUTTON")));
        VolumeLayoutJobsTest.ok(disks);
        VolumeLayoutJobsTest.ok(dialog);
        String op = logged("minor=3012 ", 10);
        assertTrue(op, op.contains("object=vm-vol1 ") && op.contains("dest_layout=2")
                   && op.contains("disks=[vm-disk"));

        JDialog monitor = window(RelayoutMonitorDialog.class);
        // The steps are pairs of a button key suffix and the minor code it must send: i = 0 clicks
        // PAUSE and waits for 7003, i = 2 CONTINUE and 3013, i = 4 ABORT and 7002, and i = 6
        // REVERSE and 3014.
        String[] steps = {"PAUSE", "7003", "CONTINUE", "3013", "ABORT", "7002", "REVERSE", "3014"};
        for (int i = 0; i < steps.length; i += 2) {
            clickLater(button(monitor, text("RelayoutStatusPanel_" + steps[i])));
            // Each wait must succeed before the next button is clicked, so the requests are
            // checked in the order listed.
            logged("minor=" + steps[i + 1] + " ", 10);
        }
    }

    @Test(timeout = 60000)
    public void changeLayoutChangesTheVolumeTheNameFieldHoldsAfterADeletion() throws Exception {
        VolumeLayoutJobsTest.perform(new VolChangeLayoutAction(
            VmObjectFactory.createVolume(container.getObject(new VxObjID("vm-vol1")))));
        ChangeVolLayoutDialog dialog = window(ChangeVolLayoutDialog.class);
        VoTextField name = null;
        // Text fields are matched by component name, and if more than one matches, the last one
        // found is kept.
        for (VoTextField f : all(dialog, VoTextField.class))
            if (text("VOLUME_NAME_ID").equals(f.getName()))
                name = f;
        final VoTextField volume = name;
        // "vol01" is typed into "vol021", and the slip deleted: the field names vol02
        onEdt(new Runnable() {
            public void run() {
                try {
                    // Both edits run in a single task on the event thread, so the dialog sees the
                    // insertion and the removal as one change with nothing in between.
                    volume.getDocument().insertString(4, "2", null);
                    volume.getDocument().remove(5, 1);
                } catch (BadLocationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        clickLater(button(dialog, text("VOLUME_STRIPE_ID")));
        VolumeLayoutJobsTest.ok(dialog);
        String op = logged("minor=3012 ", 10);
        // The request must name vm-vol2, the volume the field now holds, not vm-vol1, on which the
        // dialog was opened.
        assertTrue(op, op.contains("object=vm-vol2 ") && op.contains("dest_layout=2"));
        // The monitor that the relayout opens is closed, so it cannot answer a later window
        // lookup.
        window(RelayoutMonitorDialog.class).dispose();
    }

    @Test(timeout = 60000)
    public void createVolumeDialogIncludesTheStorageChosenByHand() throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        try {
            VmCreateVolumeDialog dialog = open("vm-dg1", VmCreateVolumeDialog.class);
            type(all(dialog, VoTextField.class).get(0), "vol10");
            type(all(dialog, VIntegerTextField.class).get(0), "100");
            clickLater(button(dialog, text("ASSIGN_DISKS_ID")));
            VmSelectStorageDialog storage = window(VmSelectStorageDialog.class);
            pickStorage(storage);
            VolumeLayoutJobsTest.ok(storage);
            VolumeLayoutJobsTest.ok(dialog);
            String op = logged("minor=2006 ", 10);
            // The space is appended because alloc_priority may be the last field on the line,
            // where no space follows it.
            assertTrue(op, op.contains("volname=vol10 ") && (op + " ").contains("alloc_priority=datadg01 "));
        } finally {
            VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        }
    }

    @Test(timeout = 60000)
    public void toolBarCreatesTheVolumeInTheSelectedGroup() throws Exception {
        IData group = select("vm-dg2");
        // The first button of the tool bar starts the create-volume job for the selected disk
        // group.
        clickLater(all(console.getToolBar(), AbstractButton.class).get(0));
        CreateVolumeWizard wizard = window(CreateVolumeWizard.class);
        // The wizard's disk group must be the vm-dg2 object selected just before, not some other
        // group.
        assertEquals(group, wizard.getDiskGroup().getIData());
        wizard.dispose();
    }

    @Test(timeout = 60000)
    public void snapshotIsTakenReadOnlyWhenTickedAndARefusedOneKeepsTheDialogOpen() throws Exception {
        // snap start adds the snapshot plex that the snapshot breaks off
        VolumeLayoutJobsTest.ok(open("vm-vol5", VolSnapStartAction.class, VmSnapstartVolumeDialog.class));
        logged("minor=3015 ", 10);
        // the menus follow the plex once the volume is selected again
        select("vm-vol1");
        VmSnapshotVolumeDialog dialog = open("vm-vol5", VolSnapShotAction.class, VmSnapshotVolumeDialog.class);
        clickLater(button(dialog, text("VolumeSnapshotDialog_READONLY_ID")));
        VolumeLayoutJobsTest.ok(dialog);
        String op = logged("minor=3016 ", 10);
        // Ticking read-only must show as readonly=true, and the snapshot keeps its proposed name,
        // SNAP-vol04.
        assertTrue(op, op.contains("object=vm-vol5 ") && op.contains("snapshotname=SNAP-vol04 ")
                   && op.contains("readonly=true"));

        // a snapshot named as another volume is refused
        dialog = open("vm-vol5", VolSnapShotAction.class, VmSnapshotVolumeDialog.class);
        type(all(dialog, VoTextField.class).get(0), "vol01");
        VolumeLayoutJobsTest.ok(dialog);
        // The refused request must reach the server before the message is dismissed; the dialog
        // stays open for a new name and is cancelled.
        logged("snapshotname=vol01 ", 10);
        DiskJobsTest.message("OK");
        assertTrue(dialog.isShowing());
        clickLater(button(dialog, "Cancel"));
    }

    /** Selects the object in the console's tree and waits until its menus and tool bar follow. */
    static IData select(String id) throws Exception {
        IData object = container.getObject(new VxObjID(id));
        // Selection is applied asynchronously, so the test polls for up to about ten seconds until
        // the console's selection holds the object.
        console.select(object);
        for (int n = 0; n < 200 && !console.getSelection().contains(object); n++)
            Thread.sleep(50);
        // The empty task on the event thread returns only after the events queued before it have
        // run, including those that update the menus and the tool bar for the new selection.
        onEdt(new Runnable() {
            public void run() {
            }
        });
        return object;
    }

    /** Opens the create-volume job from the Actions menu of the disk group. */
    static <T extends Window> T open(String id, Class<T> type) throws Exception {
        select(id);
        // The same action class opens either the wizard or the dialog, depending on wizardMode, so
        // the caller names the window class it expects.
        clickLater(VolumeLayoutJobsTest.find(console.getJMenuBar().getMenu(2),
                                             DGCreateVolAction.class.getName()));
        return window(type);
    }

    /** Opens the job of the action class from the Actions menu of the object. */
    static <T extends Window> T open(String id, Class<?> action, Class<T> type) throws Exception {
        select(id);
        clickLater(VolumeLayoutJobsTest.find(console.getJMenuBar().getMenu(2), action.getName()));
        return window(type);
    }

    /** Picks manual selection and adds the third storage row, datadg01. */
    static void pickStorage(Container c) throws Exception {
        // Manual selection must be switched on before the storage table accepts a choice.
        clickLater(button(c, text("AssignStoragePanel_Manual")));
        final JTable storage = all(c, JTable.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                // Row indexes start at zero, so row 2 is the third row, which the later log checks
                // expect to be datadg01.
                storage.setRowSelectionInterval(2, 2);
            }
        });
        clickLater(button(c, text("ADD_BUTTON")));
    }

    @Test(timeout = 60000)
    public void createVolumeWizardIncludesTheStorageChosenByHand() throws Exception {
        Wizard wizard = open("vm-dg1", CreateVolumeWizard.class);
        next(wizard);
        type(all(wizard, VoTextField.class).get(0), "vol09");
        type(all(wizard, VIntegerTextField.class).get(0), "100");
        // With the name and size filled in, Next must lead to the storage page, and after the
        // choice, to the summary page, before Finish is pressed.
        assertEquals("AssignStoragePage", next(wizard));
        pickStorage(wizard);
        assertEquals("CreateVolumePage3", next(wizard));
        clickLater(wizard.getControlBar().getFinishButton());
        String op = logged("minor=2006 ", 10);
        assertTrue(op, op.contains("volname=vol09 ") && op.contains("alloc_priority=datadg01 "));
    }
}
