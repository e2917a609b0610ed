package vrts.isis.action;

import static org.junit.Assert.*;
import static vrts.isis.action.ApConsoleFixture.*;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

/** Job 2: Manage rules lists the server's rules and changes them. */
public class ManageRulesTest
{
    @After
    public void tearDown()
    {
        closeAll();
    }

    @Test
    public void listsVisibleRules() throws Exception
    {
        start("windows");
        clickLater(popupItem("Manage rules"));
        JDialog dlg = dialog("Rule manager");
        JTable table = find(dlg.getContentPane(), JTable.class, null);
        for (int r = 0; r < table.getRowCount(); r++) {
            StringBuffer sb = new StringBuffer();
            for (int c = 0; c < table.getColumnCount(); c++) sb.append(table.getValueAt(r, c)).append(" | ");
            System.out.println("ROW " + sb);
        }
        for (JButton b : all(dlg.getContentPane(), JButton.class)) System.out.println("BTN " + b.getText());
        dlg.dispose();
    }
}
