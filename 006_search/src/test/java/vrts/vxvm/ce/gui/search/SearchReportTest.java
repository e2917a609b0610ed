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
	for (int i = 0; i < 100; i++) {
	    for (Window w : Window.getWindows())
		if (w instanceof JFrame && w.isShowing() && "Search/Report".equals(((JFrame) w).getTitle()))
		    return (JFrame) w;
	    Thread.sleep(100);
	}
	throw new AssertionError("no Search/Report window");
    }

    private static void choose(JComboBox box, long value) {
	for (int i = 0; i < box.getItemCount(); i++)
	    if (((CriteriaObject) box.getItemAt(i)).getValue() == value)
		box.setSelectedIndex(i);
    }

    @Test
    public void listsTheVolumesThatMeetBothRowsAndSavesThem() throws Exception {
	ServerLog.clear();
	JMenu tools = select(console, object(console, "vm-vol1")).getMenu(1);
	for (int i = 0; i < tools.getItemCount(); i++)
	    if (tools.getItem(i) != null
		&& VxVmCommon.resource.getText("SEARCH_REPORT_ID").equals(tools.getItem(i).getText()))
		click(tools.getItem(i));
	JFrame f = window();
	List<JCheckBox> rows = all(f, JCheckBox.class);
	click(rows.get(0));				// State equal started
	click(rows.get(1));				// Capacity greater than 1 MB
	settle();
	List<JComboBox> boxes = all(f, JComboBox.class);
	choose(boxes.get(2), 2);
	choose(boxes.get(3), 312);
	choose(boxes.get(4), 404);
	all(f, JTextField.class).get(0).setText("1");
	click(button(f, "Search"));
	settle();
	assertTrue(ServerLog.find("ATTRIBUTE=321").contains("major=301 minor=1"));
	assertTrue(ServerLog.find("ATTRIBUTE=321").contains("InputPropertySet.VALUE_L=2"));
	assertTrue(ServerLog.find("ATTRIBUTE=322").contains("InputPropertySet.COMPARE=312 InputPropertySet.VALUE_LL=1073741824"));
	// Started volumes larger than 1 GB (sizes are in 512-byte sectors).
	Vector expected = new Vector();
	Vector volumes = ((IContainer) console.getContainers().elementAt(0)).getObjects("vrts_vxvm_volume");
	for (int i = 0; i < volumes.size(); i++) {
	    IData v = (IData) volumes.elementAt(i);
	    if (v.getProperty("vxvmstate") != null && v.getProperty("size") != null
		&& "2".equals(v.getProperty("vxvmstate").getValue().toString())
		&& Long.parseLong(v.getProperty("size").getValue().toString()) * 512 > 1073741824L)
		expected.add(v.getId().toString());
	}
	assertTrue(expected.contains("vm-vol1") && !expected.contains("vm-vol3"));
	Vector found = ((ObTableModel) all(f, JTable.class).get(0).getModel()).getRowHeader();
	Vector ids = new Vector();
	for (int i = 0; i < found.size(); i++)
	    ids.add(((IData) found.elementAt(i)).getId().toString());
	Collections.sort(ids);
	Collections.sort(expected);
	assertEquals(expected, ids);

	File out = new File(System.getProperty("java.io.tmpdir"), "report" + System.nanoTime());
	click(button(f, "Save As..."));
	JFileChooser chooser = all(dialog("Save"), JFileChooser.class).get(0);
	chooser.setFileFilter(chooser.getChoosableFileFilters()[2]);	// Write format
	chooser.setSelectedFile(out);
	chooser.approveSelection();
	File saved = new File(out.getPath() + ".wri");
	for (int i = 0; i < 100 && !saved.exists(); i++)
	    Thread.sleep(100);
	settle();
	for (Window w : Window.getWindows())
	    if (w instanceof MsgDlg)			// "File Saved"
		w.dispose();
	BufferedReader in = new BufferedReader(new FileReader(saved));
	assertEquals("Volume", in.readLine());
	in.readLine();
	String header = in.readLine();
	in.readLine();
	String row = in.readLine();
	in.close();
	saved.delete();
	assertTrue(header, header.indexOf("Name") >= 0);
	assertEquals(header.split(",").length, row.split(",", -1).length);
	assertTrue(row, row.indexOf("Volume1") >= 0 || row.indexOf("BasicVol") >= 0);
	f.dispose();
    }
}
