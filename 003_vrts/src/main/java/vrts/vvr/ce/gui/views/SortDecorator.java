package vrts.vvr.ce.gui.views;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.widgets.SortingHeaderRenderer;

/**
 * Shows realModel's rows in the order held by indexes. A row with a non-empty first column starts
 * a group, the following rows with an empty first column join it, and sorting moves whole groups.
 */
class SortDecorator implements TableModelListener, TableModel {

    private int[] indexes;
    private Vector rdsRowVect;
    /**
     * Static, so one sort direction is shared by all instances, and each constructor resets it.
     */
    public static int sortOrder;
    public static int ASCENDING  = 1;
    public static int DESCENDING = 2;
    public static int NOT_SORTED = 3;
    private TableModel realModel;

    // need a kind of Vector of rds Vectors, Where each RDS Vector contains the indexes of the rds rows
    // from the unsorted model.
    // We essentially work on the data in the realModel and shuffle the rows using indexes (remaining unchanged)
    // entries in the RDS rds Vects and swap the elements.

// Implement a couple of essiantials of the TableModel interface

    public SortDecorator(TableModel realModel) {
        if (realModel == null) {
            throw new IllegalArgumentException("null models are not allowed");
        }
        this.realModel = realModel;
        this.realModel.addTableModelListener(this);
	this.sortOrder = NOT_SORTED;
// save the real model form the table so we can get to it later
// use our model so we can override its functionality.
        allocate();
    }

    public Object getValueAt(int row, int column) {
	Bug.log(this,"realModel (rows,columns) = "+realModel.getRowCount()+" " 
						+realModel.getColumnCount());
	Bug.log(this,"getValueAt(row, column) = "+row+" "+column);
	try {
        	// Display rows map through indexes; a row outside the array yields null.
        	return realModel.getValueAt(indexes[row], column);
	} catch (ArrayIndexOutOfBoundsException aex) {
		Bug.log(this,"getValueAt() row = "+row+" "
			+"Column = "+column+" "+aex.toString());
		return null;
	}

    }

    public void setValueAt(Object aValue, int row, int column) {
	Bug.log(this,"realModel (rows,columns) = "+realModel.getRowCount()+" " 
						+realModel.getColumnCount());
	Bug.log(this,"setValueAt(aValue, row, column) = "+aValue+" "+row+" "+column);
	try {
        	realModel.setValueAt(aValue, row, column);
	} catch (ArrayIndexOutOfBoundsException aex) {
		Bug.log(this,"setValueAt() row = "+row+" "
				+"Column = "+column+" "+aex.toString());
	}
    }

    public void tableChanged(TableModelEvent e) {}

    public void sort(int column) {
	// Groups are always compared by column 0 of their first row.
	int sortColumn = 0;
	int vectSize = getRowCount();
	vectSize = rdsRowVect.size(); // number of row groups
	if(this.sortOrder == this.NOT_SORTED) {
		this.sortOrder = this.ASCENDING;
	}
	// Group i is compared with every later group. After a swap, zeroth becomes the first row of
	// the group now at i.
	for( int i=0; i < vectSize - 1; i++) {
		Vector iRdsVect = (Vector)rdsRowVect.elementAt(i);
		Integer zeroth = (Integer)iRdsVect.elementAt(0);
		for(int j=i+1; j < vectSize; j++) {
			Vector jRdsVect = (Vector)rdsRowVect.elementAt(j);
			Integer zero = (Integer)jRdsVect.elementAt(0);
			// compare
			if(this.ASCENDING == this.sortOrder) {
				if(compare(zeroth.intValue(), zero.intValue(), sortColumn) < 0) { // ith is more that jth
					swap(i, j);
					zeroth = zero;
				}
			} else if(this.DESCENDING == this.sortOrder) {
				if(compare(zeroth.intValue(), zero.intValue(), sortColumn) > 0) { // ith is less that jth
					swap(i, j);
					zeroth = zero;
				}
			}
		}
	}

	TableColumn rdsIDCol;
	try {
		// If the column is not found, the method returns before toggling sortOrder, so the next
		// call sorts the same way again.
		rdsIDCol = DetMonPanel.m_detMonitorTable.getColumn(VVRCommon.resource.getText("COL_RDS_ID"));
	} catch (Exception e) {
		e.printStackTrace();
		rdsIDCol = null;
		return;
	}
	SortingHeaderRenderer sortingHeaderRenderer =
			                       (SortingHeaderRenderer)rdsIDCol.getHeaderRenderer();
	// Toggled so the next call sorts the other way.
	if(this.DESCENDING == this.sortOrder) {
		sortingHeaderRenderer.sortOrder = SortingHeaderRenderer.ASCENDING;
		this.sortOrder = this.ASCENDING;
	} else if(this.ASCENDING == this.sortOrder) {
		sortingHeaderRenderer.sortOrder = SortingHeaderRenderer.DESCENDING;
		this.sortOrder = this.DESCENDING;
	}
    } // end of sort

    /**
     * Example: first-column values "A", "", "B", "" give groups [0,1] and [2,3]. If row 0 has an
     * empty first column, no group is stored. With no rows, one empty group is stored.
     */
    private void allocate() {
        indexes = new int[getRowCount()];
        // initialise with identity mapping
        for (int row = 0; row < indexes.length; row++) {
            indexes[row] = row;
        }

	// create a kind of vector of vectors for the indexes
	// enforce a rule only the "Heading" rows can be sorted. When
	// multi varted Heading rows enter the arena we should ensure
	// darkness visits :)
        rdsRowVect = new Vector();

	// just one vector so put all the rows we have loop through in it
	Vector iRdsVect = new Vector();
	String emptyString = new String("");
	for (int row = 0; row < indexes.length; row++) {
		// First-column values must be non-null Strings.
		if( ((String )realModel.getValueAt(row,0)).equals( emptyString ) ) {
			if(row == 0) {
				// should definitely abort
				return;
			}
			// don't sort this 
			// we essentially don't create a new vector and continue adding to iRdsVect
			iRdsVect.add(new Integer(row));
		} else {
			if(row == 0) {
				iRdsVect = new Vector();
				iRdsVect.add(new Integer(row));
			} else {
				rdsRowVect.add(iRdsVect);
				iRdsVect = new Vector();
				iRdsVect.add(new Integer(row));
			}
		}
	}//end for
	// adding the final vector
	rdsRowVect.add(iRdsVect);
    } // end of allocate

    /**
     * Exchanges two whole groups, then rebuilds indexes by flattening every group in order.
     * Swapping groups [0,1] and [2] gives indexes 2, 0, 1.
     */
    public void swap(int firstVectIndex, int secondVectIndex) {
// the swap should delete the corresponding rads from the vector
// and then insert them at the second index
		Vector secondVect = (Vector)rdsRowVect.elementAt(secondVectIndex);
		Vector firstVect = (Vector)rdsRowVect.elementAt(firstVectIndex);
		rdsRowVect.removeElementAt(firstVectIndex);
		rdsRowVect.insertElementAt(secondVect, firstVectIndex);
		rdsRowVect.removeElementAt(secondVectIndex);
		rdsRowVect.insertElementAt(firstVect, secondVectIndex);
		// update our indexes array
		int indexCount = 0;
		for(int rdsVectIndex=0; rdsVectIndex < rdsRowVect.size(); rdsVectIndex++) {
			Vector iVect = (Vector)rdsRowVect.elementAt(rdsVectIndex);
			for(int rdsRowIndex=0; rdsRowIndex < iVect.size(); rdsRowIndex++) {
					Integer intIndex = (Integer) iVect.elementAt(rdsRowIndex);
					int index = intIndex.intValue();
					indexes[indexCount] = index;
					indexCount++;
			}
		}
    } // end swap

    public int compare(int rowIndex1, int rowIndex2, int sortColumn) {
	String s1 = (String)realModel.getValueAt(rowIndex1, sortColumn);
	String s2 = (String)realModel.getValueAt(rowIndex2, sortColumn);
	// The order is reversed: the result is negative when s1 sorts after s2, and it is reduced to
	// -1, 0 or 1.
	int result = s2.compareTo(s1);
	if(result == 0) {
		return 0;
	} else if(result < 0) {
		return -1;
	} else if(result > 0) {
		return 1;
	}
	return 0;
    }

    public int getRowCount() {
        return realModel.getRowCount();
    }

    public int getColumnCount() {
        return realModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return realModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return realModel.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public void addTableModelListener(TableModelListener l) {
        realModel.addTableModelListener(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        realModel.removeTableModelListener(l);
    }
}
