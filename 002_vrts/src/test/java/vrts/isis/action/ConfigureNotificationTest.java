/*
 * On the unix sample data, which has no SMTP configuration yet, the dialog starts with an empty
 * server field and port 25. The test types a server and a default sender key by key and presses
 * Ok. It then looks for the SMTPCONFIG element inside the CommitConfig conduit request, decoded
 * from hex.
 */
package vrts.isis.action;

import static org.junit.Assert.*;
import static vrts.isis.action.ApConsoleFixture.*;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Configure notification commits the SMTP settings entered to the server. */
public class ConfigureNotificationTest
{
    @After
    public void tearDown()
    {
        closeAll();
    }

    @Test
    public void commitsANewSmtpConfiguration() throws Exception
    {
        // the UNIX server has no SMTP configuration yet
        start("unix");
        clickLater(popupItem("Configure notification"));
        JDialog editor = dialog("Notification settings");
        // Fields are found in tree order: first the server, second the port, third the sender, so
        // reordering the dialog breaks these indexes.
        Vector<JTextField> fields = all(editor.getContentPane(), JTextField.class);
        assertEquals("", fields.elementAt(0).getText());
        assertEquals("25", fields.elementAt(1).getText());
        // type sends key events instead of calling setText, so listeners that react to typing see
        // the change.
        type(fields.elementAt(0), "smtp.example.com");
        type(fields.elementAt(2), "alerts@example.com");
        click(find(editor.getContentPane(), JButton.class, "Ok"));
        String commit = request("CommitConfig");
        assertTrue(commit, commit.contains(
            "<SMTPCONFIG DEFAULTSENDER=\"alerts@example.com\" OUTGOINGMAILSERVER=\"smtp.example.com\" PORT=\"25\""));
    }
}
