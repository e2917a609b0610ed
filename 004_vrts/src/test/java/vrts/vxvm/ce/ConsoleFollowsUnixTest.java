package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.next;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vxvm.ce.DiskGroupJobsTest.choose;
import static vrts.vxvm.ce.DiskGroupJobsTest.field;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;
import static vrts.vxvm.ce.VxVmConsoleTest.cells;
import static vrts.vxvm.ce.VxVmConsoleTest.text;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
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

    @BeforeClass
    public static void startConsole() throws Exception {
        DiskGroupUnixJobsTest.startConsole();
        VVRTestSupport.console = DiskGroupUnixJobsTest.console;
        VVRTestSupport.container = DiskGroupUnixJobsTest.container;
    }

    static Vector objects(String id) throws Exception {
        Vector v = new Vector();
        v.add(DiskGroupUnixJobsTest.object(id));
        return v;
    }

    /** Waits until a child node of the object's first tree node shows the name. */
    static void waitFor(final String name, final String parent) throws Exception {
        final boolean[] found = new boolean[1];
        for (int n = 0; n < 100 && !found[0]; n++) {
            Thread.sleep(50);
            onEdt(new Runnable() {
                public void run() {
                    try {
                        DefaultMutableTreeNode node = (DefaultMutableTreeNode)VVRTestSupport.console
                            .getNavigationalView().getNodeVector(DiskGroupUnixJobsTest.object(parent)).elementAt(0);
                        for (int i = 0; i < node.getChildCount(); i++)
                            found[0] |= name.equals(VVRTestSupport.console.getNavigationalView().getName(
                                (IData)((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
        assertTrue(name + " under " + parent, found[0]);
    }

    @Test(timeout = 60000)
    public void createdDiskGroupAndVolumeShowInTheTreeAndTheParentsTab() throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        DiskGroupUnixJobsTest.pick("GRP_DISKGROUPS", "CREATE_DISK_GROUP_ID");
        Wizard wizard = VxVmConsoleTest.window(CreateDiskGroupWizard.class);
        next(wizard);
        choose(wizard, "c1t3d0s2");
        type(field(wizard, text("CreateDiskGroupWizard_DGNAME")), "webdg");
        assertEquals("CreateDiskGroupPage3", next(wizard));
        clickLater(wizard.getControlBar().getFinishButton());
        logged("minor=6003", 10);
        waitFor("webdg", "GRP_DISKGROUPS");
        assertEquals(objects("GRP_DISKGROUPS"), VVRTestSupport.console.getSelection());
        assertTrue(cells(VxVmConsoleTest.table("Tab_DISKGROUPS")).contains("webdg"));

        VVRTestSupport.select(objects("vm-dg1"));
        clickLater(VolumeLayoutJobsTest.find(VVRTestSupport.console.getJMenuBar().getMenu(2),
                                             DGCreateVolAction.class.getName()));
        wizard = VxVmConsoleTest.window(CreateVolumeWizard.class);
        next(wizard);
        type(all(wizard, VoTextField.class).get(0), "vol09");
        type(all(wizard, VIntegerTextField.class).get(0), "100");
        next(wizard);
        clickLater(button(wizard, text("AssignStoragePanel_Manual")));
        final JTable storage = all(wizard, JTable.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                storage.setRowSelectionInterval(2, 2);
            }
        });
        clickLater(button(wizard, text("ADD_BUTTON")));
        next(wizard);
        clickLater(wizard.getControlBar().getFinishButton());
        logged("minor=2006 ", 10);
        waitFor("vol09", "GRP_VOLUMES");
        assertEquals(objects("vm-dg1"), VVRTestSupport.console.getSelection());
        assertTrue(cells(VxVmConsoleTest.table("Tab_VOLUMES")).contains("vol09"));
    }
}
