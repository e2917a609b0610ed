/*
 * Starts the console, picks Open from the configlet's pop-up and checks that the Rule Manager
 * panel holds five IconButtons, the first labelled Rule.
 */
package vrts.isis.action;

import static org.junit.Assert.assertEquals;
import static vrts.isis.action.ApConsoleFixture.*;

import java.util.Vector;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

/** The configlet's pop-up "Open" shows the control panel with its five tools. */
public class OpenControlPanelTest
{
    @After
    public void tearDown()
    {
        closeAll();
    }

    @Test
    public void openShowsFiveTools() throws Exception
    {
        start("windows");
        clickLater(popupItem("Open"));
        JDialog panel = dialog("Rule Manager");
        Vector<IconButton> buttons = all(panel.getContentPane(), IconButton.class);
        assertEquals(5, buttons.size());
        assertEquals("Rule", buttons.elementAt(0).getText());
        // The panel is disposed inside the test; tearDown still runs closeAll afterwards.
        panel.dispose();
    }
}
