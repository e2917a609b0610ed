package taldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.event.EventHelper;

/**
 * The console starts as the README's start command starts it (the Windows-host settings, every
 * extension listed) and shows the sample host; selecting a multi-path object lets the extension's
 * menu customizer fill the menu bar.
 */
public class ConsoleStartTest {

    private Console console;

    @After
    public void close() {
        if (console != null)
            console.close();
    }

    @Test
    public void startsWithTheHostAndFillsThePathMenu() throws Exception {
        console = Console.start(Console.DEFAULT_SETTINGS, new String[0]);

        TreeModel tree = console.getNavigationalView().getTree().getModel();
        boolean host = false;
        for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++)
            host |= "localhost".equals(String.valueOf(tree.getChild(tree.getRoot(), i)));
        assertTrue("the tree shows the sample host", host);

        IContainer c = (IContainer)console.getContainers().elementAt(0);
        // A path is a row of its controller's Paths tab (the volume-manager extension keeps a
        // controller's children out of the tree): it is selected as a clicked row selects it.
        assertTrue(console.select(c.getObject(new VxObjID("DMP_CTRL3"))));
        final IData path1 = c.getObject(new VxObjID("DMP_PATH1"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                EventHelper.updateComponents(new JPanel(), path1, 2);
            }
        });
        for (int n = 0; n < 200 && !console.getSelection().contains(path1); n++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });

        JMenuBar bar = console.getJMenuBar();
        JMenu path = null;
        for (int i = 0; i < bar.getMenuCount(); i++)
            if ("Path".equals(bar.getMenu(i).getText()))
                path = bar.getMenu(i);
        assertNotNull("the multi-path extension's menu", path);
        assertEquals(6, path.getItemCount());
    }
}
