/*
 * Starts a console from the UNIX settings and checks what a user first meets. It scans the tree
 * root's children for one that prints as "localhost". It opens the DMP tab of vm-disk1 through the
 * helpers of DMPExtensionTest, then checks the columns and the two path rows. It selects the
 * second row, expects the console selection to become DMP_PATH2, and then expects a six-item
 * "Path" menu in the menu bar.
 */
package taldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * The console starts as the README's second command starts it (the UNIX-host settings) and shows
 * the sample host; the disk c1t0d0s2 lists its multi-path paths in its DMP tab, and selecting one
 * lets the extension's menu customizer fill the menu bar.
 */
public class ConsoleStartTest {

    /**
     * Kept in a field so close() can shut it after the test even when an assertion fails partway;
     * it stays null if start throws.
     */
    private Console console;

    @After
    public void close() {
        if (console != null)
            console.close();
    }

    @Test
    public void startsWithTheHostAndFillsThePathMenu() throws Exception {
        console = Console.start("console/unix.settings", new String[0]);

        TreeModel tree = console.getNavigationalView().getTree().getModel();
        boolean host = false;
        // The loop ORs every match into host, so any one child printing as "localhost" passes.
        for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++)
            host |= "localhost".equals(String.valueOf(tree.getChild(tree.getRoot(), i)));
        assertTrue("the tree shows the sample host", host);

        // The object ids below are looked up in the first container the console lists.
        IContainer c = (IContainer)console.getContainers().elementAt(0);
        JTable table = DMPExtensionTest.dmpTab(console, c.getObject(new VxObjID("vm-disk1")));
        assertEquals("[Name, State, Enabled, Preferred, Port, Target ID, LUN]",
                     DMPExtensionTest.headers(table).toString());
        assertEquals(2, table.getRowCount());
        assertEquals("c3t0d1s2", DMPExtensionTest.render(table, 0, 0));
        assertEquals("c3t1d1s2", DMPExtensionTest.render(table, 1, 0));
        // selectRow waits until the console selection holds the row's object, so the next
        // assertion sees the new selection and not a stale one.
        DMPExtensionTest.selectRow(console, table, 1);
        assertEquals(c.getObject(new VxObjID("DMP_PATH2")), console.getSelection().elementAt(0));

        JMenuBar bar = console.getJMenuBar();
        JMenu path = null;
        // If several menus are titled "Path" the last one wins; if there is none, path stays null
        // and assertNotNull reports it.
        for (int i = 0; i < bar.getMenuCount(); i++)
            if ("Path".equals(bar.getMenu(i).getText()))
                path = bar.getMenu(i);
        assertNotNull("the multi-path extension's menu", path);
        assertEquals(6, path.getItemCount());
    }
}
