/*
 * Shows the welcome page of three replication wizards: create RDS, add secondary and add volume.
 * The constructor picks the message and description by wizard type and stores the connected host
 * list in WizardAdapter for later pages. Next leads to the first page of each wizard. For
 * add-secondary it first makes sure the background thread in VVRCommon.hdThread has ended, and
 * then fills the secondary page.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.Cursor;
import java.awt.Window;

import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.util.HostUtil;

/**
 * This class is the wizard page that displays the welcome message.
 **/
public class WelPage extends DefaultSFWizardPage {
    public static final String PAGE_ID = "WELPAGE";

    /**
     * Field initializers run after the superclass constructor, so the constructor body below sees
     * this value already set.
     */
    private int currentWizard = ((WizardAdapter) m_parentHandle)
        .getCurrentWizard();

    /**
     * Creates a new WelPage object.
     */
    public WelPage(Wizard wizard, String pageID) {
        // Create a IWelcomePage
        super(wizard, pageID, 1);
        if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
            setWelcomeMsg(VVRCommon.resource.getText("RDSCREATE_WEL_MSG"));
            setDescription(VVRCommon.resource.getText("RDSCREATE_DESC"));
        }
        else if (currentWizard == WizardAdapter.ADDSECWIZARD) {
            setWelcomeMsg(VVRCommon.resource.getText("ADDSEC_WEL_MSG"));
            setDescription(VVRCommon.resource.getText("ADDSEC_DESC"));
        }
        else if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
            setWelcomeMsg(VVRCommon.resource.getText("ADDVOL_WEL_MSG"));
            setDescription(VVRCommon.resource.getText("ADDVOL_DESC"));
        }

        // Runs for every wizard type and stores the result in a shared static field, where later
        // pages can read the host list.
        WizardAdapter.connectedHosts = HostUtil.getConnectedHosts();
    }

    /**
     * This method is called when the user clicks on the help button.
     */
    public void actOnHelp() {
        // Each wizard type has its own help topic; a type not tested here shows no help.
        if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
            VRTSHelp.showDocument("401",
                m_parentHandle);
        }

        if (currentWizard == WizardAdapter.ADDSECWIZARD) {
            VRTSHelp.showDocument(
                "05_administer3_html_1007280", m_parentHandle);
        }

        if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
            VRTSHelp.showDocument("508",
                m_parentHandle);
        }
    }

    /**
     * This method is called when the user clicks on the Next button.
     */
    public String actOnNext() {
        if (currentWizard == WizardAdapter.ADDSECWIZARD) {
            try {
                SecPage sec = (SecPage) m_parentHandle.getPage("SECPAGE");

                // While the thread still runs, a wait cursor is shown and join blocks until it
                // ends, so populateSecs works only after the thread has finished.
                if (VVRCommon.hdThread.isAlive()) {
                    ((Window) m_parentHandle).setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
                    VVRCommon.hdThread.join();
                    sec.populateSecs();
                    ((Window) m_parentHandle).setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                else {
                    sec.populateSecs();
                }

                return "SECPAGE";

            } catch (Exception e) {
                // Any failure restores the normal cursor so it does not stay busy, and navigation
                // still goes to the secondary page.
                Bug.log("Exception in WelPage :" + e.toString());
                ((Window) m_parentHandle).setCursor(Cursor
                    .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return "SECPAGE";

            }
        }
        else if (currentWizard == WizardAdapter.ADDVOLWIZARD)
            return "VOLPAGE";
        else
            return "RDSRVGPAGE";
    }

    /**
     * Sets the default focus when the page is shown.
     */
    public boolean showing() {
        // Called before moving focus, so the base page does its own setup first.
        super.showing();

        // Set the defualt focus to the next button.
        m_parentHandle.getControlBar().getNextButton().requestFocus();
        return true;
    }

}
