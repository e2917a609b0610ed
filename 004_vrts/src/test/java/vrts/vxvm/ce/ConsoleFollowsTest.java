/*
 * Checks that the console keeps up with what the volume-manager extension does on the Windows
 * sample data. A disk group and a volume are created through their wizards. Each must show up
 * under its group node in the tree and in the parent's tab, while the selection stays on the
 * parent. Rows selected in a tab must become the console selection, and both the Actions menu and
 * a right-click pop-up must offer delete for them. The console and the Yes-answering VOptionPane
 * answerer come from DiskGroupJobsTest's startup, and the UI is driven with helpers from
 * VVRTestSupport, DiskGroupJobsTest and VxVmConsoleTest.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.console;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.next;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vvr.ce.VVRTestSupport.select;
import static vrts.vxvm.ce.DiskGroupJobsTest.choose;
import static vrts.vxvm.ce.DiskGroupJobsTest.field;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;
import static vrts.vxvm.ce.VxVmConsoleTest.cells;
import static vrts.vxvm.ce.VxVmConsoleTest.objects;
import static vrts.vxvm.ce.VxVmConsoleTest.table;
import static vrts.vxvm.ce.VxVmConsoleTest.text;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;

/**
 * The console follows what the volume-manager extension does on the Windows sample data: objects
 * it creates show in the tree and the parent's tab at once, and rows selected in a tab carry the
 * menus and the pop-up menu for all of them.
 */
public class ConsoleFollowsTest {

    @BeforeClass
    public static void startConsole() throws Exception {
        // Reuses DiskGroupJobsTest's startup: VVRTestSupport.start plus an answerer that records
        // each question and answers Yes.
        DiskGroupJobsTest.startConsole();
    }

    /** The names of the tree's child nodes of the object's first node. */
    static String children(final String id) throws Exception {
        // Filled inside the Runnable and read only after onEdt returns; it must be a final local
        // so the inner class can append to it.
        final StringBuffer names = new StringBuffer();
        onEdt(new Runnable() {
            public void run() {
                try {
                    // Takes the first tree node the navigational view holds for the object. Each
                    // child's name is followed by '|', so two children give, for example,
                    // "DynGroup1|Marketing|".
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode)console.getNavigationalView()
                        .getNodeVector(object(id)).elementAt(0);
                    for (int i = 0; i < node.getChildCount(); i++)
                        names.append(console.getNavigationalView().getName((IData)
                            ((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject())).append('|');
                } catch (Exception e) {
                    // Runnable.run cannot throw checked exceptions, so any failure is wrapped and
                    // rethrown.
                    throw new RuntimeException(e);
                }
            }
        });
        return names.toString();
    }

    static void waitFor(String name, String parent) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s. Searching for "name|" keeps "Sales" from
        // matching in "SalesGroup|".
        for (int n = 0; n < 100 && children(parent).indexOf(name + "|") < 0; n++)
            Thread.sleep(50);
        // Checks once more, with the children list as the failure message.
        assertTrue(children(parent), children(parent).indexOf(name + "|") >= 0);
    }

    @Test(timeout = 90000)
    public void createdDiskGroupAndVolumeShowInTheTreeAndTheParentsTab() throws Exception {
        // Put into vup before the wizard opens, as DiskGroupJobsTest's create-wizard test also
        // does.
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        // clickLater, not a blocking click, because the item opens the wizard window that
        // VxVmConsoleTest.window then waits for.
        clickLater(VVRTestSupport.menuItem(object("GRP_DISKGROUPS"), text("CREATE_DISK_GROUP_ID")));
        Wizard wizard = VxVmConsoleTest.window(CreateDiskGroupWizard.class);
        next(wizard);
        // On the page after the first Next, Harddisk4 is chosen alone and the group name is typed
        // on the same page; two more Next presses then reach the finish page.
        choose(wizard, "Harddisk4");
        type(field(wizard, text("CreateDiskGroupWizard_DGNAME")), "Marketing");
        next(wizard);
        next(wizard);
        clickLater(wizard.getControlBar().getFinishButton());
        // Waits for the create line (minor=6003, limit 10) before the tree is checked, because the
        // node appears only after the operation is done.
        logged("minor=6003", 10);
        waitFor("Marketing", "GRP_DISKGROUPS");
        // The selection must stay on the group folder rather than move to the new group.
        assertEquals(objects("GRP_DISKGROUPS"), console.getSelection());
        assertTrue(cells(table("Tab_DISKGROUPS")).contains("Marketing"));

        clickLater(VolumeLayoutJobsTest.item("vm-dg1", "DGCreateVolAction"));
        wizard = VxVmConsoleTest.window(CreateVolumeWizard.class);
        next(wizard);
        type(all(wizard, VoTextField.class).get(0), "Reports");
        type(all(wizard, VIntegerTextField.class).get(0), "100");
        next(wizard);
        clickLater(button(wizard, text("CreateVolumeWizard_MANUAL_DISK_SELECTION")));
        clickLater(button(wizard, text("ADD_ALL_BUTTON")));
        // Steps on until CreateVolumePage3, however many pages the manual disk selection adds; the
        // 90 s timeout bounds the loop.
        while (!"CreateVolumePage3".equals(wizard.getCurrentPageName()))
            next(wizard);
        clickLater(wizard.getControlBar().getFinishButton());
        // The trailing space keeps a longer minor such as 20060 from matching.
        logged("minor=2006 ", 10);
        waitFor("Reports", "GRP_VOLUMES");
        assertEquals(objects("vm-dg1"), console.getSelection());
        assertTrue(cells(table("Tab_VOLUMES")).contains("Reports"));
    }

    @Test(timeout = 60000)
    public void rowsSelectedInATabBringTheMenusAndThePopupForAllOfThem() throws Exception {
        // Selecting the volumes folder is what fills Tab_VOLUMES.
        select(objects("GRP_VOLUMES"));
        final JTable volumes = table("Tab_VOLUMES");
        onEdt(new Runnable() {
            public void run() {
                // addRowSelectionInterval adds to the selection, so both the Volume4 and Volume5
                // rows end up selected.
                for (int row = 0; row < volumes.getRowCount(); row++)
                    if (("" + volumes.getValueAt(row, 0)).matches("Volume[45]"))
                        volumes.addRowSelectionInterval(row, row);
            }
        });
        assertEquals(objects("vm-vol4", "vm-vol5"), console.getSelection());
        // Menu index 2 is the Actions menu; it must offer delete for the two-row selection.
        assertTrue(VxVmConsoleTest.items(console.getJMenuBar().getMenu(2), true)
                   .contains(VxVmConsoleTest.action("VolDeleteAction")));

        onEdt(new Runnable() {
            public void run() {
                // Presses button 3 two pixels inside the first cell of the first selected row,
                // with popupTrigger set to true, so the table opens its pop-up for the current
                // selection.
                Point p = volumes.getCellRect(volumes.getSelectedRow(), 0, true).getLocation();
                volumes.dispatchEvent(new MouseEvent(volumes, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                                     InputEvent.BUTTON3_DOWN_MASK, p.x + 2, p.y + 2, 1, true,
                                                     MouseEvent.BUTTON3));
            }
        });
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        // The pop-up opened by the press must be the first element of the menu selection path.
        assertTrue(path.length > 0 && path[0] instanceof JPopupMenu);
        JMenuItem delete = VolumeLayoutJobsTest.find(path[0], VxVmConsoleTest.action("VolDeleteAction"));
        ServerLog.clear();
        // Every question the delete raises is answered Yes to all.
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            public int answer(String kind, String title, String message) {
                return VOptionPane.YESTOALL_ANSWER;
            }
        });
        clickLater(delete);
        String lines = "";
        String[] destroyed = {"object=vm-vol4 type=vrts_vxvm_volume major=0 minor=6005",
                              "object=vm-vol5 type=vrts_vxvm_volume major=0 minor=6005"};
        // Polls up to 100 × 50 ms, re-reading ServerLog, until lines for both volumes carry
        // minor=6005.
        for (int n = 0; n < 100 && !(lines.contains(destroyed[0]) && lines.contains(destroyed[1])); n++) {
            Thread.sleep(50);
            lines = ServerLog.lines().toString();
        }
        assertTrue(lines, lines.contains(destroyed[0]) && lines.contains(destroyed[1]));
    }
}
