/*
 * Renders the attach-option combo boxes of column 3. A focused cell gets a yellow border and any
 * other cell an empty border. An idle cell, neither selected nor focused, is drawn as a label with
 * the selected item, greyed out when the combo is disabled. Otherwise the combo itself is returned
 * after it requests focus.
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

class StartRepTableCellRenderer implements TableCellRenderer {

    public Component getTableCellRendererComponent(
	    JTable table, 
	    Object value, 
	    boolean isSelected, 
	    boolean hasFocus, 
	    int row, 
	    int column) {
	    String selectedItem = ((JComboBox)value).getSelectedItem().
		toString();
	    if (hasFocus == true) {
		((JComponent)value).setBorder(BorderFactory.createLineBorder(
		    Color.yellow));
	    } else {
		((JComponent)value).setBorder(BorderFactory.createEmptyBorder());
	    }
	    if (isSelected == false && hasFocus == false) {
		JLabel jLabel = new JLabel(selectedItem);
		// A disabled combo, for example after its row's attach checkbox is cleared, shows a
		// disabled label.
		if (((JComboBox)value).isEnabled() == false) {
		    jLabel.setEnabled(false);
		}	
   	        return jLabel;
	    }
	    ((JComboBox)value).requestFocus();
	    return (JComboBox)value;
	
    }
}
