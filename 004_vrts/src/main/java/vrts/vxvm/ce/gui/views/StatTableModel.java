package vrts.vxvm.ce.gui.views;

import javax.swing.table.DefaultTableModel;

/**
 * Model of the online statistics table: column 0 holds the monitored VmObject, column 1 its
 * activity icon, the other columns the sampled values. The cells are read-only; a column reports
 * the class of its first value so the icon column is drawn as an image.
 */
public class StatTableModel extends DefaultTableModel
{
    public StatTableModel()
    {
        super();
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    public Class getColumnClass(int column)
    {
        if (getRowCount() > 0 && getValueAt(0, column) != null)
            return getValueAt(0, column).getClass();
        return Object.class;
    }
}
