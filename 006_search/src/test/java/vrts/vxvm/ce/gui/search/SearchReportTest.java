/*
 * Drives the Search/Report window of the volume-manager extension against a console that start()
 * opens for the class. The test opens the window from the Tools menu of vm-vol2, enables two
 * criteria rows, picks their values by CriteriaObject value and searches. It then checks the
 * logged queries and compares the found ids with those it computes from the sample data. It saves
 * the table in Write format with a semicolon separator, compares each saved line with the rendered
 * table row, and last saves a disk search.
 */
package vrts.vxvm.ce.gui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.fs.ce.FSTestSupport.*;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.vxvm.ce.VxVmCommon;

/**
 * The Search/Report window of the volume-manager extension, opened from the Tools menu on the
 * Windows sample host: each checked criteria row is one query to the search object, and the
 * window lists the objects every row found.
 */
public class SearchReportTest {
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

    private static JFrame window() throws Exception {
	// Polls for about ten seconds for a showing frame with that title.
	for (int i = 0; i < 100; i++) {
	    for (Window w : Window.getWindows())
		if (w instanceof JFrame && w.isShowing() && "Search/Report".equals(((JFrame) w).getTitle()))
		    return (JFrame) w;
	    Thread.sleep(100);
	}
	throw new AssertionError("no Search/Report window");
    }

    /**
     * Selects by CriteriaObject value rather than by index; where several items match, the last
     * one stays selected, and with no match the selection is unchanged.
     */
    private static void choose(JComboBox box, long value) {
	for (int i = 0; i < box.getItemCount(); i++)
	    if (((CriteriaObject) box.getItemAt(i)).getValue() == value)
		box.setSelectedIndex(i);
    }

    @Test
    public void listsTheVolumesThatMeetBothRowsAndSavesThem() throws Exception {
	ServerLog.clear();
	JMenu tools = select(console, object(console, "vm-vol2")).getMenu(1);
	for (int i = 0; i < tools.getItemCount(); i++)
	    if (tools.getItem(i) != null
		&& VxVmCommon.resource.getText("SEARCH_REPORT_ID").equals(tools.getItem(i).getText()))
		click(tools.getItem(i));
	JFrame f = window();
	List<JCheckBox> rows = all(f, JCheckBox.class);
	click(rows.get(0));				// State equal started
	click(rows.get(1));				// Capacity greater than 900 MB
	settle();
	List<JComboBox> boxes = all(f, JComboBox.class);
	// The values go to the combos of the two enabled rows; the first row's value 2 appears below
	// as VALUE_L=2 in the query for ATTRIBUTE=321.
	choose(boxes.get(2), 2);
	choose(boxes.get(3), 312);
	choose(boxes.get(4), 403);
	// 900 MB is 900 × 1048576 = 943718400 bytes, the VALUE_LL that the second row's query must
	// carry.
	all(f, JTextField.class).get(0).setText("900");
	click(button(f, "Search"));
	settle();
	assertTrue(ServerLog.find("ATTRIBUTE=321").contains("major=301 minor=1"));
	assertTrue(ServerLog.find("ATTRIBUTE=321").contains("InputPropertySet.VALUE_L=2"));
	assertTrue(ServerLog.find("ATTRIBUTE=322").contains("InputPropertySet.COMPARE=312 InputPropertySet.VALUE_LL=943718400"));
	// Started volumes larger than 900 MB (sizes are in 512-byte sectors).
	Vector expected = new Vector();
	Vector volumes = ((IContainer) console.getContainers().elementAt(0)).getObjects("vrts_vxvm_volume");
	// Sizes are in sectors, so a volume of exactly 1843200 sectors gives 943718400 bytes and is
	// left out by the strict comparison.
	for (int i = 0; i < volumes.size(); i++) {
	    IData v = (IData) volumes.elementAt(i);
	    if (v.getProperty("vxvmstate") != null && v.getProperty("size") != null
		&& "2".equals(v.getProperty("vxvmstate").getValue().toString())
		&& Long.parseLong(v.getProperty("size").getValue().toString()) * 512 > 943718400L)
		expected.add(v.getId().toString());
	}
	// E: has no layout and no disk group
	assertTrue(expected.contains("vm-vol1") && expected.contains("vm-basicvol"));
	JTable table = all(f, JTable.class).get(0);
	Vector found = ((ObTableModel) table.getModel()).getRowHeader();
	Vector ids = new Vector();
	for (int i = 0; i < found.size(); i++)
	    ids.add(((IData) found.elementAt(i)).getId().toString());
	// Both lists are sorted, so the table's row order is not checked.
	Collections.sort(ids);
	Collections.sort(expected);
	assertEquals(expected, ids);

	File out = new File(System.getProperty("java.io.tmpdir"), "report" + System.nanoTime());
	boxes.get(boxes.size() - 1).setSelectedItem(";");
	click(button(f, "Save As..."));
	JFileChooser chooser = all(dialog("Save"), JFileChooser.class).get(0);
	// The third filter is the Write format, which adds .wri to the chosen path.
	chooser.setFileFilter(chooser.getChoosableFileFilters()[2]);	// Write format
	chooser.setSelectedFile(out);
	chooser.approveSelection();
	File saved = new File(out.getPath() + ".wri");
	// The file may appear after approveSelection returns, so its existence is polled for about ten
	// seconds before the File Saved message is looked for and closed.
	for (int i = 0; i < 100 && !saved.exists(); i++)
	    Thread.sleep(100);
	settle();
	boolean told = false;
	for (Window w : Window.getWindows())
	    if (w instanceof MsgDlg && w.isShowing()) {
		for (JLabel l : all((MsgDlg) w, JLabel.class))
		    told |= "File Saved".equals(l.getText());
		w.dispose();
	    }
	assertTrue(told);
	BufferedReader in = new BufferedReader(new FileReader(saved));
	// The file holds the type name, a skipped line, a header starting with the first two column
	// names, and then each row preceded by a line that is skipped.
	assertEquals("Volume", in.readLine());
	in.readLine();
	assertTrue(in.readLine().startsWith("Name;Disk Group;"));
	// each row as the table shows it, e.g. Volume1 with its group DynGroup1
	String lines = "";
	for (int row = 0; row < table.getRowCount(); row++) {
	    StringBuffer shown = new StringBuffer();
	    for (int col = 0; col < table.getColumnCount(); col++) {
		// Each cell's shown text comes from its renderer, so the saved row must match the table's
		// display, joined by semicolons.
		JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(row, col), row, col);
		shown.append(col > 0 ? ";" : "").append(cell.getText());
	    }
	    in.readLine();
	    lines += in.readLine() + "\n";
	    assertTrue(lines, lines.endsWith(shown + "\n"));
	}
	assertTrue(lines, lines.contains("Volume1;DynGroup1;") && lines.contains("E:;;"));
	in.close();
	saved.delete();

	// a later search of disks is saved under its own type
	choose(all(f, JComboBox.class).get(0), 302);
	click(button(f, "Search"));
	settle();
	click(button(f, "Save As..."));
	chooser = all(dialog("Save"), JFileChooser.class).get(0);
	chooser.setFileFilter(chooser.getChoosableFileFilters()[2]);
	chooser.setSelectedFile(out);
	chooser.approveSelection();
	for (int i = 0; i < 100 && !saved.exists(); i++)
	    Thread.sleep(100);
	settle();
	in = new BufferedReader(new FileReader(saved));
	assertEquals("Disk", in.readLine());
	in.close();
	saved.delete();
	f.dispose();
    }
}
