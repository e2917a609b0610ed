package vrts.fs.ce;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Drives the file-system extension as a user does in the console: select an object, open the
 * File System submenu of the Actions menu, click an item, fill the dialog that opens.
 */
public class FSTestSupport {

    public static IData object(Console console, String id) throws Exception {
	return ((IContainer) console.getContainers().elementAt(0)).getObject(new VxObjID(id));
    }

    /** Selects the object and returns the menu bar the extensions filled for it. */
    public static JMenuBar select(Console console, IData data) throws Exception {
	if (!console.select(data))
	    throw new AssertionError("not in the tree: " + data.getId());
	SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	return console.getJMenuBar();
    }

    /** The File System submenu of the Actions menu for the selected object. */
    public static JMenu fileSystemMenu(Console console, IData data) throws Exception {
	JMenu actions = select(console, data).getMenu(2);
	for (int i = 0; i < actions.getItemCount(); i++)
	    if (actions.getItem(i) instanceof JMenu && "File System".equals(actions.getItem(i).getText()))
		return (JMenu) actions.getItem(i);
	throw new AssertionError("no File System menu for " + data.getId());
    }

    public static JMenuItem item(JMenu menu, String text) {
	for (int i = 0; i < menu.getItemCount(); i++)
	    if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
		return menu.getItem(i);
	return null;
    }

    /** Clicks the item on the event thread without waiting: a modal dialog may open. */
    public static void click(final AbstractButton button) {
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		button.doClick();
	    }
	});
    }

    /** The shown dialog whose title contains the text. */
    public static JDialog dialog(String title) throws Exception {
	for (int i = 0; i < 100; i++) {
	    for (Window w : Window.getWindows())
		if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().indexOf(title) >= 0)
		    return (JDialog) w;
	    Thread.sleep(100);
	}
	throw new AssertionError("no dialog " + title);
    }

    public static <T extends Component> List<T> all(Container c, Class<T> type) {
	List<T> found = new ArrayList<T>();
	for (Component child : c.getComponents()) {
	    if (type.isInstance(child))
		found.add(type.cast(child));
	    if (child instanceof Container)
		found.addAll(all((Container) child, type));
	}
	return found;
    }

    public static AbstractButton button(Container c, String text) {
	for (AbstractButton b : all(c, AbstractButton.class))
	    if (text.equals(b.getText()))
		return b;
	throw new AssertionError("no button " + text);
    }

    /** Waits until the events the clicks queued have run. */
    public static void settle() throws Exception {
	for (int i = 0; i < 3; i++) {
	    SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	    Thread.sleep(100);
	}
    }

    /** Presses the button of the option pane shown and returns its message. */
    public static String answer(String text) throws Exception {
	for (int i = 0; i < 100; i++) {
	    for (Window w : Window.getWindows())
		if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, JOptionPane.class).isEmpty()) {
		    String message = String.valueOf(all((JDialog) w, JOptionPane.class).get(0).getMessage());
		    click(button((JDialog) w, text));
		    settle();
		    return message;
		}
	    Thread.sleep(100);
	}
	throw new AssertionError("no question");
    }
}
