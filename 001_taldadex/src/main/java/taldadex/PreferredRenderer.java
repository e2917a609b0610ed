/*
 * Shows the Property in the Ispreferred column as NO only when its value prints exactly as
 * "false"; any other text, such as "FALSE" or "true", shows YES.
 */
package taldadex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.ob.ci.dom.Property;
import vrts.ob.gui.utils.Debug;

/**
* This renderer shows the Ispreferred property as YES or NO.
*/

class PreferredRenderer extends DefaultTableCellRenderer {
  public Component getTableCellRendererComponent(
          JTable table, Object value, boolean isSelected,
          boolean hasFocus, int row, int column) {

      // The super call sets colors and borders for selection and focus, and setText below then
      // replaces only the text.
      super.getTableCellRendererComponent(table, value, isSelected,
          hasFocus, row, column);

      Property key =(Property )table.getValueAt(row, column);
      	String keyStr= key.getValue().toString();
      	 String textValue=null;
      	 	try {
		      if ("false".equals(keyStr))  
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
