package taldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;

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
        Vector paths = c.getObjects("vrts_dmp_prov_path");
        // the first path the tree shows (a disk's own paths are not tree nodes)
        boolean selected = false;
        for (int i = 0; i < paths.size() && !selected; i++)
            selected = console.select((IData)paths.elementAt(i));
        assertTrue(selected);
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
