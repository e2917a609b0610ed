/*
 * Drives the console's recipients dialog through the shared fixture. Each test starts the console,
 * opens Manage recipients from a pop-up item and ends with closeAll, so every test begins with a
 * freshly opened Recipients dialog held in the recipients field. Tests either read the listed
 * recipients, or walk New, then a kind dialog, then a details dialog. They then check the request
 * text the server received for the attributes built from what was typed.
 */
package vrts.isis.action;

import static org.junit.Assert.*;
import static vrts.isis.action.ApConsoleFixture.*;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Manage recipients lists the server's recipients and commits new ones. */
public class ManageRecipientsTest
{
    /**
     * Set in openRecipients before each test; newRecipient and the tests look their components up
     * inside its content pane.
     */
    private JDialog recipients;

    @Before
    public void openRecipients() throws Exception
    {
        start("windows");
        clickLater(popupItem("Manage recipients"));
        recipients = dialog("Recipients");
    }

    @After
    public void tearDown()
    {
        closeAll();
    }

    /** Chooses the kind of recipient in the New dialog. */
    private void newRecipient(final int kind) throws Exception
    {
        // The kind is a row index in the New dialog's list: the tests pass 0 for a person and 2
        // for a trap platform.
        clickLater(find(recipients.getContentPane(), JButton.class, "New"));
        JDialog type = dialog("New");
        final JList kinds = find(type.getContentPane(), JList.class, null);
        onEdt(new Runnable() { public void run() { kinds.setSelectedIndex(kind); } });
        clickLater(find(type.getContentPane(), JButton.class, "Ok"));
    }

    @Test
    public void listsTheRecipients() throws Exception
    {
        JList list = find(recipients.getContentPane(), JList.class, null);
        // the list fills once the server's answer is read
        for (int tries = 0; tries < 100 && list.getModel().getSize() == 0; tries++)
            Thread.sleep(50);
        // The loop above allows at most 100 polls of 50 ms, about five seconds; a list still empty
        // after that fails here on the size of 3.
        assertEquals(3, list.getModel().getSize());
        assertEquals("Network manager", list.getModel().getElementAt(0).toString());
    }

    @Test
    public void commitsANewTrapPlatform() throws Exception
    {
        newRecipient(2);
        JDialog platform = dialog("Platform");
        Vector<JTextField> fields = all(platform.getContentPane(), JTextField.class);
        type(fields.elementAt(0), "Operations console");
        type(fields.elementAt(1), "ops.example.com");
        click(find(platform.getContentPane(), JButton.class, "Ok"));
        String request = request("CommitRecipient");
        assertTrue(request, request.contains("<PLATFORM ACTIVE=\"YES\" NAME=\"Operations console\""));
        // No port is ever typed, so 162 is what the platform dialog commits without one.
        assertTrue(request, request.contains("HOST=\"ops.example.com\" PORT=\"162\""));
    }

    @Test
    public void commitsANewPersonWithAnInternetMailAddress() throws Exception
    {
        newRecipient(0);
        JDialog person = dialog("Person");
        Vector<JTextField> fields = all(person.getContentPane(), JTextField.class);
        type(fields.elementAt(0), "Lee Oncall");
        type(fields.elementAt(1), "lee@example.com");
        click(find(person.getContentPane(), JButton.class, "Ok"));
        String commit = request("CommitRecipient");
        assertTrue(commit, commit.contains("<PERSONMETHOD ACTIVE=\"YES\" NAME=\"Lee Oncall\""));
        assertTrue(commit, commit.contains("ADDRESS=\"lee@example.com\" MAILTYPE=\"SMTP\""));
        // A person yields two requests: the recipient commit carrying the mail method, and a
        // separate CommitPerson with the same name.
        assertTrue(request("CommitPerson").contains("NAME=\"Lee Oncall\""));
    }
}
