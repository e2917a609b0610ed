/*
 * Checks the skin that console/windows.settings selects, each test starting its own console
 * through start() on the Windows sample data. start() first drops the SkinListener instances and
 * VVRHosts left by earlier consoles in this JVM. After each test, closeConsole() closes the
 * console and disposes every JDialog. The tests use the Help menu items, the Connect dialog, the
 * skin's connection handler, the device arguments and the replication root node. Modal questions
 * asked on the test thread are answered by answerYes(), whose background thread inspects the
 * dialogs on the event thread.
 */
package vrts.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.DatabaseManager;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.isis.ISISConnectionHandler;
import vrts.ob.gui.isis.ISISTreeNode;
import vrts.ob.gui.utils.MenuUtility;

/**
 * The skin as the console starts it (console/windows.settings names it), on the Windows sample
 * data. The outside programs the skin starts are absent on this machine.
 */
public class VxVmSkinTest {
    private Console console;

    private Console start(String[] args) throws Exception {
        // A console runs alone in its process: the skin listeners of consoles that other tests of
        // this JVM left open, and the hosts they hold, go first.
        EventInfrastructure events = EventInfrastructure.getEventInfrastructure();
        Vector listeners = events.getOBGUIEventListeners();
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.elementAt(i) instanceof SkinListener) {
                events.removeOBGUIEventListener(listeners.elementAt(i));
            }
        }
        SkinListener.VVRHosts.clear();
        // The settings path is relative to the working directory; args are passed to
        // Console.start, which jumpToDevice relies on for its device arguments.
        console = Console.start("console/windows.settings", args);
        return console;
    }

    @After
    public void closeConsole() throws Exception {
        // A test that failed before start() leaves no console to close.
        if (console != null) {
            console.close();
        }
        // Dialogs a test left open, such as the Connect dialog or error windows, are disposed on
        // the event thread so that the next test's window lookups and errorDialogs() counts start
        // from its own windows.
        SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Window[] w = Window.getWindows();
                    for (int i = 0; i < w.length; i++) {
                        if (w[i] instanceof JDialog) {
                            w[i].dispose();
                        }
                    }
                }
            });
    }

    /** Register Online, Get Support and About stay in the Help menu; each starts its program. */
    @Test
    public void helpMenuItems() throws Exception {
        start(new String[0]);
        // The Help menu is taken as menu 3 of the bar, and a disk is selected before its items are
        // used.
        JMenu help = console.getJMenuBar().getMenu(3);
        IContainer windows = (IContainer)console.getContainers().elementAt(0);
        console.select((IData)windows.getObjects("vrts_vxvm_disk").elementAt(0));
        // actions and programs are parallel: the item with action a must start the program whose
        // mark file is target/<program>.ran.
        Class[] actions = { RegisterAction.class, SupportNowAction.class, EnableAction.class };
        String[] programs = { "OLRSkin", "CallSupportNow", "CallNavigator" };
        for (int a = 0; a < actions.length; a++) {
            JMenuItem found = null;
            for (int i = 0; i < help.getItemCount(); i++) {
                JMenuItem item = help.getItem(i);
                if (item != null && actions[a].isInstance(item.getAction())) {
                    // A second item with the same action class fails here, so each class sits on
                    // exactly one item.
                    assertNull(found);
                    found = item;
                }
            }
            assertNotNull(actions[a].getName(), found);
            // Each item must be marked persistent in the menu and carry a small icon.
            assertTrue(MenuUtility.isPersistentMenu(found));
            assertNotNull(found.getAction().getValue(Action.SMALL_ICON));
            // The test run's PATH holds a stand-in of each program (007_skin/src/test/bin) that
            // leaves a mark.
            File mark = new File("target/" + programs[a] + ".ran");
            // The old mark is deleted so only this click's run counts, and up to 100 waits of 50
            // ms, five seconds, are allowed for it.
            mark.delete();
            found.doClick();
            for (int tries = 0; tries < 100 && !mark.exists(); tries++) {
                Thread.sleep(50);
            }
            assertTrue(programs[a], mark.exists());
        }
    }

    /** The console's Connect dialog offers favourite hosts and collapses its options. */
    @Test
    public void skinProperties() throws Exception {
        start(new String[0]);
        // The dialog's parts are found by component name; the user field is hidden until Options
        // is pressed, and an unknown skin property gives null.
        assertTrue(console.getSkin() instanceof VxVmSkin);
        JDialog dialog = console.showConnectDialog();
        assertEquals("localhost", ((JComboBox)find(dialog, "host")).getItemAt(0));
        assertFalse(find(dialog, "user").isShowing());
        ((JButton)find(dialog, "Options")).doClick();
        assertTrue(find(dialog, "user").isShowing());
        assertNull(console.getSkin().getProperty("OTHER"));
    }

    /** A failed connection, code 4 and an older server, through the skin's handler. */
    @Test
    public void connectionErrors() throws Exception {
        start(new String[0]);
        // System.out is redirected to a buffer with auto-flush so that what the handler prints can
        // be checked; the finally block restores it even when an assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Other codes: loadldm is tried (absent here), then the base handler tells the user.
            final JDialog dialog = console.showConnectDialog();
            // The host is typed into the combo's editor and OK pressed on the event thread; after
            // the failure only the sample host's container remains.
            SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ((JComboBox)find(dialog, "host")).getEditor().setItem("nosuchhost");
                        ((JButton)find(dialog, "OK")).doClick();
                    }
                });
            assertEquals(1, console.getContainers().size());
            assertTrue(printed.toString(), printed.toString().contains("loadldm"));
            assertTrue(ISISConnectionHandler.getLastError().contains("nosuchhost"));

            // Code 4: the base handler once, no loadldm.
            MyConnectionHandler handler = (MyConnectionHandler)console.getSkin()
                .getISISConnectionHandlerFactory().getNewConnectionHandler("host4", 0, "root", "pw");
            // processError must map that code to 4; printed is reset so the loadldm check below
            // sees only what actOnError prints, and exactly one more Connection error dialog must
            // show.
            assertEquals(4, handler.processError(0xcfff000a, null));
            printed.reset();
            int before = errorDialogs();
            handler.actOnError(4, new XError("code 4"));
            assertEquals(before + 1, errorDialogs());
            assertTrue(printed.toString(), !printed.toString().contains("loadldm"));
        } finally {
            System.setOut(out);
        }

        // An older server: Yes starts the older client, which is absent, and the user is told.
        MyConnectionHandler handler = (MyConnectionHandler)console.getSkin()
            .getISISConnectionHandlerFactory().getNewConnectionHandler("oldhost", 0, "root", "pw");
        // This code maps to OLD_SERVER; answerYes is started before actOnError because that call
        // asks its questions modally on this thread and would not return otherwise.
        assertEquals(MyConnectionHandler.OLD_SERVER, handler.processError(0xcfff0009, null));
        List messages = answerYes(2);
        int before = errorDialogs();
        handler.actOnError(MyConnectionHandler.OLD_SERVER, null);
        // Two questions were answered, the older-version one and the launch-failure one, and no
        // Connection error dialog was added.
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).toString().contains("older version"));
        assertTrue(messages.get(1).toString().contains("Problem launching"));
        assertEquals(before, errorDialogs());
    }

    /** -VMDeviceName / -VMDeviceType select that disk in the tree. */
    @Test
    public void jumpToDevice() throws Exception {
        start(new String[] { "-VMDeviceName", "Harddisk2", "-VMDeviceType", "vrts_vxvm_disk" });
        IData selected = null;
        // The selection is polled up to 100 times at 100 ms until exactly one object named
        // Harddisk2 is selected; the tree must then show its selection path.
        for (int i = 0; i < 100 && selected == null; i++) {
            Thread.sleep(100);
            Vector v = console.getSelection();
            IData data = (v.size() == 1) ? (IData)v.elementAt(0) : null;
            if (data != null && "Harddisk2".equals(String.valueOf(data.getProperty("Name").getValue()))) {
                selected = data;
            }
        }
        assertNotNull(selected);
        assertEquals("vrts_vxvm_disk", selected.getType());
        assertTrue(console.getNavigationalView().getTree()
                   .isVisible(console.getNavigationalView().getTree().getSelectionPath()));
    }

    /** One replication root node; on disconnect it is rebuilt from the next host. */
    @Test
    public void replicationRootNode() throws Exception {
        start(new String[0]);
        IContainer windows = (IContainer)console.getContainers().elementAt(0);
        assertEquals(1, repNodes(windows));
        // The unixhost name is mapped to the unix sample data before connecting, so a second host
        // with a replication network joins.
        DatabaseManager.mapSampleData("unixhost", "unix");
        IContainer unix = console.connect("unixhost");
        assertNotNull(unix);
        // With two hosts connected the root still holds a single replication node; after the first
        // host disconnects it is rebuilt for the unix host, and none remains once both are gone.
        assertEquals(1, repNodes(windows) + repNodes(unix));
        console.disconnect(windows);
        assertEquals(1, repNodes(unix));
        console.disconnect(unix);
        assertEquals(0, repNodes(unix));
    }

    /** The root-level nodes of the container's replication network. */
    private int repNodes(IContainer container) {
        // Only the root's direct children are counted, by the container of their data object and
        // the replication network type.
        TreeNode root = (TreeNode)console.getNavigationalView().getTree().getModel().getRoot();
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            IData data = ((ISISTreeNode)root.getChildAt(i)).getDataObject();
            if (data.getParentContainer() == container && data.isA("vrts_vvr_replicationnetwork")) {
                n++;
            }
        }
        return n;
    }

    /** The base handler's error windows now showing. */
    private static int errorDialogs() throws Exception {
        final int[] n = new int[1];
        // The window list is read on the event thread, and the one-element array carries the count
        // out of the anonymous Runnable.
        SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Window[] w = Window.getWindows();
                    for (int i = 0; i < w.length; i++) {
                        if (w[i] instanceof JDialog && w[i].isShowing()
                            && "Connection error".equals(((JDialog)w[i]).getTitle())) {
                            n[0]++;
                        }
                    }
                }
            });
        return n[0];
    }

    /**
     * Answers Yes to the next count modal questions that the calling thread asks, and keeps their
     * messages. A question is answered once its dialog's shown event has come, which resets the
     * answer, and that thread waits in the dialog's event loop, which its hiding ends.
     */
    private static List answerYes(final int count) {
        // messages is a Vector that is returned at once and filled later by the background thread,
        // so the caller reads it only after the questions have been asked.
        final List messages = new Vector();
        final Thread asker = Thread.currentThread();
        final List shown = new Vector();
        // Records each component that receives a shown event, so that a pane is answered only
        // after its dialog's event has come.
        final AWTEventListener shownEvents = new AWTEventListener() {
                public void eventDispatched(AWTEvent e) {
                    if (e.getID() == ComponentEvent.COMPONENT_SHOWN) {
                        shown.add(e.getSource());
                    }
                }
            };
        Toolkit.getDefaultToolkit().addAWTEventListener(shownEvents, AWTEvent.COMPONENT_EVENT_MASK);
        Thread t = new Thread(new Runnable() {
                public void run() {
                    // Polls every 50 ms, up to 2400 times or about two minutes, until count
                    // answers are kept, and then removes the listener.
                    for (int tries = 0; tries < 2400 && messages.size() < count; tries++) {
                        try {
                            Thread.sleep(50);
                            SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        Window[] w = Window.getWindows();
                                        for (int i = 0; i < w.length; i++) {
                                            // Only showing modal dialogs with a JOptionPane whose
                                            // shown event has come are answered, and only while
                                            // the asking thread is in a modal loop.
                                            JOptionPane pane = (w[i] instanceof JDialog && w[i].isShowing()
                                                                && ((JDialog)w[i]).isModal())
                                                ? findPane((JDialog)w[i]) : null;
                                            if (pane != null && shown.contains(w[i]) && inModalLoop(asker)) {
                                                messages.add(pane.getMessage());
                                                pane.setValue(new Integer(JOptionPane.YES_OPTION));
                                            }
                                        }
                                    }
                                });
                        } catch (Exception e) {
                            // A failed round is printed and polling goes on.
                            e.printStackTrace();
                        }
                    }
                    Toolkit.getDefaultToolkit().removeAWTEventListener(shownEvents);
                }
            });
        // As a daemon the thread does not keep the JVM running if the questions never come.
        t.setDaemon(true);
        t.start();
        return messages;
    }

    /** Whether the thread waits in a modal dialog's event loop. */
    private static boolean inModalLoop(Thread thread) {
        StackTraceElement[] stack = thread.getStackTrace();
        for (int i = 0; i < stack.length; i++) {
            // The class is matched by name because it is not public; the asker's stack holds it
            // while a modal dialog blocks that thread.
            if ("java.awt.WaitDispatchSupport".equals(stack[i].getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The component of that name inside the container. */
    private static Component find(Container c, String name) {
        // Depth first: a child is checked by name before its own children are searched, and the
        // first match wins; null when nothing matches.
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName())) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container)children[i], name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first JOptionPane found depth first under the container, or null when there is
     * none.
     */
    private static JOptionPane findPane(Container c) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JOptionPane) {
                return (JOptionPane)children[i];
            }
            if (children[i] instanceof Container) {
                JOptionPane p = findPane((Container)children[i]);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
