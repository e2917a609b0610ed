package vrts.vxvm.ce.gui.views;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.vxvm.ce.VxVmIcon;
import vrts.vxvm.util.objects2.VmObject;

//for Name column
class NameCellRenderer extends ObTableCellRenderer
{

    /**
     * Shows the cell text with the icon VxVmIcon picks for the row's object. The cell value must
     * be a VmObject, or the cast throws.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                row, column);

        table.getColumnModel();

        // now get our IData object so we can mess with it's icons
        VmObject vmid = (VmObject) table.getValueAt(row, column);
        IData id = vmid.getIData();

        // Without an IData, the cell keeps the plain rendering set by the superclass.
        if (id == null)
        {
            return this;
        }

        // get the icon information out of our IData object
        VxVmIcon myicon = new VxVmIcon();
        myicon.setCurrentObject(id);
        ImageIcon icon = myicon.getIcon();

        String toolTip = "";

        setText(value.toString());
        setIcon(icon);

        return this;
    }

}//end NameCellRenderer class
