/*
 * Drives the File System submenu that the console offers for vm-vol1 when started from the UNIX
 * settings, and checks each click by the one operation ServerLog recorded. The console and the
 * menu are static and shared, while each test gets a fresh instance. Before each test the log is
 * cleared, the menu is fetched again and a VOptionPane answerer is installed that returns this
 * instance's answer field; after each test that answerer is cleared. sent(minor) accepts the click
 * only if exactly one line was logged and it targets vm-fs1 with the expected interface id.
 */
package vrts.fs.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.fs.ce.FSTestSupport.*;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.ServerLog;
import vrts.onegui.vm.dialogs.VOptionPane;

/**
 * The file-system extension on the UNIX sample host: vol01 carries the VxFS file system /data
 * (vm-fs1), on which the UNIX items of the File System menu operate.
 */
public class FSUnixExtensionTest {
    private static Console console;
    private static JMenu menu;
    /**
     * Returned for every question VOptionPane asks during a test; it starts at 0 for each new test
     * instance, and only removesOnlyWhenConfirmed sets it.
     */
    private int answer;

    @BeforeClass
    public static void start() throws Exception {
	System.setProperty("vrts.showResourceErrors", "false");
	console = Console.start("console/unix.settings", new String[0]);
    }

    @AfterClass
    public static void stop() {
	console.close();
    }

    @Before
    public void openMenu() throws Exception {
	// Cleared first so that the single-line check in sent counts only lines this test causes.
	ServerLog.clear();
	// Selecting vm-vol1 again rebuilds the menu bar; fileSystemMenu fails with an AssertionError
	// if no File System submenu is there.
	menu = fileSystemMenu(console, object(console, "vm-vol1"));
	VOptionPane.setAnswerer(new VOptionPane.Answerer() {
	    public int answer(String kind, String title, String message) {
		return answer;
	    }
	});
    }

    @After
    public void answerNoMore() {
	// Removes the answerer openMenu installed, so later tests do not get this instance's answer.
	VOptionPane.setAnswerer(null);
    }

    /** The one operation the click sent to the file system. */
    private String sent(int minor) {
	String op = ServerLog.find("minor=" + minor);
	// Exactly one line must be logged, so a click that sent a second operation fails even when the
	// wanted one is present.
	assertEquals(1, ServerLog.lines().size());
	assertTrue(op, op.contains("object=vm-fs1") && op.contains("InterfaceId={93b228b0-2b64-11d3-b74b-00105a24bfbf}"));
	return op;
    }

    @Test
    public void assignsAVolumeLabel() throws Exception {
	// The click goes through invokeLater because the item opens a modal dialog; dialog() then
	// polls for it for up to 100 × 100 ms.
	click(item(menu, "Assign Volume Label..."));
	JDialog dlg = dialog("Assign Volume Label");
	all(dlg, JTextField.class).get(0).setText("archive");
	click(button(dlg, "OK"));
	settle();
	String op = sent(509);
	assertTrue(op, op.contains("InputPropertySet.label=archive") && op.contains("InputPropertySet.fs_type=vxfs"));
    }

    @Test
    public void mountsAndUnmounts() throws Exception {
	click(item(menu, "Mount File System..."));
	JDialog dlg = dialog("Mount File System");
	// The mount dialog opens with the block device already in the first field, and the mount point
	// goes into the second.
	assertEquals("/dev/vx/dsk/datadg/vol01", all(dlg, JTextField.class).get(0).getText());
	all(dlg, JTextField.class).get(1).setText("/mnt/data");
	click(button(dlg, "Mount"));
	settle();
	String op = sent(504);
	assertTrue(op, op.contains("InputPropertySet.mount_point=/mnt/data")
		   && op.contains("InputPropertySet.block_device=/dev/vx/dsk/datadg/vol01"));

	ServerLog.clear();
	// No dialog opens here, so the item is clicked straight on the test thread and the log is read
	// at once.
	item(menu, "Unmount File System").doClick();
	// The unmount must name /data, the file system's existing mount point, not the /mnt/data typed
	// above.
	assertTrue(sent(505).contains("InputPropertySet.mount_point=/data"));
    }

    @Test
    public void checksTheFileSystem() throws Exception {
	item(menu, "Check File System").doClick();
	assertTrue(sent(506).contains("InputPropertySet.raw_device=/dev/vx/rdsk/datadg/vol01"));
    }

    @Test
    public void removesOnlyWhenConfirmed() throws Exception {
	answer = VOptionPane.NO_ANSWER;
	// With No answered, nothing may be logged; the same item is then clicked again with Yes.
	item(menu, "Remove File System").doClick();
	assertNull(ServerLog.last());
	answer = VOptionPane.YES_ANSWER;
	item(menu, "Remove File System").doClick();
	assertTrue(sent(503).contains("InputPropertySet.fs_type=vxfs"));
    }
}
