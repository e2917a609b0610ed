/*
 * Runs each disk-group job of the volume-manager extension on the Windows sample data. Each job is
 * started from the object's Actions-menu item or pop-up, or, for split and join, from its action
 * built directly and wrapped in a button. The test fills the dialog or wizard that opens, then
 * checks the operation line ServerLog records and the questions VOptionPane asked. One console is
 * started per class, with an answerer that records every question into asked and answers Yes.
 * Before each test both the log and asked are cleared. The static helpers (text, field, type,
 * choose, answerOptionPane) are also used by ConsoleFollowsTest and ConsoleFollowsUnixTest.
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
import static vrts.vvr.ce.VVRTestSupport.next;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vvr.ce.VVRTestSupport.onEdt;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.actions.DGJoinAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.dgtasks.VmDestroyDiskGroupDialog;
import vrts.vxvm.ce.gui.dgtasks.VmImportDiskGroupDialog;
import vrts.vxvm.ce.gui.dgtasks.VmJoinDiskGroupDialog;
import vrts.vxvm.ce.gui.dgtasks.VmRecoverDiskGroupDialog;
import vrts.vxvm.ce.gui.dgtasks.VmRenameDiskGroupDialog;
import vrts.vxvm.ce.gui.dgtasks.VmUnrelocateDiskDialog;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.ce.gui.wizards.DiskGroupSplitWizard;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The disk-group jobs of the volume-manager extension on the Windows sample data, each started
 * from the console's Actions menu as a user starts it; split and join from their actions, which
 * the console offers only under the split/join licence.
 */
public class DiskGroupJobsTest {
    /** The questions VOptionPane asked, as "kind|message"; each confirmation is answered Yes. */
    static List<String> asked = new ArrayList<String>();

    @BeforeClass
    public static void startConsole() throws Exception {
        VVRTestSupport.start();
        // Installed once for the whole class; asked is static so that tests can inspect what it
        // recorded.
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            public int answer(String kind, String title, String message) {
                asked.add(kind + "|" + message);
                return VOptionPane.YES_ANSWER;
            }
        });
    }

    @Before
    public void clearLog() {
        // Cleared before each test so that logged, find and asked.get(0) see only this test's
        // activity.
        ServerLog.clear();
        asked.clear();
    }

    static String text(String key) {
        // Looks labels up in the extension's own resources, so the tests match the texts the UI
        // shows.
        return VxVmCommon.resource.getText(key);
    }

    /** Picks the Actions-menu item of the object and returns the dialog it opens. */
    static <T extends Window> T open(String id, String key, Class<T> type) throws Exception {
        // clickLater lets the item open its modal window without blocking; window(type) then waits
        // for a window of that class.
        clickLater(menuItem(object(id), text(key)));
        return VxVmConsoleTest.window(type);
    }

    /** The text field the label with the text is the label of. */
    static JTextComponent field(Container c, String label) {
        // Matches a label by its exact text and returns its getLabelFor cast to a text component;
        // a label with no target yields null.
        for (JLabel l : all(c, JLabel.class))
            if (label.equals(l.getText()))
                return (JTextComponent)l.getLabelFor();
        throw new AssertionError("no field " + label);
    }

    static void type(final JTextComponent field, final String s) throws Exception {
        // The text is set on the event thread through onEdt.
        onEdt(new Runnable() {
            public void run() {
                field.setText(s);
            }
        });
    }

    static void click(final AbstractButton b) throws Exception {
        // Unlike clickLater, this goes through onEdt; it is used only for buttons that open no
        // window of their own.
        onEdt(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /** Moves every object back to the list of available ones, then adds the one named. */
    static void choose(Container c, String name) throws Exception {
        // Removing all first leaves every object in the available list, so afterwards only the
        // named one is chosen.
        click(button(c, text("REMOVE_ALL_BUTTON")));
        // The first JList in the container is taken as the list of available objects.
        final JList list = all(c, JList.class).get(0);
        for (int i = 0; i < list.getModel().getSize(); i++)
            if (name.equals(String.valueOf(list.getModel().getElementAt(i)))) {
                // The index is copied to a final local for the Runnable.
                final int row = i;
                onEdt(new Runnable() {
                    public void run() {
                        list.setSelectedIndex(row);
                    }
                });
                click(button(c, text("ADD_BUTTON")));
                return;
            }
        throw new AssertionError("no " + name + " to choose");
    }

    /** Answers the showing JOptionPane with the button of the text. */
    static void answerOptionPane(String buttonText) throws Exception {
        // Polls up to 200 × 50 ms, about 10 s, for any showing dialog that holds a JOptionPane. It
        // clicks via clickLater and returns without waiting for the pane to close.
        for (int n = 0; n < 200; n++) {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && !all((Container)w, JOptionPane.class).isEmpty()) {
                    clickLater(button((Container)w, buttonText));
                    return;
                }
            Thread.sleep(50);
        }
        throw new AssertionError("no option pane");
    }

    static Vector groups(String id) throws Exception {
        // A one-element Vector holding the group built by VmObjectFactory, as the split and join
        // action constructors are given here.
        Vector v = new Vector();
        v.add(VmObjectFactory.createDiskGroup(object(id)));
        return v;
    }

    @Test(timeout = 60000)
    public void createDiskGroupWizardAddsTheChosenDisksAsANewGroup() throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        Wizard wizard = open("GRP_DISKGROUPS", "CREATE_DISK_GROUP_ID", CreateDiskGroupWizard.class);
        next(wizard);
        choose(wizard, "Harddisk4");
        // an existing name and one with a character the server refuses stay on the page
        String[] refused = {"DynGroup1", "Sales:1"};
        for (int i = 0; i < refused.length; i++) {
            // Cleared on each round so that asked.get(0) is the question raised by this attempt.
            asked.clear();
            type(field(wizard, text("CreateDiskGroupWizard_DGNAME")), refused[i]);
            clickLater(wizard.getControlBar().getNextButton());
            // Waits up to about 10 s for the answerer to record the refusal.
            for (int n = 0; n < 200 && asked.isEmpty(); n++)
                Thread.sleep(50);
            assertTrue(refused[i] + asked, asked.get(0).startsWith("error|"));
            // A refused name leaves the wizard on the name page.
            assertEquals("CreateDiskGroupPage2", wizard.getCurrentPageName());
        }

        type(field(wizard, text("CreateDiskGroupWizard_DGNAME")), "SalesGroup");
        next(wizard);
        next(wizard);
        clickLater(wizard.getControlBar().getFinishButton());
        String line = logged("minor=6003", 10);
        // The chosen Harddisk4 must be sent as vm-disk4 in daids.
        assertTrue(line, line.contains("dgname=SalesGroup") && line.contains("daids=[vm-disk4]"));
        // Beyond the logged line, the new group must also be reported under HOSTNODE.
        assertTrue(VxVmCommon.diskGroupExists(object("HOSTNODE"), "SalesGroup"));
    }

    @Test(timeout = 30000)
    public void renameSendsTheNewName() throws Exception {
        Dialog dialog = open("vm-dg1", "DISK_GROUP_RENAME_ID", VmRenameDiskGroupDialog.class);
        type(field(dialog, text("VmRenameDiskGroupDialog_NEWNAME")), "Finance");
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=2005", 5).contains("newname=Finance"));
    }

    @Test(timeout = 30000)
    public void importSendsNewNameAndClearHostId() throws Exception {
        Dialog dialog = open("vm-dg3", "IMPORT_DISK_GROUP_ID", VmImportDiskGroupDialog.class);
        type(field(dialog, text("NEW_NAME_ID")), "Imported1");
        // Toggles the clear-host-ID option on the event thread before OK is pressed.
        click(button(dialog, text("VmImportDiskGroupDialog_CLEAR_HOST_ID")));
        clickLater(button(dialog, "OK"));
        String line = logged("minor=2003", 5);
        assertTrue(line, line.contains("object=vm-dg3") && line.contains("newname=Imported1")
                   && line.contains("clearhostid=true"));
    }

    @Test(timeout = 30000)
    public void deportOfAGroupWithAnOpenVolumeIsForcedAfterAsking() throws Exception {
        // The deport item opens no dialog of its own; a JOptionPane that follows is answered Yes,
        // and VOptionPane's question goes to the answerer.
        clickLater(menuItem(object("vm-dg1"), text("DEPORT_DISK_GROUP_ID")));
        answerOptionPane("Yes");
        String line = logged("minor=2001", 5);
        assertTrue(line, line.contains("object=vm-dg1") && line.contains("FORCE OPERATION=true"));
        // The first question recorded must be a confirmation.
        assertTrue(asked.get(0).startsWith("confirmation|"));
    }

    @Test(timeout = 30000)
    public void recoverUpgradeAndProtectionActOnTheGroup() throws Exception {
        Dialog dialog = open("vm-dg2", "DISK_GROUP_RECOVER_ID", VmRecoverDiskGroupDialog.class);
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=2004", 5).contains("object=vm-dg2"));

        clickLater(menuItem(object("vm-dg2"), text("UPGRADE_DISK_GROUP_ID")));
        assertTrue(logged("minor=2009", 5).contains("object=vm-dg2"));

        // Removing protection is checked on vm-dg2 and adding it on vm-dg1.
        clickLater(menuItem(object("vm-dg2"), text("REMOVE_PROTECTED_GROUP_ID")));
        assertTrue(logged("minor=2017", 5).contains("object=vm-dg2"));
        clickLater(menuItem(object("vm-dg1"), text("ADD_PROTECTED_GROUP_ID")));
        assertTrue(logged("minor=2016", 5).contains("object=vm-dg1"));
    }

    @Test(timeout = 30000)
    public void destroyNeedsTheGroupsNameTypedAgain() throws Exception {
        Dialog dialog = open("HOSTNODE", "DESTROY_DISK_GROUP_ID", VmDestroyDiskGroupDialog.class);
        // A name that matches no group must send nothing; the message pane it raises is dismissed
        // with OK.
        type(field(dialog, text("DGDESTROY_DG_GROUP_NAME_ID")), "NoSuchGroup");
        clickLater(button(dialog, "OK"));
        answerOptionPane("OK");
        // Gives a wrongly sent destroy time to show up in the log before its absence is checked.
        Thread.sleep(500);
        assertNull(ServerLog.find("minor=2002"));

        // The same dialog stays open; typing the name in lower case is expected to destroy vm-dg2.
        type(field(dialog, text("DGDESTROY_DG_GROUP_NAME_ID")), "dyngroup2");
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=2002", 5).contains("object=vm-dg2"));
    }

    @Test(timeout = 30000)
    public void unrelocateAndClearRelocationInfo() throws Exception {
        Dialog dialog = open("vm-dg1", "UNRELOCATE_DISK_ID", VmUnrelocateDiskDialog.class);
        final JTable table = all(dialog, JTable.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                ((AbstractButton)table.getValueAt(0, 0)).setSelected(true);
            }
        });
        clickLater(button(dialog, "OK"));
        // The unrelocate must name Disk2.
        assertTrue(logged("minor=2007", 5).contains("dmname=Disk2"));

        clickLater(menuItem(object("vm-dg1"), text("CLEAR_RELOCATE_INFO_ID")));
        assertTrue(logged("minor=2022", 5).contains("object=vm-dg1"));
    }

    @Test(timeout = 30000)
    public void resetScsiBusFromThePopUpAsksThenResets() throws Exception {
        // Searches the HOSTNODE pop-up's elements by text and clicks the match via clickLater.
        for (MenuElement e : VVRTestSupport.console.getPopupMenu(VxVmConsoleTest.objects("HOSTNODE")).getSubElements())
            if (text("RESET_SCSI_BUS_ID").equals(((JMenuItem)e).getText()))
                clickLater((JMenuItem)e);
        // The SCSI reset is logged against vm-misc, not HOSTNODE, and must be preceded by a
        // confirmation.
        assertTrue(logged("minor=6014", 5).contains("object=vm-misc"));
        assertTrue(asked.get(0).startsWith("confirmation|"));
    }

    @Test(timeout = 30000)
    public void splitWizardMovesTheChosenDiskToTheNewGroupForcedOverItsOpenVolume() throws Exception {
        // without the split/join licence the console offers neither split nor join
        List<String> items = VxVmConsoleTest.items(VVRTestSupport.console.getPopupMenu(VxVmConsoleTest.objects("vm-dg1")), false);
        assertTrue(items.contains(VxVmConsoleTest.action("DGRenameAction")));
        assertFalse(items.contains(VxVmConsoleTest.action("DGSplitAction")));
        assertFalse(items.contains(VxVmConsoleTest.action("DGJoinAction")));
        // The action is built and wrapped in a fresh JButton because the menus do not offer it.
        clickLater(new JButton(new DGSplitAction(groups("vm-dg1"))));
        Wizard wizard = VxVmConsoleTest.window(DiskGroupSplitWizard.class);
        next(wizard);
        choose(wizard, "Harddisk2");
        type(field(wizard, text("DiskGroupSplitWizard_DGNAME")), "SplitGroup");
        clickLater(wizard.getControlBar().getNextButton());
        // The Yes answer lets the wizard go on to DiskGroupSplitInfoPage, which is polled for up
        // to about 10 s.
        answerOptionPane("Yes");
        for (int n = 0; n < 200 && !"DiskGroupSplitInfoPage".equals(wizard.getCurrentPageName()); n++)
            Thread.sleep(50);
        next(wizard);
        clickLater(wizard.getControlBar().getFinishButton());
        String line = logged("minor=2013", 10);
        // The split must move vm-disk2 from DynGroup1 to SplitGroup with flags=32.
        assertTrue(line, line.contains("newdgname=SplitGroup") && line.contains("dgname=DynGroup1")
                   && line.contains("objects=[vm-disk2]")
                   && line.contains("flags=32"));
    }

    @Test(timeout = 30000)
    public void joinSendsSourceAndTarget() throws Exception {
        clickLater(new JButton(new DGJoinAction(groups("vm-dg2"))));
        Dialog dialog = VxVmConsoleTest.window(VmJoinDiskGroupDialog.class);
        clickLater(button(dialog, "OK"));
        String line = logged("minor=2014", 5);
        // Only the key targetdgname= is checked, so any target value, including an empty one,
        // passes.
        assertTrue(line, line.contains("dgname=DynGroup2") && line.contains("targetdgname="));
    }
}
