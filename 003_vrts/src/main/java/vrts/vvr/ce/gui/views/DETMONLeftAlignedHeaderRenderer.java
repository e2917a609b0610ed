package vrts.vvr.ce.gui.views;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer for the detailed monitor table: the fixed column text, left aligned, in
 * the look and feel's table-header colors, font and border.
 */
class DETMONLeftAlignedHeaderRenderer extends JLabel implements TableCellRenderer {

    DETMONLeftAlignedHeaderRenderer(String text) {
        super(text);
        setHorizontalAlignment(SwingConstants.LEFT);
        setOpaque(true);
    }

    public void updateUI() {
        super.updateUI();
        LookAndFeel.installColorsAndFont(this, "TableHeader.background",
                                         "TableHeader.foreground", "TableHeader.font");
        LookAndFeel.installBorder(this, "TableHeader.cellBorder");
    }

    // The text is fixed at construction; value is ignored.
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        return this;
    }
}
