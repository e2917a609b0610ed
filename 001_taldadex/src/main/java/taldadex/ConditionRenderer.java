/*
 * Shows a cell holding a numeric Property as NO when its value parses to zero and YES otherwise,
 * so "0" gives NO and "3" gives YES.
 */
package taldadex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.ob.ci.dom.Property;
import vrts.ob.gui.utils.Debug;

/**
* This renderer shows the numeric Condition property as YES
* (non-zero) or NO (zero).
*/
class ConditionRenderer extends DefaultTableCellRenderer {
  public Component getTableCellRendererComponent(
          JTable table, Object value, boolean isSelected,
          boolean hasFocus, int row, int column) {

      // Keeps the selection and focus styling set by the super call; only the text is replaced
      // below.
      super.getTableCellRendererComponent(table, value, isSelected,
          hasFocus, row, column);

      // Reads the cell from the table as a Property rather than using value.
      Property key =(Property )table.getValueAt(row, column);
		String keyStr= key.getValue().toString();
		int numericValue=0;
		if(keyStr!=null)
			numericValue=Integer.parseInt(keyStr);
		String textValue=null;
		try {
		    if (numericValue==0)  
			 textValue="NO";
		    else 
			textValue="YES";
		} catch (Exception err) { 
	      	    Debug.write(err);
	        }
		setText(textValue);
	 return this;
  }
}
