package vrts.winext.ce;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vvr.ce.VVRTestSupport;

/**
 * Starts the console stand-in on the Windows sample data with every extension of its settings,
 * the Windows-disk extension among them, and drives the menus and dialogs through their
 * component trees.
 */
public class WinExtTestSupport {
    public static Console console;
    public static WinExtEntryPoint entry;
    public static IContainer container;

    /** The messages of the confirmations asked, in order. */
    public static List<String> asked = new ArrayList<String>();

    /** Answers each confirmation with the answer given, and records its message. */
    public static void answer(final int answer) {
        asked.clear();
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            public int answer(String kind, String title, String message) {
                asked.add(message);
                return answer;
            }
        });
    }

    /** Starts the console on the Windows sample data, once. */
    public static synchronized void start() throws Exception {
        if (entry != null)
            return;
        System.setProperty("vrts.showResourceErrors", "false");
        console = Console.start("console/windows.settings", new String[0]);
        container = (IContainer)console.getContainers().elementAt(0);
        for (int i = 0; i < console.getExtensions().size(); i++)
            if (console.getExtensions().elementAt(i) instanceof WinExtEntryPoint)
                entry = (WinExtEntryPoint)console.getExtensions().elementAt(i);
    }

    public static IData object(String id) throws Exception {
        return container.getObject(new VxObjID(id));
    }

    public static Vector objects(String... ids) throws Exception {
        Vector v = new Vector();
        for (int i = 0; i < ids.length; i++)
            v.add(object(ids[i]));
        return v;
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
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** The Actions-menu item with the text (null when there is none) for the selected objects. */
    public static JMenuItem menuItem(Vector objects, String key) throws Exception {
        select(objects);
        JMenu menu = console.getJMenuBar().getMenu(2);
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item != null && text(key).equals(item.getText()))
                return item;
        }
        return null;
    }

    public static JMenuItem menuItem(String id, String key) throws Exception {
        return menuItem(objects(id), key);
    }

    /** The pop-up menu item with the text (null when there is none) for the objects. */
    public static JMenuItem popupItem(Vector objects, String key) throws Exception {
        JPopupMenu popup = console.getPopupMenu(objects);
        for (AbstractButton b : all(popup, AbstractButton.class))
            if (text(key).equals(b.getText()))
                return (JMenuItem)b;
        return null;
    }

    public static String text(String key) {
        return WinExtCommon.resource.getText(key);
    }

    /** Clicks later on the event thread, so that a modal dialog it opens does not block the test. */
    public static void clickLater(AbstractButton button) {
        VVRTestSupport.clickLater(button);
    }

    /** The showing dialog whose title ends with the text, waited for up to ten seconds. */
    public static Dialog dialog(String title) throws Exception {
        for (int n = 0; n < 200; n++) {
            Window[] w = Window.getWindows();
            for (int i = 0; i < w.length; i++)
                if (w[i] instanceof Dialog && w[i].isShowing() && ((Dialog)w[i]).getTitle() != null
                    && ((Dialog)w[i]).getTitle().endsWith(title))
                    return (Dialog)w[i];
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** The components of the type under the container, in tree order. */
    public static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        Component[] cs = (c instanceof JMenu) ? ((JMenu)c).getMenuComponents() : c.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (type.isInstance(cs[i]))
                found.add(type.cast(cs[i]));
            if (cs[i] instanceof Container)
                found.addAll(all((Container)cs[i], type));
        }
        return found;
    }

    /** The texts of the labels under the container, joined by '|'. */
    public static String shown(Container c) {
        StringBuffer b = new StringBuffer();
        for (javax.swing.JLabel l : all(c, javax.swing.JLabel.class))
            if (l.getText() != null)
                b.append(b.length() > 0 ? "|" : "").append(l.getText());
        return b.toString();
    }

    public static AbstractButton button(Container c, String text) {
        return VVRTestSupport.button(c, text);
    }

    /** Clicks the button with the text in the dialog whose title ends with the title. */
    public static void press(String title, String buttonText) throws Exception {
        clickLater(button(dialog(title), buttonText));
    }

    /** The first server-log line containing each text, waited for up to the seconds given. */
    public static String logged(int seconds, String... texts) throws Exception {
        for (int n = 0; n < seconds * 20; n++) {
            List<String> lines = ServerLog.lines();
            for (int i = 0; i < lines.size(); i++) {
                boolean all = true;
                for (int j = 0; j < texts.length && all; j++)
                    all = lines.get(i).indexOf(texts[j]) >= 0;
                if (all)
                    return lines.get(i);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not logged: " + java.util.Arrays.asList(texts) + "\n" + ServerLog.lines());
    }
}
