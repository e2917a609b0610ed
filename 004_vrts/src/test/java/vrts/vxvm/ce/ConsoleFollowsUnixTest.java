/*
 * Repeats the create-and-follow check of ConsoleFollowsTest on the UNIX sample data. The UNIX
 * console started by DiskGroupUnixJobsTest is put into VVRTestSupport's static fields, so that the
 * helpers imported from VVRTestSupport act on it. A disk group webdg is created from c1t3d0s2 and
 * a volume vol09 is created in vm-dg1. Each must appear under its group node and in the parent's
 * tab, while the selection stays on the parent.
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
import static vrts.vxvm.ce.ConsoleFollowsTest.waitFor;
import static vrts.vxvm.ce.DiskGroupJobsTest.choose;
import static vrts.vxvm.ce.DiskGroupJobsTest.field;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;
import static vrts.vxvm.ce.VxVmConsoleTest.cells;
import static vrts.vxvm.ce.VxVmConsoleTest.objects;
import static vrts.vxvm.ce.VxVmConsoleTest.text;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;

/**
 * On the UNIX sample data the console shows a disk group and a volume created through their
 * wizards in the tree and in the parent's tab at once, the selection kept.
 */
public class ConsoleFollowsUnixTest {

    /** The UNIX console, where VVRTestSupport's helpers look for it. */
    @BeforeClass
    public static void startConsole() throws Exception {
        DiskGroupUnixJobsTest.startConsole();
        // Both fields are overwritten before any test runs, because the shared helpers read the
        // console and container from VVRTestSupport.
        VVRTestSupport.console = DiskGroupUnixJobsTest.console;
        VVRTestSupport.container = DiskGroupUnixJobsTest.container;
    }

    @Test(timeout = 60000)
    public void createdDiskGroupAndVolumeShowInTheTreeAndTheParentsTab() throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        // The create item is picked through DiskGroupUnixJobsTest's own helper, not through
        // VVRTestSupport.menuItem.
        DiskGroupUnixJobsTest.pick("GRP_DISKGROUPS", "CREATE_DISK_GROUP_ID");
        Wizard wizard = VxVmConsoleTest.window(CreateDiskGroupWizard.class);
        next(wizard);
        choose(wizard, "c1t3d0s2");
        type(field(wizard, text("CreateDiskGroupWizard_DGNAME")), "webdg");
        // Here a single Next from the name page reaches CreateDiskGroupPage3, and next returns the
        // page name it lands on.
        assertEquals("CreateDiskGroupPage3", next(wizard));
        clickLater(wizard.getControlBar().getFinishButton());
        logged("minor=6003", 10);
        waitFor("webdg", "GRP_DISKGROUPS");
        assertEquals(objects("GRP_DISKGROUPS"), VVRTestSupport.console.getSelection());
        assertTrue(cells(VxVmConsoleTest.table("Tab_DISKGROUPS")).contains("webdg"));

        // vm-dg1 must be selected first so that the Actions menu (index 2) carries its actions;
        // the create-volume item is then found by the action's class name.
        VVRTestSupport.select(objects("vm-dg1"));
        clickLater(VolumeLayoutJobsTest.find(VVRTestSupport.console.getJMenuBar().getMenu(2),
                                             DGCreateVolAction.class.getName()));
        wizard = VxVmConsoleTest.window(CreateVolumeWizard.class);
        next(wizard);
        type(all(wizard, VoTextField.class).get(0), "vol09");
        type(all(wizard, VIntegerTextField.class).get(0), "100");
        next(wizard);
        // Manual assignment brings up the storage table, and its first table is the one a row is
        // chosen from.
        clickLater(button(wizard, text("AssignStoragePanel_Manual")));
        final JTable storage = all(wizard, JTable.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                // setRowSelectionInterval replaces any selection with row 2 alone, so ADD moves
                // only that row.
                storage.setRowSelectionInterval(2, 2);
            }
        });
        clickLater(button(wizard, text("ADD_BUTTON")));
        next(wizard);
        clickLater(wizard.getControlBar().getFinishButton());
        // The trailing space stops longer minors beginning with 2006 from matching.
        logged("minor=2006 ", 10);
        waitFor("vol09", "GRP_VOLUMES");
        // The selection must stay on vm-dg1 after the new volume appears.
        assertEquals(objects("vm-dg1"), VVRTestSupport.console.getSelection());
        assertTrue(cells(VxVmConsoleTest.table("Tab_VOLUMES")).contains("vol09"));
    }
}
