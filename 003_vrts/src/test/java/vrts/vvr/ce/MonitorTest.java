/*
 * Drives the monitor window and checks a legend panel. The window opens from rds1's Action menu,
 * and its first row is checked. The test then moves to the detailed view and back again, and each
 * switch is confirmed by waiting for the window title. Next it hides a column through the Columns
 * dialog and restores it with Reset. After each change it waits for the static detailed table's
 * header, then checks the matching user preference. The legend test builds a LegendPanel directly
 * and needs no window.
 */
package vrts.vvr.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.*;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToggleButton;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.common.preferences.VPreferences;
import vrts.vvr.ce.gui.views.DetMonPanel;
import vrts.vvr.ce.gui.views.LegendPanel;
import vrts.vvr.ce.gui.views.MainFrame;

/**
 * The Monitor window with its monitor and detailed views, and the Columns dialog.
 */
public class MonitorTest {
    /**
     * Every test class calls start, but start returns at once after its first run, so all classes
     * share one console and its sample data.
     */
    @BeforeClass
    public static void startExtension() throws Exception {
        start();
    }

    /**
     * Polls Frame.getFrames up to 200 times, 50 ms apart, for about 10 seconds in all. It returns
     * the first showing MainFrame whose title equals the given one exactly, and throws
     * AssertionError if none shows up.
     */
    private static MainFrame frame(String title) throws Exception {
        for (int n = 0; n < 200; n++) {
            Frame[] f = Frame.getFrames();
            for (int i = 0; i < f.length; i++)
                if (f[i] instanceof MainFrame && f[i].isShowing() && title.equals(f[i].getTitle()))
                    return (MainFrame)f[i];
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    /**
     * Column names are read in view order and each is closed by '|'. For columns A and B the
     * result is "|A|B|", so a contains check on "|name|" matches a whole column name only.
     */
    private static String header(JTable table) {
        StringBuffer b = new StringBuffer("|");
        for (int i = 0; i < table.getColumnCount(); i++)
            b.append(table.getColumnName(i)).append('|');
        return b.toString();
    }

    /** Checks or unchecks a row of the Columns dialog with its Show or Hide button. */
    private static void showColumn(final Dialog columns, final String name, final boolean show) throws Exception {
        // Runs on the event thread and waits for it, so the selection and click are done before
        // showColumn returns.
        onEdt(new Runnable() {
            public void run() {
                // Column 0 of the dialog's table holds JCheckBox values whose text is the column
                // name. If no row matches, the selection is left as it was.
                JTable table = all(columns, JTable.class).get(0);
                for (int row = 0; row < table.getRowCount(); row++)
                    if (((JCheckBox)table.getValueAt(row, 0)).getText().equals(name))
                        table.setRowSelectionInterval(row, row);
                button(columns, text(show ? "BUTTON_SHOW_ID" : "BUTTON_HIDE_ID")).doClick();
            }
        });
    }

    @Test
    public void monitorWindow() throws Exception {
        // Clicked later so that the window it opens cannot block the test thread. menuItem first
        // selects vvr-rds1 so that the Actions menu lists the item.
        clickLater(menuItem(object("vvr-rds1"), text("MENU_MONITOR_VIEW")));
        final MainFrame window = frame(text("MONITOR_VIEW_ID"));
        // The delimiters require the RDS name and the RVG-with-host text to be adjacent shown
        // texts.
        assertTrue(shown(window.getContentPane()).contains("|rds1|rvg1 (localhost)|"));

        // The detailed view from the View menu; the tool-bar button then switches back.
        clickLater(window.getJMenuBar().getMenu(1).getItem(1));
        // Waiting for the detailed title before reading the table ensures the detailed view has
        // replaced the monitor view.
        frame(text("DETAILED_MON_VIEW_ID"));
        String detail = header(DetMonPanel.m_detMonitorTable);
        assertTrue(detail, detail.indexOf("|" + text("COL_UPPER_THR_ID") + "|")
                   < detail.indexOf("|" + text("COL_LOWER_THR_ID") + "|"));
        JTable table = DetMonPanel.m_detMonitorTable;
        // Every cell is joined with '|' delimiters, so that 82 matches the secondary host only as
        // a whole cell value.
        String cells = "|";
        for (int row = 0; row < table.getRowCount(); row++)
            for (int col = 0; col < table.getColumnCount(); col++)
                cells += table.getValueAt(row, col) + "|";
        assertTrue(cells, cells.contains("|127.0.0.2|"));
        // The first toggle button in tree order is taken as the view switch. Each click is
        // followed by a wait for the new title, so the second click cannot land before the first
        // has taken effect.
        JToggleButton toggle = all(window.getContentPane(), JToggleButton.class).get(0);
        clickLater(toggle);
        frame(text("MONITOR_VIEW_ID"));
        clickLater(toggle);
        frame(text("DETAILED_MON_VIEW_ID"));

        // Settings > Columns: hiding a column drops it from the table and the preferences.
        String sent = text("COL_PACKETS_SENT_ID");
        // Menu index 2, item 0 is the Columns entry; the lookup is by position, so moving menus or
        // items changes what is clicked.
        clickLater(window.getJMenuBar().getMenu(2).getItem(0));
        showColumn(dialog(text("COLUMNS_ID")), sent, false);
        // OK is clicked later on the event thread, so the header is polled below rather than read
        // at once.
        press(text("COLUMNS_ID"), text("OK"));
        // Polls up to 100 times 50 ms, about 5 seconds, for the column to leave the header.
        for (int n = 0; n < 100 && header(DetMonPanel.m_detMonitorTable).contains("|" + sent + "|"); n++)
            Thread.sleep(50);
        assertFalse(header(DetMonPanel.m_detMonitorTable).contains("|" + sent + "|"));
        // The preference key is the column's shown name followed by ".show", in the VVR/DetMon
        // node.
        assertEquals(Boolean.FALSE, VPreferences.getUserPreferences("VVR", "DetMon").get(sent + ".show"));

        clickLater(window.getJMenuBar().getMenu(2).getItem(0));
        final Dialog columns = dialog(text("COLUMNS_ID"));
        onEdt(new Runnable() {
            public void run() {
                JTable table = all(columns, JTable.class).get(0);
                // Selects from row 0 to the last row, that is, every row.
                table.setRowSelectionInterval(0, table.getRowCount() - 1);
            }
        });
        // With every row selected there is no row to move down to.
        assertFalse(button(columns, text("BUTTON_MOVE_DOWN_ID")).isEnabled());
        press(text("COLUMNS_ID"), text("BUTTON_RESET_ID"));
        // Reset is clicked later on the event thread; this pause gives it time to run before OK is
        // pressed.
        Thread.sleep(200);
        press(text("COLUMNS_ID"), text("OK"));
        for (int n = 0; n < 100 && !header(DetMonPanel.m_detMonitorTable).contains("|" + sent + "|"); n++)
            Thread.sleep(50);
        assertTrue(header(DetMonPanel.m_detMonitorTable).contains("|" + sent + "|"));
        assertEquals(Boolean.TRUE, VPreferences.getUserPreferences("VVR", "DetMon").get(sent + ".show"));
        onEdt(new Runnable() {
            public void run() {
                // Disposing the window keeps later frame lookups from finding this window still
                // showing.
                window.dispose();
            }
        });
    }

    @Test
    public void legendIgnoresStatesItHasNoPlaceFor() {
        // Unknown rlink modes, states and protections read as 0, an unknown RVG state as 20.
        LegendPanel legend = new LegendPanel();
        legend.addIconInLegend(0, VVRImages.RLINK_STATE_UNKNOWN);
        legend.addIconInLegend(20, VVRImages.RVG_STATE_UNKNOWN);
        legend.removeIconFromLegend(0);
        legend.addIconInLegend(14, VVRImages.RLINK_ACTIVE);
        // all returns labels in tree order. The first label is RLINK_ACTIVE's only if neither the
        // entry at 0, which was then removed, nor the entry at 20 left a label ahead of the one at
        // 14.
        assertEquals(VVRImages.RLINK_ACTIVE.getDescription(), all(legend, JLabel.class).get(0).getText());
    }
}
