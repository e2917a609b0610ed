/*
 * Starts one console for the whole class from the UNIX settings and runs each test against the
 * first container it serves. The helpers turn an object id into its data object, its first tree
 * node, and a string of that node's child names. The tests check the extension's resources and the
 * tree it builds. They edit the comment on the volume and CD-ROM property pages and find the
 * result in the logged server line for that operation. They also open the volume view from the
 * Actions menu for a volume chosen in a table.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.onEdt;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.isis.ISISTreeNode;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.search.SearchCommon;
import vrts.vxvm.ce.gui.props.CdromPropertyPanel;
import vrts.vxvm.ce.gui.props.VolumePropertyPanel;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;

/**
 * The volume-manager extension started by the console stand-in on the UNIX sample data.
 */
public class VxVmUnixConsoleTest {
    /**
     * Shared by every test and set once in startConsole, so a change one test makes to the console
     * or the sample data is still there in the tests that run after it.
     */
    static Console console;
    static IContainer container;

    @BeforeClass
    public static void startConsole() throws Exception {
        // Set before Console.start so the setting is already in place while the console and its
        // extensions start.
        System.setProperty("vrts.showResourceErrors", "false");
        console = Console.start("console/unix.settings", new String[0]);
        // Only the first container is used; object and node look up every id in it.
        container = (IContainer)console.getContainers().elementAt(0);
    }

    static IData object(String id) throws Exception {
        return container.getObject(new VxObjID(id));
    }

    /** The tree node of the object and its children's names as the tree shows them. */
    static TreeNode node(String id) throws Exception {
        // An object can have more than one node in the navigational tree; only the first one is
        // checked.
        return (TreeNode)console.getNavigationalView().getNodeVector(object(id)).elementAt(0);
    }

    /**
     * Each name is followed by "|", so three controllers give "c1|c2|c3|" and a node with no
     * children gives the empty string.
     */
    static String children(TreeNode node) {
        String names = "";
        for (int i = 0; i < node.getChildCount(); i++)
            names += ((ISISTreeNode)node.getChildAt(i)).getDisplayName() + "|";
        return names;
    }

    @Test
    public void extensionStartsAndTheTreeShowsItsObjects() throws Exception {
        assertTrue(VxVmCommon.resource.getText("Tab_DISKS").length() > 0);
        assertEquals(Boolean.FALSE, VxVmCommon.vup.get("showDiskViewInTab"));
        assertEquals("vxvmunix_", VxVmCommon.help_id);
        assertTrue(VxVmCommon.loadedSearchTypes && SearchCommon.getTypes().size() >= 4);

        // startsWith lets the host list more groups after Enclosures without failing the check.
        assertTrue(children(node("HOSTNODE")).startsWith("Disk Groups|Disks|Volumes|CD-ROMs|Controllers|Enclosures|"));
        assertEquals("c1|c2|c3|", children(node("GRP_CONTROLLERS")));
        // Disk groups and volumes show no child nodes in the tree.
        assertEquals(0, node("vm-dg1").getChildCount());
        assertEquals(0, node("vm-vol1").getChildCount());

        final JTree tree = console.getNavigationalView().getTree();
        final TreeNode disk = node("vm-disk1");
        // A one-element array carries the renderer's component out of the anonymous Runnable.
        final JLabel[] shown = new JLabel[1];
        onEdt(new Runnable() {
            public void run() {
                // The renderer is called on the event thread as an unselected, collapsed leaf in
                // row 0 without focus, the way the tree would paint the node.
                shown[0] = (JLabel)tree.getCellRenderer().getTreeCellRendererComponent(
                    tree, disk, false, false, true, 0, false);
            }
        });
        assertEquals("c1t0d0s2", shown[0].getText());
        assertEquals("c1t0d0s2", shown[0].getToolTipText());
        assertNotNull(shown[0].getIcon());
    }

    @Test
    public void volumePageWritesTheEditedComment() throws Exception {
        final Console.PropertiesDialog dialog = console.showProperties(object("vm-vol1"));
        final VolumePropertyPanel page = all(dialog, VolumePropertyPanel.class).get(0);
        onEdt(new Runnable() {
            public void run() {
                // The comment field is found through the label whose text is the COMMENT resource,
                // using the component that label names with getLabelFor.
                for (JLabel label : all(page, JLabel.class))
                    if (VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT").equals(label.getText()))
                        ((JTextComponent)label.getLabelFor()).setText("nightly backup");
                // ok is called in the same event-thread run, after the text is set, so the dialog
                // writes the edited value.
                dialog.ok();
            }
        });
        // The logged line for the operation with minor code 3027 must carry the new comment.
        assertTrue(logged("minor=3027", 5).contains("nightly backup"));
    }

    @Test
    public void cdromPageShowsTheCommentReadAndWritesItCleared() throws Exception {
        final Console.PropertiesDialog dialog = console.showProperties(object("vm-cdrom"));
        // The comment field is taken to be the first VoTextField on the CD-ROM page.
        final VoTextField comment = all(all(dialog, CdromPropertyPanel.class).get(0), VoTextField.class).get(0);
        final String[] shown = new String[1];
        onEdt(new Runnable() {
            public void run() {
                // The text is read before it is cleared, so shown holds the value the page loaded
                // from the object.
                shown[0] = comment.getText();
                comment.setText("");
                dialog.ok();
            }
        });
        assertEquals("drive in bay 2", shown[0]);
        String line = logged("minor=1013", 5);
        // The line is passed as the failure message, so a failed check shows what the server was
        // sent.
        assertTrue(line, line.contains("object=vm-cdrom"));
    }

    @Test
    public void volumeViewOfAVolumeOnNoDiskOpensItsGrid() throws Exception {
        // srlvol lies on no disk: it is chosen in the volume table of its disk group
        console.select(object("vvr-dg"));
        // Polls up to 200 times at 50 ms, about 10 seconds, until the console reports the group as
        // selected.
        for (int n = 0; n < 200 && !console.getSelection().contains(object("vvr-dg")); n++)
            Thread.sleep(50);
        JTable table = null;
        // If several views carry the Volumes title, the last one wins; if none does, table stays
        // null.
        for (Object view : console.getViews())
            if (VxVmCommon.resource.getText("Tab_VOLUMES").equals(((IView)view).getTitle()))
                table = all(((IView)view).getViewComponent(), JTable.class).get(0);
        final JTable volumes = table;
        onEdt(new Runnable() {
            public void run() {
                for (int row = 0; row < volumes.getRowCount(); row++)
                    if ("srlvol".equals(String.valueOf(volumes.getValueAt(row, 0))))
                        volumes.setRowSelectionInterval(row, row);
            }
        });
        // The Actions menu is taken by position, as the third menu of the bar.
        JMenu actions = console.getJMenuBar().getMenu(2);
        // Null entries in the menu are skipped before their text is compared.
        for (int i = 0; i < actions.getItemCount(); i++)
            if (actions.getItem(i) != null
                && VxVmCommon.resource.getText("VOLUME_VIEW_ID").equals(actions.getItem(i).getText()))
                clickLater(actions.getItem(i));
        // The test has no assertion of its own; it passes only if a VoldiskView window can be
        // found and disposed, and disposing it keeps the window out of later tests.
        VxVmConsoleTest.window(VoldiskView.class).dispose();
    }
}
