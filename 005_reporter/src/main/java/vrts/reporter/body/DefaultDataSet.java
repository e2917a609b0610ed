/*
 * Stores a report dataset as a Vector of row Vectors: row 0 is the X series and each later row is
 * one Y series, so table rows are series and table columns are points. It serves as a Swing table
 * model and, through a DataManagerAdaptor built around it, as a chart data source. Each mutator
 * changes the rows, then fires a table event and, only when chart mode is enabled, a chart event.
 * Table events are held while batch update is on, which is the initial state, until
 * setBatchUpdate(false) releases them.
 */
package vrts.reporter.body;

import com.klg.jclass.chart.ChartDataListener;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import vrts.reporter.body.chart.DataManagerAdaptor;

/**
* This class represents the default implementation of a DataSet
*/
public class DefaultDataSet extends AbstractTableModel implements DataSet {

/**
 * Each element is a row Vector, or null for a slot padded by _setRow; getRow fills nulls lazily,
 * so callers always get a Vector.
 */
private Vector rows;
private Vector pointLabels;
private static final double DEFAULT_HOLE_VALUE = Double.MAX_VALUE; 
private double holeValue = DEFAULT_HOLE_VALUE;
private Calendar baseDate = null;
/**
 * Capacity reserved in each copied row, so appended columns need no regrowth.
 */
private int columnCapacity;
private boolean fastRowAdd;
/**
 * Reset to 0 whenever the X series is replaced.
 */
private int xOriginIndex = 0;

private int batchedTableEventCount = 0;
private TableModelEvent heldTableEvent;
/**
 * Starts true, so table events fired before the first setBatchUpdate(false) are held rather than
 * delivered.
 */
private boolean batchUpdate = true;

private DataManagerAdaptor myDMAdaptor = null;

public DefaultDataSet() {
    this(20, 10);
}


public DefaultDataSet(int rowCount, int columnCount) {
    this(rowCount, columnCount, false);
}

/**
This constructor is for allowing the user to set whether vector rows added
are stored directly (without copying them into a vector with extra
capacity) to increase perf.
@param rowCount initial row capacity
@param columnCount preallocated space in number of items in a row
@param fastRowAdd if true, rows are stored as given without copying
*/
public DefaultDataSet(int rowCount, int columnCount, boolean fastRowAdd) {
    super();
    setFastAddIsOn(fastRowAdd);
    rows = new Vector(rowCount);
    this.columnCapacity = columnCount;

    myDMAdaptor = new DataManagerAdaptor(this);  
}

protected void _setRow(int index, Vector rowVector) {
    
    // By default the caller's Vector is cloned, so later changes to it do not reach this dataset;
    // the clone gets room for columnCapacity values but keeps the original size.
    if(!getFastAddIsOn()) {
	Vector cloneVec = (Vector) rowVector.clone();
	cloneVec.ensureCapacity(columnCapacity);
	cloneVec.setSize(rowVector.size());
	rowVector = cloneVec;
    }
    // Writing past the end pads with nulls; setting row 4 of a 2-row set gives size 5 with rows 2
    // and 3 null.
    if (index >= rows.size()) {
	rows.setSize(index + 1);
    }
    rows.setElementAt(rowVector, index);
}

protected void _setXOriginIndex(int orig) {
    xOriginIndex = orig;
}

public void addChartDataListener(ChartDataListener l) {
    myDMAdaptor.addChartDataListener(l);
}
  
public void addColumn(Vector newCol) {

    int rowCount = getRowCount();

    for(int i=0; i < newCol.size(); i++) {
	Object retObj = null;
	Vector currRow = null;
	// A column longer than the row count appends rows; the row is fetched again because addRow may
	// have stored a copy rather than currRow itself.
	if(i >= rows.size()) {
	    currRow = new Vector();
	    this.addRow(currRow);
	    currRow = getRow(i);
	} else {
	    currRow = getRow(i);
	}
	// Value i goes to the end of row i, so a 3-value column extends the X row and the first two
	// series by one point.
	currRow.addElement(newCol.elementAt(i));
    }
    fireTableStructureChanged();
    fireChartDataEvent(11,0,getNumSeries()-1);
}


public void addRow(Vector seriesInfo) {

    int index = getRowCount();
    _setRow(index, seriesInfo);
    fireTableRowsInserted(index, index);
    // Row n holds series n-1, so appending row 3 reports series 2.
    fireChartDataEvent(2,index-1,-1);
    
}


public void addYSeries(Vector seriesInfo) {
    int index = getRowCount();
    // An empty dataset first gets an X row of 0.0, 1.0, ... sized to the series, e.g. [0.0, 1.0,
    // 2.0] for three values, and the series then lands in row 1.
    if (index == 0) {
	// we supply the X-series
	addRow(getIdentityVector(seriesInfo.size()));
	index = 1; 
    } 
    addRow(seriesInfo);
    fireChartDataEvent(2,index,-1);

}

/**
 * For this dataset, append adds the values as a new column: each
 * value is tacked onto the end of the corresponding row.
 */
public void append(Vector vals) {

    addColumn(vals);
}


public boolean chartModeEnabled() {

    return myDMAdaptor.chartModeEnabled();
}



    // looks up a class by name for the cached class constants
    static Class classForName(String className) {

	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {

	    throw new NoClassDefFoundError(e.getMessage());
	}

    }



public void clear() {
    rows.removeAllElements();
    fireTableStructureChanged();
    fireReloadChartEvent();
}


private void fireChartDataEvent(int type, int index, int seriesNum) {

    if (myDMAdaptor.chartModeEnabled()) {
	myDMAdaptor.fireChartDataEvent(type, index, seriesNum);
    }
}
    
private void fireReloadChartEvent() {

    if (myDMAdaptor.chartModeEnabled()) {
	myDMAdaptor.fireReloadChartEvent();
    }
}
    
public void fireTableChanged(TableModelEvent tme) {
    
    // Only the latest held event is kept; the count tells setBatchUpdate whether it can be
    // replayed alone.
    if(batchUpdate) {
	heldTableEvent = tme;
	batchedTableEventCount++;
    } else {
	super.fireTableChanged(tme);
    }
}

public Calendar getBaseDate() {
    return baseDate;
}

public boolean getBatchUpdate() {
    return batchUpdate;
}

public Class getColumnClass(int x) {

    // A column's class is that of its X value, falling back to Object when the set is empty or the
    // value is null; Object's Class is looked up once and cached.
    if (getRowCount() <= 0) {
	return objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass;
    }
    Object o = getValueAt(0, x);
    return (o == null) ? (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass) : o.getClass();
}

public int getColumnCount() {
    
    return getRowCount() > 0 ? ((Vector) rows.elementAt(0)).size() : 0;
}

public String getColumnName(int x) {
    // The X value in column x serves as the column header.
    Object o = getValueAt(0, x);
    return (o == null) ? "" : o.toString();
}


public boolean getFastAddIsOn() {
    return fastRowAdd;
}


public double getHoleValue() {
    return holeValue;
}


static Class objectClass ;	
	
private Vector getIdentityVector(int size) {

    Vector v = new Vector(size);

    v.setSize(size);

    for (int i=0; i<size; i++) {
	v.setElementAt(new Double(i), i);
    }

    return v;
}

public int getNumSeries() {
    int rowCount = getRowCount();
    // The X row is not a series, so a dataset holding only that row has zero series.
    return rowCount > 1 ? rowCount - 1 : 0;
}

public Vector getPointLabels() {
    return pointLabels ;
}

public Vector getRow(int rowIndex) {
    Vector r = (Vector) rows.elementAt(rowIndex);
    if (r == null) {
	r = new Vector();
	rows.setElementAt(r, rowIndex);
    }
    return r;
}

public int getRowCount() {
    return rows.size();
}


public Object getValueAt(int x, int y) {
    Vector r = getRow(x);
    // Rows may be ragged; positions past a row's end read as null.
    if (y >= r.size()) {
	return null;
    } else {
	return r.elementAt(y);
    }
}

public int getXOriginIndex() {
    return xOriginIndex;
}

public Vector getXSeries() {

    if(getColumnCount() == 0) {
	return null;
    } else {
	return getRow(0);
    }
}


/**
@return Vector of values for series
*/
public Vector getYSeries(int seriesIndex) {

    // Series n is stored in row n+1.
    if (seriesIndex < 0 || seriesIndex > getNumSeries()) {
        throw new ArrayIndexOutOfBoundsException(seriesIndex + " > " + getNumSeries());
    }
    
    return getRow(seriesIndex + 1);
}


public boolean isCellEditable(int r, int c) {

    return false;
}



public void removeChartDataListener(ChartDataListener l) {
    myDMAdaptor.removeChartDataListener(l);
}


public void rollXOriginIndex(int offsetValue) {

    setXOriginIndex(getXOriginIndex() + offsetValue);
    // the listeners are notified within set origin index....
}

public void setBaseDate(Calendar base) {
    baseDate = base;
    fireReloadChartEvent();
}

public void setBatchUpdate(boolean state) {
    // The flag is cleared before refiring, so replayed events reach listeners instead of being
    // held again.
    batchUpdate = state;
    if(!batchUpdate) {
	// One held event is replayed as is; several collapse into a single structure change, since
	// their combined effect is not tracked.
	if(batchedTableEventCount == 1) {
	    fireTableChanged(heldTableEvent);
	} else if (batchedTableEventCount > 1) {
	    fireTableStructureChanged();
	}
	if(myDMAdaptor.chartModeEnabled()) {
	    myDMAdaptor.fireBatchedEvents();
	}
		
	heldTableEvent = null;
	batchedTableEventCount = 0;
    }
}

public void setFastAddIsOn(boolean state) {
    fastRowAdd = state;
}

public void setHoleValue(double h) {

    holeValue = h;
    fireChartDataEvent(1,-1,-1);
    
}

public void setPointLabels(Vector newLabels) {
    
    // Fast add keeps the caller's Vector itself.
    if(getFastAddIsOn()) {
	pointLabels = newLabels;
    } else {
	pointLabels = (Vector) newLabels.clone();
    }
    fireReloadChartEvent();
}



public void setValueAt(Object obj, int xCoord, int yCoord) {
  
    
    Vector r = getRow(xCoord);
    // Writing past a row's end first grows it with nulls.
    if (yCoord >= r.size()) {
	r.setSize(yCoord + 1);
    }
    r.setElementAt(obj, yCoord);
    fireTableCellUpdated(xCoord, yCoord);
    fireReloadChartEvent();

}


public void setXOriginIndex(int origin) {
    _setXOriginIndex(origin);
    fireReloadChartEvent();
}

/**
 * set the x series
 */
public void setXSeries(Vector xSeries) {

    // With no columns yet the X series is appended as a row; otherwise row 0 is replaced and a
    // structure change fired, because the column count may differ.
    if (getColumnCount() == 0) {
	addRow(xSeries);
    } else {
	_setRow(0, xSeries);
	fireTableStructureChanged();
    }
    // The origin is reset without an event, so only the single reload below is fired.
    _setXOriginIndex(0);
    fireReloadChartEvent();
}


public void setYSeries(int seriesIndex, Vector seriesInfo) {
    int rowCount = getRowCount();
    if (rowCount == 0) {
	// we supply the X-series
	addRow(getIdentityVector(seriesInfo.size()));
    }
    // A series index past the current rows pads the gap with null rows through _setRow.
    _setRow(seriesIndex + 1, seriesInfo);
    fireTableRowsInserted(seriesIndex + 1, seriesIndex + 1);
    fireChartDataEvent(1,seriesIndex,-1);
}
}
