/*
 * Adapts one chart data source and its report properties to a JClass ChartDataView, keeping chart
 * type, axes, time unit, series styles and hover text in step with them. setProperties must run
 * before setDataSource: it picks the axes from the parent's chart area and stores the properties
 * that the series-style loop in setDataSource reads. Every listener this view registers on its
 * properties, the axis property set and the data source goes through one ListenerManager, so
 * recycle or an x-axis change can drop them all together. preloadToolTips builds one text per x
 * point from the data set and runs again whenever the data source reports a change.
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

class DataView
extends ChartDataView
{
    /**
     * Series, axis and chart-type settings; setDataSource reads them in its style loop, so they
     * must be set first through setProperties.
     */
    private DataViewProperties  properties;
    /**
     * Holds every listener this view adds, so that recycle and an x-axis change can remove them in
     * one call.
     */
    private ListenerManager         lManager        = new ListenerManager();
    /**
     * Cached hover text, one entry per x point from the x origin onward; getToolTip indexes it
     * directly, so an index outside 0 to count-1 throws.
     */
    private String[]            toolTips;
    /**
     * recycle sets this back to true; while it is false, preloadToolTips leaves the cache as it
     * is.
     */
    private boolean             toolTipsEnabled = true;
    private ChartableModel.DataSource  dataSource;
    /**
     * Fallback date format, used when the x axis has no time format of its own.
     */
    private final SimpleDateFormat  SDF = new SimpleDateFormat("MMM d, yyyy");



    //----------------------------------------------------------------------
    public
    void
    chartDataChange(ChartDataEvent event)
    {
        //----------------------------------------------------------------------
        super.chartDataChange(event);
    }


    /**
     * Returns the narrowed ChartableModel.DataSource kept by setDataSource, or null before that
     * has been called.
     */
    public
    ChartDataModel
    getDataSource() { return dataSource; }


    public
    String
    getToolTip(int index)
    {
        //----------------------------------------------------------------------
        return toolTips[index];
    }



    /**
     * Rebuilds toolTips from the current data set: one string per x value after the origin,
     * holding the formatted x value and then each series label with its value at that point.
     */
    protected
    void
    preloadToolTips()
    {
        //----------------------------------------------------------------------
        if(!toolTipsEnabled)
            return;

        //----------------------------------------------------------------------
        DataSet ds = dataSource.getDataSet();
        Vector xseries = ds.getXSeries();
        if(xseries == null)
            return;

        // Example: 12 x values with origin index 2 give 10 tooltips, and tooltip 0 describes x
        // element 2. The array is only reallocated when this count changes.
        int count = xseries.size() - ds.getXOriginIndex();
        if(toolTips == null  ||  count != toolTips.length)
            toolTips = new String[count];

        //----------------------------------------------------------------------
        StringBuffer temp = new StringBuffer(512);
        int numseries = dataSource.getNumSeries();
        Vector[] yseries = new Vector[numseries];
        String[] labels = dataSource.getSeriesLabels();
        int index;
        for(index = 0;  index < numseries;  ++index)
            yseries[index] = ds.getYSeries(index);
        JCAxis xaxis = getXAxis();
        String formatstr = xaxis.getTimeFormat();
        DateFormat sdf;
        // The axis time format wins; a null or empty one falls back to SDF.
        if(formatstr != null  &&  formatstr.length() > 0)
            sdf = new SimpleDateFormat(xaxis.getTimeFormat());
        else
            sdf = SDF;
        int xoriginindex = ds.getXOriginIndex();
        
        //----------------------------------------------------------------------
        TextFormatStyle textFormatStyle = Reporter.getTextFormatStyle();
        String startStr          = "";
        String digitSeparator    = " ";
        String seperator         = " ";
        String endStr            = "";
        
        //----------------------------------------------------------------------
        if( textFormatStyle == TextFormatStyle.HTML )
        {
            startStr          = "<html>";
            digitSeparator    = "<p>";
            seperator         = " ";
            endStr            = "</html>";
        }
        else if( textFormatStyle == TextFormatStyle.CRLF )
        {
            startStr          = "";
            digitSeparator    = "\n";
            seperator         = " ";
            endStr            = "";
        }
        
        //----------------------------------------------------------------------
        for(index = 0;  index < count;  ++index)
        {
            temp.append(startStr);
            
            //----------------------------------------------------------------------
            Object xval = xseries.elementAt(index + xoriginindex);
            Date date = dataSource.getDate(xval);
            // An x value that the data source can turn into a Date is formatted; any other uses
            // toString, and a null x adds nothing.
            if(date != null)
                temp.append(sdf.format(date));
            else if(xval != null)
                temp.append(xval.toString());

            for(int j = 0; j < numseries; ++j)
            {
                // Shorter y series and null values are skipped, so a point lists only the series
                // that have a value there. Example in the default style: x value X with series
                // Sales at 42 gives "X Sales 42"; in HTML it gives "<html>X<p>Sales 42</html>".
                if(index + xoriginindex < yseries[j].size())
                    if(yseries[j].elementAt(index + xoriginindex) != null)
                    {
                        String s = yseries[j].elementAt(index + xoriginindex).toString();

                        temp.append( digitSeparator );
                        temp.append(labels[j]);
                        temp.append( seperator );
                        temp.append(s);
                    }
            }

            temp.append( endStr );

            toolTips[index] = temp.toString();
            // The buffer is emptied after each point so it can be reused for the next one.
            temp.setLength(0);
        }
    }



    /**
     * Readies a pooled view for reuse: drops its listeners, turns tooltips back on and resets the
     * parent's fill, line and symbol colour indices to 0.
     */
    protected
    void
    recycle()
    {
        //----------------------------------------------------------------------
        lManager.removeAllListeners();
        toolTipsEnabled = true;
        getParent().setFillColorIndex(0);
        getParent().setLineColorIndex(0);
        getParent().setSymbolColorIndex(0);
    }



    /**
     * Applies a report ChartType. An unknown or null type is logged to stderr and falls back to
     * the same code as STACKBAR_CHART.
     */
    private
    void
    setChartType(ChartType chartType)
    {
        //----------------------------------------------------------------------
        // map to the JClass chart type codes
        if(chartType == ChartType.STACKBAR_CHART)
            setChartType(10);

        else if(chartType == ChartType.BAR_CHART)
            setChartType(9);

        else if(chartType == ChartType.AREA_CHART)
            setChartType(8);

        else if(chartType == ChartType.PIE_CHART)
            setChartType(11);

        else if(chartType == ChartType.PLOT_CHART)
            setChartType(0);

        else if(chartType == ChartType.SCATTER_PLOT)
            setChartType(1);

        else if(chartType == ChartType.HILO_CHART)
            setChartType(5);

        else if(chartType == ChartType.HILO_OPEN_CLOSE)
            setChartType(6);

        else if(chartType == ChartType.CANDLE)
            setChartType(7);

        else if (chartType == ChartType.STACKAREA_CHART)
            setChartType(12);

        else if(chartType == ChartType.CANDLE_COMPLEX)
            {
                // The candle code is set first so that getChartFormat returns a
                // JCCandleChartFormat for the cast below; the colours and hi-lo line width are
                // then set on style index 0.
                setChartType(7);
                JCCandleChartFormat cf = (JCCandleChartFormat)getChartFormat();
                cf.setComplex(true);
                JCChartStyle s;
                cf.getCandleOutlineStyle(0).setFillColor(Color.blue);
                s = cf.getHiloStyle(0);
                s.setLineColor(Color.blue);
                s.setLineWidth(2);
                s = cf.getRisingCandleStyle(0);
                s.setLineColor(Color.cyan);
                s.setFillColor(Color.cyan);
                s = cf.getFallingCandleStyle(0);
                s.setLineColor(Color.black);
                s.setFillColor(Color.blue);
            }

        else
            {
                System.err.println("unsupported chart type " + chartType);
                setChartType(10);
            }
    }



    /**
     * Binds a data source: sets the x-axis time base, keeps it and the tooltips refreshed on data
     * changes, links the axis timeUnit property to the source, then hands the source to JClass and
     * applies the per-series styles. A source that is not a ChartableModel.DataSource throws an
     * Error before any state changes.
     */
    public
    void
    setDataSource(ChartDataModel dataSource)
    {
        //----------------------------------------------------------------------
        if(!(dataSource instanceof ChartableModel.DataSource))
            throw new Error("dataSource must be an instance of ChartableModel.DataSource");

        this.dataSource = (ChartableModel.DataSource)dataSource;
        Date baseDate = ((ChartableModel.DataSource)dataSource).getBaseDate().getTime();
        getXAxis().setTimeBase(baseDate);
        lManager.addChartDataListener(this.dataSource, new ChartDataListener() {
                public void chartDataChange(ChartDataEvent e) {
                    ((Axis)getXAxis()).setTimeBase(((ChartableModel.DataSource)getDataSource()).getBaseDate().getTime());
                    preloadToolTips();
                }
            });
        // Tooltips are built before super.setDataSource and use the x axis that setProperties
        // chose.
        preloadToolTips();

        //----------------------------------------------------------------------
        RestrictedPropertySet rps = ((Axis)getXAxis()).getProperties();
        // The axis time unit is pushed to the source now, and the listener below keeps the two in
        // step; a null unit leaves the source unchanged.
        TimeUnit tu = (TimeUnit)rps.getProperty("timeUnit");
        if(tu != null)
            ((ChartableModel.DataSource)dataSource).setTimeUnit(tu);

        lManager.addPropertyChangeListener(rps, "timeUnit", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event)
                {
                    TimeUnit tu = (TimeUnit)event.getNewValue();
                    if(tu != null)
                        ((ChartableModel.DataSource)getDataSource()).setTimeUnit(tu);
                }
            });

        //----------------------------------------------------------------------
        setHoleValue(this.dataSource.getHoleValue());
        // The style changes below are made in batched mode, which setBatched(false) ends at the
        // close of the method.
        setBatched(true);

        super.setDataSource(dataSource);

        //----------------------------------------------------------------------
        for(int series = 0;  series < getNumSeries();  ++series)
        {
            ChartStyleProperties csp = properties.getSeriesStyle(series);
            if(csp == null)
                continue;

            ReportColor rc = (ReportColor)csp.getProperty("fillColor");
            if(rc != null)
                getChartStyle(series).setFillColor(rc.toColor());

            LineStyleProperties lsp = csp.getLineStyle();
            LinePattern lp = lsp.getPattern();
            if(lp != null)
                getChartStyle(series).setLinePattern(lp.getPatternValue());

            Color color = lsp.getColor();
            if(color != null)
                getChartStyle(series).setLineColor(color);
            
            getChartStyle(series).setLineWidth(lsp.getWidth());

            SymbolStyleProperties ssp = csp.getSymbolStyle();
            SymbolShape ss = ssp.getShape();
            if(ss != null)
                getChartStyle(series).setSymbolShape(ss.getShapeValue());

            color = ssp.getColor();
            if(color != null)
                getChartStyle(series).setSymbolColor(color);

            getChartStyle(series).setSymbolSize(ssp.getSize());
        }

        //----------------------------------------------------------------------
        setBatched(false);
    }



    /**
     * Stores the properties, applies the chart type and axes, and listens for changes to
     * chartType, XAxis and YAxis. The axes are looked up by name in the parent's chart Area.
     */
    public
    void
    setProperties(DataViewProperties properties)
    {
        //----------------------------------------------------------------------
        this.properties = properties;

        //----------------------------------------------------------------------
        setChartType((ChartType)properties.getProperty("chartType"));
        lManager.addPropertyChangeListener(properties, "chartType", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                    setChartType((ChartType)event.getNewValue());
                }
            });

        //----------------------------------------------------------------------
        Area cam = ((Area)getParent().getChartArea());
        setXAxis(cam.getXAxis((String)properties.getProperty("XAxis")));
        lManager.addPropertyChangeListener(properties, "XAxis", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                    // A new x axis re-runs setProperties and setDataSource so that the axis gets the
                    // time base and the timeUnit link. The listeners of the old axis go first.
                    lManager.removeAllListeners();
                    setProperties(DataView.this.properties);
                    if(dataSource != null)
                        setDataSource(dataSource);
                }
            });

        setYAxis(cam.getYAxis((String)properties.getProperty("YAxis")));
        lManager.addPropertyChangeListener(properties, "YAxis", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                    // A y-axis change only swaps the axis, because unlike the x axis it carries no
                    // time base or time-unit link.
                    setYAxis(((Area)getParent().getChartArea()).getYAxis((String)DataView.this.properties.getProperty("YAxis")));
                }
            });
    }
}
