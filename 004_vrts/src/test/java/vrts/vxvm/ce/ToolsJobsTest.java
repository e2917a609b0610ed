/*
 * Starts Tools-menu jobs, configlet dialogs and statistics windows from the console, fills their
 * fields, and presses OK or Apply. Results are checked either through the server log line each job
 * sends or through static fields and stored preferences of the dialogs. The console is started
 * once for the class, and the server log and the `asked` list are cleared before every test.
 * `tool` and `find` locate a menu item anywhere under the Tools menu. `check` and `pickRow` set
 * check boxes and table selections the way a user would.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.console;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.menuItem;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vvr.ce.VVRTestSupport.select;
import static vrts.vxvm.ce.DiskGroupJobsTest.asked;
import static vrts.vxvm.ce.DiskGroupJobsTest.click;
import static vrts.vxvm.ce.DiskGroupJobsTest.field;
import static vrts.vxvm.ce.DiskGroupJobsTest.open;
import static vrts.vxvm.ce.DiskGroupJobsTest.text;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;
import static vrts.vxvm.ce.VxVmConsoleTest.cells;
import static vrts.vxvm.ce.VxVmConsoleTest.objects;
import static vrts.vxvm.ce.VxVmConsoleTest.table;
import static vrts.vxvm.ce.VxVmConsoleTest.window;

import java.awt.Container;
import java.awt.Dialog;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.configtasks.VmColumnSettingDialog;
import vrts.vxvm.ce.gui.configtasks.VmHistStatisticsDialog;
import vrts.vxvm.ce.gui.configtasks.VmHotRelocationSettingDialog;
import vrts.vxvm.ce.gui.configtasks.VmSystemLicenseDialog;
import vrts.vxvm.ce.gui.configtasks.VmTaskThrottlingDialog;
import vrts.vxvm.ce.gui.stattasks.VmEnableOnlineStatisticsDialog;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.stattasks.VmStartHistStatDialog;
import vrts.vxvm.ce.gui.stattasks.VmStopHistStatDialog;
import vrts.vxvm.ce.gui.views.StatisticsView;

/**
 * The Tools-menu jobs of the volume-manager extension and the jobs of its configlets and
 * statistics on the Windows sample data, each started from the console as a user starts it.
 */
public class ToolsJobsTest {

    @BeforeClass
    public static void startConsole() throws Exception {
        // Runs once before any test of the class: it starts the shared console and then calls
        // `DiskJobsTest.answerYes`.
        VVRTestSupport.start();
        DiskJobsTest.answerYes();
    }

    @Before
    public void clearLog() {
        // Clearing both lists before every test means `logged` only returns lines produced by the
        // running test.
        ServerLog.clear();
        asked.clear();
    }

    /** The Tools-menu item with the text, also in a submenu, as the console shows it for the object. */
    static JMenuItem tool(String id, String key) throws Exception {
        // The object is selected first, and the menu at index 1 of the console's menu bar is then
        // searched as the Tools menu. A missing item fails the test with its text.
        select(objects(id));
        JMenuItem item = find(console.getJMenuBar().getMenu(1), text(key));
        if (item == null)
            throw new AssertionError("no tool " + text(key));
        return item;
    }

    static JMenuItem find(MenuElement menu, String itemText) {
        // Searches depth first. Only elements with no sub-elements can match, so a submenu that
        // shares the text is descended into rather than returned. The first match in menu order
        // wins, and null means no item anywhere below has the text.
        for (MenuElement e : menu.getSubElements()) {
            if (e instanceof JMenuItem && e.getSubElements().length == 0
                && itemText.equals(((JMenuItem)e).getText()))
                return (JMenuItem)e;
            JMenuItem item = find(e, itemText);
            if (item != null)
                return item;
        }
        return null;
    }

    /** The check box or radio button with the text. */
    static void check(Container c, String key, boolean selected) throws Exception {
        AbstractButton b = button(c, text(key));
        // The button is clicked only when its state differs from the one wanted, so calling this
        // twice with the same value changes nothing.
        if (b.isSelected() != selected)
            click(b);
    }

    /** Selects the row of the table whose first cell shows the name, as a user clicks it. */
    static void pickRow(Container c, final String name) throws Exception {
        // Only the first table in the container is used. If several rows show the name, the last
        // of them stays selected.
        final JTable table = all(c, JTable.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                for (int row = 0; row < table.getRowCount(); row++)
                    if (name.equals(String.valueOf(table.getValueAt(row, 0))))
                        table.setRowSelectionInterval(row, row);
            }
        });
        // Reading the selected row back fails the test if no row showed the name.
        assertEquals(name, String.valueOf(table.getValueAt(table.getSelectedRow(), 0)));
    }

    @Test(timeout = 30000)
    public void configletsSendTheSettingsTyped() throws Exception {
        Dialog dialog = open("vm-cfg-task", "TASK_THROTTLING_ID", VmTaskThrottlingDialog.class);
        // The mirror-attach delay must start at 20.
        assertEquals("20", field(dialog, text("VmTaskSettings_MIRROR_ATTACH_ID")).getText());
        type(field(dialog, text("VmTaskSettings_MIRROR_CREATE_ID")), "25");
        clickLater(button(dialog, "OK"));
        String line = logged("minor=6011", 5);
        // Only the mirror-create delay was typed. The log must also carry the unchanged attach
        // delay of 20 and a global delay of -1.
        assertTrue(line, line.contains("task_io_delay_mirror_create=25")
                   && line.contains("task_io_delay_mirror_attached=20") && line.contains("task_io_delay_global=-1"));

        dialog = open("vm-cfg-hotreloc", "HOT_RELOCATION_ID", VmHotRelocationSettingDialog.class);
        // Hot-spare mode starts selected; choosing full relocation must send policy 2.
        assertTrue(button(dialog, text("VmHotRelocation_HOTSPARE_ID")).isSelected());
        click(button(dialog, text("VmHotRelocation_FULL_RELOCATION_ID")));
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=6012", 5).contains("hot_relocation_policy=2"));

        dialog = open("vm-cfg-stat", "ConfigureStatistics_ID", VmHistStatisticsDialog.class);
        type(field(dialog, text("ConfigStatisticDialog_Data_Collection_Rate")), "30");
        clickLater(button(dialog, "OK"));
        line = logged("minor=10010", 5);
        // The file size of 2097152 was not typed and must be sent unchanged next to the new rate.
        assertTrue(line, line.contains("collection_rate=30") && line.contains("file_size=2097152"));

        dialog = open("vm-cfg-capacity", "CAP_MONITORING_ID", Dialog.class);
        // The first VoTextField of the dialog holds the poll interval.
        type(all(dialog, VoTextField.class).get(0), "45");
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=513", 5).contains("poll interval in secs=45"));
    }

    @Test(timeout = 30000)
    public void displayParametersSetTheRefreshRateAndTheColumns() throws Exception {
        clickLater(tool("vm-vol1", "STAT_DISPLAY_PARAM_ID"));
        Dialog dialog = window(VmSetOnlineStatParamDialog.class);
        type(field(dialog, text("IO_REFRESH_ID")), "1");
        check(dialog, "Read_Blocks", true);
        clickLater(button(dialog, "OK"));
        // Waits up to 100 × 50 ms = 5 s for the dialog to close before reading its static fields,
        // because OK was clicked through `clickLater`.
        for (int n = 0; n < 100 && dialog.isShowing(); n++)
            Thread.sleep(50);
        assertEquals(1, VmSetOnlineStatParamDialog.IORate);
        assertTrue(VmSetOnlineStatParamDialog.ReadBlock_Selected);

        // OK again without a change counts no column again
        int columns = VmSetOnlineStatParamDialog.TabColumnCount;
        clickLater(tool("vm-vol1", "STAT_DISPLAY_PARAM_ID"));
        dialog = window(VmSetOnlineStatParamDialog.class);
        clickLater(button(dialog, "OK"));
        for (int n = 0; n < 100 && dialog.isShowing(); n++)
            Thread.sleep(50);
        assertEquals(columns, VmSetOnlineStatParamDialog.TabColumnCount);
    }

    @Test(timeout = 60000)
    public void onlineMonitoringOffersTheDynamicGroupsAndPollsTheChosenObjects() throws Exception {
        clickLater(tool("vm-vol1", "STAT_VIEW_ONLINE_MENU_ID"));
        final VmEnableOnlineStatisticsDialog dialog = window(VmEnableOnlineStatisticsDialog.class);
        // nothing chosen yet: no view can be opened
        assertFalse(button(dialog, "OK").isEnabled());
        final JTree tree = all(dialog, JTree.class).get(0);
        // the dynamic groups are offered, the basic group with its disk is not
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
        String shown = "";
        // Prefixing each name with a comma lets `contains(",Name")` match the start of a name in
        // the walk order.
        for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements(); )
            shown += "," + ((DefaultMutableTreeNode)e.nextElement()).getUserObject();
        assertTrue(shown, shown.contains(",DynGroup1") && shown.contains(",DynGroup2"));
        assertFalse(shown, shown.contains(",BasicGroup") || shown.contains(",Harddisk3"));
        String[] names = {"Harddisk1", "Volume1"};
        for (int i = 0; i < names.length; i++) {
            final String name = names[i];
            // The selection is made on the event thread. Any node whose user object reads as the
            // name is selected, and each selected node is then added with the add button.
            onEdt(new Runnable() {
                public void run() {
                    Enumeration e = ((DefaultMutableTreeNode)tree.getModel().getRoot()).depthFirstEnumeration();
                    while (e.hasMoreElements()) {
                        DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
                        if (name.equals(String.valueOf(node.getUserObject())))
                            tree.setSelectionPath(new TreePath(node.getPath()));
                    }
                }
            });
            click(button(dialog, text("ADD_BUTTON")));
        }
        clickLater(button(dialog, "OK"));
        StatisticsView view = window(StatisticsView.class);
        String line = logged("minor=10013", 5);
        // Both orders of the two ids are accepted.
        assertTrue(line, line.contains("ids=[vm-disk1, vm-vol1]") || line.contains("ids=[vm-vol1, vm-disk1]"));
        List<String> cells = cells(StatisticsView.stattable);
        int width = StatisticsView.stattable.getColumnCount();
        int reads = cells.indexOf(text("STAT_READ_REQUEST"));
        int writes = cells.indexOf(text("STAT_WRITE_REQUEST"));
        int disk = cells.indexOf("Harddisk1");
        int volume = cells.indexOf("Volume1");
        // Three rows of cells are expected: the header row and one row for each chosen object.
        // `reads` and `writes` are column indexes within the header row, and the name's index is
        // the start of its row. For example, with width 5 and reads at 2, a name at 5 puts its
        // read count at cell 7.
        assertEquals(cells.toString(), 3 * width, cells.size());
        assertEquals("120", cells.get(disk + reads));
        assertEquals("80", cells.get(disk + writes));
        assertEquals("100", cells.get(volume + reads));
        assertEquals("70", cells.get(volume + writes));

        // the thread asks again while the view is open, and ends once it is closed
        ServerLog.clear();
        logged("minor=10013", 15);
        // The polling thread is taken before Close is clicked and is given up to 15 s to end.
        Thread poller = VmEnableOnlineStatisticsDialog.sthread.th;
        clickLater(button(view, text("CLOSE_BTN_ID")));
        poller.join(15000);
        assertFalse(poller.isAlive());
    }

    @Test(timeout = 30000)
    public void historicalStatisticsStartAndStopOnTheChosenDisk() throws Exception {
        clickLater(tool("vm-vol1", "STAT_START_MENU_ID"));
        Dialog dialog = window(VmStartHistStatDialog.class);
        assertFalse(button(dialog, "OK").isEnabled());
        // After Harddisk2 is chosen, the request must carry the disk and its subdisks vm-sd2 and
        // vm-sd3.
        pickRow(dialog, "Harddisk2");
        click(button(dialog, text("ADD_BUTTON")));
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=10011", 5).contains("ids=[vm-disk2, vm-sd2, vm-sd3]"));

        clickLater(tool("vm-vol1", "STAT_STOP_MENU_ID"));
        dialog = window(VmStopHistStatDialog.class);
        // Stopping on Harddisk1 must likewise name the disk and its subdisks vm-sd1 and vm-sd4.
        pickRow(dialog, "Harddisk1");
        click(button(dialog, text("ADD_BUTTON")));
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=10012", 5).contains("ids=[vm-disk1, vm-sd1, vm-sd4]"));
    }

    @Test(timeout = 30000)
    public void statisticsGraphAsksForTheHistoryOfTheObject() throws Exception {
        // The history graph item is disabled for vm-vol2 but enabled for vm-vol1.
        assertFalse(menuItem(object("vm-vol2"), text("STAT_GRAPH_HIST_ID")).isEnabled());
        clickLater(menuItem(object("vm-vol1"), text("STAT_GRAPH_HIST_ID")));
        assertTrue(logged("minor=10015", 5).contains("objectID=vm-vol1"));
        // The dialog that the graph item opens is disposed.
        window(JDialog.class).dispose();
    }

    @Test(timeout = 30000)
    public void systemLicenceListsNothingAndTheUpgradeKeyIsRefused() throws Exception {
        clickLater(tool("vm-vol1", "SISTEM_LICENSE_ID"));
        Dialog dialog = window(VmSystemLicenseDialog.class);
        // Waits for the licence-list request before checking that the list shown is empty.
        logged("minor=11003", 5);
        assertEquals(0, all(dialog, JList.class).get(0).getModel().getSize());
        type(all(dialog, VoTextField.class).get(0), "ABCD-EFGH-IJKL");
        // Apply must send the typed key unchanged.
        clickLater(button(dialog, "Apply"));
        assertTrue(logged("minor=11004", 5).contains("LICENSE KEY=ABCD-EFGH-IJKL"));
        assertTrue(DiskJobsTest.message("OK").length() > 0);
        dialog.dispose();
    }

    @Test(timeout = 30000)
    public void columnSettingsAreStoredAndTheTablesFollowThem() throws Exception {
        clickLater(tool("vm-dg1", "COLUMNS_SETTING_ID"));
        final Dialog dialog = window(VmColumnSettingDialog.class);
        // The first combo box selects which kind of table the column settings apply to.
        final JComboBox kinds = all(dialog, JComboBox.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                kinds.setSelectedItem(text("DiskColumns"));
            }
        });
        String[] columns = {"DISK_DEVICE_ID", "DISK_GROUP_NAME_ID", "DISK_SIZE_ID", "DISK_TYPE_ID", "DISK_STATUS_ID"};
        // All five disk columns are unchecked, which leaves none selected.
        for (int i = 0; i < columns.length; i++)
            check(dialog, columns[i], false);
        // a table needs one column at least: the dialog says so and stays open
        click(button(dialog, "OK"));
        // Because `click` is used here instead of `clickLater`, the dialog can be checked as still
        // open right after OK.
        assertTrue(dialog.isShowing());
        check(dialog, "DISK_DEVICE_ID", true);
        check(dialog, "DISK_SIZE_ID", true);
        clickLater(button(dialog, "OK"));
        for (int n = 0; n < 100 && dialog.isShowing(); n++)
            Thread.sleep(50);
        // The stored setting must begin with the device and size columns marked true, in that
        // order.
        assertTrue(String.valueOf(VxVmCommon.vup.get(text("DiskColumns"))).startsWith(
            text("DISK_DEVICE_ID") + "=true," + text("DISK_SIZE_ID") + "=true,"));
        // Selecting another group and then selecting DynGroup1 again makes the console show the
        // disk table anew.
        select(objects("vm-dg2"));
        select(objects("vm-dg1"));
        List<String> disks = cells(table("Tab_DISKS"));
        // The header row now holds just the device and size columns, so cell 2 is the device name
        // of the first disk.
        assertEquals(text("DISK_DEVICE_ID"), disks.get(0));
        assertEquals(text("DISK_SIZE_ID"), disks.get(1));
        assertEquals("Harddisk1", disks.get(2));
    }
}
