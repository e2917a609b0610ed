/*
 * Runs the disk jobs of the UNIX host on a console started with the UNIX settings, keeping the
 * console and its first container in VVRTestSupport's static fields rather than in this class. The
 * setup reuses DiskJobsTest's Yes answerer, and each test clears the server log and the shared
 * asked list. Tests open each job with DiskGroupJobsTest.open or DiskJobsTest.pick, or through the
 * console's properties dialog. They fill it through the shared helpers and assert on the request
 * lines that ServerLog holds.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.all;
import static vrts.vvr.ce.VVRTestSupport.button;
import static vrts.vvr.ce.VVRTestSupport.clickLater;
import static vrts.vvr.ce.VVRTestSupport.logged;
import static vrts.vvr.ce.VVRTestSupport.next;
import static vrts.vvr.ce.VVRTestSupport.onEdt;
import static vrts.vxvm.ce.DiskGroupJobsTest.asked;
import static vrts.vxvm.ce.DiskGroupJobsTest.click;
import static vrts.vxvm.ce.DiskGroupJobsTest.field;
import static vrts.vxvm.ce.DiskGroupJobsTest.open;
import static vrts.vxvm.ce.DiskGroupJobsTest.text;
import static vrts.vxvm.ce.DiskGroupJobsTest.type;
import static vrts.vxvm.ce.DiskJobsTest.message;
import static vrts.vxvm.ce.DiskJobsTest.pick;

import java.awt.Dialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import console.Console;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vvr.ce.VVRTestSupport;
import vrts.vxvm.ce.gui.dgtasks.VmCollectNewDGInfoDialog;
import vrts.vxvm.ce.gui.disktasks.VmDisconnectDiskDialog;
import vrts.vxvm.ce.gui.disktasks.VmMirrorDiskDialog;
import vrts.vxvm.ce.gui.disktasks.VmRecoverDiskDialog;
import vrts.vxvm.ce.gui.disktasks.VmRemoveDiskDialog;
import vrts.vxvm.ce.gui.disktasks.VmRenameDiskDialog;
import vrts.vxvm.ce.gui.disktasks.VmReplaceDiskDialog;
import vrts.vxvm.ce.gui.props.CdromPropertyPanel;
import vrts.vxvm.ce.gui.widgets.DNDList;
import vrts.vxvm.ce.gui.wizards.DiskAddWizard;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The disk jobs that the volume-manager extension offers on a UNIX host only, on the UNIX sample
 * data, each picked from the Actions menu of the disk selected in the console's tree.
 */
public class DiskJobsUnixTest {

    @BeforeClass
    public static void startConsole() throws Exception {
        System.setProperty("vrts.showResourceErrors", "false");
        VVRTestSupport.console = Console.start("console/unix.settings", new String[0]);
        VVRTestSupport.container = (IContainer)VVRTestSupport.console.getContainers().elementAt(0);
        // The answerer also records each question in asked, which some tests below count or
        // compare.
        DiskJobsTest.answerYes();
    }

    @Before
    public void clearLog() {
        ServerLog.clear();
        asked.clear();
    }

    @Test(timeout = 60000)
    public void addDiskWizardAddsTheFreeDiskToANewGroupNamedInIt() throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        Wizard wizard = open("vm-disk4", "DiskAddAction_TITLE_ID", DiskAddWizard.class);
        next(wizard);
        // This button opens the new-group dialog; OK with no name typed must give the no-group
        // error, then the name is typed and OK pressed again.
        clickLater(button(wizard, text("NEW_DGDLG_TITLE")));
        Dialog dialog = VxVmConsoleTest.window(VmCollectNewDGInfoDialog.class);
        clickLater(button(dialog, "OK"));
        assertEquals(text("CreateDiskGroupWizard_NODG_MESSAGE_ERROR"), message("OK"));
        type(field(dialog, text("CreateDiskGroupWizard_DGNAME")), "shelfdg");
        clickLater(button(dialog, "OK"));
        // Waits up to about ten seconds for the new-group dialog to close before the wizard page
        // is used again.
        for (int n = 0; n < 200 && dialog.isShowing(); n++)
            Thread.sleep(50);
        type(field(wizard, text("VolumePropertyPanel_COMMENT")), "spare shelf");
        // next returns the name of the page reached; with the group and comment set, that must be
        // the summary page DiskAddPage3.
        assertEquals("DiskAddPage3", next(wizard));
        clickLater(wizard.getControlBar().getFinishButton());
        String line = logged("minor=6003", 10);
        // The request must carry the disk, the new group's name and the typed comment, with
        // createdg=true.
        assertTrue(line, line.contains("daids=[vm-disk4]") && line.contains("createdg=true")
                   && line.contains("dgname=shelfdg") && line.contains("comment=spare shelf"));
    }

    @Test(timeout = 60000)
    public void addDiskWizardChecksADiskChosenAfterGoingBack() throws Exception {
        VxVmCommon.vup.put("wizardMode", Boolean.TRUE);
        final Wizard wizard = open("vm-disk4", "DiskAddAction_TITLE_ID", DiskAddWizard.class);
        try {
            next(wizard);
            // the free disk needs no initialization: after asking, the wizard goes to the summary
            assertEquals("DiskAddPage3", next(wizard));
            final VmDisk uninitialized = VmObjectFactory.createDisk(VVRTestSupport.object("vm-disk5"));
            // On the event thread: go back twice to the disk-choice page, empty the chosen list,
            // select vm-disk5 in the first DNDList and add it.
            onEdt(new Runnable() {
                public void run() {
                    wizard.getControlBar().getPreviousButton().doClick();
                    wizard.getControlBar().getPreviousButton().doClick();
                    button(wizard, text("REMOVE_ALL_BUTTON")).doClick();
                    all(wizard, DNDList.class).get(0).setSelectedValue(uninitialized, false);
                    button(wizard, text("ADD_BUTTON")).doClick();
                }
            });
            // the uninitialized disk chosen instead goes to the check page
            assertEquals("DiskAddCheckPage", next(wizard));
        } finally {
            // The wizard is disposed in finally so that it does not remain open for later tests
            // when an assertion fails.
            wizard.dispose();
        }
    }

    @Test(timeout = 30000)
    public void cdromPageWritesTheTypedComment() throws Exception {
        // The CD-ROM page is reached through the console's properties dialog, not through the
        // Actions menu.
        final Console.PropertiesDialog dialog = VVRTestSupport.console.showProperties(VVRTestSupport.object("vm-cdrom"));
        final CdromPropertyPanel page = all(dialog, CdromPropertyPanel.class).get(0);
        type(all(page, VoTextField.class).get(0), "drive by the door");
        // Calling ok on the event thread commits the page, which must give the minor 1013 request
        // with the typed comment.
        onEdt(new Runnable() {
            public void run() {
                dialog.ok();
            }
        });
        String line = logged("minor=1013", 5);
        assertTrue(line, line.contains("object=vm-cdrom") && line.contains("value=drive by the door"));
    }

    @Test(timeout = 30000)
    public void removeRefusesNoDiskChosenThenRemovesTheDisk() throws Exception {
        Dialog dialog = open("vm-disk6", "DISK_REMOVE_ID", VmRemoveDiskDialog.class);
        // After REMOVE_ALL no disk is chosen, so OK must be refused with RemoveDisk_NODISKS_ERROR
        // and no 1006 request may be sent.
        click(button(dialog, text("REMOVE_ALL_BUTTON")));
        clickLater(button(dialog, "OK"));
        assertEquals(text("RemoveDisk_NODISKS_ERROR"), message("OK"));
        assertNull(ServerLog.find("minor=1006"));
        // datadg04 is put back as the chosen disk; the request then names vm-disk6.
        DiskGroupJobsTest.choose(dialog, "datadg04");
        clickLater(button(dialog, "OK"));
        String line = logged("minor=1006", 5);
        assertTrue(line, line.contains("object=vm-disk6") && line.contains("override=true")
                   && line.contains("verify=true"));
        // Exactly one line may be logged, which shows that the refused first attempt sent nothing.
        assertEquals(1, ServerLog.lines().size());
    }

    @Test(timeout = 30000)
    public void removingTheLastDiskOfAGroupDestroysTheGroup() throws Exception {
        Dialog dialog = open("vm-disk9", "DISK_REMOVE_ID", VmRemoveDiskDialog.class);
        clickLater(button(dialog, "OK"));
        // vm-disk9 is the only disk left in vm-dg2: the disk's 1006 removal must be the first line
        // logged, followed by a 2002 request for the group.
        assertTrue(logged("minor=2002", 5).contains("object=vm-dg2"));
        assertTrue(ServerLog.lines().get(0).contains("minor=1006 ObjectId=vm-disk9"));
    }

    @Test(timeout = 30000)
    public void initializeAndOnlineActOnTheDiskAfterAsking() throws Exception {
        pick("vm-disk8", "INIT_ID");
        assertTrue(logged("minor=1009", 5).contains("object=vm-disk8"));
        pick("vm-disk7", "ONLINE_ID");
        assertTrue(logged("minor=1002", 5).contains("object=vm-disk7"));
        // Each of the two items must have asked exactly one question before it acted.
        assertEquals(2, asked.size());
    }

    @Test(timeout = 30000)
    public void disconnectIsForcedWhenAsked() throws Exception {
        Dialog dialog = open("vm-disk1", "DISCONNECTDISK_ID", VmDisconnectDiskDialog.class);
        click(button(dialog, text("VmDisconnectDiskDialog_FORCE")));
        clickLater(button(dialog, "OK"));
        String line = logged("minor=1007", 5);
        assertTrue(line, line.contains("object=vm-disk1") && line.contains("override=true"));
    }

    @Test(timeout = 30000)
    public void mirrorGoesToTheDiskNamed() throws Exception {
        Dialog dialog = open("vm-disk1", "MIRROR_DISK_ID", VmMirrorDiskDialog.class);
        // The target disk is typed as its device name; the request carries it as vm-disk3.
        type(field(dialog, text("VmMirrorDiskDialog_TARGETDISK")), "c1t2d0s2");
        clickLater(button(dialog, "OK"));
        String line = logged("minor=1015", 5);
        assertTrue(line, line.contains("object=vm-disk1") && line.contains("targets=[vm-disk3]"));
    }

    @Test(timeout = 30000)
    public void renameSendsTheNewName() throws Exception {
        Dialog dialog = open("vm-disk2", "RENAME_DISK_ID", VmRenameDiskDialog.class);
        assertEquals("datadg02", field(dialog, text("VmRenameDiskDialog_OLDDISK")).getText());
        type(field(dialog, text("VmRenameDiskDialog_NEWDISK")), "datadg09");
        clickLater(button(dialog, "OK"));
        String line = logged("minor=1003", 5);
        assertTrue(line, line.contains("object=vm-disk2") && line.contains("newname=datadg09"));
    }

    @Test(timeout = 30000)
    public void replaceAndRecoverTheFailedDisk() throws Exception {
        Dialog dialog = open("vm-disk6", "REPLACE_ID", VmReplaceDiskDialog.class);
        clickLater(button(dialog, "OK"));
        String line = logged("minor=1008", 5);
        // daid is checked only for its vm-disk prefix.
        assertTrue(line, line.contains("object=vm-disk6") && line.contains("daid=vm-disk"));
        // The first question asked must be the UNIX replace warning.
        assertEquals("confirmation|" + text("VmReplaceDiskDialog_UNIX_WARNING_ID"), asked.get(0));

        // The log is cleared between the two jobs so that the recover check cannot match the
        // replace job's 1008 request.
        ServerLog.clear();
        dialog = open("vm-disk6", "DISK_RECOVER_ID", VmRecoverDiskDialog.class);
        clickLater(button(dialog, "OK"));
        assertTrue(logged("minor=1008", 5).contains("object=vm-disk6"));
    }
}
