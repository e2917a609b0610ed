package vrts.vvr.ce.gui.widgets;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import vrts.util.Bug;

/* JTable that moves the focus to the cell editor
   when editing starts */
public class VVRTable extends JTable {
    
    public VVRTable(TableModel dm) {
	super(dm);
    }
    
    public boolean editCellAt (int row, int column) {
	Bug.log(this,"In editCellAt() of MyJTable");
	boolean vl = super.editCellAt(row,column);
	// The editor component exists only when editing actually started, so focus is requested only
	// in that case.
	if (vl) {
	    getEditorComponent().requestFocus();	
        }
	return vl;
    }
}
