/*
 * A chart component that shows a ChartableModel as one DataView per chart data source and answers
 * tooltip and pick queries by hit-testing those views. setModel drives the flow: recycle clears
 * the previous model, setProperties installs the legend, area, zoom and size settings, and
 * addDataView binds each source in model order. Views are pooled in dataViews and reused across
 * models, with dataViewIndex counting how many are in use. Because views are added in model order,
 * the n-th view in the chart is matched with model data set n when mouse events are resolved.
 */
package vrts.reporter.body.chart;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.legend.JCGridLegend;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.ToolTipManager;

import vrts.reporter.GridGeometry;
import vrts.reporter.TimeFrame;
import vrts.reporter.Util;
import vrts.reporter.body.DataCoordinates;
import vrts.reporter.body.DataPick;
import vrts.reporter.body.DataSet;
import vrts.reporter.body.ListenerManager;
import vrts.reporter.cell.DataCell;
import vrts.reporter.event.HyperlinkListenerSupport;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.property.RestrictedPropertySet;

public class DefaultChartRenderer extends JCChart implements Chart {
    private ChartableModel model;
    /**
     * Pool of DataView objects kept across models; only the first dataViewIndex entries are bound
     * to the current model.
     */
    private Vector dataViews = new Vector();
    private int dataViewIndex;
    private Area area;
    private TimeFrame timeFrame;
    private ListenerManager lManager = new ListenerManager();
    HyperlinkListenerSupport hyperlinkListeners = new HyperlinkListenerSupport(this);
    /**
     * The chart's view list as it was built, restored by recycle before new views are added.
     */
    private List defaultViewList;

    //true once the legend has been sized
    private boolean legendSized = false;

    public DefaultChartRenderer() {
	// Captured before anything else changes the view list, so recycle can go back to it.
	defaultViewList = getDataView();
	area = new Area();
	// Registration makes Swing call getToolTipText as the mouse moves.
	ToolTipManager.sharedInstance().registerComponent(this);
	super.setChartArea(area);
	setLegend(new ChartLegend());
	// Undoes the hand cursor that getToolTipText sets over links once the mouse leaves the chart.
	super.addMouseListener(new MouseAdapter() {
	    public void mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    }
	});
	recycle();
    }

    /**
     * Reuses the pooled view at dataViewIndex or creates one when the pool is short. Properties
     * are set before the data source because setDataSource reads per-series styles from them.
     */
    private void addDataView(ChartDataModel dataSource, DataViewProperties properties) {
	if(dataViewIndex >= dataViews.size()) {
	    DataView dv = new DataView();
	    dataViews.addElement(dv);
	}
	DataView dv = ((DataView) dataViews.elementAt(dataViewIndex));
	dv.setBatched(true);
	setDataView(dataViewIndex, dv);
	dv.setProperties(properties);
	dv.setDataSource(dataSource);
	dv.setBatched(false);
	dataViewIndex++;
    }

    public void addReportHyperlinkListener(ReportHyperlinkListener reportHyperlinkListener) {
	hyperlinkListeners.addReportHyperlinkListener(reportHyperlinkListener);
    }

    public void doLayout() {
	super.doLayout();
	sizeLegend();
    }

    public Component getComponent() {
	return this;
    }

    /**
     * Collects one pick per view whose nearest point lies within that view type's pick distance.
     * The n-th view is looked up in the n-th model data set, and the series index and point are
     * turned into data set row and column.
     */
    public DataPick[] getDataPicks(MouseEvent evt) {
	Vector picks = new Vector();
	ListIterator i = getDataView().listIterator();
	DataView dv = null;
	Point p = evt.getPoint();
	int dsIdx = 0;
	while(i.hasNext()) {
	    JCDataIndex candidateIdx = null;
	    dv = (DataView) i.next();
	    candidateIdx = dv.coordToDataIndex(p.x, p.y, -1);
	    if((candidateIdx != null) && (candidateIdx.getDistance() <= getMaxPickDistance(dv.getChartType()))) {
		DataSet ds = model.getDataSet(dsIdx);
		int row = DataCoordinates.seriesIndexToRow(candidateIdx.getSeriesIndex());
		int column = DataCoordinates.seriesPointToColumn(candidateIdx.getPoint());
		DataCoordinates dc = new DataCoordinates(ds, row, column);
		picks.addElement(new DataPick(dc, candidateIdx.getDistance()));
	    }
	    ++dsIdx;
	}
	return (DataPick[]) Util.vectorToArray(picks, DataPick.class);
    }

    /**
     * The cases match the codes setChartType uses for candle (7), scatter (1) and plot (0). Candle
     * views accept a distance up to 50 and plot or scatter views up to 5. Every other type accepts
     * only a distance of 0.
     */
    public int getMaxPickDistance(int type) {
	switch(type) {
	    case 7:
		return 50;

	    case 1:
	    case 0:
		return 5;

	    default:
		return 0;
	}
    }

    public String getToolTipText(MouseEvent evt) {
	Point p = evt.getPoint();
	ListIterator i = getDataView().listIterator();
	DataView dv = null;
	String toolTipText = null;
	int dsIdx = 0;

	// Resets the cursor first, so it changes to a hand only while a link cell is being hovered.
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	// Stops at the first view that gives text, so earlier views win where views overlap.
	while(i.hasNext() && (toolTipText == null)) {
	    dv = (DataView) i.next();
	    JCDataIndex candidateIdx = dv.coordToDataIndex(p.x, p.y, -1);
	    if(candidateIdx != null) {
		if(candidateIdx.getDistance() <= getMaxPickDistance(dv.getChartType())) {
		    int point = candidateIdx.getPoint();
		    // The series index is shifted by one to address the data set row for that series.
		    int row = candidateIdx.getSeriesIndex() + 1;
		    Object o = model.getDataSet(dsIdx).getValueAt(row, point);
		    if((o != null) && (o instanceof DataCell)) {
			DataCell cell = (DataCell) o;
			toolTipText = cell.getToolTipText();
			if(cell.isLink()) {
			    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			    if(toolTipText == null) {
				toolTipText = cell.getReportHyperlinkEvent().getDescription();
			    }
			}
		    }
		    // A cell with no text of its own, and no link description, falls back to the tooltip
		    // the view built in advance.
		    if(toolTipText == null) {
			toolTipText = dv.getToolTip(candidateIdx.getPoint());
		    }
		}
	    }
	    ++dsIdx;
	}
	getDataPicks(evt);
	return toolTipText;
    }

    public void paintComponent(Graphics graphics) {
	super.paintComponent(graphics);
    }

    /**
     * Restores the default data views, recycles the prior data views and
     * chart area for reuse and removes the installed listeners.
     */
    public void recycle() {
	// Batched mode is saved and restored, so calling this from setModel, which is already batched,
	// does not end batching early.
	boolean batchedMode = isBatched();
	setBatched(true);
	super.setDataView(defaultViewList);
	// Only views bound to the last model need recycling; the rest of the pool is already idle.
	for(int i = 0; i < dataViewIndex; ++i) {
	    ((DataView) dataViews.elementAt(i)).recycle();
	}
	dataViewIndex = 0;
	area.recycle();
	setBatched(batchedMode);
	// Clearing the triggers drops the zoom trigger, which setProperties adds again only when zoom
	// is enabled.
	triggers.clear();
	setOpaque(false);
	lManager.removeAllListeners();
    }

    public void removeReportHyperlinkListener(ReportHyperlinkListener reportHyperlinkListener) {
	hyperlinkListeners.removeReportHyperlinkListener(reportHyperlinkListener);
    }

    /**
     * The area is fixed in the constructor through super.setChartArea, and setProperties and
     * recycle depend on that same Area object.
     */
    public void setChartArea(JCChartArea chartArea) {
	throw new Error("unsupported operation");
    }

    protected void setMaximumSize(GridGeometry geo) {
	// A missing geometry leaves the current bound unchanged; the same holds for the minimum and
	// preferred sizes.
	if(geo == null) {
	    return;
	}
	super.setMaximumSize(geo.getDimension());
    }

    protected void setMinimumSize(GridGeometry geo) {
	if(geo == null) {
	    return;
	}
	super.setMinimumSize(geo.getDimension());
    }

    /**
     * Replaces the whole model inside one batch: old views and listeners are cleared first, then
     * chart-level properties are set, then one view is added per data source.
     */
    public void setModel(ChartableModel model) {
	boolean batch = isBatched();
	setBatched(true);
	recycle();
	this.model = model;
	setProperties();
	for(int i = 0; i < model.getNumChartDataSources(); ++i) {
	    addDataView(model.getChartDataSource(i), model.getProperties().getDataViewProperties(i));
	}
	setBatched(batch);
    }

    protected void setPreferredSize(GridGeometry geo) {
	if(geo == null) {
	    return;
	}
	super.setPreferredSize(geo.getDimension());
    }

    /**
     * This method will install the properties on the chart.  It also adds
     * listeners to the properties to keep everything in sync.
     */
    private void setProperties() {
	// Needs model to be set, as setModel does just before calling this.
	RestrictedPropertySet prop = model.getProperties();
	((ChartLegend) legend).setProperties((LegendProperties) prop.getProperty("legend"));
	area.setProperities((AreaProperties) prop.getProperty("area"));
	lManager.addPropertyChangeListener(prop, "showLegend", new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
		    setShowLegend((Boolean) evt.getNewValue());
		}
	    });
	// Zooming and other actions work on the first x and y axes.
	getChartArea().setHorizActionAxis(getChartArea().getXAxis(0));
	getChartArea().setVertActionAxis(getChartArea().getYAxis(0));
	// The value must be present: a missing property would fail when it is unboxed.
	if((Boolean) prop.getProperty("zoomIsEnabled")) {
	    setTrigger(0, new EventTrigger(17, 1));
	}
	setMaximumSize((GridGeometry) prop.getProperty("maximumSize"));
	setMinimumSize((GridGeometry) prop.getProperty("minimumSize"));
	setPreferredSize((GridGeometry) prop.getProperty("preferredSize"));
	// The chart starts at its preferred size, which is still the default when no preferredSize
	// geometry is given.
	setSize(getPreferredSize());
    }

    /**
     * Whether to display the legend or not.
     */
    private void setShowLegend(Boolean showLegend) {
	// A null value counts as showing the legend. A plain grid legend is created when the chart has
	// none.
	boolean batch = isBatched();
	setBatched(true);
	JCLegend legend = getLegend();
	if (legend == null) {
	    legend = new JCGridLegend();
	    setLegend(legend);
	}
	if ((showLegend == null) || showLegend.booleanValue()) {
	    //set the default legend properties
	    legend.setVisible(true);
	    legend.setAnchor(32);
	    legend.setOrientation(0);
	} else {
	    legend.setVisible(false);
	}
	setBatched(batch);
    }

    public void setSize(int w, int h) {
	super.setSize(w, h);
    }

    public void setSize(Dimension size) {
	super.setSize(size);
    }

    public void setTimeFrame(TimeFrame tf) {
	timeFrame = tf;
    }

    /**
     * Sizes the legend once, the first time the chart is laid out.
     */
    private void sizeLegend() {
	// Runs once per renderer, because doLayout calls it on every layout. The flag is set even when
	// the legend is not a ChartLegend.
	if(legendSized)
	    return;
	JCLegend legend = getLegend();
	if (legend instanceof ChartLegend) {
	    ((ChartLegend)legend).sizeLegend();
	}
	legendSized = true;
    }
}
