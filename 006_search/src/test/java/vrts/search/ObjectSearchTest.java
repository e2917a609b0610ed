package vrts.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static vrts.fs.ce.FSTestSupport.*;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.fs.ce.FSTestSupport;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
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
	Vector before = new Vector();
	for (Window w : Window.getWindows())
	    before.add(w);
	click(item);
	for (int i = 0; i < 100; i++) {
	    for (Window w : Window.getWindows())
		if (w instanceof SearchFrame && w.isShowing() && !before.contains(w))
		    return (SearchFrame) w;
	    Thread.sleep(100);
	}
	throw new AssertionError("no search window");
    }

    private static SearchFrame openFromTools() throws Exception {
	JMenu tools = select(console, FSTestSupport.object(console, "vm-disk1")).getMenu(1);
	for (int i = 0; i < tools.getItemCount(); i++)
	    if (tools.getItem(i) != null && "Search...".equals(tools.getItem(i).getText()))
		return open(tools.getItem(i));
	throw new AssertionError("no Search... in the Tools menu");
    }

    /** The text of the message the window shows, which is then closed. */
    private static String message() throws Exception {
	JDialog d = dialog("");
	for (int i = 0; i < 50 && all(d.getContentPane(), JOptionPane.class).isEmpty(); i++)
	    d = dialog("");
	String text = String.valueOf(all(d.getContentPane(), JOptionPane.class).get(0).getMessage());
	d.dispose();
	return text;
    }

    /** Picks the property, comparator and value and presses Add. */
    private static void add(SearchFrame f, int property, int comparator, String text) throws Exception {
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
	Vector rows = ((ObTableModel) all(f, JTable.class).get(0).getModel()).getRowHeader();
	for (int i = 0; i < rows.size(); i++)
	    ids.add(((IData) rows.elementAt(i)).getId().toString());
	return ids;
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
	assertEquals("This criterion has already been added.", message());
	add(f, 2, 0, null);				// choice: status is the first state
	add(f, 4, 1, "1");				// size with a unit: capacity greater than 1 MB
	assertEquals(3, criteria.getModel().getSize());
	criteria.setSelectedIndex(1);
	click(button(f, "Remove"));
	settle();
	assertEquals(2, criteria.getModel().getSize());

	click(button(f, "Search"));
	settle();
	String op = ServerLog.find("minor=1 ");
	assertTrue(op, op.contains("object=HOSTNODE") && op.contains("InterfaceId={d092496a-1dd1-11b2-be85-080020a6b427}")
		   && op.endsWith("querystring=type vrts_vxvm_volume and \"Name\" matches \".*Volume.*\" and  child in"
				  + " (type vrts_fs_nt  and \"size in bytes\" > 1048576)"));
	assertEquals("[vm-vol1]", rows(f).toString());

	File out = File.createTempFile("search", ".txt");
	click(button(f, "Save..."));
	JFileChooser chooser = all(dialog("Save"), JFileChooser.class).get(0);
	chooser.setSelectedFile(out);
	chooser.approveSelection();
	settle();
	BufferedReader in = new BufferedReader(new FileReader(out));
	assertTrue(in.readLine().indexOf('\t') > 0);
	assertTrue(in.readLine().indexOf("Volume1") >= 0);
	in.close();
	out.delete();

	click(button(f, "Clear all"));
	settle();
	assertEquals(0, criteria.getModel().getSize());
	assertEquals(0, rows(f).size());

	all(f, JComboBox.class).get(0).setSelectedIndex(2);	// disk groups
	settle();
	add(f, 1, 1, null);				// boolean: imported is true
	click(button(f, "Search"));
	settle();
	assertTrue(ServerLog.last().endsWith("querystring=type vrts_vxvm_diskgroup and \"imported\" == true"));
	assertTrue(rows(f).contains("vm-dg1") && !rows(f).contains("vm-dgforeign"));
	f.dispose();
    }
}
