/*
 * Checks the volume-manager extension's views, info panels, property pages, menus, tool bar,
 * preference page and help on the Windows sample data. Each test selects objects in the console
 * and reads back the Swing components it shows. The static helpers here (text, objects, table,
 * cells, items, window) are also used by the job tests. Component reads go through
 * VVRTestSupport.all and run on the event thread where they touch renderers. window and the help
 * checks poll with sleeps instead of waiting on events.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.console;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vvr.ce.VVRTestSupport.select;
import static vrts.vvr.ce.VVRTestSupport.shown;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.MenuElement;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.dgtasks.VmRenameDiskGroupDialog;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.objview.VmDiskHelpMenu;
import vrts.vxvm.ce.gui.prefs.VmGeneralPreferencePage;
import vrts.vxvm.ce.gui.views.GraphView;
import vrts.vxvm.ce.gui.views.InfoPanel;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;

/**
 * The volume-manager extension in the console stand-in on the Windows sample data: its views,
 * property pages, menus, tool bar, preference page and help, each reached as a user reaches it.
 */
public class VxVmConsoleTest {

    @BeforeClass
    public static void startConsole() throws Exception {
        VVRTestSupport.start();
    }

    static String text(String key) {
        // Expected titles and labels are compared against these localized strings, so the
        // assertions do not depend on the resource language.
        return VxVmCommon.resource.getText(key);
    }

    static Vector objects(String... ids) throws Exception {
        // A raw Vector of the objects in the given order, so it can be compared by equals with
        // console.getSelection(). No ids gives an empty vector.
        Vector v = new Vector();
        for (int i = 0; i < ids.length; i++)
            v.add(object(ids[i]));
        return v;
    }

    /** The table of the tab with the title key that the console shows for the selected object. */
    static JTable table(String titleKey) {
        // Returns the first JTable of the first view whose title matches; throws AssertionError
        // when no view has that title.
        for (Object view : console.getViews())
            if (view instanceof IView && text(titleKey).equals(((IView)view).getTitle()))
                return all(((IView)view).getViewComponent(), JTable.class).get(0);
        throw new AssertionError("no tab " + text(titleKey));
    }

    /** The column headers and the rows' cells as the table's renderers show them. */
    static List<String> cells(final JTable table) throws Exception {
        // The result is flat: all column names first, then the cells row by row. For 5 columns and
        // 2 rows, that is 5 + 10 = 15 entries, with row 0 at indexes 5–9 and row 1 at 10–14.
        final List<String> cells = new ArrayList<String>();
        onEdt(new Runnable() {
            public void run() {
                for (int col = 0; col < table.getColumnCount(); col++)
                    cells.add(table.getColumnName(col));
                for (int row = 0; row < table.getRowCount(); row++)
                    for (int col = 0; col < table.getColumnCount(); col++) {
                        Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                        // Cells drawn by a JLabel give its text; any other renderer falls back to
                        // the model value's string.
                        cells.add(c instanceof JLabel ? ((JLabel)c).getText() : "" + table.getValueAt(row, col));
                    }
            }
        });
        return cells;
    }

    /** The menu items under the menu element, by the action class name the menus give them. */
    static List<String> items(MenuElement menu, boolean enabledOnly) {
        List<String> names = new ArrayList<String>();
        // Recurses into every sub-element. A JMenu is itself an AbstractButton, so submenu names
        // are listed along with their items. With enabledOnly false, disabled items are kept.
        for (MenuElement e : menu.getSubElements()) {
            if (e instanceof AbstractButton && (!enabledOnly || ((Component)e).isEnabled()))
                names.add(((Component)e).getName());
            names.addAll(items(e, enabledOnly));
        }
        return names;
    }

    static String action(String name) {
        return "vrts.vxvm.ce.gui.actions." + name;
    }

    static <T extends Window> T window(Class<T> type) throws Exception {
        // Polls all windows up to 200 times with 50 ms sleeps, about ten seconds. It returns the
        // first showing window of the type.
        for (int n = 0; n < 200; n++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + type.getName());
    }

    @Test
    public void viewsShowTheChildrenOfTheSelectedObjectInTheirColumns() throws Exception {
        select(objects("vm-dg1"));
        List<String> disks = cells(table("Tab_DISKS"));
        // By the layout of cells(): index 0 and 2 are headers, 5 and 7 are row 0's device and
        // size, and 10 starts row 1. The total of 15 means 5 columns and 2 disks.
        assertEquals(text("DISK_DEVICE_ID"), disks.get(0));
        assertEquals(text("DISK_SIZE_ID"), disks.get(2));
        assertEquals("Harddisk1", disks.get(5));
        assertEquals("8388608", disks.get(7));
        assertEquals("Harddisk2", disks.get(10));
        assertEquals(15, disks.size());
        List<String> volumes = cells(table("Tab_VOLUMES"));
        assertEquals("Volume1", volumes.get(5));
        assertEquals("DynGroup1", volumes.get(6));

        String[] kinds = {"HOSTNODE", "GRP_DISKGROUPS", "GRP_DISKS", "GRP_VOLUMES", "GRP_CDROMS",
                          "GRP_CONTROLLERS", "GRP_ENCLOSURES", "vm-disk1", "vm-vol1", "vm-cdrom", "vm-encl1"};
        for (int i = 0; i < kinds.length; i++) {
            select(objects(kinds[i]));
            boolean rows = false;
            for (Object view : console.getViews())
                for (JTable t : all((Container)(view instanceof IView ? ((IView)view).getViewComponent() : view),
                                    JTable.class))
                    rows |= t.getRowCount() > 0 && t.getColumnCount() > 0;
            assertTrue(kinds[i], rows);
        }
        select(objects("vm-ctrl1"));
        assertTrue(cells(table("Tab_PATHS")).contains("Port 2 Target 1 LUN 0"));
        select(objects("vm-disk2"));
        assertTrue(cells(table("Tab_ALERTS")).contains("Harddisk2 reported read errors"));

        // the column settings: shown columns in their order, hidden ones left out
        VxVmCommon.vup.put(text("DiskColumns"), text("DISK_SIZE_ID") + "=true,"
            + text("DISK_DEVICE_ID") + "=true," + text("DISK_TYPE_ID") + "=false");
        select(objects("vm-dg1"));
        disks = cells(table("Tab_DISKS"));
        assertEquals(text("DISK_SIZE_ID"), disks.get(0));
        assertEquals("Harddisk1", disks.get(3));
        assertEquals(6, disks.size());
    }

    @Test
    public void infoPanelKeepsTheObjectShownWhenAnObjectShownBeforeChanges() throws Exception {
        select(objects("vm-dg1"));
        select(objects("vm-vol1"));
        IData group = object("vm-dg1");
        // Setting the disk group's own property back onto it fires a change for an object shown
        // earlier. Every info panel must still show Volume1.
        group.setProperty(group.getProperty("current"));
        int panels = 0;
        for (Object view : console.getViews())
            if (view instanceof IView)
                for (InfoPanel info : all(((IView)view).getViewComponent(), InfoPanel.class)) {
                    assertTrue(shown(info), shown(info).contains("Volume1"));
                    panels++;
                }
        assertTrue(panels > 0);
    }

    @Test
    public void infoPanelLaysOutItsLabelsAgainWhenTheObjectShownChanges() throws Exception {
        select(objects("vm-vol1"));
        final IData volume = object("vm-vol1");
        final List<JLabel> labels = new ArrayList<JLabel>();
        onEdt(new Runnable() {
            public void run() {
                try {
                    volume.setProperty(volume.getProperty("size"));
                } catch (Exception e) {
                    // Wraps the checked exception so it can leave Runnable.run.
                    throw new RuntimeException(e);
                }
            }
        });
        // The labels are read in a later event-thread task. Each must have a width above zero,
        // showing it was laid out after the change.
        onEdt(new Runnable() {
            public void run() {
                for (Object view : console.getViews())
                    if (view instanceof IView)
                        for (InfoPanel info : all(((IView)view).getViewComponent(), InfoPanel.class))
                            if (info.isShowing())
                                labels.addAll(all(info, JLabel.class));
            }
        });
        assertTrue(labels.size() > 0);
        for (JLabel label : labels)
            assertTrue(label.getText(), label.getWidth() > 0);
    }

    @Test
    public void propertiesDialogShowsThePageOfEachKind() throws Exception {
        String[] ids = {"GRP_DISKS", "vm-dg1", "vm-disk1", "vm-vol1", "vm-cdrom", "vm-ctrl1", "vm-encl1",
                        "vm-gap1", "vm-path1", "vm-vol1-01", "vm-sd1", "vm-task1", "vm-alert1"};
        for (int i = 0; i < ids.length; i++) {
            IData data = object(ids[i]);
            Vector pages = console.getPropertyPages(data);
            String name = "" + data.getProperty("Name").getValue();
            boolean found = false;
            for (Object page : pages)
                found |= page.getClass().getName().startsWith("vrts.vxvm.ce.gui.props.")
                    && shown((Container)(page instanceof Container ? page
                        : ((IPropertyPage)page).getComponent())).contains(name);
            assertTrue(ids[i] + " " + pages, found);
        }
    }

    @Test
    public void menusListTheItemsOfTheSelectionLicenceGatedOnesLeftOut() throws Exception {
        select(objects("vm-vol1"));
        // Reads the menu bar's third menu, enabled items only. For vm-vol1, resize must be listed
        // and add-mirror must not.
        List<String> actions = items(console.getJMenuBar().getMenu(2), true);
        assertTrue(actions.contains(action("VolResizeAction")));
        assertFalse(actions.contains(action("VolAddMirrorAction")));
        assertTrue(items(console.getPopupMenu(objects("vm-vol1")), true).contains(action("VolResizeAction")));

        select(objects("vm-disk1", "vm-disk2"));
        // With two disks selected, the evacuate item must exist in the menu bar and the popup,
        // enabled or not.
        assertTrue(items(console.getJMenuBar().getMenu(2), false).contains(action("DiskEvacuateAction")));
        assertTrue(items(console.getPopupMenu(objects("vm-disk1", "vm-disk2")), false)
                   .contains(action("DiskEvacuateAction")));
    }

    @Test
    public void toolBarCreatesVolumesAndDiskGroupsOnADiskGroup() throws Exception {
        select(objects("vm-dg2"));
        List<AbstractButton> buttons = all(console.getToolBar(), AbstractButton.class);
        assertTrue(buttons.get(0).getAction() instanceof DGCreateVolAction);
        assertTrue(buttons.get(1).getAction() instanceof CreateDiskGroupAction);
        assertTrue(buttons.get(0).isEnabled() && buttons.get(1).isEnabled());
        clickLater(buttons.get(0));
        CreateVolumeWizard wizard = window(CreateVolumeWizard.class);
        // the wizard is for the selected group, not the host's first
        assertEquals("vm-dg2", wizard.getDiskGroup().getIData().getId().toString());
        wizard.dispose();
        clickLater(buttons.get(1));
        window(CreateDiskGroupWizard.class).dispose();
    }

    @Test
    public void preferencePageStoresTheGraphTabSetting() throws Exception {
        select(objects("vm-disk1"));
        for (Object view : console.getViews())
            assertFalse(view instanceof GraphView);
        final JDialog dialog = console.showPreferences();
        VmGeneralPreferencePage page = all(dialog, VmGeneralPreferencePage.class).get(0);
        for (final JCheckBox box : all(page, JCheckBox.class))
            if (text("VmGeneralPreferencePage_DISK_VIEW_TAB").equals(box.getText()))
                onEdt(new Runnable() {
                    public void run() {
                        box.doClick();
                    }
                });
        onEdt(new Runnable() {
            public void run() {
                button(dialog, "OK").doClick();
            }
        });
        // OK stores the checkbox as Boolean.TRUE under showDiskViewInTab. Selecting vm-dg1 and
        // then vm-disk1 rebuilds the disk's views, which must now include a GraphView.
        assertEquals(Boolean.TRUE, VxVmCommon.vup.get("showDiskViewInTab"));
        select(objects("vm-dg1"));
        select(objects("vm-disk1"));
        boolean graph = false;
        for (Object view : console.getViews())
            graph |= view instanceof GraphView;
        assertTrue(graph);
    }

    @Test
    public void helpButtonAndHelpMenuShowTheirTopics() throws Exception {
        select(objects("vm-dg1"));
        clickLater(VVRTestSupport.menuItem(object("vm-dg1"), text("DISK_GROUP_RENAME_ID")));
        final JDialog dialog = window(VmRenameDiskGroupDialog.class);
        clickLater(button(dialog, "Help"));
        // Polls the last help topic up to 100 × 50 ms, about five seconds, before asserting it.
        for (int n = 0; n < 100 && !"vxvmwin_RenameDGDialog".equals(VRTSHelp.getLastTopic()); n++)
            Thread.sleep(50);
        assertEquals("vxvmwin_RenameDGDialog", VRTSHelp.getLastTopic());
        dialog.dispose();

        clickLater(VVRTestSupport.menuItem(object("vm-dg1"), text("DISK_VIEW_ID")));
        Window frame = window(VmDiskFrame.class);
        clickLater(helpItem(frame));
        for (int n = 0; n < 100 && !"vxvmwin_DiskViewHelp".equals(VRTSHelp.getLastTopic()); n++)
            Thread.sleep(50);
        assertEquals("vxvmwin_DiskViewHelp", VRTSHelp.getLastTopic());
        frame.dispose();
    }

    static JMenuItem helpItem(Window frame) {
        // Casts to JFrame, so any other window type throws ClassCastException. Returns the first
        // item of the first VmDiskHelpMenu in the bar.
        JMenuBar bar = ((JFrame)frame).getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (bar.getMenu(i) instanceof VmDiskHelpMenu)
                return bar.getMenu(i).getItem(0);
        throw new AssertionError("no help menu");
    }
}
