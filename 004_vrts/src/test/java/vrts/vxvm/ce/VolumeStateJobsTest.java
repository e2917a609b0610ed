package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.console;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vvr.ce.VVRTestSupport.select;
import static vrts.vxvm.ce.VxVmConsoleTest.objects;
import static vrts.vxvm.ce.VxVmConsoleTest.text;
import static vrts.vxvm.ce.VxVmConsoleTest.window;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.core.IView;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.sdtasks.VmMoveSubdiskDialog;
import vrts.vxvm.ce.gui.voltasks.VmRepairMirroredVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmRepairVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmVolumeUsageDialog;

/**
 * The volume state, plex and subdisk jobs of the volume-manager extension on the Windows sample
 * data, each started from the console's Actions menu on the object selected in the tree or in a
 * view, its dialog filled and confirmed as a user does.
 */
public class VolumeStateJobsTest {

    /** The messages of the option panes answered so far. */
    static List<String> asked = new ArrayList<String>();

    @BeforeClass
    public static void startConsole() throws Exception {
        VVRTestSupport.start();
    }

    @After
    public void closeDialogs() throws Exception {
        VOptionPane.setAnswerer(null);
        ServerLog.clear();
        onEdt(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && w.isShowing())
                        w.dispose();
            }
        });
    }

    /** The option panes answer the question with the answer given and note every message. */
    static void answer(final int answer) {
        asked.clear();
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            public int answer(String kind, String title, String message) {
                asked.add(kind + ": " + message);
                return answer;
            }
        });
    }

    /** The Actions-menu item of the action class, as the menus name it, for the selection. */
    static JMenuItem item(String action) {
        JMenuItem found = VolumeLayoutJobsTest.find(console.getJMenuBar().getMenu(2),
                               action.indexOf('.') < 0 ? "vrts.vxvm.ce.gui.actions." + action : action);
        if (found == null)
            throw new AssertionError("no item " + action + " for " + console.getSelection());
        return found;
    }

    /** Starts the enabled item of the action class for the objects selected in the tree. */
    static void start(String action, String... ids) throws Exception {
        // the menus follow the tree again after a row of a view was selected
        if (console.getNavigationalView().getSelectedObjects().equals(objects(ids)))
            select(objects("HOSTNODE"));
        select(objects(ids));
        JMenuItem item = item(action);
        assertTrue(action + " disabled", item.isEnabled());
        clickLater(item);
    }

    /**
     * Selects the owner in the tree, then the row of the object in the owner's tab with the title
     * key; the menus follow the row, as when a user clicks it.
     */
    static void row(String owner, String tabKey, final String id) throws Exception {
        if (!console.getNavigationalView().getSelectedObjects().equals(objects(owner)))
            select(objects(owner));
        final IData data = VVRTestSupport.object(id);
        for (Object view : console.getViews()) {
            if (!(view instanceof IView) || !text(tabKey).equals(((IView)view).getTitle()))
                continue;
            final JTable table = all(((IView)view).getViewComponent(), JTable.class).get(0);
            final String name = "" + data.getProperty("Name").getValue();
            onEdt(new Runnable() {
                public void run() {
                    for (int r = 0; r < table.getRowCount(); r++)
                        for (int c = 0; c < table.getColumnCount(); c++) {
                            Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                            if (cell instanceof JLabel && name.equals(((JLabel)cell).getText()))
                                table.setRowSelectionInterval(r, r);
                        }
                }
            });
            Vector<IData> selection = new Vector<IData>();
            selection.add(data);
            for (int n = 0; n < 200 && !console.getSelection().equals(selection); n++)
                Thread.sleep(50);
            onEdt(new Runnable() {
                public void run() {
                }
            });
            assertTrue("row " + id, console.getSelection().equals(selection));
            return;
        }
        throw new AssertionError("no tab " + tabKey);
    }

    /** Types the text into the field that the label with the key's text is for. */
    static void type(final Container dialog, final String labelKey, final String value) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                for (JLabel label : all(dialog, JLabel.class))
                    if (text(labelKey).equals(label.getText()))
                        ((JTextComponent)label.getLabelFor()).setText(value);
            }
        });
    }

    /** Clicks the button of the dialog on the event thread and waits for what it does. */
    static void click(Container dialog, String buttonText) throws Exception {
        clickLater(button(dialog, buttonText));
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    /** Presses the button of the showing message box with the title, waited for up to ten seconds. */
    static void reply(String title, String buttonText) throws Exception {
        click(VVRTestSupport.dialog(title), buttonText);
    }

    @Test
    public void repairTakesTheDisksOfARaid5VolumeOrTheMirrorsOfAMirroredOne() throws Exception {
        start("VolRepaireAction", "vm-vol5");
        Dialog dialog = window(VmRepairVolumeDialog.class);
        click(dialog, text("ADD_ALL_BUTTON"));
        click(dialog, "OK");
        String line = logged("minor=3029", 5);
        assertTrue(line, line.contains("object=vm-vol5") && line.contains("vm-disk1") && line.contains("vm-disk2"));

        start("VolRepaireAction", "vm-vol6");
        dialog = window(VmRepairMirroredVolumeDialog.class);
        click(dialog, text("ADD_ALL_BUTTON"));
        click(dialog, "OK");
        line = logged("minor=3030", 5);
        assertTrue(line, line.contains("object=vm-vol6") && line.contains("vm-vol6-01") && line.contains("vm-vol6-02"));
    }

    @Test
    public void reactivateStartsTheFailingVolumeOnceConfirmed() throws Exception {
        answer(VOptionPane.YES_ANSWER);
        start("VolReactivateAction", "vm-vol6");
        assertTrue(logged("minor=3006", 5).contains("object=vm-vol6"));
    }

    @Test
    public void volumeUsageSetsThePreferredPlex() throws Exception {
        start("VolumeUsageAction", "vm-vol1");
        final Dialog dialog = window(VmVolumeUsageDialog.class);
        click(dialog, text("VmVolumeUsageDialog_PREFERRED"));
        onEdt(new Runnable() {
            public void run() {
                JList list = all(dialog, JList.class).get(0);
                for (int i = 0; i < list.getModel().getSize(); i++)
                    if (("" + list.getModel().getElementAt(i)).contains("Volume1-02"))
                        list.setSelectedIndex(i);
            }
        });
        click(dialog, "OK");
        String line = logged("minor=3002", 5);
        assertTrue(line, line.contains("object=vm-vol1") && line.contains("prefer=true")
                   && line.contains("vm-vol1-02"));

        // another volume opens on its own preferred plex, not on the one picked last
        start("VolumeUsageAction", "vm-vol6");
        Dialog other = window(VmVolumeUsageDialog.class);
        assertEquals("Volume6-01", "" + all(other, JList.class).get(0).getSelectedValue());
    }

    @Test
    public void exploreRunsTheExplorerOnTheDriveLetterAndLogsItsFailureAndIsGreyedWithoutOne() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        boolean log = Bug.DEBUGLOG;
        System.setErr(new PrintStream(out, true));
        Bug.DEBUGLOG = true;
        try {
            select(objects("vm-vol1"));
            final JMenuItem explore = item("vrts.winext.ce.gui.actions.ExploreAction");
            assertTrue(explore.isEnabled());
            onEdt(new Runnable() {
                public void run() {
                    explore.doClick();
                }
            });
        } finally {
            Bug.DEBUGLOG = log;
            System.setErr(err);
        }
        assertTrue(out.toString(), out.toString().contains("failed to explore"));
        // Volume3 has neither a drive letter nor a mount point
        select(objects("vm-vol3"));
        assertFalse(item("vrts.winext.ce.gui.actions.ExploreAction").isEnabled());
    }

    @Test
    public void plexRemovesAMirrorOrALogOnceConfirmed() throws Exception {
        answer(VOptionPane.YES_ANSWER);
        row("vm-vol1", "Tab_MIRRORS", "vm-vol1-02");
        clickLater(item("PlexRemoveMirrorAction"));
        assertTrue(logged("minor=4004", 5).contains("object=vm-vol1-02"));

        row("vm-vol1", "Tab_LOGS", "vm-vol1-03");
        clickLater(item("PlexRemoveLogAction"));
        assertTrue(logged("minor=4003", 5).contains("object=vm-vol1-03"));
    }

    @Test
    public void subdiskMovesToTheDiskPicked() throws Exception {
        row("vm-vol2", "Tab_SUBDISKS", "vm-sd4");
        clickLater(item("SubDiskMoveAction"));
        Dialog dialog = window(VmMoveSubdiskDialog.class);
        click(dialog, text("VmMoveSubdiskDialog_MANUAL"));
        click(dialog, text("ADD_ALL_BUTTON"));
        click(dialog, "OK");
        String line = logged("minor=5003", 5);
        assertTrue(line, line.contains("object=vm-sd4") && line.contains("vm-disk2"));
    }
}
