package vrts.reporter.body;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import vrts.reporter.Util;
import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.body.grid.GridModel;
import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.body.table.TabularModel;
import vrts.reporter.event.BodyModelEvent;
import vrts.reporter.event.BodyModelListener;

/**
* Basic implementation of the BodyModel.
* Manages the modeling (data for our purposes) for the body of a report.
*/

public class DefaultBodyModel implements BodyModel {

    // Data Models
    private Vector tabulars = new Vector(4);
    private Vector grids = new Vector(4);
    private ChartableModel chartable = null;
    private Vector dataSets = new Vector(4);
    private int currentModelIndex; // AKA datasetIndex

    // our properties for our rendering
    private BodyProperties bodyProperties;
    private ChartProperties chartProperties;
    private TableProperties[][] tableProperties;

    // The object we fire events with
    private EventListenerList bodyModelListeners = new EventListenerList();
    
    /**
     * Nesting depth of setBatchUpdate(true) calls. While it is above zero, events are held instead
     * of delivered; heldEvent keeps only the latest and batchedEvents counts them.
     */
    private int batchUpdate = 0;
    private BodyModelEvent heldEvent;
    private int batchedEvents = 0;
    /**
     * Shared reset event that carries only the source. It is sent by clear() and when a batch
     * collapses several held events into one.
     */
    private final BodyModelEvent RESET_EVENT = new BodyModelEvent(this);
    static Class bodyModelListenerClass;


/**
This constructor sets the properties of the default 
bodyModel.
@param props the BodyProperties for this bodyModel
*/
    public DefaultBodyModel(BodyProperties props) {
	super();

	// Leaves exactly one empty data set as current (index 0), so getCurrentDataSet works straight
	// after construction. bodyProperties is still null here, and clear() does not read it.
	clear();
	setProperties(props);
    }

    public void addBodyModelListener(BodyModelListener l) {
	
	// EventListenerList stores (class, listener) pairs. The listener Class object is looked up
	// once and then cached in the static field.
	bodyModelListeners.add(bodyModelListenerClass == null ?
			       (bodyModelListenerClass = 
				classForName("vrts.reporter.event.BodyModelListener")) 
			       : bodyModelListenerClass, l);
    }
    
   /**
    * Append a column - a new column will be added to the end of the current 
    * dataset.
    */
    public void addColumn(Vector vals) {
        DataSet data = getCurrentDataSet();
	
	data.addColumn(vals);
    }

   /**
    * Append a column - a new column will be added to the end of the current 
    * dataset.
    */
    public void addColumn(Object[] vals) {
	addColumn(Util.arrayToVector(vals));
    }
/**
Add a new Dataset at the end of the current list of datasets
and set it to be the current one so things can be appended to it.
*/
    public void addDataSet() {
	addDataSet(new DefaultDataSet());
    }
    
public void addDataSet(DataSet dataSet) {
	// getNumDataSets() is dataSets.size(), so the vector grows by one null slot. setDataSet then
	// finds no old entry and fires no replace event. Example: with 2 sets, the size becomes 3 and
	// the new set goes in at index 2.
	int lastDataSet = getNumDataSets();
	
	if (lastDataSet <= dataSets.size()) {
	    dataSets.setSize(lastDataSet + 1);
	}
	setDataSet(lastDataSet, dataSet);
	// The new set becomes current, so later addRow, addColumn and series calls fill it.
	setDataSetIndex(lastDataSet);
    }
/**
 * Add a row to the current dataset.
 */
    public void addRow(Vector vals) {
        DataSet data = getCurrentDataSet();

	data.addRow(vals);
    }

/**
 * Add a row to the current dataset.
 */
    public void addRow(Object[] vals) {
	addRow(Util.arrayToVector(vals));
    }
/**
* add the Y-series for next point on x-axis.
*
* @param vals values for series
*/
    public void addYSeries(Vector vals) {
        DataSet data = getCurrentDataSet();
        data.addYSeries(vals);
    }

/**
* add the Y-series for next point on x-axis.
*
* @param vals values for series
*/
    public void addYSeries(Object[] vals) {
	addYSeries(Util.arrayToVector(vals));
    }

    // looks up a class by name for the cached class constants
    static Class classForName(String className) {

	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {

	    // Turns the checked exception into an Error, so callers of the lazy class lookup need no
	    // try block.
	    throw new NoClassDefFoundError(e.getMessage());
	}

    }

/**
* clear  
*/
    public void clear() {
	// The cached table, grid and chart models wrap the old data sets, so they are dropped and
	// rebuilt on the next request.
	tabulars.setSize(0);
	grids.setSize(0);
	chartable = null;
	dataSets.setSize(0);
	// With the vector now empty, this adds set 0 and makes it current.
	addDataSet();
	fireReset();
    }
    
    protected void fireBodyModelEvent(BodyModelEvent evt) {
	
	// While batching, only the most recent event survives; the count decides what is sent when the
	// batch ends.
	if(batchUpdate > 0) {
	    heldEvent = evt;
	    batchedEvents++;
	} else {	
	    Object[] listeners = bodyModelListeners.getListenerList();
	    // The listener array alternates class, listener, so the loop steps by two.
	    for (int i = 0; i < listeners.length; i += 2) {
		if ((bodyModelListenerClass == null ? 
		     (bodyModelListenerClass = 
		      classForName("vrts.reporter.event.BodyModelListener"))
		     : bodyModelListenerClass) == (Class)listeners[i]) {
		    ((BodyModelListener)listeners[i + 1]).bodyModelChanged(evt);
		}
	    }
	}
    }

    protected void fireDataSetReplaced(int setNum) {
	fireBodyModelEvent(new BodyModelEvent
			   (this, 1, setNum));
    }
    
    protected void fireReset() {
	fireBodyModelEvent(RESET_EVENT);
    }
    
    
/**
* return calendar of reference (zero) point
*
@return calendar 
*/
    public Calendar getBaseDate() {
	
	return getCurrentDataSet().getBaseDate();
    }
    
/**
* return chart
*
@return ChartableModel
*/
    public ChartableModel getChartableModel() {
	
	// Built once over the whole dataSets vector, using the "chart" property as it is at that
	// moment. Only clear() discards it.
	if (chartable == null) {
	    chartable = new vrts.reporter.body.chart.ChartableModel
		(dataSets, (ChartProperties)(bodyProperties.getProperty
					      ("chart")));
	}
	return chartable;
    }

    
    protected DataSet getCurrentDataSet() {
	// Vector.elementAt throws ArrayIndexOutOfBoundsException if the current index is outside the
	// set list.
	return (DataSet)dataSets.elementAt(currentModelIndex);
    }
    
    public DataSet getDataSet(int dataSetNumber) {
	return (DataSet)dataSets.elementAt(dataSetNumber);
    }
    
    public int getDataSetIndex() {
	return currentModelIndex;
    }
/**
* return grid
*
@return GridModel
*/
    public GridModel getGridModel(int dataSetNumber) {
	
	// Returns null for a set number past the existing sets. Otherwise the grid is created on first
	// request and cached per set index, with null padding between entries.
	if (dataSets.size() <= dataSetNumber) {
	    return null;
	}
	
	if (grids.size() <= dataSetNumber) {
	    grids.setSize(dataSetNumber + 1);
	}
	GridModel grid = (GridModel)grids.elementAt(dataSetNumber);
	if (grid == null) {
	    GridProperties grProps = bodyProperties.getGridProperties(dataSetNumber);
	    
	    grid = new GridModel(getDataSet(dataSetNumber), grProps);
	    grids.setElementAt(grid, dataSetNumber);
	}
	
	return grid;
    }
    
    public int getNumDataSets() {
	return dataSets.size();
    }
    
/**
* return labels for each x point
*
@return vector labels
*/
    public Vector getPointLabels() {
	return getCurrentDataSet().getPointLabels();
    }

/**
* get the current properties
*
* @return props
*/
    public BodyProperties getProperties() {
	return bodyProperties;
    }

/**
* return table
*
@return TabularModel
*/
    public TabularModel getTablularModel(int dataSetNumber) {
	
	// Same lazy, per-set caching as getGridModel. Returns null past the last set.
	if (dataSets.size() <= dataSetNumber) {
	    return null;
	}
	
	if (tabulars.size() <= dataSetNumber) {
	    tabulars.setSize(dataSetNumber + 1);
	}
	TabularModel tabular = (TabularModel)tabulars.elementAt(dataSetNumber);
	if (tabular == null) {
	    TableProperties tabProps = bodyProperties.getTableProperties(dataSetNumber);
	    
	    tabular = new TabularModel(getDataSet(dataSetNumber), tabProps);
	    tabulars.setElementAt(tabular, dataSetNumber);
	}
	
	return tabular;
    }
/**
* remove given listener from this bodyModel
*
*/
    public void removeBodyModelListner(BodyModelListener l) {
	
	bodyModelListeners.remove(bodyModelListenerClass == null ? 
				  (bodyModelListenerClass = 
				   classForName("vrts.reporter.event.BodyModelListener")) 
				  : bodyModelListenerClass , l);
    }
    
/**
* set calendar of reference (zero) point
*
* @param aCalendar
*/
    public void setBaseDate(Calendar aCalendar) {

        getCurrentDataSet().setBaseDate(aCalendar);
    }

    public void setBatchUpdate(boolean doBatch) {
	if(doBatch) {
	    batchUpdate++;
	} else {
	    // Only the outermost end of a batch flushes. An unmatched false at depth zero is ignored.
	    // The counter is already zero when this line flushes, so the event below is delivered
	    // directly.
	    if(batchUpdate > 0 && --batchUpdate == 0) {
		if(batchedEvents == 1) {
		    fireBodyModelEvent(heldEvent);
		} else if(batchedEvents > 1) {
		    fireReset();
		}
		heldEvent = null;
		batchedEvents = 0;
	    }
	}
    }
    
    public void setDataSet(int number, DataSet data) {

	if (data == null) {
	    throw new IllegalArgumentException("parameter is null");
	}
	
	// elementAt throws if number is not an existing slot, so callers must grow the vector first. A
	// replace event fires only when the slot held a set before.
	DataSet old = (DataSet)dataSets.elementAt(number);
	dataSets.setElementAt(data, number);
	if (old != null) {
	    if (number < grids.size()) grids.setElementAt(null, number);
	    if (number < tabulars.size()) tabulars.setElementAt(null, number);
	    fireDataSetReplaced(number);
	}
    }
    
    public void setDataSetIndex(int dataSetNumber) {
	// No range check is made here; a bad index surfaces at the next getCurrentDataSet call.
	currentModelIndex = dataSetNumber;
    }
    
/**
* set the hole value
*
* @param value the hole value
*/
    public void setHoleValue(double value) {

        getCurrentDataSet().setHoleValue(value);
    }

/**
* set labels for each x point
*
* @param vector labels
*/
    public void setPointLabels(Vector labels) {

        getCurrentDataSet().setPointLabels(labels);
    }

    public void setProperties(BodyProperties props) {

	bodyProperties = props;
    }

    
/**
*  set X-series (series 0)
*/
    public void setXSeries(Vector x) {
	getCurrentDataSet().setXSeries(x);
    }

/**
*  set X-series (series 0)
*/
    public void setXSeries(Object[] x) {
	setXSeries(Util.arrayToVector(x));
    }
/**
* set the Y-series for a series.
*
* @param seriesIndex is number of series to set Y of (0-based)
* @param vals values for series
*/
    public void setYSeries(int seriesIndex, Vector vals) {
        DataSet data = getCurrentDataSet();
        data.setYSeries(seriesIndex, vals);
    }

/**
* set the Y-series for a series.
*
* @param seriesIndex is number of series to set Y of (0-based)
* @param vals values for series
*/
    public void setYSeries(int seriesIndex, Object[] vals) {
	setYSeries(seriesIndex, Util.arrayToVector(vals));
    }

}
