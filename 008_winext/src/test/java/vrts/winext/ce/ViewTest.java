/*
 * Checks what the started console shows for the Windows sample objects: the About text, the icons
 * and tool tips from the extension's common handler, the tree order and the icons drawn in it, the
 * volume table, and two property pages. These tests only read, and they send no operation and
 * answer no question. That is why, unlike the other test classes, this one has no per-test step
 * that clears the log or sets an answer. Tree nodes are looked up through the navigational view,
 * which gives a vector of nodes per object; the first node is used.
 */
package vrts.winext.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.help.AboutHelpDialog;
import vrts.ob.gui.isis.ISISTreeNode;
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.ce.gui.views.VolumeView;
import vrts.winext.ce.gui.props.ExtendedPartitionPanel;
import vrts.winext.ce.gui.props.GapPropertyPanel;

/**
 * What the console shows once the extension has started: the About box, icons, tree, volume table
 * and property pages of its objects.
 */
public class ViewTest extends WinExtTestSupport {

    @BeforeClass
    public static void up() throws Exception {
        start();
    }

    @Test
    public void initSetsTheAboutBoxVersion() throws Exception {
        // the product line stays above the version, and its text keeps a later start from rewriting it
        String about = AboutHelpDialog.getInstance().getThirdPartyCopyrightMessage();
        // The About message must end with the version line and also name the product line above
        // it.
        assertTrue(about, about.endsWith("\nVersion: 1.0") && about.indexOf("Volume Manager") >= 0);
    }

    @Test
    public void iconsAndToolTips() throws Exception {
        // The extension entry was found by start among the console's extensions.
        ICommon common = entry.getCommonHandler();
        // a volume of LDM type 4 is a CD volume
        assertSame(WinExtImages.CDROM, common.getIconHandler(object("vm-cdvol")).getIcon());
        // An extended partition is given the volume icon.
        assertSame(WinExtImages.VOLUME, common.getIconHandler(object("win-ext5")).getIcon());
        assertSame(WinExtImages.CDROM, common.getIconHandler(object("vm-cdrom")).getIcon());
        assertSame(WinExtImages.DISK, common.getIconHandler(object("win-disk5")).getIcon());
        assertSame(WinExtImages.DISK_GROUP, common.getIconHandler(object("vm-dgbasic")).getIcon());
        assertEquals("Harddisk5", common.getToolTip(object("win-disk5")));
    }

    @Test
    public void treeShowsTheExtendedPartitionUnderItsDiskAndSortsDisksNaturally() throws Exception {
        TreeNode disk = (TreeNode)console.getNavigationalView().getNodeVector(object("win-disk5")).elementAt(0);
        Vector children = new Vector();
        for (int i = 0; i < disk.getChildCount(); i++)
            children.add(((ISISTreeNode)disk.getChildAt(i)).getDataObject());
        // Vector equality compares element by element in order, so the disk must have exactly one
        // child, win-ext5.
        assertEquals(objects("win-ext5"), children);
        // a disk without an extended partition shows no children
        TreeNode disk10 = (TreeNode)console.getNavigationalView().getNodeVector(object("win-disk10")).elementAt(0);
        assertEquals(0, disk10.getChildCount());

        // Disk10's parent is the node that holds all the disks.
        TreeNode disks = disk10.getParent();
        int nine = disks.getIndex((TreeNode)console.getNavigationalView().getNodeVector(object("win-disk9")).elementAt(0));
        // Natural order puts Harddisk9 before Harddisk10; plain string order would put it after,
        // since "1" sorts before "9".
        assertTrue(nine >= 0 && nine < disks.getIndex(disk10));
    }

    @Test
    public void volumeTableUnderAnExtendedPartition() throws Exception {
        // select waits until the console's selection equals these objects and the event thread has
        // caught up.
        select(objects("win-ext5"));
        Vector views = console.getViews();
        assertEquals(1, views.size());
        // the extension's volume panel in place of the plain table
        assertEquals(text("VOLUMES_ID"), ((ContentPanel)views.elementAt(0)).getTitle());
        assertTrue(((ContentPanel)views.elementAt(0)).getTableView() instanceof VolumeView);
        // filled on the first selection, with the logical drive on the partition
        JTable volumes = ((ContentPanel)views.elementAt(0)).getTableView().getTable();
        assertEquals(1, volumes.getRowCount());
        assertEquals("K:", String.valueOf(volumes.getValueAt(0, 0)));
    }

    @Test
    public void treeDrawsTheExtensionsIcons() throws Exception {
        String[] ids = {"win-ext5", "vm-cdrom"};
        ImageIcon[] icons = {WinExtImages.VOLUME, WinExtImages.CDROM};
        JTree tree = console.getNavigationalView().getTree();
        for (int i = 0; i < ids.length; i++) {
            Object node = console.getNavigationalView().getNodeVector(object(ids[i])).elementAt(0);
            // The renderer is called directly as for an unselected, collapsed leaf in row 0
            // without focus, and returns the label the tree would paint.
            JLabel label = (JLabel)tree.getCellRenderer()
                .getTreeCellRendererComponent(tree, node, false, false, true, 0, false);
            // The object id is the failure message, so a failing assertion names the object.
            assertSame(ids[i], icons[i], label.getIcon());
        }
    }

    @Test
    public void extendedPartitionPageListsItsLogicalDrives() throws Exception {
        Object page = console.getPropertyPages(object("win-ext5")).elementAt(0);
        assertTrue(page instanceof ExtendedPartitionPanel);
        // shown joins the labels with '|', so the search below needs the type label to follow the
        // disk's label directly.
        String shown = shown((Container)page);
        assertTrue(shown, shown.indexOf("Harddisk5") >= 0);
        // the Type row, under the disk's, names the kind of partition and not the partition
        assertTrue(shown, shown.indexOf("Harddisk5|" + text("EXTENDED_PARTITION_ID") + "|") >= 0);
        JTable drives = all((Container)page, JTable.class).get(0);
        assertEquals(1, drives.getRowCount());
        assertEquals("K:", String.valueOf(drives.getValueAt(0, 0)));
    }

    @Test
    public void gapPageShowsItsDiskAndGroup() throws Exception {
        Object page = console.getPropertyPages(object("win-gap5")).elementAt(0);
        assertTrue(page instanceof GapPropertyPanel);
        String shown = shown((Container)page);
        assertTrue(shown, shown.indexOf("Harddisk5") >= 0 && shown.indexOf("BasicGroup") >= 0);
        // The gap page is only used for the gap object; a disk's first page is something else.
        assertFalse(console.getPropertyPages(object("win-disk5")).elementAt(0) instanceof GapPropertyPanel);
    }
}
