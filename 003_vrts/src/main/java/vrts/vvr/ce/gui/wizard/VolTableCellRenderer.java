package vrts.vvr.ce.gui.wizard;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.util.objects.VISISObject;
import vrts.vvr.utils.objects.VmVolume;

/*
 * This class overrides the default table cell renderer and provides the volume
 * name within the table
 */

class VolTableCellRenderer extends JLabel implements
    TableCellRenderer {

    /**
     * Shows the device name of the volume, followed by the volume name when
     * the two differ.
     **/
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {

        if (value instanceof VISISObject) {
            String str = (((VmVolume) value)
                .getNamefromDeviceName());
            // Compared ignoring case: "vol1" against "VOL1" shows just "vol1", while "dev1"
            // against "vol1" shows "dev1 : vol1".
            if (!str.equalsIgnoreCase(((VmVolume) value).getName())) {
                str = str.concat(" : ");
                str = str.concat(((VmVolume) value).getName());
            }
            setText(str);
        }
        if (hasFocus) {
            setBorder(BorderFactory.createLineBorder(Color.yellow));
        }
        else {
            // This label is reused for every cell, so the border is reset here to clear one left
            // by an earlier focused cell.
            setBorder(BorderFactory.createEmptyBorder());
        }

        return this;
    }
}
