package vrts.vvr.ce.gui.widgets;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.util.Bug;

public class VVRTableModel extends DefaultTableModel {                
    
    public Class getColumnClass(int column){
	// The class is taken from row 0; an empty table or a null cell in row 0 falls back to the default.
	if (getRowCount() == 0 || getValueAt(0,column) == null)
	    return super.getColumnClass(column);
	return getValueAt(0,column).getClass();
    }
    
    public boolean isCellEditable(int row, int column) {
	if (column == 0 || column == 1)
	    return false;
	return true;
    }	
    
    // To remove particular column from table
    public void removeColumn(int col) {
	
	Bug.log(this,"######### Entering removeColumn of VVRTableModel "+col);
	// Cells are removed first, then the identifier, so every row keeps exactly one value per
	// column.
	for (int i=0;i<getRowCount();i++) {
	    Vector x=(Vector)dataVector.elementAt(i);
	    x.removeElementAt(col);
	}
	
	columnIdentifiers.removeElementAt(col);
	fireTableStructureChanged();
	Bug.log(this,"######### Exiting removeColumn of VVRTableModel");
    }
}
