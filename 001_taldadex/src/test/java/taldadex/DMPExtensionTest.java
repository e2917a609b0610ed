/*
 * One console is started for the whole class, and its DMP table and two path objects are kept in
 * static fields shared by every test. The log is cleared before each test, so each test reads only
 * the server calls it caused. Some tests drive a dialog, then build operation objects from its
 * values and call callDispatch. They check the logged line for the target object, the minor number
 * and the input properties. Others check action enablement, cell rendering and property pages. The
 * static helpers are package-visible because ConsoleStartTest reuses them.
 */
package taldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;

import taldadex.dialogs.DMPArrayDialog;
import taldadex.dialogs.DMPDeviceDialog;
import taldadex.dialogs.DMPProperty;
import taldadex.interfaces.MethodDmparraymgmtArraytypechange;
import taldadex.interfaces.MethodDmparraymgmtGetdisklist;
import taldadex.interfaces.MethodDmparraymgmtSetmonitorinterval;
import taldadex.interfaces.MethodDmpdevmgmtDevstatuschange;
import taldadex.interfaces.MethodDmppathmgmtEnable;
import taldadex.interfaces.MethodDmppathmgmtSetpreferred;
import taldadex.interfaces.MethodPurgeDisksPurge;
import taldadex.interfaces.TaldaDexPath;
import taldadex.actions.PathDisableAction;
import taldadex.actions.PathEnableAction;
import taldadex.actions.PathPreferredAction;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;

/**
 * The multi-path extension in the console as the README's start command starts it (Windows sample
 * data), its paths reached as a user meets them: the rows of the DMP tab of Harddisk3. DMP_PATH1
 * is healthy, enabled and not preferred; DMP_PATH2 is degraded, disabled and preferred. The server
 * holds no licence, so the actions refuse; the tests of the path jobs begin behind that check.
 */
public class DMPExtensionTest {
    private static Console console;
    /**
     * The extension instance found among the console's extensions; only the icon test uses it.
     */
    private static DMPEntryPoint extension;
    private static JTable table;
    /**
     * Row 0 of the DMP table; row 1 is path2.
     */
    private static IData path1;
    private static IData path2;

    @BeforeClass
    public static void startConsole() throws Exception {
        console = Console.start(Console.DEFAULT_SETTINGS, new String[0]);
        // If several extensions match, the last one wins; if none matches, extension stays null.
        for (Object e : console.getExtensions())
            if (e instanceof DMPEntryPoint)
                extension = (DMPEntryPoint) e;
        IContainer container = (IContainer) console.getContainers().elementAt(0);
        table = dmpTab(console, container.getObject(new VxObjID("vm-disk3")));
        // The row header holds the IData behind each row in row order, which is how path1 and
        // path2 are fixed to rows 0 and 1.
        Vector rows = ((ObTableModel) table.getModel()).getRowHeader();
        // Asserted before indexing, so a table of the wrong size fails here rather than with an
        // index error.
        assertEquals(2, rows.size());
        path1 = (IData) rows.elementAt(0);
        path2 = (IData) rows.elementAt(1);
    }

    @AfterClass
    public static void closeConsole() {
        console.close();
    }

    @Before
    public void clearLog() {
        // Without this, earlier tests' dispatches would remain, and checks such as the three-line
        // log size and ServerLog.last() could read another test's line.
        ServerLog.clear();
    }

    /** Selects the disk in the console's tree and returns the table of its "DMP Paths" tab. */
    static JTable dmpTab(Console console, IData disk) throws Exception {
        assertTrue(console.select(disk));
        // Polls at most 200 times at 50 ms, about 10 s, for the selection to reach the disk.
        for (int n = 0; n < 200 && !console.getSelection().contains(disk); n++)
            Thread.sleep(50);
        // The empty task runs only after every earlier event-queue task, so the tabs built for the
        // new selection exist before they are searched.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
        return tab(console, "DMP Paths");
    }

    /** The table of the selected object's tab with the title. */
    static JTable tab(Console console, String title) {
        for (Object view : console.getViews())
            if (view instanceof IView && title.equals(((IView) view).getTitle()))
                return all(((IView) view).getViewComponent(), JTable.class).get(0);
        throw new AssertionError("no tab " + title);
    }

    /** Selects the row of the table as a click does and waits until the console's menus follow it. */
    static void selectRow(Console console, final JTable table, final int row) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Runs on the event thread, because Swing selection and the listeners it fires
                // must not be touched from the test thread.
                table.setRowSelectionInterval(row, row);
            }
        });
        // Reads the row header by the view row, which holds only while the table is not sorted or
        // filtered.
        Object data = ((ObTableModel) table.getModel()).getRowHeader().elementAt(row);
        // Same limit as in dmpTab: 200 polls of 50 ms.
        for (int n = 0; n < 200 && !console.getSelection().contains(data); n++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
    }

    /**
     * Walks depth first, adding a parent before its descendants; a match is still searched inside,
     * because every Swing component is a Container.
     */
    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(all((Container) child, type));
        }
        return found;
    }

    /**
     * Exact text match; the first such button in depth-first order is returned.
     */
    private static JButton button(Container c, String text) {
        for (JButton b : all(c, JButton.class))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError("no button " + text);
    }

    /** Runs the action on its own thread and returns the text of the message it shows. */
    private static String messageOf(final Action action) throws Exception {
        // The action runs on its own thread because it shows a modal message that would block this
        // thread until closed.
        Thread t = new Thread() {
            public void run() {
                action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
            }
        };
        t.start();
        // Polls up to 100 times at 100 ms, about 10 s, for a dialog to appear.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // The first showing JDialog is taken to be the action's message, and its first
                // JOptionPane supplies the text.
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = all(((JDialog) w).getContentPane(), JOptionPane.class).get(0);
                    String text = String.valueOf(pane.getMessage());
                    // Disposing the dialog lets the action's thread return; the join waits at most
                    // 5 s for it.
                    w.dispose();
                    t.join(5000);
                    return text;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message from " + action.getValue(Action.NAME));
    }

    @Test
    public void eachPathActionRefusesWithoutLicence() throws Exception {
        // Row 0 is path1, so the menus follow a healthy, enabled path.
        selectRow(console, table, 0);
        assertEquals(path1, console.getSelection().elementAt(0));
        JMenu menu = null;
        JMenuBar bar = console.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            if ("Path".equals(bar.getMenu(i).getText()))
                menu = bar.getMenu(i);
        assertEquals(6, menu.getItemCount());
        int paths = 0;
        // Counts popup entries whose action class is in the taldadex.actions package, so the popup
        // carries the same six path actions as the Path menu.
        for (Component c : console.getPopupMenu(console.getSelection()).getComponents())
            if (c instanceof JMenuItem && ((JMenuItem) c).getAction().getClass().getName().startsWith("taldadex.actions."))
                paths++;
        assertEquals(6, paths);
        // Every item of the Path menu must show the licence refusal.
        for (int i = 0; i < menu.getItemCount(); i++)
            assertEquals("This operation requires a valid DMP license.",
                         messageOf(menu.getItem(i).getAction()));
        // An empty log shows that no refused action reached the server.
        assertTrue(ServerLog.lines().isEmpty());
    }

    @Test
    public void arraySettingsSendTypeAndInterval() throws Exception {
        TaldaDexPath path = new TaldaDexPath(path1);
        MethodDmparraymgmtGetdisklist disks = new MethodDmparraymgmtGetdisklist(path1);
        // This disk-list dispatch is the first logged line, minor 0, and supplies the two disks
        // shown in the list.
        disks.callDispatch();
        DMPArrayDialog dialog = new DMPArrayDialog(null, true);
        // The dialog is filled with values read from path1's properties before any control is
        // changed.
        dialog.setArrayStatus(path.getArraystatus().intValue());
        dialog.setArrayType(path.getArraytype().intValue(), path.getOrgarraytype().intValue());
        dialog.setMonitorInterval(path.getMonitorintervaltime().intValue());
        dialog.setArrayName(path.getArrayname().toString());
        dialog.setNumOfDevs(path.getNumofdevs().toString());
        dialog.setDiskList(disks.getDisklist());
        JList list = all(dialog.getContentPane(), JList.class).get(0);
        assertEquals("Harddisk1", String.valueOf(list.getModel().getElementAt(0)));
        assertEquals(2, list.getModel().getSize());

        for (JRadioButton b : all(dialog.getContentPane(), JRadioButton.class))
            if (b.getText().equals("Active/Passive"))
                b.doClick();
        // The slider value 30 is expected back as Monitorinterval=30 in the third log line.
        all(dialog.getContentPane(), JSlider.class).get(0).setValue(30);
        button(dialog.getContentPane(), "OK").doClick();
        assertEquals(DMPArrayDialog.RET_OK, dialog.getReturnStatus());
        assertEquals(0, dialog.getArrayStatus());

        MethodDmparraymgmtArraytypechange type = new MethodDmparraymgmtArraytypechange(path1);
        // Picking Active/Passive yields array type 0, which the second log line shows as
        // Arraytype=0.
        type.setArraytype(String.valueOf(dialog.getArrayType()));
        type.callDispatch();
        MethodDmparraymgmtSetmonitorinterval interval = new MethodDmparraymgmtSetmonitorinterval(path1);
        interval.setMonitorinterval(String.valueOf(dialog.getMonitorInterval()));
        interval.callDispatch();
        List<String> log = ServerLog.lines();
        // One line per dispatch in call order: disk list (minor 0), type change (minor 1), monitor
        // interval (minor 3).
        assertEquals(3, log.size());
        assertTrue(log.get(0).contains("object=DMP_PATH1 type=vrts_dmp_prov_path major=0 minor=0"));
        assertTrue(log.get(0).contains("InterfaceId={AC8B9C0B-D1EE-4097-FFF4-EE395541040F}"));
        assertTrue(log.get(1).contains("major=0 minor=1"));
        assertTrue(log.get(1).contains("InputPropertySet.Arraytype=0"));
        assertTrue(log.get(2).contains("major=0 minor=3"));
        assertTrue(log.get(2).contains("InputPropertySet.Monitorinterval=30"));
    }

    @Test
    public void deviceSettingsExcludeTheDevice() throws Exception {
        TaldaDexPath path = new TaldaDexPath(path1);
        DMPDeviceDialog dialog = new DMPDeviceDialog(null, true);
        dialog.setDeviceStatus(path.getDevicestatus().intValue(), path.getArraystatus().intValue());
        dialog.setDeviceType(path.getDevtype().intValue(), path.getArraytype().intValue());
        // Ticking the first check box disables every device-type radio button, and the status sent
        // afterwards is 1.
        all(dialog.getContentPane(), JCheckBox.class).get(0).doClick();
        for (JRadioButton b : all(dialog.getContentPane(), JRadioButton.class))
            assertFalse(b.isEnabled());
        button(dialog.getContentPane(), "OK").doClick();
        assertEquals(DMPDeviceDialog.RET_OK, dialog.getReturnStatus());

        MethodDmpdevmgmtDevstatuschange status = new MethodDmpdevmgmtDevstatuschange(path1);
        status.setDevicestatus(String.valueOf(dialog.getDeviceStatus()));
        status.callDispatch();
        // last() returns the newest line, which is this test's only dispatch after the cleared
        // log.
        String line = ServerLog.last();
        assertTrue(line.contains("object=DMP_PATH1 type=vrts_dmp_prov_path major=0 minor=2"));
        assertTrue(line.contains("InterfaceId={2913FA26-2C13-4873-2A02-2CC15164DCBB}"));
        assertTrue(line.contains("InputPropertySet.Devicestatus=1"));
    }

    @Test
    public void deviceSettingsKeepActiveActiveOffForAnActivePassiveArray() throws Exception {
        DMPDeviceDialog dialog = new DMPDeviceDialog(null, true);
        // Device status, device type and array type all 0, the same array type the Active/Passive
        // choice produced above.
        dialog.setDeviceStatus(0, 0);
        dialog.setDeviceType(0, 0);
        JCheckBox exclude = all(dialog.getContentPane(), JCheckBox.class).get(0);
        exclude.doClick();
        // A second click unticks the box again, so the radios are re-enabled according to the
        // array type.
        exclude.doClick();
        List<JRadioButton> types = all(dialog.getContentPane(), JRadioButton.class);
        // With array type 0 the first device type stays disabled and only the second can be
        // chosen.
        assertFalse(types.get(0).getText(), types.get(0).isEnabled());
        assertTrue(types.get(1).getText(), types.get(1).isEnabled());
        // Disposed by hand because no OK or Cancel closes this dialog.
        dialog.dispose();
    }

    @Test
    public void disablePathSendsZero() throws Exception {
        // Disable is offered only for the enabled path (path1) and Enable only for the disabled
        // one (path2).
        assertTrue(new PathDisableAction(path1).isEnabled());
        assertFalse(new PathDisableAction(path2).isEnabled());
        MethodDmppathmgmtEnable method = new MethodDmppathmgmtEnable(path1);
        // The same enable operation (minor 1) serves both directions; "0" disables and "1"
        // enables.
        method.setEnablepath("0");
        method.callDispatch();
        String line = ServerLog.last();
        assertTrue(line.contains("object=DMP_PATH1 type=vrts_dmp_prov_path major=0 minor=1"));
        assertTrue(line.contains("InterfaceId={4ECFD084-ACE0-4A1C-A64E-C6F71E8F619C}"));
        assertTrue(line.contains("InputPropertySet.Enablepath=0"));
    }

    @Test
    public void enablePathSendsOne() throws Exception {
        assertTrue(new PathEnableAction(path2).isEnabled());
        assertFalse(new PathEnableAction(path1).isEnabled());
        MethodDmppathmgmtEnable method = new MethodDmppathmgmtEnable(path2);
        method.setEnablepath("1");
        method.callDispatch();
        String line = ServerLog.last();
        assertTrue(line.contains("object=DMP_PATH2 type=vrts_dmp_prov_path major=0 minor=1"));
        assertTrue(line.contains("InputPropertySet.Enablepath=1"));
    }

    @Test
    public void preferredPathSendsTrue() throws Exception {
        // Preferred is offered only for the path that is not preferred yet.
        assertTrue(new PathPreferredAction(path1).isEnabled());
        assertFalse(new PathPreferredAction(path2).isEnabled());
        MethodDmppathmgmtSetpreferred method = new MethodDmppathmgmtSetpreferred(path1);
        method.setSetpreferred("true");
        method.callDispatch();
        String line = ServerLog.last();
        assertTrue(line.contains("object=DMP_PATH1 type=vrts_dmp_prov_path major=0 minor=3"));
        assertTrue(line.contains("InputPropertySet.Setpreferred=true"));
    }

    @Test
    public void purgeDisksCallsThePurgeInterface() throws Exception {
        // Purge goes to its own interface at minor 0 and takes no input properties.
        new MethodPurgeDisksPurge(path1).callDispatch();
        String line = ServerLog.last();
        assertTrue(line.contains("object=DMP_PATH1 type=vrts_dmp_prov_path major=0 minor=0"));
        assertTrue(line.contains("InterfaceId={E1550AD0-60D2-4675-FF5E-72D515444FA6}"));
    }

    @Test
    public void propertiesDialogHoldsThePathPageOnce() {
        Vector pages = console.getPropertyPages(path1);
        // Exactly one page shows that the path page is not added twice.
        assertEquals(1, pages.size());
        IPropertyPage page = (IPropertyPage) pages.get(0);
        assertTrue(page instanceof DMPProperty);
        assertEquals("Path", page.getTitle());
        List<String> texts = new ArrayList<String>();
        for (JLabel l : all(page.getComponent(), JLabel.class))
            texts.add(l.getText());
        // Labels come in caption/value pairs after a first label with no text.
        assertEquals("[null, Name:, Port3 Target0 Lun1, State:, Healthy, Port:, 3, Target ID:, 0, LUN:, 1]",
                     texts.toString());
    }

    @Test
    public void dmpTabShowsTheCustomisedColumns() throws Exception {
        assertEquals("[Name, State, Enabled, Preferred, Port, Target ID, LUN]", headers(table).toString());
        assertEquals("Port3 Target0 Lun1", render(table, 0, 0));
        assertEquals("Port3 Target1 Lun1", render(table, 1, 0));
        // Column 3 (Preferred): path1 NO, path2 YES; column 2 (Enabled) is the reverse.
        assertEquals("NO", render(table, 0, 3));
        assertEquals("YES", render(table, 1, 3));
        assertEquals("YES", render(table, 0, 2));
        assertEquals("NO", render(table, 1, 2));
    }

    static List<String> headers(JTable table) {
        List<String> headers = new ArrayList<String>();
        for (int i = 0; i < table.getColumnCount(); i++)
            headers.add(table.getColumnName(i));
        return headers;
    }

    static String render(JTable table, int row, int column) {
        return cell(table, row, column).getText();
    }

    static JLabel cell(JTable table, int row, int column) {
        // prepareRenderer configures the same renderer the table paints with; the cast assumes it
        // is a JLabel.
        return (JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column);
    }

    @Test
    public void nameCellShowsThePathsIconNameAndToolTip() throws Exception {
        JLabel cell = cell(table, 0, 0);
        assertEquals("Port3 Target0 Lun1", cell.getText());
        assertEquals("This is a Port3 Target0 Lun1", cell.getToolTipText());
        assertTrue(((ImageIcon) cell.getIcon()).getDescription().endsWith("actions/images/array_path_16.gif"));
        cell = cell(table, 1, 0);
        assertEquals("This is a Port3 Target1 Lun1", cell.getToolTipText());
        assertTrue(((ImageIcon) cell.getIcon()).getDescription().endsWith("actions/images/array_path_17.gif"));
        // Column 4 (Port) has no icon, so the path icons appear only in the name column.
        assertNull(cell(table, 1, 4).getIcon());
        // path2's icon handler reports overlay 2.
        assertEquals(2, extension.getCommonHandler().getIconHandler(path2).getOverlay());

        // Inserting a NAME property changes the displayed name and tooltip at once, since the cell
        // is rendered again from the live properties.
        path1.getProperties().insert("NAME", "Primary path", 0);
        try {
            cell = cell(table, 0, 0);
            assertEquals("Primary path", cell.getText());
            assertEquals("This is a Primary path", cell.getToolTipText());
        } finally {
            // Removed in finally because path1 is shared, so later tests still see its original
            // name.
            path1.getProperties().remove("NAME");
        }

        // the volume-manager extension's own renderer keeps drawing its tables' name cells
        JTable volumes = tab(console, "Volumes");
        assertTrue(volumes.getCellRenderer(0, 0) instanceof NameCellRenderer);
        assertNotNull(cell(volumes, 0, 0).getIcon());
    }
}
