/*
 * Drives rename, stop, recover, prepare-for-restore, delete, plex detach, dissociate and attach,
 * and subdisk join and split through the console's menus and dialogs on the UNIX settings' sample
 * data, then checks the server log line each job writes. The console is started once for the class
 * and stored in VVRTestSupport's shared fields, which the helpers imported from
 * VolumeStateJobsTest read. Option panes are answered by the answerer each test installs with
 * answer(). Cleanup after each test clears that answerer and the log, so ServerLog.find and logged
 * in one test see only that test's lines.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vxvm.ce.VolumeStateJobsTest.answer;
import static vrts.vxvm.ce.VolumeStateJobsTest.asked;
import static vrts.vxvm.ce.VolumeStateJobsTest.click;
import static vrts.vxvm.ce.VolumeStateJobsTest.item;
import static vrts.vxvm.ce.VolumeStateJobsTest.reply;
import static vrts.vxvm.ce.VolumeStateJobsTest.row;
import static vrts.vxvm.ce.VolumeStateJobsTest.start;
import static vrts.vxvm.ce.VolumeStateJobsTest.type;
import static vrts.vxvm.ce.VxVmConsoleTest.text;
import static vrts.vxvm.ce.VxVmConsoleTest.window;

import java.awt.Dialog;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.core.event.EventHelper;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.sdtasks.VmJoinSubdiskDialog;
import vrts.vxvm.ce.gui.sdtasks.VmSplitSubdiskDialog;
import vrts.vxvm.ce.gui.voltasks.VmRenameVolumeDialog;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * The volume state, plex and subdisk jobs that the UNIX host offers, on its sample data, driven
 * through the console as in VolumeStateJobsTest.
 */
public class VolumeStateJobsUnixTest {

    @BeforeClass
    public static void startConsole() throws Exception {
        System.setProperty("vrts.showResourceErrors", "false");
        // Assigns the shared console directly instead of calling VVRTestSupport.start(), so start,
        // row, item and window act on the UNIX console.
        VVRTestSupport.console = Console.start("console/unix.settings", new String[0]);
        // The first container becomes the shared one; elementAt(0) throws if the console has no
        // containers.
        VVRTestSupport.container = (IContainer)VVRTestSupport.console.getContainers().elementAt(0);
    }

    @After
    public void closeDialogs() throws Exception {
        // Uses a fresh VolumeStateJobsTest to reset the answerer, clear the server log and dispose
        // any showing dialog.
        new VolumeStateJobsTest().closeDialogs();
    }

    static String title(String key, String id) throws Exception {
        // Builds the title the object's dialog carries, so reply and VVRTestSupport.dialog can
        // find that box by title.
        return VxVmCommon.getLocalizedDialogTitle(key, object(id));
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenames() throws Exception {
        answer(VOptionPane.YES_ANSWER);
        start("VolRenameAction", "vm-vol1");
        Dialog dialog = window(VmRenameVolumeDialog.class);
        click(dialog, "OK");
        // OK with the name field still empty must raise exactly one pane of kind "error". The
        // dialog must stay open and no rename job (minor 3004) may be logged.
        assertTrue(asked.toString(), asked.size() == 1 && asked.get(0).startsWith("error"));
        assertTrue(dialog.isShowing());
        assertNull(ServerLog.find("minor=3004"));
        type(dialog, "VmRenameVolumeDialog_NEWNAME", "archive");
        click(dialog, "OK");
        assertTrue(logged("minor=3004", 5).contains("newname=archive"));
    }

    @Test
    public void stopRecoverAndPrepareForRestoreRunOnceConfirmed() throws Exception {
        answer(VOptionPane.YES_ANSWER);
        start("VolStopAction", "vm-vol1");
        // The trailing space after the id stops "object=vm-vol1" from also matching a longer id
        // such as vm-vol1-01.
        assertTrue(logged("minor=3007", 5).contains("object=vm-vol1 "));
        start("VolRecoverAction", "vm-vol2");
        assertTrue(logged("minor=3006", 5).contains("object=vm-vol2 "));
        start("VolPrepareRestoreAction", "vm-vol5");
        assertTrue(logged("minor=3023", 5).contains("object=vm-vol5 "));
    }

    @Test
    public void deleteUnmountsTheFileSystemFirstThenDestroysBothVolumes() throws Exception {
        // YESTOALL answers the confirmation panes for both volumes. The unmount question comes as
        // its own message box, which reply presses by title.
        answer(VOptionPane.YESTOALL_ANSWER);
        start("VolDeleteAction", "vm-vol1", "vm-vol2");
        reply(title("FS_UNMOUNT_ID", "vm-vol1"), "Yes");
        assertTrue(logged("minor=505", 5).contains("object=vm-fs1 "));
        logged("object=vm-vol2 type=vrts_vxvm_volume major=0 minor=6005", 5);
        String log = ServerLog.lines().toString();
        // Compares positions in the whole log: the unmount (minor=505) must come before vm-vol1's
        // destroy line. If that destroy line is missing, indexOf gives -1 and the assertion fails.
        assertTrue(log, log.indexOf("minor=505") < log.indexOf("object=vm-vol1 type=vrts_vxvm_volume major=0 minor=6005"));
    }

    @Test
    public void plexDetachesDissociatesAndAttachesToTheVolumePicked() throws Exception {
        answer(VOptionPane.YES_ANSWER);
        row("vm-vol1", "Tab_MIRRORS", "vm-vol1-02");
        clickLater(item("PlexDetachMirrorAction"));
        assertTrue(logged("minor=4002", 5).contains("object=vm-vol1-02 "));
        row("vm-vol1", "Tab_MIRRORS", "vm-vol1-01");
        clickLater(item("PlexDissocMirrorAction"));
        assertTrue(logged("minor=4005", 5).contains("object=vm-vol1-01 "));

        // the dissociated plex, selected in a view of its disk group
        final IData plex = object("vm-plex-dis");
        final Vector selection = new Vector();
        selection.add(plex);
        onEdt(new Runnable() {
            public void run() {
                // Selects the dissociated plex through EventHelper on the event thread rather than
                // through the tree. The loop below polls up to 200 × 50 ms (ten seconds) until the
                // console's selection equals the one-element vector.
                EventHelper.updateComponents(new JPanel(), plex, 2);
            }
        });
        for (int n = 0; n < 200 && !VVRTestSupport.console.getSelection().equals(selection); n++)
            Thread.sleep(50);
        assertTrue(item("PlexAttachMirrorAction").isEnabled());
        clickLater(item("PlexAttachMirrorAction"));
        final Dialog choice = VVRTestSupport.dialog(title("ATTACH_MIRROR_ID", "vm-plex-dis"));
        onEdt(new Runnable() {
            public void run() {
                // Picks the target volume by the item the combo box shows; the log must then name
                // volume=vm-vol2.
                all(choice, JComboBox.class).get(0).setSelectedItem("vol02");
            }
        });
        click(choice, "OK");
        String line = logged("minor=4001", 5);
        assertTrue(line, line.contains("object=vm-plex-dis ") && line.contains("volume=vm-vol2"));
    }

    @Test
    public void subdiskJoinsItsNeighbourAndRefusesASplitOfItsWholeSize() throws Exception {
        row("vm-vol5", "Tab_SUBDISKS", "vm-sd5");
        clickLater(item("SubDiskJoinAction"));
        Dialog dialog = window(VmJoinSubdiskDialog.class);
        click(dialog, text("ADD_ALL_BUTTON"));
        click(dialog, "OK");
        assertTrue(logged("minor=5001", 5).contains("sdids=[vm-sd5, vm-sd6]"));

        // A split of 204800 sectors must be refused with an error box, which is closed with OK. A
        // split of 102400 must then be logged for vm-sd6.
        split("204800");
        reply(VxVmLibCommon.resource.getText("VxVmLibCommon_ERROR"), "OK");
        split("102400");
        assertTrue(logged("length=102400", 5).contains("object=vm-sd6 "));
    }

    /** Splits datadg03-02 at the size typed in sectors. */
    static void split(final String sectors) throws Exception {
        // Selects the row anew on each call, so the Actions menu follows vm-sd6 even after an
        // earlier dialog.
        row("vm-vol5", "Tab_SUBDISKS", "vm-sd6");
        clickLater(item("SubDiskSplitAction"));
        final Dialog dialog = window(VmSplitSubdiskDialog.class);
        onEdt(new Runnable() {
            public void run() {
                // Fills every editable, enabled text component without looking up its label; if
                // there are several, each receives the same value.
                for (JTextComponent field : all(dialog, JTextComponent.class))
                    if (field.isEditable() && field.isEnabled())
                        field.setText(sectors);
            }
        });
        click(dialog, "OK");
    }
}
