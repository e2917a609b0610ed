/*
 * Opens the rule manager's Advanced dialog on the unix sample data. It checks that the text field
 * shows the server's current log directory, enters a new path and presses Ok. It then waits for a
 * logged TASKEXEC operation that carries the new LogDirectory value.
 */
package vrts.isis.action;

import static org.junit.Assert.assertEquals;
import static vrts.isis.action.ApConsoleFixture.*;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Advanced shows the task log directory the server has, and sets a new one. */
public class AdvancedLogDirectoryTest
{
    /**
     * Disposes every showing window, so a dialog left by a failed test cannot match a dialog
     * lookup in the next test.
     */
    @After
    public void tearDown()
    {
        closeAll();
    }

    @Test
    public void showsAndSetsTheLogDirectory() throws Exception
    {
        start("unix");
        // clickLater is used because the item opens a modal dialog, and waiting on the event
        // thread would block.
        clickLater(popupItem("Manage rules"));
        JDialog manager = dialog("Rule manager");
        clickLater(find(manager.getContentPane(), JButton.class, "Advanced"));
        JDialog advanced = dialog("Rule manager config");
        final JTextField path = find(advanced.getContentPane(), JTextField.class, null);
        assertEquals("/var/opt/VRTSaa/logs", path.getText());
        // The text is set on the event thread before Ok is clicked, so Ok's action reads the new
        // path.
        onEdt(new Runnable() { public void run() { path.setText("/var/tmp/tasklogs"); } });
        click(find(advanced.getContentPane(), JButton.class, "Ok"));
        logged("object=TASKEXEC", "InterfaceId={7C2A4E61-3B1D-4F8A-9E05-6D2B8C4A1F37}",
               "InputPropertySet.LogDirectory=/var/tmp/tasklogs");
    }
}
