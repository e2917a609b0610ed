/*
 * Drives the Import and Export dialogs and checks, through the server log, which operations each
 * one sends. Import writes a small rule file, unchecks one kind and expects operations with minor
 * codes 6, 3, 4 and 5, where the upload carries the file bytes as hex. Export expects minor codes
 * 0, 1 and 2, then reads the written file back. logged does not check the order of the operations,
 * only that each one appears.
 */
package vrts.isis.action;

import static org.junit.Assert.*;
import static vrts.isis.action.ApConsoleFixture.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Import rules from a file and export them to one, block by block. */
public class ImportExportTest
{
    /**
     * Holds the file of the running test; tearDown deletes it whether the test passed or failed.
     */
    private File file;

    @After
    public void tearDown()
    {
        closeAll();
        if (file != null)
            file.delete();
    }

    @Test
    public void importsAFileInBlocks() throws Exception
    {
        file = File.createTempFile("rules", ".xml");
        // content.length is a byte count, and it is the value expected in TotalSize.
        byte[] content = "<EXPORT><RULE NAME=\"Imported\"/></EXPORT>\n".getBytes("UTF-8");
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();

        start("windows");
        clickLater(popupItem("Import"));
        JDialog importer = dialog("Import");
        final JTextField name = find(importer.getContentPane(), JTextField.class, null);
        onEdt(new Runnable() { public void run() { name.setText(file.getPath()); } });
        // all kinds are checked at first: leave out the notification settings
        click(find(importer.getContentPane(), JCheckBox.class, "Notification config"));
        // Ok opens a modal completion message, so clickLater is used and dialog() waits for that
        // message.
        clickLater(find(importer.getContentPane(), JButton.class, "Ok"));
        dialog("Import complete").dispose();

        // The trailing space in "minor=6 " keeps it from matching a longer value such as minor=60.
        logged("{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}", "minor=6 ");
        logged("minor=3 ", "InputPropertySet.ImportFlags=288", "InputPropertySet.TotalSize=" + content.length);
        String upload = logged("minor=4 ", "InputPropertySet.SessionId=8");
        // hexValue turns the Data field back into UTF-8 text so it can be compared with what was
        // written to the file.
        assertEquals(new String(content, "UTF-8"), hexValue(upload, "InputPropertySet.Data"));
        logged("minor=5 ", "InputPropertySet.SessionId=8");
    }

    @Test
    public void exportsToAFile() throws Exception
    {
        file = new File(System.getProperty("java.io.tmpdir"), "alertrules-export-test.xml");
        // The file is deleted beforehand, so any content read later can only come from this
        // export.
        file.delete();
        start("unix");
        clickLater(popupItem("Export"));
        JDialog exporter = dialog("Export");
        final JTextField name = find(exporter.getContentPane(), JTextField.class, null);
        onEdt(new Runnable() { public void run() { name.setText(file.getPath()); } });
        clickLater(find(exporter.getContentPane(), JButton.class, "Ok"));
        dialog("Export complete").dispose();

        logged("{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}", "minor=0 ", "InputPropertySet.ExportFlags=7");
        logged("minor=1 ", "InputPropertySet.SessionId=7");
        logged("minor=2 ", "InputPropertySet.SessionId=7");
        String written = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(written, written.startsWith("<?xml"));
        assertTrue(written, written.contains("NAME=\"Disk failure notification\""));
    }
}
