/*
 * Drives the console's object search through its Swing windows against one console that start()
 * opens for all tests and stop() closes. Each test opens SearchFrame windows from a menu item and
 * fills criteria through the combos and text fields with add(). It presses buttons, then checks
 * the operation recorded in ServerLog, the rows of the results table model and the file Save...
 * writes. clearLog() empties ServerLog before each test, so find() and last() see only that test's
 * operations.
 */
package vrts.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static vrts.fs.ce.FSTestSupport.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.fs.ce.FSTestSupport;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.gui.views.table.ObTableModel;

/**
 * The object search as the console offers it on the Windows sample host: from the Tools menu of
 * a volume-manager object and from the pop-up of the system group, with the search types the
 * volume-manager extension registers.
 */
public class ObjectSearchTest {
    private static Console console;

    @BeforeClass
    public static void start() throws Exception {
	System.setProperty("vrts.showResourceErrors", "false");
	console = Console.start(Console.DEFAULT_SETTINGS, new String[0]);
    }

    @AfterClass
    public static void stop() {
	console.close();
    }

    @Before
    public void clearLog() {
	ServerLog.clear();
    }

    private static SearchFrame open(JMenuItem item) throws Exception {
	// The windows open before the click are noted so that a SearchFrame already showing, such as
	// the first window of a test, is not taken for the new one.
	Vector before = new Vector();
	for (Window w : Window.getWindows())
	    before.add(w);
	click(item);
	// Polls up to 100 times at 100 ms, about ten seconds, before failing.
	for (int i = 0; i < 100; i++) {
	    for (Window w : Window.getWindows())
		if (w instanceof SearchFrame && w.isShowing() && !before.contains(w))
		    return (SearchFrame) w;
	    Thread.sleep(100);
	}
	throw new AssertionError("no search window");
    }

    private static SearchFrame openFromTools() throws Exception {
	// The menu at index 1 of the bar that select returns is used as Tools; null items are skipped
	// before their text is compared.
	JMenu tools = select(console, FSTestSupport.object(console, "vm-disk1")).getMenu(1);
	for (int i = 0; i < tools.getItemCount(); i++)
	    if (tools.getItem(i) != null && "Search...".equals(tools.getItem(i).getText()))
		return open(tools.getItem(i));
	throw new AssertionError("no Search... in the Tools menu");
    }

    /** The text of the message the window shows, which is then closed. */
    private static String message() throws Exception {
	JDialog d = dialog("");
	// The dialog first found may not yet hold its option pane, so it is fetched again up to 50
	// times until one appears.
	for (int i = 0; i < 50 && all(d.getContentPane(), JOptionPane.class).isEmpty(); i++)
	    d = dialog("");
	String text = String.valueOf(all(d.getContentPane(), JOptionPane.class).get(0).getMessage());
	d.dispose();
	return text;
    }

    /** Picks the property, comparator and value and presses Add. */
    private static void add(SearchFrame f, int property, int comparator, String text) throws Exception {
	// The combos are taken by index: 0 the object type, 1 the property, 2 the comparator. settle()
	// lets the value field for the chosen property kind appear, since only showing text fields get
	// the text; a null text leaves them as they are.
	JComboBox name = all(f, JComboBox.class).get(1);
	name.setSelectedIndex(property);
	all(f, JComboBox.class).get(2).setSelectedIndex(comparator);
	settle();
	for (JTextField t : all(f, JTextField.class))
	    if (t.isShowing() && text != null)
		t.setText(text);
	click(button(f, "Add"));
	settle();
    }

    private static Vector rows(SearchFrame f) {
	Vector ids = new Vector();
	// The row header holds the IData objects of the rows, which are turned into their id strings.
	Vector rows = ((ObTableModel) all(f, JTable.class).get(0).getModel()).getRowHeader();
	for (int i = 0; i < rows.size(); i++)
	    ids.add(((IData) rows.elementAt(i)).getId().toString());
	return ids;
    }

    /** Saves the window's table through Save... and returns the lines of the file. */
    private static List<String> saved(SearchFrame f) throws Exception {
	final File out = File.createTempFile("search", ".txt");
	click(button(f, "Save..."));
	final JFileChooser chooser = all(dialog("Save"), JFileChooser.class).get(0);
	// The chooser is driven on the event thread, and the file is read only after settle() so the
	// save has finished.
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		chooser.setSelectedFile(out);
		chooser.approveSelection();
	    }
	});
	settle();
	List<String> lines = Files.readAllLines(out.toPath());
	out.delete();
	return lines;
    }

    @Test
    public void opensFromToolsAndSystemGroupEachWithItsOwnTable() throws Exception {
	SearchFrame first = openFromTools();
	Vector hosts = new Vector();
	hosts.add(FSTestSupport.object(console, "HOSTNODE"));
	JPopupMenu popup = console.getPopupMenu(hosts);
	JMenuItem item = null;
	for (int i = 0; i < popup.getComponentCount(); i++)
	    if (popup.getComponent(i) instanceof JMenuItem
		&& "Search...".equals(((JMenuItem) popup.getComponent(i)).getText()))
		item = (JMenuItem) popup.getComponent(i);
	assertTrue(item.isEnabled());
	SearchFrame second = open(item);
	assertEquals(3, all(second, JComboBox.class).get(0).getItemCount());
	JTable a = all(first, JTable.class).get(0);
	JTable b = all(second, JTable.class).get(0);
	assertNotSame(a, b);
	assertTrue(a.isShowing() && b.isShowing());
	first.dispose();
	second.dispose();
    }

    @Test
    public void buildsCriteriaSearchesAndSaves() throws Exception {
	SearchFrame f = openFromTools();
	JList criteria = all(f, JList.class).get(0);
	add(f, 0, 1, "Volume");				// text: name contains
	add(f, 0, 1, "Volume");
	// The second identical name criterion is refused with a message and is not added.
	assertEquals("This criterion has already been added.", message());
	add(f, 2, 0, null);				// choice: status is the first state
	// One megabyte is 1048576 bytes, the number the query below compares with.
	add(f, 4, 1, "1");				// size with a unit: capacity greater than 1 MB
	assertEquals(3, criteria.getModel().getSize());
	criteria.setSelectedIndex(1);
	// Index 1 is the status criterion, so the name and capacity criteria remain for the search.
	click(button(f, "Remove"));
	settle();
	assertEquals(2, criteria.getModel().getSize());

	click(button(f, "Search"));
	settle();
	// The search is the logged operation with minor=1; it must name HOSTNODE as its object, and
	// its query string joins the two criteria, the capacity one as a child query on the file
	// system type.
	String op = ServerLog.find("minor=1 ");
	assertTrue(op, op.contains("object=HOSTNODE") && op.contains("InterfaceId={d092496a-1dd1-11b2-be85-080020a6b427}")
		   && op.endsWith("querystring=type vrts_vxvm_volume and \"Name\" matches \".*Volume.*\" and  child in"
				  + " (type vrts_fs_nt  and \"size in bytes\" > 1048576)"));
	assertEquals("[vm-vol1]", rows(f).toString());

	List<String> lines = saved(f);
	assertTrue(lines.get(0).indexOf('\t') > 0);
	assertTrue(lines.get(1).indexOf("Volume1") >= 0);

	click(button(f, "Clear all"));
	settle();
	assertEquals(0, criteria.getModel().getSize());
	assertEquals(0, rows(f).size());

	// Index 2 of the type combo selects disk groups; their property 1 is a boolean and needs no
	// text.
	all(f, JComboBox.class).get(0).setSelectedIndex(2);	// disk groups
	settle();
	add(f, 1, 1, null);				// boolean: imported is true
	click(button(f, "Search"));
	settle();
	assertTrue(ServerLog.last().endsWith("querystring=type vrts_vxvm_diskgroup and \"imported\" == true"));
	assertTrue(rows(f).contains("vm-dg1") && !rows(f).contains("vm-dgforeign"));
	f.dispose();
    }

    @Test
    public void aChangedRowRedrawsItsOwnWindowAfterAnotherSearched() throws Exception {
	// Window A's rows must survive both B's later search, which sets a new results list, and a
	// refresh caused by a change to one of A's rows.
	SearchFrame a = openFromTools();
	add(a, 0, 1, "Volume");				// volumes: name contains
	click(button(a, "Search"));
	settle();
	Vector volumes = rows(a);
	assertTrue(volumes.toString(), volumes.contains("vm-vol1"));
	SearchFrame b = openFromTools();
	all(b, JComboBox.class).get(0).setSelectedIndex(1);	// disks
	settle();
	add(b, 0, 1, "Harddisk");
	click(button(b, "Search"));
	settle();
	assertTrue(rows(b).toString(), rows(b).contains("vm-disk1"));

	// the server reports a new drive letter of one of A's volumes
	IData volume = FSTestSupport.object(console, "vm-vol1");
	// The old value is kept so that the finally block can restore it for the later tests that
	// share this console.
	Object old = volume.getProperty("DRIVE LETTER").getValue();
	Property p = new Property();
	p.setKey("DRIVE LETTER");
	p.setPropertyType(7);
	p.setValue(new UnicodeString("Q:"));
	try {
	    volume.setProperty(p);
	    settle();
	    // A's rows keep their ids and order after the change, and the row of vm-vol1 now shows Q:
	    // in one of its cells.
	    assertEquals(volumes, rows(a));
	    JTable table = all(a, JTable.class).get(0);
	    int row = volumes.indexOf("vm-vol1");
	    boolean shown = false;
	    for (int j = 0; j < table.getColumnCount(); j++)
		shown |= "Q:".equals(String.valueOf(table.getValueAt(row, j)));
	    assertTrue(shown);
	    List<String> lines = saved(a);
	    // The saved file has one header line and one line per row, so row r is line r + 1.
	    assertEquals(volumes.size() + 1, lines.size());
	    assertTrue(lines.get(row + 1), lines.get(row + 1).startsWith("Volume1\t") && lines.get(row + 1).contains("\tQ:\t"));
	} finally {
	    p.setValue(old);
	    volume.setProperty(p);
	    a.dispose();
	    b.dispose();
	}
    }
}
