/*
 * Drives three replication wizards through their pages the way a user would, from a context menu
 * through Next and Finish, and then checks the operations the server logged. Each test clears the
 * server log first, finds its wizard by title, and fills in pages with Swing calls run through
 * onEdt. It checks the page order through the page names that next returns. The finish helper
 * walks the remaining pages to the summary and waits for the wizard to close before any log line
 * is checked.
 */
package vrts.vvr.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.*;

import java.awt.Dialog;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.objects.VISISObject;

/**
 * The Create RDS, Add Secondary and Add Volume wizards, filled in page by page.
 */
public class WizardTest {
    @BeforeClass
    public static void startExtension() throws Exception {
        start();
    }

    @Test
    public void createRds() throws Exception {
        // Clearing first keeps lines from startup or from other tests from matching, and keeps the
        // rlink count below to this test's own lines.
        ServerLog.clear();
        clickLater(menuItem(object("vvr-repnet"), text("MENU_CREATE_RDS")));
        final Wizard wizard = (Wizard)dialog(text("RDSCREATE_WIZ_TITLE"));
        // next returns the name of the page reached, so each assertion fixes the page order.
        assertEquals("RDSRVGPAGE", next(wizard));
        // Swing components are meant to be changed only on the event dispatch thread, so page
        // edits run inside onEdt.
        onEdt(new Runnable() {
            public void run() {
                // The first field takes the RDS name and the second the RVG name, as the RDS_NAME
                // and Name checks on the create line confirm.
                all(wizard.getCurrentPage(), JTextField.class).get(0).setText("rdsSales");
                all(wizard.getCurrentPage(), JTextField.class).get(1).setText("rvgSales");
            }
        });
        assertEquals("VOLPAGE", next(wizard));
        onEdt(new Runnable() {
            public void run() {
                JTable volumes = all(wizard.getCurrentPage(), JTable.class).get(0);
                // Column 1 holds the volume object and column 2 the selection flag, so only the
                // datavol2 row is ticked.
                for (int row = 0; row < volumes.getRowCount(); row++)
                    if (((VISISObject)volumes.getValueAt(row, 1)).getName().equals("datavol2"))
                        volumes.setValueAt(Boolean.TRUE, row, 2);
                // The second combo box lists the SRL candidates, and srlvol2 is chosen by name,
                // not by position.
                JComboBox srl = all(wizard.getCurrentPage(), JComboBox.class).get(1);
                for (int i = 0; i < srl.getItemCount(); i++)
                    if (((VISISObject)srl.getItemAt(i)).getName().equals("srlvol2"))
                        srl.setSelectedIndex(i);
            }
        });
        assertEquals("SECPAGE", next(wizard));
        clickLater(button(wizard.getCurrentPage(), text("SECPAGE_ADDNEW")));
        final Dialog host = dialog(text("SECPAGE_ADDNEW_TITLE"));
        onEdt(new Runnable() {
            public void run() {
                // The first field of the Add New dialog takes the secondary host's address.
                all(host, JTextField.class).get(0).setText("127.0.0.2");
            }
        });
        press(text("SECPAGE_ADDNEW_TITLE"), text("OK"));
        finish(wizard);

        // names the sample data lacks: the server creates the RDS, its RVGs and rlinks, and the
        // wizard runs its whole chain on them
        String create = logged("object=vvr-repnet type=vrts_vvr_replicationnetwork major=102 minor=1", 5);
        // One create line must carry the RDS, RVG, data volume, SRL and disk group names together.
        assertTrue(create, create.contains("Name=rvgSales") && create.contains("RDS_NAME=rdsSales")
                   && create.contains("DATA_VOLUME_NAMES=datavol2") && create.contains("SRL_VOL_NAME=srlvol2")
                   && create.contains("DG_NAME=VVRDG"));
        logged("object=vvr-vol-datavol2 type=vrts_vxvm_volume major=0 minor=3008", 5);
        logged("type=vrts_vvr_replicatedvolumegroup major=102 minor=4", 5);
        String add = logged("type=vrts_vvr_replicateddataset major=101 minor=3", 5);
        // The trailing space in "object=vvr-rds1 " keeps an object such as vvr-rds10 from
        // matching. The add must target the new RDS, not the existing one.
        assertTrue(add, add.contains("RDS_SEC_HOST=127.0.0.2") && !add.contains("object=vvr-rds1 "));
        logged("type=vrts_vvr_replicalink major=103 minor=3", 5);
        String attach = logged("type=vrts_vvr_replicateddataset major=101 minor=10", 5);
        assertTrue(attach, attach.contains("RDS_SEC_HOST=127.0.0.2") && !attach.contains("object=vvr-rds1 "));
        // Two rlink setting lines are expected, one for the secondary's rlink and one for the
        // primary's.
        int settings = 0;
        for (String line : ServerLog.lines())
            if (line.contains("type=vrts_vvr_replicalink major=103 minor=3"))
                settings++;
        assertEquals("settings on the secondary's and the primary's rlink", 2, settings);
    }

    /** Goes on with Next to the summary page, then clicks Finish and waits for the wizard to close. */
    private static void finish(Wizard wizard) throws Exception {
        // If Next stays on the same page, for example because validation refused it, the assertion
        // fails instead of looping forever.
        while (!"SUMPAGE".equals(wizard.getCurrentPageName()))
            assertTrue(!wizard.getCurrentPageName().equals(next(wizard)) || "SUMPAGE".equals(wizard.getCurrentPageName()));
        clickLater(wizard.getControlBar().getFinishButton());
        // Each wait polls at most 900 times at 50 ms, which is 45 seconds. A wizard still open
        // after that lets the test go on to the log checks.
        for (int n = 0; n < 900 && !wizard.isShowing(); n++)
            Thread.sleep(50);
        for (int n = 0; n < 900 && wizard.isShowing(); n++)
            Thread.sleep(50);
    }

    @Test
    public void addSecondary() throws Exception {
        ServerLog.clear();
        clickLater(menuItem(object("vvr-rds1"), text("MENU_ADD_SECONDARY")));
        final Wizard wizard = (Wizard)dialog(text("ADDSEC_WIZ_TITLE"));
        // Adding a secondary to an existing RDS begins at the secondary page.
        assertEquals("SECPAGE", next(wizard));
        clickLater(button(wizard.getCurrentPage(), text("SECPAGE_ADDNEW")));
        final Dialog host = dialog(text("SECPAGE_ADDNEW_TITLE"));
        onEdt(new Runnable() {
            public void run() {
                all(host, JTextField.class).get(0).setText("127.0.0.3");
            }
        });
        press(text("SECPAGE_ADDNEW_TITLE"), text("OK"));
        finish(wizard);
        // The add must name localhost as primary, the new secondary, the disk group and
        // OPT_FLAGS=1.
        String add = logged("object=vvr-rds1 type=vrts_vvr_replicateddataset major=101 minor=3", 5);
        assertTrue(add, add.contains("RDS_PRI_HOST=localhost") && add.contains("RDS_SEC_HOST=127.0.0.3")
                   && add.contains("DG_NAME=VVRDG") && add.contains("OPT_FLAGS=1"));
        // the server shows the new secondary at once: its attach is still sent
        assertTrue(logged("object=vvr-rds1 type=vrts_vvr_replicateddataset major=101 minor=10", 5)
                   .contains("RDS_SEC_HOST=127.0.0.3"));
    }

    @Test
    public void addVolume() throws Exception {
        ServerLog.clear();
        clickLater(menuItem(object("vvr-rds1"), text("MENU_ADD_VOLUME")));
        final Wizard wizard = (Wizard)dialog(text("ADDVOL_WIZ_TITLE"));
        // Adding a volume begins at the volume page, and finish walks the rest.
        assertEquals("VOLPAGE", next(wizard));
        onEdt(new Runnable() {
            public void run() {
                JTable volumes = all(wizard.getCurrentPage(), JTable.class).get(0);
                for (int row = 0; row < volumes.getRowCount(); row++)
                    if (((VISISObject)volumes.getValueAt(row, 1)).getName().equals("datavol2"))
                        volumes.setValueAt(Boolean.TRUE, row, 2);
            }
        });
        finish(wizard);
        logged("object=vvr-vol-datavol2 type=vrts_vxvm_volume major=0 minor=3008", 5);
        // The RDS's add-volume operation must name the volume ticked on the page.
        assertTrue(logged("object=vvr-rds1 type=vrts_vvr_replicateddataset major=101 minor=5", 5)
                   .contains("DATA_VOLUME_NAMES=datavol2"));
    }
}
