/*
 * Turns a chart data source into one plotted view and precomputes a tooltip string for every x
 * point. setProperties must run before setDataSource: it picks the chart type and axes and stores
 * the properties that setDataSource reads for per-series styles. setDataSource then copies the
 * base date, time unit, hole value and series styles into the view. All listeners go through
 * lManager, so data changes refresh the tooltips and axis or type changes rebind the view. recycle
 * drops those listeners so the pooled view can be bound to a new source.
 */
package vrts.reporter.body.chart;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.ChartDataListener;
import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import vrts.reporter.ReportColor;
import vrts.reporter.Reporter;
import vrts.reporter.TextFormatStyle;
import vrts.reporter.TimeUnit;
import vrts.reporter.body.DataSet;
import vrts.reporter.body.ListenerManager;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * The view of a chart.  Provides support for retrieving tool tips.
 */
class DataView extends ChartDataView {
	/**
	 * Per-view settings, read again by the XAxis and YAxis listeners and by setDataSource for the
	 * series styles.
	 */
	private DataViewProperties properties;
	private ListenerManager lManager = new ListenerManager();
	private String[] toolTips;
	private boolean toolTipsEnabled = true;
	private ChartableModel.DataSource dataSource;

	public void chartDataChange(ChartDataEvent e) {
		super.chartDataChange(e);
	}

	public ChartDataModel getDataSource() {
		return dataSource;
	}

	/**
	 * Gets the tooltip text for the indicated point.
	 */
	public String getToolTip(int point) {
		return toolTips[point];
	}

	/**
	 * Builds one string per x point from the first non-origin x value onward. If the x series has
	 * 10 values and the origin index is 2, there are 8 tooltips, and tooltip 0 describes element
	 * 2. The array is reallocated only when that count changes.
	 */
	protected void preloadToolTips() {
		if (!toolTipsEnabled) return;
		DataSet ds = dataSource.getDataSet();
		Vector xvals = ds.getXSeries();
		if (xvals == null) return;
		int numPoints = xvals.size() - ds.getXOriginIndex();
		// Does nothing while tooltips are disabled or the data set has no x series, so the old
		// array stays in place.
		if ((toolTips == null) || numPoints != toolTips.length)
			toolTips = new String[numPoints];
		StringBuffer sb = new StringBuffer(512);
		int numSeries = dataSource.getNumSeries();
		Vector yvals[] = new Vector[numSeries];
		String seriesLabels[] = dataSource.getSeriesLabels();
		for(int j = 0;  j < numSeries;  ++j)
			yvals[j] = ds.getYSeries(j);

		JCAxis xAxis = getXAxis();
		String timeFormat = xAxis.getTimeFormat();
		DateFormat dateFormat;
		// An axis time format wins; with none, dates fall back to the shared SDF pattern.
		if (timeFormat != null && timeFormat.length() > 0 )
			dateFormat = new SimpleDateFormat(xAxis.getTimeFormat());
		else
			dateFormat = SDF;

		int xOrigin = ds.getXOriginIndex();
		TextFormatStyle formatStyle = Reporter.getTextFormatStyle();
		String header = "";
		String startLabel = " ";
		String postLabelPre = " ";
		String footer = "";
		// With the HTML style, an x value "Q1" and one series "Sales" at 42 give "<html>Q1<p>Sales
		// 42</html>". With CRLF each series starts on a new line, and any other style separates
		// the parts with spaces.
		if (formatStyle == TextFormatStyle.HTML) {
			header = "<html>";
			startLabel = "<p>";
			postLabelPre = " ";
			footer = "</html>";
		}
		else if (formatStyle == TextFormatStyle.CRLF) {
			header = "";
			startLabel = "\n";
			postLabelPre = " ";
			footer = "";
		}
		for(int i = 0;  i < numPoints;  ++i) {
			sb.append(header);
			Object xval = xvals.elementAt(i+xOrigin);
			// The x label is the formatted date when the source can turn the value into one, else
			// its toString, and empty when the value is null.
			Date d = dataSource.getDate(xval);
			if (d != null)
				sb.append(dateFormat.format(d));
			else if (xval != null)
				sb.append(xval.toString());
			// A series shorter than the x series, or with a null at this point, is left out of
			// this point's text.
			for(int j = 0;  j < numSeries;  ++j)
				if (((i+xOrigin) < yvals[j].size()) &&
				    yvals[j].elementAt(i+xOrigin) != null) {
					String s = yvals[j].elementAt(i+xOrigin).toString();
					sb.append((String)startLabel);
					sb.append(seriesLabels[j]);
					sb.append(postLabelPre);
					sb.append(s);
				}
			sb.append(footer);
			toolTips[i] = sb.toString();
			// The one buffer is reused for every point, so it must be emptied before the next
			// point starts.
			sb.setLength(0);  // clear the buffer
		}
	}

	/**
	 * Resets the view for reuse: all listeners go and tooltips are enabled again. The parent
	 * chart's fill, line and symbol color indices are set back to 0.
	 */
	protected void recycle() {
		lManager.removeAllListeners();
		toolTipsEnabled = true;
		getParent().setFillColorIndex(0);
		getParent().setLineColorIndex(0);
		getParent().setSymbolColorIndex(0);
	}

	/**
	 * Maps the report chart type to the numeric type the chart library expects. A null or unknown
	 * type is printed to stderr and gets the same code as STACKBAR_CHART.
	 */
	private void setChartType(ChartType chartType){
		if (chartType == ChartType.STACKBAR_CHART)					setChartType(10);
		else if (chartType == ChartType.BAR_CHART)					setChartType(9);
		else if (chartType == ChartType.AREA_CHART)					setChartType(8);
		else if (chartType == ChartType.PIE_CHART)					setChartType(11);
		else if (chartType == ChartType.PLOT_CHART)					setChartType(0);
		else if (chartType == ChartType.SCATTER_PLOT)				setChartType(1);
		else if (chartType == ChartType.HILO_CHART)					setChartType(5);
		else if (chartType == ChartType.HILO_OPEN_CLOSE)		setChartType(6);
		else if (chartType == ChartType.CANDLE)							setChartType(7);
		else if (chartType == ChartType.STACKAREA_CHART)		setChartType(12);
		else if (chartType == ChartType.CANDLE_COMPLEX) {
			// Uses the same type code as CANDLE, so the chart format can be cast to a candle
			// format before complex mode and its colors are applied.
			setChartType(7);
			JCCandleChartFormat cf = (JCCandleChartFormat) getChartFormat();
			cf.setComplex(true);
			JCChartStyle cs = cf.getCandleOutlineStyle(0);
			cs.setFillColor(Color.blue);
			cs = cf.getHiloStyle(0);
			cs.setLineColor(Color.blue);
			cs.setLineWidth(2);
			cs = cf.getRisingCandleStyle(0);
			cs.setLineColor(Color.cyan);
			cs.setFillColor(Color.cyan);
			cs = cf.getFallingCandleStyle(0);
			cs.setLineColor(Color.black);
			cs.setFillColor(Color.blue);
		}
		else {
			System.err.println("unsupported chart type " + chartType);
			setChartType(10);
		}
	}

	/**
	 * Sets the dataSource for this view.  The dataSource must be an instance
	 * of ChartableModel.DataSource
	 */
	public void setDataSource(ChartDataModel dataSource) {
		// Only this source type can provide the data set, base date, dates, time unit and hole
		// value used here, so any other type fails at once with an Error.
		if (!(dataSource instanceof ChartableModel.DataSource))
			throw new Error("dataSource must be an instance of " +
				"ChartableModel.DataSource");
		this.dataSource = (ChartableModel.DataSource) dataSource;
		Date base = ((ChartableModel.DataSource)dataSource).getBaseDate().getTime();
		getXAxis().setTimeBase(base);
		// Whenever the data changes, the axis time base is taken again from the source's base date
		// and every tooltip is rebuilt.
		lManager.addChartDataListener(this.dataSource, new ChartDataListener() {
			public void chartDataChange(ChartDataEvent e) {
				Date base = ((ChartableModel.DataSource)getDataSource()).
					getBaseDate().getTime();
				((Axis)getXAxis()).setTimeBase(base);
				preloadToolTips();
			}
		});
		preloadToolTips();

		RestrictedPropertySet xAxisProps = ((Axis) getXAxis()).getProperties();
		// The x axis time unit is pushed into the source now and again whenever it changes; a null
		// unit is ignored.
		TimeUnit timeUnit = (TimeUnit) xAxisProps.getProperty("timeUnit");
		if(timeUnit != null) {
		    ((ChartableModel.DataSource) dataSource).setTimeUnit(timeUnit);
		}
		lManager.addPropertyChangeListener(xAxisProps, "timeUnit", new PropertyChangeListener() {
		    public void propertyChange(PropertyChangeEvent evt) {
			TimeUnit newTimeUnit = (TimeUnit) evt.getNewValue();
			if(newTimeUnit != null) {
			    ((ChartableModel.DataSource) getDataSource()).setTimeUnit(newTimeUnit);
			}
		    }
		});

		setHoleValue(((ChartableModel.DataSource)dataSource).getHoleValue());
		// Batched mode wraps the source and style changes so the chart updates once, not once per
		// series.
		setBatched(true);
		super.setDataSource(dataSource);
		for(int i = 0; i < super.getNumSeries(); ++i) {
			// Needs properties to be set already. A series with no style entry keeps the library
			// defaults, and a null fill, pattern, color or shape leaves that attribute alone.
			ChartStyleProperties seriesStyle = properties.getSeriesStyle(i);
			if(seriesStyle != null) {
				ReportColor fillColor = (ReportColor) seriesStyle.getProperty("fillColor");
				if(fillColor != null) {
				    super.getChartStyle(i).setFillColor(fillColor.toColor());
				}
				LineStyleProperties lineStyle = seriesStyle.getLineStyle();
				LinePattern linePattern = lineStyle.getPattern();
				if(linePattern != null) {
				    super.getChartStyle(i).setLinePattern(linePattern.getPatternValue());
				}
				Color lineColor = lineStyle.getColor();
				if(lineColor != null) {
				    super.getChartStyle(i).setLineColor(lineColor);
				}
				super.getChartStyle(i).setLineWidth(lineStyle.getWidth());
				SymbolStyleProperties symbolStyle = seriesStyle.getSymbolStyle();
				SymbolShape symbolShape = symbolStyle.getShape();
				if(symbolShape != null) {
				    super.getChartStyle(i).setSymbolShape(symbolShape.getShapeValue());
				}
				Color symbolColor = symbolStyle.getColor();
				if(symbolColor != null) {
				    super.getChartStyle(i).setSymbolColor(symbolColor);
				}
				super.getChartStyle(i).setSymbolSize(symbolStyle.getSize());
			}
		}
		setBatched(false);
	}

	public void setProperties(DataViewProperties property) {
		properties = property;
		// Applies the type now and again on every chartType change.
		setChartType((ChartType) property.getProperty("chartType"));
		lManager.addPropertyChangeListener(property, "chartType", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				setChartType((ChartType) evt.getNewValue());
			}
		});
		Area area = (Area) getParent().getChartArea();
		setXAxis(area.getXAxis((String) property.getProperty("XAxis")));
		lManager.addPropertyChangeListener(property, "XAxis", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// A new x axis means rebinding from scratch. All listeners, including the
				// data-source ones, are removed, then setProperties and setDataSource are rerun so
				// each one is added again against the new axis.
				lManager.removeAllListeners();
				setProperties(properties);
				if(dataSource != null) {
				    setDataSource(dataSource);
				}
			}
		});
		setYAxis(area.getYAxis((String) property.getProperty("YAxis")));
		lManager.addPropertyChangeListener(property, "YAxis", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
			    // The y axis is only swapped, since the data-source bindings depend on the x axis
			    // alone.
			    setYAxis(((Area) getParent().getChartArea()).getYAxis((String) properties.getProperty("YAxis")));
			}
		});
	}

    private final SimpleDateFormat SDF = new SimpleDateFormat("MMM d, yyyy");

}
