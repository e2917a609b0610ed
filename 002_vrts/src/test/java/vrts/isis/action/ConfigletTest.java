/*
 * Checks what the loaded ActionProviderExtension reports through its common handler. The configlet
 * object gets a name, description, tool tip and icon, while the facade object gets null for its
 * name and icon handler. It also checks that the Help buttons of the rule manager and the
 * notification settings dialogs report their topics, read back through VRTSHelp.getLastTopic.
 */
package vrts.isis.action;

import static org.junit.Assert.*;
import static vrts.isis.action.ApConsoleFixture.*;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.help.VRTSHelp;

/** The configlet's name, tool tip, description and icon, and the help topics. */
public class ConfigletTest
{
    @After
    public void tearDown()
    {
        closeAll();
    }

    /**
     * Searches the console's loaded extensions and fails the test if none is an
     * ActionProviderExtension.
     */
    private ICommon common()
    {
        for (Object ext : console.getExtensions())
            if (ext instanceof ActionProviderExtension)
                return ((ActionProviderExtension)ext).getCommonHandler();
        throw new AssertionError("the extension is not loaded");
    }

    @Test
    public void namesOnlyTheConfiglet() throws Exception
    {
        start("windows");
        IData configlet = object("VRTS_Configlet");
        ICommon common = common();
        assertEquals("Rule Manager", common.getName(configlet));
        assertEquals("Rule Manager", common.getDescription(configlet));
        assertEquals("Manage alert rules, recipients and notification settings", common.getToolTip(configlet));
        assertNotNull(common.getIconHandler(configlet).getIcon());
        IData facade = object("veritas_action_provider_facade");
        // The facade object comes from the same container as the configlet, yet the handler
        // describes only the configlet.
        assertNull(common.getName(facade));
        assertNull(common.getIconHandler(facade));
    }

    @Test
    public void showsTheHelpTopicsOfItsDialogs() throws Exception
    {
        start("windows");
        clickLater(popupItem("Manage rules"));
        JDialog manager = dialog("Rule manager");
        click(find(manager.getContentPane(), JButton.class, "Help"));
        assertEquals("AP_RULEMANAGER_HELP", VRTSHelp.getLastTopic());
        // getLastTopic holds only the latest request, so each Help click is checked before the
        // next dialog is opened.
        manager.dispose();
        clickLater(popupItem("Configure notification"));
        JDialog settings = dialog("Notification settings");
        click(find(settings.getContentPane(), JButton.class, "Help"));
        assertEquals("notf_smtpconfig", VRTSHelp.getLastTopic());
    }
}
