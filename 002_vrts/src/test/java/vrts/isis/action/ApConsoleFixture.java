package vrts.isis.action;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;

/**
 * Test helper: starts the console stand-in on a sample-data set, finds the configlet and drives
 * the extension's menus and dialogs as a user would.
 */
public class ApConsoleFixture
{
    public static Console console;

    /** Starts the console on "windows" or "unix" data and clears the server log. */
    public static Console start(String dataset) throws Exception
    {
        closeAll();
        console = Console.start("console/" + dataset + ".settings", new String[0]);
        ServerLog.clear();
        return console;
    }

    public static IData object(String type) throws Exception
    {
        IContainer container = (IContainer)console.getContainers().elementAt(0);
        return (IData)container.getObjects(type).elementAt(0);
    }

    /** The configlet's pop-up menu item with the given text. */
    public static JMenuItem popupItem(String text) throws Exception
    {
        Vector selection = new Vector();
        selection.addElement(object("VRTS_Configlet"));
        JPopupMenu menu = console.getPopupMenu(selection);
        for (int i = 0; i < menu.getComponentCount(); i++)
        {
            Component c = menu.getComponent(i);
            if (c instanceof JMenuItem && text.equals(((JMenuItem)c).getText()))
                return (JMenuItem)c;
        }
        throw new AssertionError("no pop-up item " + text);
    }

    /** Clicks the button on the event thread without waiting (it may open a modal dialog). */
    public static void clickLater(final AbstractButton button)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { button.doClick(); }
        });
    }

    /** Clicks a button that opens no modal dialog, and waits until its action is done. */
    public static void click(final AbstractButton button) throws Exception
    {
        onEdt(new Runnable() {
            public void run() { button.doClick(); }
        });
    }

    /** Types the text into the component key by key, as the keyboard would. */
    public static void type(final Component field, final String text) throws Exception
    {
        onEdt(new Runnable() {
            public void run() {
                field.requestFocusInWindow();
                for (int i = 0; i < text.length(); i++) {
                    field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_TYPED,
                        System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_UNDEFINED, text.charAt(i)));
                    field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED,
                        System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_UNDEFINED, text.charAt(i)));
                }
            }
        });
    }

    public static void onEdt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    /** Waits for a showing dialog whose title starts with the given text. */
    public static JDialog dialog(String title) throws Exception
    {
        for (int tries = 0; tries < 200; tries++)
        {
            Window[] windows = Window.getWindows();
            for (int i = windows.length - 1; i >= 0; i--)
            {
                if (windows[i] instanceof JDialog && windows[i].isShowing()
                    && ((JDialog)windows[i]).getTitle() != null
                    && ((JDialog)windows[i]).getTitle().startsWith(title))
                    return (JDialog)windows[i];
            }
            Thread.sleep(50);
        }
        StringBuffer showing = new StringBuffer();
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof JDialog)
                showing.append(" [").append(((JDialog)w).getTitle()).append(": ")
                       .append(texts(((JDialog)w).getContentPane())).append("]");
        throw new AssertionError("no dialog " + title + "; showing:" + showing);
    }

    /** Waits until the dialog is gone. */
    public static void closed(Window w) throws Exception
    {
        for (int tries = 0; tries < 200 && w.isShowing(); tries++)
            Thread.sleep(50);
        if (w.isShowing())
            throw new AssertionError("still showing: " + w);
    }

    /** The first component of the class whose text (button or label) is the given one. */
    public static <T extends Component> T find(Container root, Class<T> type, String text)
    {
        for (int i = 0; i < root.getComponentCount(); i++)
        {
            Component c = root.getComponent(i);
            if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
                return type.cast(c);
            if (c instanceof Container)
            {
                T found = find((Container)c, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** All components of the class, in tree order. */
    public static <T extends Component> Vector<T> all(Container root, Class<T> type)
    {
        Vector<T> found = new Vector<T>();
        for (int i = 0; i < root.getComponentCount(); i++)
        {
            Component c = root.getComponent(i);
            if (type.isInstance(c))
                found.addElement(type.cast(c));
            if (c instanceof Container)
                found.addAll(all((Container)c, type));
        }
        return found;
    }

    private static String texts(Container root)
    {
        StringBuffer sb = new StringBuffer();
        for (Component c : all(root, Component.class))
            if (textOf(c) != null)
                sb.append(textOf(c)).append(' ');
        return sb.toString();
    }

    private static String textOf(Component c)
    {
        if (c instanceof AbstractButton)
            return ((AbstractButton)c).getText();
        if (c instanceof javax.swing.JLabel)
            return ((javax.swing.JLabel)c).getText();
        if (c instanceof JTextComponent)
            return ((JTextComponent)c).getText();
        return null;
    }

    /** Waits for a server-log line that holds all the given texts, and returns it. */
    public static String logged(String... texts) throws Exception
    {
        for (int tries = 0; tries < 200; tries++)
        {
            for (String line : ServerLog.lines())
            {
                boolean all = true;
                for (String t : texts)
                    all &= line.contains(t);
                if (all)
                    return line;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no logged operation with " + java.util.Arrays.asList(texts)
                                 + " in " + ServerLog.lines());
    }

    /** Decodes a hex Binary value of a log line (the text after name=, up to the next space). */
    public static String hexValue(String line, String name) throws Exception
    {
        int i = line.indexOf(name + "=");
        if (i < 0)
            throw new AssertionError("no " + name + " in " + line);
        String hex = line.substring(i + name.length() + 1).split(" ")[0];
        byte[] b = new byte[hex.length() / 2];
        for (int k = 0; k < b.length; k++)
            b[k] = (byte)Integer.parseInt(hex.substring(2 * k, 2 * k + 2), 16);
        return new String(b, "UTF-8");
    }

    /** Waits for a conduit request whose XML holds the text, and returns that XML. */
    public static String request(String text) throws Exception
    {
        for (int tries = 0; tries < 200; tries++)
        {
            for (String line : ServerLog.lines())
            {
                if (line.contains("InputPropertySet.Request="))
                {
                    String xml = hexValue(line, "InputPropertySet.Request");
                    if (xml.contains(text))
                        return xml;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no conduit request with " + text);
    }

    public static void closeAll()
    {
        Window[] windows = Window.getWindows();
        for (int i = windows.length - 1; i >= 0; i--)
            if (windows[i].isShowing())
                windows[i].dispose();
        console = null;
    }
}
