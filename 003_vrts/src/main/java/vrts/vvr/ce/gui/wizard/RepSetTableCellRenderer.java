/*
 * Draws table cells whose values are Swing components: a focused cell gets a yellow line border
 * and any other cell an empty one. When the cell is neither selected nor focused, it is shown as a
 * plain label holding its combo box's selected item, except in rows 3, 4 and 6.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class RepSetTableCellRenderer implements TableCellRenderer {

    public Component getTableCellRendererComponent(
	    JTable table, 
	    Object value, 
	    boolean isSelected, 
	    boolean hasFocus, 
	    int row, 
	    int column) {
	    if (hasFocus == true) {
		((JComponent)value).setBorder(BorderFactory.createLineBorder(
						  Color.yellow));
	    } else {
		((JComponent)value).setBorder(BorderFactory.createEmptyBorder());
	    }
	    if (isSelected == false && hasFocus == false) {
		// Rows 3, 4 and 6 keep the component even when idle, so their value need not be a
		// JComboBox.
		if (!(row == 3 || row == 4 || row == 6)) {
		   String selectedItem = ((JComboBox)value).getSelectedItem().
		                         toString();
		   return new JLabel(selectedItem);
		} else {
		    return (JComponent)value;
		}    
	    }    
   	    return (JComponent)value;
   
    }
}
