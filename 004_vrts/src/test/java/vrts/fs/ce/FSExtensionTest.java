/*
 * Drives the console's file-system extension through its Swing menus and dialogs with the
 * FSTestSupport helpers. Each test fills in a dialog, clicks OK, waits with settle, then looks up
 * the operation sent to the server in ServerLog by its minor code and checks the target object and
 * input properties. One console runs for the whole class. Before each test the server log is
 * cleared and every option-pane prompt is recorded and answered yes; after each test the answerer
 * is removed.
 */
package vrts.fs.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.fs.ce.FSTestSupport.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.ServerLog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;

/**
 * The file-system extension started by the console on the Windows sample host: Volume1 (F:) has
 * an NTFS file system, Volume3 none, Volume4 is being formatted.
 */
public class FSExtensionTest {
    /**
     * Started once in start and closed in stop, so every test works on the same console.
     */
    private static Console console;
    /**
     * Each prompt message the answerer saw, in order; JUnit 4 makes a new instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> messages = new ArrayList<String>();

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
    public void answerYes() {
	// Without this, find could return an operation logged by an earlier test.
	ServerLog.clear();
	VOptionPane.setAnswerer(new VOptionPane.Answerer() {
	    public int answer(String kind, String title, String message) {
		messages.add(message);
		return VOptionPane.YES_ANSWER;
	    }
	});
    }

    @After
    public void answerNoMore() {
	VOptionPane.setAnswerer(null);
    }

    private JDialog openCreate(IData vol) throws Exception {
	click(item(fileSystemMenu(console, vol), "New File System..."));
	return dialog("Create File System");
    }

    @Test
    public void createsAFileSystemAndRefusesABadLabel() throws Exception {
	IData vol = object(console, "vm-vol3");
	JDialog dlg = openCreate(vol);
	// A label containing '*' must be refused with a prompt and no create operation (minor 502)
	// sent.
	all(dlg, JTextField.class).get(0).setText("no*star");
	click(button(dlg, "OK"));
	settle();
	assertTrue(messages.get(0).startsWith("The label \"no*star\" is not valid"));
	assertNull(ServerLog.find("minor=502"));

	dlg = openCreate(vol);
	List<JComboBox> combos = all(dlg, JComboBox.class);
	// Index 1 of the first combo is FAT, as the next assertion checks.
	combos.get(0).setSelectedIndex(1);
	assertEquals("FAT", combos.get(0).getSelectedItem().toString());
	combos.get(1).setSelectedItem("4096");
	all(dlg, JTextField.class).get(0).setText("Backup");
	button(dlg, "Perform a quick format").doClick();
	// With FAT chosen, compression must be disabled, and the operation carries compress=false.
	assertFalse(button(dlg, "Enable file and folder compression").isEnabled());
	click(button(dlg, "OK"));
	settle();
	String op = ServerLog.find("minor=502");
	assertNotNull(op);
	assertTrue(op, op.contains("object=vm-vol3") && op.contains("InputPropertySet.fs_type=FAT")
		   && op.contains("InputPropertySet.label=Backup") && op.contains("InputPropertySet.quick_format=true")
		   && op.contains("InputPropertySet.compress=false") && op.contains("InputPropertySet.alloc_unit_size=4096"));
    }

    @Test
    public void cancelsTheFormatInProgress() throws Exception {
	JMenu menu = fileSystemMenu(console, object(console, "vm-vol4"));
	// Volume4 is being formatted, so creating a file system is disabled while Cancel Format is
	// offered.
	assertFalse(item(menu, "New File System...").isEnabled());
	click(item(menu, "Cancel Format"));
	settle();
	String op = ServerLog.find("minor=527");
	assertTrue(op, op.contains("object=vm-vol4") && op.contains("{93b228b0-2b64-11d3-b74b-00105a24bfbf}"));
	// item returns null when the menu has no such entry; Volume3 has no format running.
	assertNull(item(fileSystemMenu(console, object(console, "vm-vol3")), "Cancel Format"));
    }

    private JDialog openDriveLetters(IData vol) throws Exception {
	click(item(fileSystemMenu(console, vol), "Change Drive Letter and Path..."));
	return dialog("Drive Letter and Paths");
    }

    @Test
    public void assignsAndRemovesDriveLettersAndPaths() throws Exception {
	JDialog dlg = openDriveLetters(object(console, "vm-vol3"));
	JComboBox letters = all(dlg, JComboBox.class).get(0);
	assertEquals("A:", letters.getItemAt(0));
	// The letter list starts at A: and leaves out F:, which Volume1 already holds.
	assertTrue(((DefaultComboBoxModel) letters.getModel()).getIndexOf("F:") < 0);
	letters.setSelectedItem("Z:");
	click(button(dlg, "OK"));
	settle();
	String op = ServerLog.find("minor=8001");
	assertTrue(op, op.contains("object=vm-vol3") && op.contains("InputPropertySet.DRIVE LETTER=Z:"));

	// Cleared between steps so find does not return the Z: assignment again.
	ServerLog.clear();
	dlg = openDriveLetters(object(console, "vm-vol1"));
	click(button(dlg, "Add..."));
	settle();
	click(button(dlg, "Browse..."));
	JDialog browse = dialog("Browse for Drive Path");
	TreeModel drives = all(browse, JTree.class).get(0).getModel();
	// The browse tree must offer exactly one drive root, F:\; it is cancelled and the path typed
	// instead.
	assertEquals(1, drives.getChildCount(drives.getRoot()));
	assertEquals("F:\\", drives.getChild(drives.getRoot(), 0).toString());
	click(button(browse, "Cancel"));
	settle();
	// Only the editable field receives the path.
	for (JTextField f : all(dlg, JTextField.class))
	    if (f.isEditable())
		f.setText("F:\\data");
	click(button(dlg, "OK"));
	assertEquals("The volume Volume1 is in use. Force the operation?", answer("Yes"));
	op = ServerLog.find("minor=8001");
	assertTrue(op, op.contains("object=vm-vol1") && op.contains("InputPropertySet.MOUNT POINT=F:\\data")
		   && op.contains("InputPropertySet.FORCE OPERATION=true"));

	ServerLog.clear();
	dlg = openDriveLetters(object(console, "vm-vol1"));
	// Remove is preselected when the volume already has a letter or path.
	assertTrue(button(dlg, "Remove").isSelected());
	click(button(dlg, "OK"));
	settle();
	answer("Yes");
	assertEquals("Remove the drive letter or path of Volume1?", messages.get(0));
	assertTrue(ServerLog.find("minor=8002").contains("object=vm-vol1"));
    }

    @Test
    public void exploreReportsTheMissingProgram() throws Exception {
	PrintStream err = System.err;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// stderr is captured and debug logging turned on only around the click; the finally block
	// restores both even if the click throws.
	System.setErr(new PrintStream(out, true));
	Bug.DEBUGLOG = true;
	try {
	    item(fileSystemMenu(console, object(console, "vm-vol1")), "Explore").doClick();
	} finally {
	    Bug.DEBUGLOG = false;
	    System.setErr(err);
	}
	assertTrue(out.toString(), out.toString().contains("failed to explore file system!"));
    }

    private JDialog openCapacity(IData vol) throws Exception {
	// Menu 2 of the bar returned by select holds the actions; null entries are skipped and any
	// item with the matching text is clicked.
	JMenu actions = select(console, vol).getMenu(2);
	for (int i = 0; i < actions.getItemCount(); i++)
	    if (actions.getItem(i) != null && "Capacity Monitoring...".equals(actions.getItem(i).getText()))
		click(actions.getItem(i));
	return dialog("Capacity Monitoring");
    }

    /**
     * Joins every text field's text with spaces, then the first checkbox state, e.g. "30 120 90 70
     * false".
     */
    private static String fields(JDialog dlg) {
	String s = "";
	for (JTextField f : all(dlg, JTextField.class))
	    s += f.getText() + " ";
	return s + all(dlg, JCheckBox.class).get(0).isSelected();
    }

    @Test
    public void readsAndSetsCapacityMonitoringPerVolume() throws Exception {
	JDialog dlg = openCapacity(object(console, "vm-vol3"));
	assertEquals("30 120 90 70 false", fields(dlg));
	// Monitoring is off for Volume3, so its first field cannot be edited.
	assertFalse(all(dlg, JTextField.class).get(0).isEnabled());
	click(button(dlg, "Cancel"));
	dlg = openCapacity(object(console, "vm-vol1"));
	assertEquals("60 300 95 85 true", fields(dlg));
	// The fourth field is sent as the warning threshold, so 85 becomes 80.
	all(dlg, JTextField.class).get(3).setText("80");
	click(button(dlg, "OK"));
	settle();
	String op = ServerLog.find("minor=513");
	assertTrue(op, op.contains("object=vm-vol1") && op.contains("InputPropertySet.enable=true")
		   && op.contains("InputPropertySet.poll interval in secs=60")
		   && op.contains("InputPropertySet.warning threshold percent=80"));
    }

    @Test
    public void showsTheFileSystemPageAndIcons() throws Exception {
	IData vol1 = object(console, "vm-vol1");
	FSPropertyPage page = null;
	// If several pages are FSPropertyPage, the last one is checked.
	for (Object p : console.getPropertyPages(vol1))
	    if (p instanceof FSPropertyPage)
		page = (FSPropertyPage) p;
	assertNotNull(page);
	String text = "";
	for (JLabel l : all(page, JLabel.class))
	    text += l.getText() + " ";
	assertEquals("File system type: NTFS Label: Data Capacity (bytes): 2097152000 "
		     + "Free space (bytes): 1048576000 Mount point: F: ", text);
	for (Object p : console.getPropertyPages(object(console, "vm-vol3")))
	    assertFalse(p instanceof FSPropertyPage);
	FSCommon common = new FSCommon();
	// An icon handler is given for the file system object but not for its volume.
	assertNotNull(common.getIconHandler(object(console, "vm-fs1")));
	assertNull(common.getIconHandler(vol1));
    }
}
