/*
 * Opens the graphical disk view and the volume-by-disk grid through console menus, finds their
 * boxes, tables and pop-ups with `all`, and drives them with option-menu clicks and mouse and key
 * events dispatched on the event thread. Results are checked by reading component bounds and
 * painted pixels on the event thread, or by matching the server log lines that a move or a
 * property change produces. The console is started once for the class. Each test clears the server
 * log and the `asked` list first, then opens its own window and disposes of it at the end.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.menuItem;
import static vrts.vvr.ce.VVRTestSupport.object;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vvr.ce.VVRTestSupport.select;
import static vrts.vxvm.ce.DiskGroupJobsTest.asked;
import static vrts.vxvm.ce.DiskGroupJobsTest.click;
import static vrts.vxvm.ce.DiskGroupJobsTest.text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.disktasks.VmDiskUsageDialog;
import vrts.vxvm.ce.gui.objview.VmDiskBox;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.objview.VmDiskRegionBox;
import vrts.vxvm.ce.gui.objview.VmDiskViewCollapseAction;
import vrts.vxvm.ce.gui.objview.VmDiskViewExpandAction;
import vrts.vxvm.ce.gui.objview.VmDiskViewSDToVolumeAction;
import vrts.vxvm.ce.gui.objview.VmDiskViewShowLegendAction;
import vrts.vxvm.ce.gui.objview.VmDiskViewVolDetailsAction;
import vrts.vxvm.ce.gui.objview.actions.VmDVVolumeDisplayModeAction;
import vrts.vxvm.ce.gui.voldisk.VmVoldiskViewExpandAction;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.ce.gui.views.GraphView;
import vrts.vxvm.ce.gui.widgets.VolumeLegendPanel;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * The graphical disk view and the volume × disk grid on the Windows sample data, each opened from
 * the console's Actions menu of the selected object and worked with its own menus and the mouse.
 */
public class DiskViewJobsTest {

    /**
     * Runs once before any test of the class: it starts the shared console and then calls
     * `DiskJobsTest.answerYes`.
     */
    @BeforeClass
    public static void startConsole() throws Exception {
        VVRTestSupport.start();
        DiskJobsTest.answerYes();
    }

    @Before
    public void clearLog() {
        // Clearing both lists before every test means `logged` and `asked.get(0)` only see entries
        // made by the running test.
        ServerLog.clear();
        asked.clear();
    }

    /** Opens the disk view from the Actions menu of the object. */
    static VmDiskFrame diskView(String id) throws Exception {
        // The menu item is clicked through `clickLater`, and the new `VmDiskFrame` is then fetched
        // by its class, so callers receive the frame the click opened.
        clickLater(menuItem(object(id), text("DISK_VIEW_ID")));
        return VxVmConsoleTest.window(VmDiskFrame.class);
    }

    /**
     * Disposal is done on the event thread, like every other change to Swing components in these
     * tests.
     */
    static void close(final Window w) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                w.dispose();
            }
        });
    }

    /**
     * Names are kept in the order `all` returns the boxes, and callers compare them as a string
     * such as "[Harddisk1, Harddisk2]", so that order matters.
     */
    static List<String> diskNames(VmDiskFrame frame) {
        List<String> names = new ArrayList<String>();
        for (VmDiskBox box : all(frame.getContentPane(), VmDiskBox.class))
            names.add(box.getDisk().getName());
        return names;
    }

    /**
     * Returns the first region box whose name matches exactly; if none matches, the AssertionError
     * names the region that was looked for.
     */
    static VmDiskRegionBox region(VmDiskFrame frame, String name) {
        for (VmDiskRegionBox r : all(frame.getContentPane(), VmDiskRegionBox.class))
            if (name.equals(r.getRegionProps().getName()))
                return r;
        throw new AssertionError("no region " + name);
    }

    /** The Options-menu item that the action class drives. */
    static AbstractButton option(VmDiskFrame frame, Class<?> action) {
        // The menu at index 1 of the frame's bar is treated as the Options menu. `getItem` gives
        // null for entries that are not menu items, such as separators, so those are skipped
        // before their first action listener is tested against the action class.
        JMenu menu = frame.getJMenuBar().getMenu(1);
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i) != null && action.isInstance(menu.getItem(i).getActionListeners()[0]))
                return menu.getItem(i);
        throw new AssertionError("no option " + action.getName());
    }

    static void mouse(final Component c, final int id, final Point p, final int button) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // A left click carries BUTTON1_DOWN_MASK together with BUTTON1_MASK, and any other
                // button carries the BUTTON3 pair. The popup-trigger flag is set only for BUTTON3,
                // so a right press can open a pop-up menu.
                int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON1_MASK
                    : InputEvent.BUTTON3_DOWN_MASK | InputEvent.BUTTON3_MASK;
                // The event is dispatched straight to the component with a click count of 1, so it
                // bypasses the system event queue.
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, p.x, p.y, 1,
                                               button == MouseEvent.BUTTON3, button));
            }
        });
    }

    /** The component's bounds, read on the event thread once the layouts queued before are done. */
    static Rectangle bounds(final Component c) throws Exception {
        // The one-element array carries the bounds out of the anonymous Runnable, which can only
        // capture final locals.
        final Rectangle[] b = new Rectangle[1];
        onEdt(new Runnable() {
            public void run() {
                b[0] = c.getBounds();
            }
        });
        return b[0];
    }

    /** Whether the component paints a pixel of the colour. */
    static boolean paints(final Component c, Color color) throws Exception {
        Rectangle b = bounds(c);
        // The image is sized to the component's bounds. A TYPE_INT_RGB image reports every pixel
        // as opaque, so an opaque `Color` matches a painted pixel exactly through `getRGB`.
        final BufferedImage image = new BufferedImage(b.width, b.height, BufferedImage.TYPE_INT_RGB);
        onEdt(new Runnable() {
            public void run() {
                c.paint(image.getGraphics());
            }
        });
        // The scan stops at the first exact match; a colour that differs by a single unit in any
        // channel does not count.
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == color.getRGB())
                    return true;
        return false;
    }

    @Test(timeout = 60000)
    public void diskViewOfEachScopeDrawsItsDisksWithRegionsInProportion() throws Exception {
        VmDiskFrame frame = diskView("vm-dg1");
        assertTrue(frame.getTitle(), frame.getTitle().contains("DynGroup1"));
        assertEquals("[Harddisk1, Harddisk2]", diskNames(frame).toString());
        VmDiskRegionBox used = region(frame, "Disk1-01");
        VmDiskRegionBox free = region(frame, "Free space");
        // Disk1-01 must lie to the left of Disk1-02 on the same disk.
        assertTrue(bounds(used).x < bounds(region(frame, "Disk1-02")).x);
        // 4096000 blocks used beside 4194304 free
        assertEquals(bounds(used).width * 4194304.0 / 4096000, bounds(free).width, 3);
        assertTrue(all(frame.getContentPane(), VolumeLegendPanel.class).get(0).isShowing());
        close(frame);

        frame = diskView("vm-disk2");
        assertEquals("[Harddisk2]", diskNames(frame).toString());
        close(frame);
        frame = diskView("vm-vol1");
        assertEquals("[Harddisk1, Harddisk2]", diskNames(frame).toString());
        close(frame);
        frame = diskView("GRP_DISKS");
        // The GRP_DISKS scope shows one box for each `vrts_vxvm_disk` object in the container.
        assertEquals(VVRTestSupport.container.getObjects("vrts_vxvm_disk").size(), diskNames(frame).size());
        close(frame);

        // the console's graph tab draws the disks of the selected object once it is shown
        VxVmCommon.vup.put("showDiskViewInTab", Boolean.TRUE);
        select(VxVmConsoleTest.objects("vm-dg1"));
        GraphView graph = null;
        for (Object view : VVRTestSupport.console.getViews())
            if (view instanceof GraphView)
                graph = (GraphView)view;
        // The view is copied into a final local so the Runnable can reach it.
        final GraphView tab = graph;
        onEdt(new Runnable() {
            public void run() {
                // The tab that holds the graph view is selected so the view is shown, since the
                // disks are expected once it is shown.
                JTabbedPane tabs = (JTabbedPane)SwingUtilities.getAncestorOfClass(JTabbedPane.class, tab);
                tabs.setSelectedIndex(tabs.indexOfTab(tab.getTitle()));
            }
        });
        // Polls for up to 100 × 50 ms = 5 s until both disk boxes of DynGroup1 have been added.
        for (int n = 0; n < 100 && all(graph, VmDiskBox.class).size() < 2; n++)
            Thread.sleep(50);
        assertEquals(2, all(graph, VmDiskBox.class).size());
        VxVmCommon.vup.put("showDiskViewInTab", Boolean.FALSE);
    }

    @Test(timeout = 30000)
    public void basicDiskDrawsItsExtendedPartitionWithTheLogicalDriveOverTheWholeDisk() throws Exception {
        VmDiskFrame frame = diskView("win-disk5");
        VmDiskBox disk = all(frame.getContentPane(), VmDiskBox.class).get(0);
        List<String> names = new ArrayList<String>();
        long covered = 0;
        // Sums the sizes of all region boxes on the disk, in drawing order.
        for (Object r : disk.getRegionBoxes()) {
            names.add(((VmDiskRegionBox)r).getRegionProps().getName());
            covered += ((VmDiskRegionBox)r).getSDSize();
        }
        // The expected order is Partition1, then Partition5, then the extended-partition entry,
        // then the free space.
        assertEquals("[Partition1, Partition5, " + VxVmLibCommon.resource.getText("VOLUME_BASIC_EXTENDED_ID")
                     + ", Free space]", names.toString());
        // all but the 63 sectors before the first partition
        assertEquals(disk.getDiskSize() - 63, covered);
        // The disk's tooltip must name drive K:, the logical drive on that disk.
        assertTrue(disk.getToolTipText(), disk.getToolTipText().contains("K:"));
        close(frame);
    }

    @Test(timeout = 30000)
    public void disksTabOfABasicVolumeListsTheDisksOfItsPartitions() throws Exception {
        // E: and the FT mirror on primary partitions, K: a logical drive in an extended partition
        String[] ids = {"vm-basicvol", "win-vol-k", "win-vol-h", "vm-vol1"};
        String[] disks = {"[Harddisk3]", "[Harddisk5]", "[Harddisk6, Harddisk7]", "[Harddisk1, Harddisk2]"};
        for (int i = 0; i < ids.length; i++) {
            select(VxVmConsoleTest.objects(ids[i]));
            JTable table = VxVmConsoleTest.table("Tab_DISKS");
            List<String> cells = VxVmConsoleTest.cells(table);
            List<String> names = new ArrayList<String>();
            // The cells are read row by row. Starting one row width past the "device" header cell
            // and stepping by the column count reads that column in every data row. For example,
            // with 4 columns and the header at index 0, names are read at indexes 4, 8 and so on.
            for (int n = cells.indexOf(text("DISK_DEVICE_ID")) + table.getColumnCount(); n < cells.size();
                 n += table.getColumnCount())
                names.add(cells.get(n));
            assertEquals(ids[i], disks[i], names.toString());
        }
    }

    @Test(timeout = 60000)
    public void diskViewChosenAgainShowsTheSameDisksAndTheDisksOtherItemsStillWork() throws Exception {
        // The same menu item object is clicked twice, so the view must open again from an item
        // that has already been used.
        JMenuItem view = menuItem(object("vm-disk2"), text("DISK_VIEW_ID"));
        for (int i = 0; i < 2; i++) {
            clickLater(view);
            VmDiskFrame frame = VxVmConsoleTest.window(VmDiskFrame.class);
            assertEquals("[Harddisk2]", diskNames(frame).toString());
            close(frame);
        }
        // After the repeated views, the disk-usage item must still open its dialog.
        clickLater(VolumeStateJobsTest.item("DiskUsageAction"));
        close(VxVmConsoleTest.window(VmDiskUsageDialog.class));
    }

    @Test(timeout = 60000)
    public void optionsRedrawTheBoxesAndTheSelectedSubdiskOffersItsVolumesItems() throws Exception {
        VmDiskFrame frame = diskView("vm-dg1");
        VmDiskRegionBox sd = region(frame, "Disk1-01");
        // The height is recorded before collapsing so that expanding can be checked to restore it
        // exactly.
        int height = bounds(sd).height;
        click(option(frame, VmDiskViewCollapseAction.class));
        assertTrue(bounds(sd).height < height);
        click(option(frame, VmDiskViewExpandAction.class));
        assertEquals(height, bounds(sd).height);

        // The legend option is a toggle: the first click removes the legend panel and the second
        // click brings it back.
        click(option(frame, VmDiskViewShowLegendAction.class));
        assertTrue(all(frame.getContentPane(), VolumeLegendPanel.class).isEmpty());
        click(option(frame, VmDiskViewShowLegendAction.class));
        assertFalse(all(frame.getContentPane(), VolumeLegendPanel.class).isEmpty());

        // These options are read back through the region box's public fields rather than from what
        // is drawn.
        click(option(frame, VmDVVolumeDisplayModeAction.class));
        assertTrue(sd.volume_display_full);
        click(option(frame, VmDiskViewVolDetailsAction.class));
        assertFalse(sd.volume_detail);
        click(option(frame, VmDiskViewVolDetailsAction.class));
        assertTrue(sd.volume_detail);

        // with the projection on, selecting a subdisk marks the other subdisks of its volume
        click(option(frame, VmDiskViewSDToVolumeAction.class));
        Color projection = new Color(0xcc, 0xcc, 0xff);
        // Checking before the click shows that the colour on Disk2-01 comes only from selecting
        // Disk1-01.
        assertFalse(paints(region(frame, "Disk2-01"), projection));
        mouse(sd, MouseEvent.MOUSE_CLICKED, new Point(5, 5), MouseEvent.BUTTON1);
        assertTrue(paints(region(frame, "Disk2-01"), projection));
        // Disk1-02 sits beside the selected subdisk on the same disk, but it must not take the
        // projection colour.
        assertFalse(paints(region(frame, "Disk1-02"), projection));
        // Clicking the option a second time switches the projection off again.
        click(option(frame, VmDiskViewSDToVolumeAction.class));

        // the Action menu and the pop-up hold the items of the subdisk's volume
        List<String> actions = VxVmConsoleTest.items(frame.getJMenuBar().getMenu(2), false);
        assertTrue(actions.toString(), actions.contains(VxVmConsoleTest.action("VolResizeAction")));
        // A right-button press carries the popup-trigger flag. The pop-up is then looked up inside
        // the frame's layered pane.
        mouse(sd, MouseEvent.MOUSE_PRESSED, new Point(5, 5), MouseEvent.BUTTON3);
        JPopupMenu popup = all(frame.getLayeredPane(), JPopupMenu.class).get(0);
        List<String> items = VxVmConsoleTest.items(popup, false);
        assertTrue(items.toString(), items.contains(VxVmConsoleTest.action("VolResizeAction")));
        // The last entry of the pop-up must be driven by a PropertyAction.
        assertTrue(((JMenuItem)popup.getComponent(popup.getComponentCount() - 1)).getAction() instanceof PropertyAction);
        // The pop-up is hidden before the frame is disposed.
        popup.setVisible(false);
        close(frame);
    }

    @Test(timeout = 30000)
    public void controlSpaceTogglesTheSubdiskInTheSelection() throws Exception {
        VmDiskFrame frame = diskView("vm-dg1");
        final VmDiskRegionBox sd = region(frame, "Disk1-01");
        Runnable controlSpace = new Runnable() {
            public void run() {
                // Ctrl+Space is sent as a KEY_PRESSED event straight to the region box. The same
                // event sent twice must select and then deselect the box.
                sd.dispatchEvent(new KeyEvent(sd, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                              InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_SPACE, ' '));
            }
        };
        onEdt(controlSpace);
        assertTrue(sd.isSelected());
        onEdt(controlSpace);
        assertFalse(sd.isSelected());
        close(frame);
    }

    @Test(timeout = 30000)
    public void subdiskDraggedOntoAGapOfAnotherDiskMovesThere() throws Exception {
        // The drag-and-drop move is enabled through the preference; this test does not reset it.
        VxVmCommon.vup.put("enableSubdiskMoveDnd", Boolean.TRUE);
        VmDiskFrame frame = diskView("vm-dg1");
        VmDiskRegionBox sd = region(frame, "Disk1-02");
        VmDiskRegionBox gap = null;
        // The loop keeps the last unused region on Harddisk2, so the drop targets the last free
        // gap in the order `all` returns the regions.
        for (VmDiskRegionBox r : all(frame.getContentPane(), VmDiskRegionBox.class))
            if (r.getRegionProps().getDisk().getName().equals("Harddisk2") && !r.getUsed())
                gap = r;
        // The gap's centre is converted into the dragged subdisk's coordinates, because every drag
        // event is dispatched to that subdisk.
        Point target = SwingUtilities.convertPoint(gap, bounds(gap).width / 2, bounds(gap).height / 2, sd);
        mouse(sd, MouseEvent.MOUSE_PRESSED, new Point(3, 3), MouseEvent.BUTTON1);
        // One drag halfway and one onto the target give the view a motion before the drop point.
        mouse(sd, MouseEvent.MOUSE_DRAGGED, new Point(target.x / 2, target.y / 2), MouseEvent.BUTTON1);
        mouse(sd, MouseEvent.MOUSE_DRAGGED, target, MouseEvent.BUTTON1);
        mouse(sd, MouseEvent.MOUSE_RELEASED, target, MouseEvent.BUTTON1);
        String line = logged("minor=5003", 5);
        // The move request must name subdisk vm-sd4, destination disk vm-disk2 and offset 4194304.
        assertTrue(line, line.contains("object=vm-sd4") && line.contains("dest_diskid=vm-disk2")
                   && line.contains("dmoffset=4194304"));
        // The first question asked during this test must be a confirmation.
        assertTrue(asked.get(0).startsWith("confirmation|"));
        close(frame);
    }

    @Test(timeout = 30000)
    public void serverChangeOfASubdiskRedrawsItsDisk() throws Exception {
        VmDiskFrame frame = diskView("vm-dg1");
        VmDiskRegionBox sd = region(frame, "Disk1-02");
        int width = bounds(sd).width;
        // With Disk1-01 at 200 px, a size of 2097152 blocks should be drawn at about 200 × 2097152
        // / 4096000 ≈ 102.4 px, within 3 px.
        resize("vm-sd4", 2097152);
        // a quarter of the disk
        assertEquals(bounds(region(frame, "Disk1-01")).width * 2097152.0 / 4096000, bounds(sd).width, 3);
        assertTrue(bounds(sd).width > width);
        // Setting the size back to 98304 blocks must give back exactly the width measured before
        // the first change.
        resize("vm-sd4", 98304);
        assertEquals(width, bounds(sd).width);
        close(frame);
    }

    /** Changes the size of the object on the server, which notifies its listeners. */
    static void resize(final String id, long blocks) throws Exception {
        // The new size is built as a "size" property of type UINT64. It is set on the event
        // thread, and any checked exception is rethrown unchecked so the test fails.
        final Property size = new Property(PropertyTypeConstants.UINT64_TYPE, 0, "size", new Uint64(blocks));
        onEdt(new Runnable() {
            public void run() {
                try {
                    object(id).setProperty(size);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Test(timeout = 30000)
    public void printRendersThePagesFromTheBoxes() throws Exception {
        VmDiskFrame frame = diskView("vm-dg1");
        // The page is filled white first, so only what `print` draws differs from the background.
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 612, 792);
        PageFormat pf = new PageFormat();
        // Everything fits on page 0, so asking for page 1 must report that no such page exists.
        assertEquals(Printable.PAGE_EXISTS, frame.print(g, pf, 0));
        assertEquals(Printable.NO_SUCH_PAGE, frame.print(g, pf, 1));
        boolean mirrored = false;
        // The colour is read from the preference `mirroredConcatColor`, and the scan looks for an
        // exact pixel match of it.
        Color volume = (Color)VxVmCommon.vup.get("mirroredConcatColor");
        for (int x = 0; x < 612 && !mirrored; x++)
            for (int y = 0; y < 792 && !mirrored; y++)
                mirrored = page.getRGB(x, y) == volume.getRGB();
        assertTrue(mirrored);
        close(frame);
    }

    @Test(timeout = 30000)
    public void gridShowsEachVolumesShareOfEachDiskAndItsSubdisksExpanded() throws Exception {
        clickLater(menuItem(object("vm-dg1"), text("VolDiskView_ID")));
        VoldiskView view = VxVmConsoleTest.window(VoldiskView.class);
        JTable grid = all(view.getContentPane(), JTable.class).get(0);
        List<String> cells = VxVmConsoleTest.cells(grid);
        // The first row is a blank corner cell followed by the six volumes, so each row is 7 cells
        // wide and Harddisk1's row fills indexes 7 to 13.
        assertEquals("[, Volume1, Volume2, Volume3, Volume4, Volume5, Volume6, Harddisk1, 1.953 GB, 48.000 MB]",
                     cells.subList(0, 10).toString());
        // Harddisk2's row therefore starts at index 14, right after Harddisk1's 7 cells.
        assertEquals("[Harddisk2, 2.000 GB, ]", cells.subList(14, 17).toString());
        int rows = grid.getRowCount();
        // Every item of the menu at index 2 whose action is the expand action gets clicked.
        for (int i = 0; i < view.getJMenuBar().getMenu(2).getItemCount(); i++)
            if (view.getJMenuBar().getMenu(2).getItem(i).getAction() instanceof VmVoldiskViewExpandAction)
                click(view.getJMenuBar().getMenu(2).getItem(i));
        // Disk1-01, Disk1-02 and Disk2-01, Disk2-02 under their disks
        assertEquals(rows + 4, grid.getRowCount());
        // The grid window must be able to print page 0 onto a blank image.
        assertEquals(Printable.PAGE_EXISTS, view.print(new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB)
                                                       .getGraphics(), new PageFormat(), 0));
        close(view);
    }

    @Test(timeout = 30000)
    public void gridClosedNoLongerHearsTheChangesOfItsObjects() throws Exception {
        clickLater(menuItem(object("vm-dg1"), text("VolDiskView_ID")));
        close(VxVmConsoleTest.window(VoldiskView.class));
        // the group, its disks, subdisks and volumes stay and change on
        for (final String id : new String[] {"vm-dg1", "vm-disk1", "vm-sd1", "vm-vol1"})
            onEdt(new Runnable() {
                public void run() {
                    try {
                        // Each object's Name property is set to its current value, so listeners
                        // are notified without any data changing. The test passes if none of these
                        // calls throws after the grid has been disposed.
                        object(id).setProperty(object(id).getProperty("Name"));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
    }
}
