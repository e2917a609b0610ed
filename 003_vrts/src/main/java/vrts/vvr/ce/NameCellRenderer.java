/*
 * Draws a table name cell as the row object's Name value beside an icon chosen by VVRIcon for that
 * object.
 */
package vrts.vvr.ce;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;

class NameCellRenderer extends ObTableCellRenderer 
{
    public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) 
    {
    	super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
       	// The object is taken from the model's row header at the same index, not from the cell
       	// value. So the table model must be an ObTableModel whose header lines up with its rows.
       	IData obj =  (IData)((ObTableModel)(table.getModel())).getRowHeader().elementAt(row);
        if( obj==null ) return this;
        ImageIcon icon = null;
		String str_val = "-";
		Property name = obj.getProperty("Name");
        // Without a Name property, text and icon stay as the superclass call left them.
        if(name != null)
        {
			str_val = name.getValue().toString();
        	VVRIcon  vvr_icon = new VVRIcon();
			vvr_icon.setCurrentObject(obj);
			icon = vvr_icon.getIcon();
			((JLabel)this).setText(str_val);
			((JLabel)this).setIcon(icon);
        }
        return this;
    }
} 
// End of class NameCellRenderer
