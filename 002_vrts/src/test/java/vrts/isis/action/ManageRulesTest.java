/*
 * Exercises the rule manager dialog against the server. openManager starts the console, opens the
 * dialog from the pop-up and polls until the rule table has rows, and tearDown closes everything.
 * Tests change the selection on the event thread through selectRow, press buttons or description
 * links, and then read what reached the server from its log. They read lines holding the braced
 * string with minor=0 as commits, minor=1 as deletes and minor=4 as the enable, each checked for a
 * RuleId where one matters. Row and rule id run opposite: row 0 is rule 2 and row 1 is rule 1.
 */
package vrts.isis.action;

import static org.junit.Assert.*;
import static vrts.isis.action.ApConsoleFixture.*;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;
import vrts.substitutioneditor.SubstitutionEditor;
import vrts.substitutioneditor.SubstitutionManager;
import vrts.wizard.ui.CheckBoxList;
import vrts.wizard.ui.DescriptionPanel;
import vrts.wizard.ui.LinkButton;

/** Manage rules lists the server's rules, and adds, deletes and disables rules. */
public class ManageRulesTest
{
    /**
     * Reassigned when a test reopens the dialog, so table() and selectRow then follow the newest
     * manager.
     */
    private JDialog manager;

    @Before
    public void openManager() throws Exception
    {
        start("windows");
        clickLater(popupItem("Manage rules"));
        manager = dialog("Rule manager");
        // the table fills once the server's answer is read
        for (int tries = 0; tries < 100 && table().getRowCount() == 0; tries++)
            Thread.sleep(50);
    }

    @After
    public void tearDown()
    {
        closeAll();
    }

    private JTable table()
    {
        // Looked up afresh on every call rather than cached, so it reads the table of whichever
        // manager the field holds now.
        return find(manager.getContentPane(), JTable.class, null);
    }

    private void selectRow(final int row) throws Exception
    {
        onEdt(new Runnable() {
            public void run() { table().setRowSelectionInterval(row, row); }
        });
    }

    @Test
    public void listsTheRulesThatAreNotHidden() throws Exception
    {
        JTable table = table();
        // Column 0 holds the enabled check box and column 1 the name; the first rule is listed as
        // disabled.
        assertEquals(2, table.getRowCount());
        assertEquals("Critical alerts", table.getValueAt(0, 1));
        assertEquals(Boolean.FALSE, table.getValueAt(0, 0));
        assertEquals("Disk failure notification", table.getValueAt(1, 1));
    }

    @Test
    public void addsTwoRulesThroughTheWizard() throws Exception
    {
        addRule("Critical alerts to script");
        // logged returns the log line holding both strings, and hexValue pulls the rule XML out of
        // its InputPropertySet.XmlEncodedRule part.
        String commit = logged("{1AB88D04-9B0E-4BE4-6868-9754A3891483}", "minor=0 ");
        String xml = hexValue(commit, "InputPropertySet.XmlEncodedRule");
        assertTrue(xml, xml.contains("NAME=\"Critical alerts to script\""));
        assertTrue(xml, xml.contains("CLASSID=\"" + AlertGenericRule.CLASSID + "\""));
        assertTrue(xml, xml.contains("CRITICAL=\"true\""));
        assertTrue(xml, xml.contains("COMMAND=\"/opt/scripts/page.sh^#"));
        // the second rule gets its own id from the server, so both stay in the table
        addRule("Critical alerts to pager");
        // Two rules at the start plus the two added give 4 rows; the count is polled because the
        // second rule's id comes back from the server.
        for (int tries = 0; tries < 100 && table().getRowCount() < 4; tries++)
            Thread.sleep(50);
        assertEquals(4, table().getRowCount());
    }

    private void addRule(String name) throws Exception
    {
        clickLater(find(manager.getContentPane(), JButton.class, "Add"));
        JDialog wizard = dialog("Rule wizard");
        click(find(wizard.getContentPane(), JButton.class, "Next"));
        // type: the generic rule (condition on severity or classification)
        final CheckBoxList types = find(wizard.getContentPane(), CheckBoxList.class, null);
        // The wizard's choices are list positions: type 1, condition 1, severity 0, action 1.
        // Reordering any of these lists changes what the rule holds, which the CRITICAL and
        // COMMAND checks in addsTwoRulesThroughTheWizard would catch.
        onEdt(new Runnable() { public void run() { types.setSelectionInterval(1, 1); } });
        click(find(wizard.getContentPane(), JButton.class, "Next"));
        // condition: severity, set to Critical through its description link
        final CheckBoxList conditions = find(wizard.getContentPane(), CheckBoxList.class, null);
        onEdt(new Runnable() { public void run() { conditions.setSelectionInterval(1, 1); } });
        clickLater(find(wizard.getContentPane(), LinkButton.class, "<select severities>"));
        JDialog severity = dialog("Severity condition editor");
        final JList severities = find(severity.getContentPane(), JList.class, null);
        onEdt(new Runnable() { public void run() { severities.setSelectedIndex(0); } });
        clickLater(find(severity.getContentPane(), JButton.class, "Ok"));
        closed(severity);
        click(find(wizard.getContentPane(), JButton.class, "Next"));
        // action: run a command, entered through its description link
        final CheckBoxList actions = find(wizard.getContentPane(), CheckBoxList.class, null);
        onEdt(new Runnable() { public void run() { actions.setSelectionInterval(1, 1); } });
        Vector<LinkButton> links = all(wizard.getContentPane(), LinkButton.class);
        // The action's link is taken as the last LinkButton in the wizard, so this relies on it
        // coming after the severity link of the condition.
        clickLater(links.lastElement());
        JDialog command = dialog("Command prompt action");
        type(find(command.getContentPane(), SubstitutionEditor.class, null).getEditor(), "/opt/scripts/page.sh");
        clickLater(find(command.getContentPane(), JButton.class, "Ok"));
        closed(command);
        click(find(wizard.getContentPane(), JButton.class, "Next"));
        type(find(wizard.getContentPane(), JTextField.class, null), name);
        clickLater(find(wizard.getContentPane(), JButton.class, "Finish"));
        closed(wizard);
    }

    /** The rule XML of the commit logged as the given one (1 the first). */
    private static String committed(int commits) throws Exception
    {
        String line = null;
        // Up to 100 tries with 50 ms sleeps. Each try rebuilds found from the whole log, so the
        // count covers every matching line since the log began; for commits 3 it needs three lines
        // and returns found.elementAt(2).
        for (int tries = 0; tries < 100 && line == null; tries++) {
            Vector<String> found = new Vector<String>();
            for (String l : ServerLog.lines())
                if (l.contains("{1AB88D04-9B0E-4BE4-6868-9754A3891483}") && l.contains(" minor=0 "))
                    found.addElement(l);
            if (found.size() >= commits)
                line = found.elementAt(commits - 1);
            else
                Thread.sleep(50);
        }
        // If the last try still found too few lines, the test fails here with the wanted count in
        // the message, before hexValue is handed null.
        assertNotNull("no commit " + commits, line);
        return hexValue(line, "InputPropertySet.XmlEncodedRule");
    }

    @Test
    public void describesRenamesCopiesAndEditsTheSecondRule() throws Exception
    {
        // row 0 is rule 2, "Critical alerts": its own recipient shows in the description
        selectRow(0);
        // Rule 2's recipient Storage team shows as a link and rule 1's Pat Admin does not, so the
        // description shows only the selected rule.
        assertNotNull(find(manager.getContentPane(), LinkButton.class, "Storage team"));
        assertNull(find(manager.getContentPane(), LinkButton.class, "Pat Admin"));

        clickLater(find(manager.getContentPane(), JButton.class, "Copy"));
        // committed counts from the start of the log, so indexes 1, 2 and 3 rely on Copy, Edit and
        // Rename each committing once and in this order.
        String xml = committed(1);
        assertTrue(xml, xml.contains("NAME=\"Critical alerts (Copy)\"") && xml.contains("RECIPIENT ID=\"30\""));

        selectRow(0);
        clickLater(find(manager.getContentPane(), JButton.class, "Edit"));
        JDialog wizard = dialog("Rule wizard");
        // Two Next presses and Finish leave every page unchanged, so the commit must still carry
        // ID 2 and recipient 30.
        click(find(wizard.getContentPane(), JButton.class, "Next"));
        click(find(wizard.getContentPane(), JButton.class, "Next"));
        clickLater(find(wizard.getContentPane(), JButton.class, "Finish"));
        xml = committed(2);
        assertTrue(xml, xml.contains("ID=\"2\"") && xml.contains("RECIPIENT ID=\"30\""));

        selectRow(0);
        clickLater(find(manager.getContentPane(), JButton.class, "Rename"));
        JDialog rename = dialog("Rename");
        final JTextField name = find(rename.getContentPane(), JTextField.class, null);
        onEdt(new Runnable() { public void run() { name.setText("Critical storage alerts"); } });
        clickLater(find(rename.getContentPane(), JButton.class, "Ok"));
        xml = committed(3);
        // The rename commit keeps ID 2 and puts the new name right after it.
        assertTrue(xml, xml.contains("ID=\"2\" NAME=\"Critical storage alerts\""));
    }

    @Test
    public void showsTheDescriptionEditorThatReplacedTheFirst() throws Exception
    {
        final DescriptionPanel description = find(manager.getContentPane(), DescriptionPanel.class, null);
        final SubstitutionEditor first = description.getDescriptionEditor();
        final SubstitutionEditor second = new SubstitutionEditor(new SubstitutionManager(), false);
        onEdt(new Runnable() { public void run() { description.setDescriptionEditor(second); } });
        // The panel holds one editor at a time: the new editor's parent becomes the panel and the
        // old one's becomes null, so the old one was removed, not kept beside it.
        assertSame(description, second.getParent());
        assertNull(first.getParent());
    }

    @Test
    public void closingTheWizardFromItsTitleBarCommitsNothing() throws Exception
    {
        selectRow(0);
        clickLater(find(manager.getContentPane(), JButton.class, "Edit"));
        final JDialog wizard = dialog("Rule wizard");
        onEdt(new Runnable() { public void run() {
            // WINDOW_CLOSING is sent on the event thread, as the title bar's close box would send
            // it, instead of pressing any wizard button.
            wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
        } });
        closed(wizard);
        // the first commit is the copy's, not the closed wizard's
        selectRow(0);
        clickLater(find(manager.getContentPane(), JButton.class, "Copy"));
        // Had closing the wizard committed, commit 1 would be the unchanged rule 2 and this name
        // check would fail.
        String xml = committed(1);
        assertTrue(xml, xml.contains("NAME=\"Critical alerts (Copy)\""));
    }

    @Test
    public void editsTheNotificationFromTheDescriptionLink() throws Exception
    {
        selectRow(1);
        Vector<LinkButton> links = all(manager.getContentPane(), LinkButton.class);
        // In rule 1's description the second link is the recipient Pat Admin, which opens its
        // notification editor.
        assertEquals("Pat Admin", links.elementAt(1).getText());
        clickLater(links.elementAt(1));
        JDialog editor = dialog("Notification editor");
        final SubstitutionEditor subject = all(editor.getContentPane(), SubstitutionEditor.class).elementAt(1);
        // the tool bar's Insert button inserts a field at the caret of the subject; it is enabled
        // once the subject has the focus
        Vector<JButton> buttons = all(editor.getContentPane(), JButton.class);
        // Up to 100 tries of 100 ms. Each try asks focus for the subject and puts the caret after
        // its last character, so the inserted field lands at the end.
        for (int tries = 0; tries < 100 && !buttons.elementAt(6).isEnabled(); tries++) {
            onEdt(new Runnable() { public void run() {
                subject.getEditor().requestFocusInWindow();
                subject.getEditor().setCaretPosition(subject.getEditor().getDocument().getLength());
            } });
            Thread.sleep(100);
        }
        clickLater(buttons.elementAt(6));
        JDialog insert = dialog("Insert field");
        final JList fields = find(insert.getContentPane(), JList.class, null);
        // findField matches on each entry's text and returns the model's own object, which
        // setSelectedValue needs in order to select the Rule name entry.
        onEdt(new Runnable() { public void run() { fields.setSelectedValue(findField(fields, "Rule name"), false); } });
        click(find(insert.getContentPane(), JButton.class, "Insert"));
        click(find(editor.getContentPane(), JButton.class, "Ok"));

        String xml = hexValue(logged("{1AB88D04-9B0E-4BE4-6868-9754A3891483}", "minor=0 "),
                              "InputPropertySet.XmlEncodedRule");
        // The subject already ended in the Event.SourceComputer field; with the caret at the end,
        // the RuleName field follows it directly, each field written as \@name\@.
        assertTrue(xml, xml.contains("SUMMARY=\"Disk failed on \\@Event.SourceComputer\\@\\@RuleName\\@"));
    }

    /** An object of a class the editor never copies, as another program may put it on the clipboard. */
    static class ForeignObject implements Serializable
    {
        /**
         * Static, so it outlives the test object; only readObject sets it, and the test expects it
         * still false after the paste.
         */
        static boolean read = false;

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
        {
            in.defaultReadObject();
            read = true;
        }
    }

    @Test
    public void pastesWhatTheSubjectCopiedAndNoOtherObject() throws Exception
    {
        selectRow(1);
        clickLater(all(manager.getContentPane(), LinkButton.class).elementAt(1));
        JDialog editor = dialog("Notification editor");
        final SubstitutionEditor subject = all(editor.getContentPane(), SubstitutionEditor.class).elementAt(1);
        // Filled inside the event-thread runnable: text[0] before the copy, text[1] after pasting
        // at the end.
        final String[] text = new String[2];
        onEdt(new Runnable() { public void run() {
            text[0] = subject.getSubstitutionString();
            subject.getEditor().selectAll();
            subject.copy();
            subject.getEditor().setCaretPosition(subject.getEditor().getDocument().getLength());
            subject.paste();
            text[1] = subject.getSubstitutionString();
        } });
        // Select all, copy, caret to the end, then paste: a subject that read S must now read SS.
        assertEquals(text[0] + text[0], text[1]);
        // the copy's stream form, holding an object of another class
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new ForeignObject());
        out.close();
        // The String(byte[], int hibyte) constructor turns each byte into one char with a zero
        // high byte, so the clipboard text carries the serialization stream byte for byte.
        final String foreign = new String(bytes.toByteArray(), 0);
        onEdt(new Runnable() { public void run() {
            // This replaces the subject's own copy on the system clipboard, as plain text, before
            // paste is called again.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(foreign), null);
            subject.paste();
        } });
        assertFalse(ForeignObject.read);
        assertEquals(text[1], subject.getSubstitutionString());
    }

    @Test
    public void typesOverTheParametersOfTheCommand() throws Exception
    {
        selectRow(1);
        clickLater(all(manager.getContentPane(), LinkButton.class).lastElement());
        JDialog command = dialog("Command prompt action");
        // The second SubstitutionEditor holds the parameters; selecting all of them first makes
        // the typed -v replace them instead of adding to them.
        final JTextComponent params = all(command.getContentPane(), SubstitutionEditor.class).elementAt(1).getEditor();
        onEdt(new Runnable() { public void run() { params.selectAll(); } });
        type(params, "-v");
        clickLater(find(command.getContentPane(), JButton.class, "Ok"));
        String xml = committed(1);
        // In the committed COMMAND the parameters follow the command and ^#, so -v must come
        // straight after diskalert.bat and the separator.
        assertTrue(xml, xml.contains("diskalert.bat^#-v\""));
        // closed as a user closes it: disposed from the test thread after this edit, the manager
        // kept the event thread busy laying out and the tear-down waited on it
        click(find(manager.getContentPane(), JButton.class, "Close"));
    }

    private static Object findField(JList list, String name)
    {
        // Returns the first entry whose toString equals name; with no match it throws
        // AssertionError, so the test fails naming the missing field.
        for (int i = 0; i < list.getModel().getSize(); i++)
            if (name.equals(list.getModel().getElementAt(i).toString()))
                return list.getModel().getElementAt(i);
        throw new AssertionError("no field " + name);
    }

    @Test
    public void deletesTheSelectedRule() throws Exception
    {
        selectRow(1);
        // Row 1 is rule 1, so the delete's log line must carry RuleId=1.
        clickLater(find(manager.getContentPane(), JButton.class, "Delete"));
        JDialog confirm = dialog("Rule delete confirm");
        clickLater(find(confirm.getContentPane(), JButton.class, "Yes"));
        logged("{1AB88D04-9B0E-4BE4-6868-9754A3891483}", "minor=1 ", "RuleId=1");
    }

    @Test
    public void deletesARuleAfterTheManagerWasReopened() throws Exception
    {
        // the closed manager still listens to the rule cache, with the last row selected
        selectRow(1);
        // Row 1, which is rule 1, stays selected in the closed manager; the delete below must
        // still go to row 0 of the reopened one.
        clickLater(find(manager.getContentPane(), JButton.class, "Close"));
        closed(manager);
        clickLater(popupItem("Manage rules"));
        manager = dialog("Rule manager");
        selectRow(0);
        clickLater(find(manager.getContentPane(), JButton.class, "Delete"));
        JDialog confirm = dialog("Rule delete confirm");
        clickLater(find(confirm.getContentPane(), JButton.class, "Yes"));
        // RuleId=2 shows that the delete took the new dialog's row 0 and not the old dialog's rule
        // 1.
        logged("{1AB88D04-9B0E-4BE4-6868-9754A3891483}", "minor=1 ", "RuleId=2");
        for (int tries = 0; tries < 100 && table().getRowCount() > 1; tries++)
            Thread.sleep(50);
        // Two rules minus the deleted one leave a single row: rule 1, Disk failure notification.
        assertEquals(1, table().getRowCount());
        assertEquals("Disk failure notification", table().getValueAt(0, 1));
    }

    @Test
    public void enablesARuleFromItsCheckBox() throws Exception
    {
        selectRow(0);
        onEdt(new Runnable() {
            // Setting column 0 of row 0 to TRUE is the check box edit; rule 2's enable appears as
            // a minor=4 log line.
            public void run() { table().setValueAt(Boolean.TRUE, 0, 0); }
        });
        logged("{1AB88D04-9B0E-4BE4-6868-9754A3891483}", "minor=4 ", "RuleId=2");
    }
}
