package vrts.vvr.ce;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.widgets.wizard.Wizard;

/**
 * Starts the console stand-in on the Windows sample data (the primary RVG is on localhost) with
 * the replication extension, and drives its menus and dialogs through their component trees.
 */
public class VVRTestSupport {
    public static Console console;
    public static VVREntryPoint entry;
    public static IContainer container;

    /** Starts the console on the Windows sample data with its extensions, once. */
    public static synchronized void start() throws Exception {
        if (entry != null)
            return;
        System.setProperty("vrts.showResourceErrors", "false");
        console = Console.start("console/windows.settings", new String[0]);
        container = (IContainer)console.getContainers().elementAt(0);
        for (int i = 0; i < console.getExtensions().size(); i++)
            if (console.getExtensions().elementAt(i) instanceof VVREntryPoint)
                entry = (VVREntryPoint)console.getExtensions().elementAt(i);
    }

    public static IData object(String id) throws Exception {
        return container.getObject(new VxObjID(id));
    }

    /** Selects the objects in the console's tree and waits until its menus follow. */
    public static void select(Vector objects) throws Exception {
        if (objects.size() == 1)
            console.select((IData)objects.elementAt(0));
        else
            console.select(objects);
        for (int n = 0; n < 200 && !console.getSelection().equals(objects); n++)
            Thread.sleep(50);
        assertEquals(objects, console.getSelection());
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    /** The Actions-menu item with the text, as the console shows it for the selected objects. */
    public static JMenuItem menuItem(Vector objects, String text) throws Exception {
        select(objects);
        JMenu menu = console.getJMenuBar().getMenu(2);
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item != null && text.equals(item.getText()))
                return item;
        }
        throw new AssertionError("no menu item " + text);
    }

    public static JMenuItem menuItem(IData data, String text) throws Exception {
        Vector objects = new Vector();
        objects.add(data);
        return menuItem(objects, text);
    }

    public static String text(String key) {
        return VVRCommon.resource.getText(key);
    }

    /** Clicks later on the event thread, so that a modal dialog it opens does not block the test. */
    public static void clickLater(final AbstractButton button) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** The showing dialog with the title, waited for up to ten seconds. */
    public static Dialog dialog(String title) throws Exception {
        for (int n = 0; n < 200; n++) {
            Window[] w = Window.getWindows();
            for (int i = 0; i < w.length; i++)
                if (w[i] instanceof Dialog && w[i].isShowing() && title.equals(((Dialog)w[i]).getTitle()))
                    return (Dialog)w[i];
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** The components of the type under the container, in tree order. */
    public static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        Component[] cs = c.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (type.isInstance(cs[i]))
                found.add(type.cast(cs[i]));
            if (cs[i] instanceof Container)
                found.addAll(all((Container)cs[i], type));
        }
        return found;
    }

    /**
     * The texts a component shows: labels, text fields, and table headers and cells (a cell that
     * is a component by its own texts).
     */
    public static String shown(Container c) {
        StringBuffer b = new StringBuffer();
        for (JLabel l : all(c, JLabel.class))
            b.append(l.getText()).append('|');
        for (JTextComponent t : all(c, JTextComponent.class))
            b.append(t.getText()).append('|');
        for (JTable t : all(c, JTable.class)) {
            for (int col = 0; col < t.getColumnCount(); col++)
                b.append(t.getColumnName(col)).append('|');
            for (int row = 0; row < t.getRowCount(); row++)
                for (int col = 0; col < t.getColumnCount(); col++) {
                    Object value = t.getValueAt(row, col);
                    b.append(value instanceof Container ? shown((Container)value) : value + "|");
                }
        }
        return b.toString();
    }

    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError("no button " + text);
    }

    /** Clicks the dialog's button with the text; the dialog may open another one. */
    public static void press(String dialogTitle, String buttonText) throws Exception {
        clickLater(button(dialog(dialogTitle), buttonText));
    }

    /**
     * Clicks the wizard's Next button and waits for another page, pressing OK on the warnings
     * the pages show on the way.
     */
    public static String next(Wizard wizard) throws Exception {
        String page = wizard.getCurrentPageName();
        clickLater(wizard.getControlBar().getNextButton());
        for (int n = 0; n < 200 && page.equals(wizard.getCurrentPageName()); n++) {
            Thread.sleep(50);
            Window[] w = Window.getWindows();
            for (int i = 0; i < w.length; i++)
                if (w[i] instanceof Dialog && w[i].isShowing()
                    && text("WARNING_TITLE").equals(((Dialog)w[i]).getTitle()))
                    onEdt(new Click(button((Dialog)w[i], "OK")));
        }
        return wizard.getCurrentPageName();
    }

    static class Click implements Runnable {
        private AbstractButton button;

        Click(AbstractButton button) {
            this.button = button;
        }

        public void run() {
            button.doClick();
        }
    }

    /** The first server-log line containing the text, waited for up to the seconds given. */
    public static String logged(String text, int seconds) throws Exception {
        for (int n = 0; n < seconds * 20; n++) {
            String line = ServerLog.find(text);
            if (line != null)
                return line;
            Thread.sleep(50);
        }
        throw new AssertionError("not logged: " + text + "\n" + ServerLog.lines());
    }
}
