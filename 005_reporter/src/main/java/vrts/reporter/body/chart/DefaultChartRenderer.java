/*
 * Renders a ChartableModel as a JClass chart. setModel recycles the chart, applies the model's
 * legend, area, zoom and size properties, and then binds one DataView per chart data source.
 * DataViews are pooled in dataViews and reused by position, with dataViewIndex counting those in
 * use; the view at position i shows model.getDataSet(i), which lets getDataPicks and
 * getToolTipText map a mouse position back to a data set cell. Hover text comes first from a
 * DataCell and otherwise from the view's preloaded tooltips, and a left click on a cell with a
 * hyperlink event passes that event to the registered listeners.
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
import java.awt.event.InputEvent;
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
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.property.RestrictedPropertySet;

public class DefaultChartRenderer extends JCChart implements Chart
{
    /**
     * Model last passed to setModel; getDataPicks and getToolTipText read its data sets by view
     * position.
     */
    private ChartableModel                  model;
    /**
     * Pool of DataView objects kept across recycles; only the first dataViewIndex entries are
     * bound to the current model.
     */
    private Vector                          dataViews = new Vector();
    private int                             dataViewIndex;
    private Area                            area;
    private TimeFrame                       timeFrame;
    /**
     * Holds the showLegend listener so that recycle can remove it.
     */
    private ListenerManager                 lManager = new ListenerManager();
    HyperlinkListenerSupport                hyperlinkListeners = new HyperlinkListenerSupport(this);
    private List                            defaultViewList;
    /**
     * Set once the first layout has sized the legend; nothing shown clears it.
     */
    private boolean                         legendSized = false;


    //______________________________________________________________________________________________
    public DefaultChartRenderer()
    {
        //______________________________________________________________________________________________
        // preserve the original template dateView list for future recycling
        defaultViewList = getDataView();
        // The chart area goes through super.setChartArea because this class's own setChartArea
        // throws.
        area = new Area();
        // Registering the chart makes Swing ask getToolTipText for hover text.
        ToolTipManager.sharedInstance().registerComponent(this);
        super.setChartArea(area);
        setLegend(new ChartLegend());

        //______________________________________________________________________________________________
        // fire the hyperlink of the nearest picked cell on a left click
        addMouseListener( new MouseAdapter()
        {
            public void mouseClicked( MouseEvent e )
            {
                DataPick[] dataPicks = getDataPicks( e );
                if( dataPicks.length == 0 ) return;
                // The pick with the smallest distance wins; on a tie the earlier data view keeps
                // it.
                DataPick dataPick = dataPicks[ 0 ];
                
                for( int i = 1; i < dataPicks.length; ++i )
                {
                    if( dataPicks[ i ].getDistance() < dataPick.getDistance() ) dataPick = dataPicks[ i ];
                }
                
                if( dataPick == null ) return;
                DataCoordinates dc = dataPick.getCoordinates();                    
                Object object = dc.getDataSet().getValueAt( dc.getRow(), dc.getColumn() );
                
                // Only a DataCell fires, and only when button 1 is in the modifiers; a cell
                // without a hyperlink event does nothing.
                if( ( object instanceof DataCell) && ( e.getModifiers() & InputEvent.BUTTON1_MASK ) != 0)
                {
                    ReportHyperlinkEvent rhle = ((DataCell)object).getReportHyperlinkEvent();
                    if( rhle == null ) return;
                    
                    hyperlinkListeners.fireHyperlinkEvent( rhle );
                }
            }
        });

        //______________________________________________________________________________________________
        recycle();
    }



    //______________________________________________________________________________________________
    private void addDataView(ChartDataModel dataSource, DataViewProperties dataViewProperties )
    {
        // The pool grows only when every pooled view is in use. Example: after a two-view model, a
        // model with three sources reuses views 0 and 1 and creates view 2. Each view stays
        // batched while its properties are applied before its source, the order DataView needs.
        DataView dataView;
        
        if (dataViewIndex >= dataViews.size())
        {
            dataView = new DataView();
            dataViews.addElement(dataView);
        }
            
        dataView = (DataView)dataViews.elementAt( dataViewIndex );
        dataView.setBatched( true );
        setDataView(dataViewIndex, dataView);
        dataView.setProperties( dataViewProperties );
        dataView.setDataSource( dataSource ); 
        dataView.setBatched( false );
        
        dataViewIndex++;
    }



    //______________________________________________________________________________________________
    public void addReportHyperlinkListener( ReportHyperlinkListener listener )
    {
        hyperlinkListeners.addReportHyperlinkListener( listener );
    }



    //______________________________________________________________________________________________
    static Class classForName( String cls )
    {
        try
        {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked error, so callers
            // need no try block.
            return( Class.forName( cls ) );
        }
        catch( ClassNotFoundException cnfe )
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }



    //______________________________________________________________________________________________
    public void doLayout()
    {
        super.doLayout();
        // sizeLegend only acts on the first layout.
        sizeLegend(); 
    }



    //______________________________________________________________________________________________
    public Component getComponent()
    {
        return( this );
    }



    /**
     * Class of the DataPick array type, looked up on first use in getDataPicks and cached here.
     */
    static Class dataPickClass;


    //______________________________________________________________________________________________
    public DataPick[] getDataPicks( MouseEvent e )
    {
        // Collects one DataPick per data view whose nearest point lies within the pick distance
        // for its chart type; views without such a point add nothing, so the result can have fewer
        // entries than there are views.
        Vector vector = new Vector();
        //plot-specific
        ListIterator iter = ((JCChart)this).getDataView().listIterator();
        JCDataIndex dindex = null;
        Point point = e.getPoint();
        DataView dataView;

        
        // The counter i holds the view's position, which matches the model data set it was bound
        // to in setModel.
        for(int i = 0; iter.hasNext(); ++i)
        { //plot-specific
            dataView = (DataView)iter.next();
            dindex = dataView.coordToDataIndex(point.x, point.y, -1);
            if(dindex != null)
            {
                if(dindex.getDistance() <= getMaxPickDistance( dataView.getChartType() ))  //plot-specific
                {
                    DataSet ds = model.getDataSet(i);
                    // DataCoordinates turns the series index and point number into a data set row
                    // and column.
                    int row = DataCoordinates.seriesIndexToRow(dindex.getSeriesIndex());
                    int column = DataCoordinates.seriesPointToColumn(dindex.getPoint());
                    DataCoordinates dc = new DataCoordinates(ds, row, column);
                    vector.addElement(new DataPick(dc, dindex.getDistance()));
                }
            }
        }
        //plot-specific
        return( (DataPick[])Util.vectorToArray(vector
                             , dataPickClass != null ? dataPickClass : (dataPickClass = classForName("vrts.reporter.body.DataPick"))) );
    }



    //______________________________________________________________________________________________
    public int getMaxPickDistance(int chartType)
    {

        // Chart types not listed keep 0, so for them only a pick that reports distance 0 counts.
        int maxDistance = 0;

        switch(chartType)
        {

        case 1: // scatter plot

            maxDistance = 5;
            break;

        case 0: // plot

            maxDistance = 5;
            break;

        case 7: // candle

            maxDistance = 50;
            break;
        }

        return(maxDistance);
    }



    //______________________________________________________________________________________________
    public String getToolTipText(MouseEvent e)
    {
        Point point = e.getPoint();
        ListIterator iter = ((JCChart)this).getDataView().listIterator();
        JCDataIndex dindex = null;
        DataView dataView;
        String toolTip = null;

        // The cursor is reset on every hover and becomes a hand only over a link cell.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // The loop stops at the first data view that yields text.
        for(int i = 0; iter.hasNext() && toolTip == null; ++i)
        {
            dataView = (DataView)iter.next();


            dindex = dataView.coordToDataIndex(point.x, point.y, -1);
                       
            if(dindex != null)
            {               
                if(dindex.getDistance() <= getMaxPickDistance( dataView.getChartType() ))
                { 
                    int point2 = dindex.getPoint();
                    // Here the row is the series index plus one, taken directly rather than
                    // through DataCoordinates.
                    int series = dindex.getSeriesIndex() + 1;

                    Object o = model.getDataSet(i).getValueAt(series, point2);
                
                    if(o != null)
                    {           
                        if(o instanceof DataCell)
                        {
                            DataCell cell = (DataCell)o;
                            toolTip = cell.getToolTipText();

                            // A link cell without its own tooltip shows the description of its
                            // hyperlink event.
                            if(cell.isLink())
                            {
                                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));    
                                if(toolTip == null)
                                {
                                    ReportHyperlinkEvent rhle = cell.getReportHyperlinkEvent();
                                    toolTip = rhle.getDescription();
                                }
                            }
                        }
                    }

                    // A point with no cell text falls back to the view's preloaded tooltip; for
                    // example, a plain value under the cursor in view 0 shows DataView.getToolTip
                    // for that point.
                    if(toolTip == null)
                    {
                        toolTip = dataView.getToolTip(dindex.getPoint());
                    }
                }
            }
        }
        getDataPicks(e);

        return(toolTip);
    }





    //______________________________________________________________________________________________
    public void paintComponent( Graphics graphics )
    {
        super.paintComponent( graphics );
    }



    //______________________________________________________________________________________________
    public void recycle()
    {
        // Restores the template view list, recycles only the views in use, and clears the area,
        // the event triggers and the listeners; the caller's batched mode is put back rather than
        // forced off.
        boolean batchedMode = isBatched();
        setBatched(true);
        super.setDataView(defaultViewList);
        for(int i = 0; i < dataViewIndex; ++i)
            ((DataView)dataViews.elementAt(i)).recycle();
        dataViewIndex = 0;
        area.recycle();
        setBatched(batchedMode);
        // Clearing the triggers removes the zoom trigger, which setProperties adds again only when
        // zooming is enabled.
        triggers.clear();
        setOpaque(false);
        lManager.removeAllListeners();
    }



    //______________________________________________________________________________________________
    public void removeReportHyperlinkListener( ReportHyperlinkListener listener )
    {
        hyperlinkListeners.removeReportHyperlinkListener( listener );
    }



    //______________________________________________________________________________________________
    public void setChartArea(JCChartArea chartArea)
    {
        // Replacing the chart area is refused; recycle and setProperties work on the Area made in
        // the constructor.
        throw new Error("unsupported operation");
    }



    //______________________________________________________________________________________________
    protected void setMaximumSize(GridGeometry size)
    {
            
        // A null size leaves the current maximum unchanged; the minimum and preferred setters
        // below behave the same way.
        if (size == null) 
            return;

        super.setMaximumSize(size.getDimension());
    }



    //______________________________________________________________________________________________
    protected void setMinimumSize(GridGeometry size)
    {
            
        if (size == null)
             return;

        super.setMinimumSize(size.getDimension());
    }



    //______________________________________________________________________________________________
    public void setModel( ChartableModel model )
    {
        boolean batchedMode = isBatched();
        setBatched( true );
        
        // recycle runs first so the previous model's views and listeners are gone before the new
        // ones are bound; setProperties runs before the views because they look up their axes in
        // the area it configures.
        recycle();

        this.model = model;
        setProperties();
        
        // One data view per chart data source, each given the data view properties at the same
        // index.
        for( int i = 0; i < model.getNumChartDataSources(); ++i )
        {
            addDataView( model.getChartDataSource(i), model.getProperties().getDataViewProperties(i) );
        }
        
        setBatched( batchedMode );
    }



    //______________________________________________________________________________________________
    protected void setPreferredSize(GridGeometry size)
    {
            
        if (size == null)
             return;

        super.setPreferredSize(size.getDimension());
    }



    //______________________________________________________________________________________________
    private void setProperties()
    {
        // Applies the model-level properties, so the model must already be set; its legend and
        // area properties go to the legend and Area made in the constructor.
        RestrictedPropertySet properties = model.getProperties();
  
        //______________________________________________________________________________________________
        // setup the legend
        ((ChartLegend)legend).setProperties((LegendProperties)properties.getProperty("legend"));
        area.setProperities((AreaProperties)properties.getProperty("area"));
        lManager.addPropertyChangeListener( properties, "showLegend",
            new PropertyChangeListener()
            {
                public void propertyChange( PropertyChangeEvent event )
                {
                    setShowLegend( (Boolean)event.getNewValue() );
                }
            });

        //______________________________________________________________________________________________
        // setup interactive zooming
        getChartArea().setHorizActionAxis(getChartArea().getXAxis(0));
        getChartArea().setVertActionAxis(getChartArea().getYAxis(0));

        if(((Boolean)properties.getProperty("zoomIsEnabled")).booleanValue())
        {
            // A trigger combining shift and button 1 is installed at index 0; recycle clears it.
            EventTrigger userTrigger    = new EventTrigger(InputEvent.SHIFT_MASK | InputEvent.BUTTON1_MASK, 1);
            setTrigger(0, userTrigger);
        }

        //______________________________________________________________________________________________
        setMaximumSize( (GridGeometry)properties.getProperty( "maximumSize" ) );
        setMinimumSize( (GridGeometry)properties.getProperty( "minimumSize" ) );
        setPreferredSize( (GridGeometry)properties.getProperty( "preferredSize" ) );
        // The chart starts at its preferred size.
        setSize( getPreferredSize() );
    }



    //______________________________________________________________________________________________
    private void setShowLegend( Boolean showLegend )
    {
        // Shows the legend unless showLegend is false; null counts as show. A JCGridLegend is
        // created when no legend is set.
        boolean batchedMode = isBatched();
        setBatched( true );
        JCLegend jcLegend = getLegend();

        if( jcLegend == null )
        {
            jcLegend = new JCGridLegend();
            setLegend( jcLegend );
        }

        if( showLegend != null && ( ! showLegend.booleanValue() ) )
            jcLegend.setVisible(false);
        else
        {
            jcLegend.setVisible(true);
            // A shown legend is always given the same anchor and orientation.
            jcLegend.setAnchor(32);
            jcLegend.setOrientation(0);
        }

        setBatched( batchedMode );
    }



    //______________________________________________________________________________________________
    public void setSize(int width, int height)
    {
        super.setSize(width, height);
    }


    //______________________________________________________________________________________________
    public void setSize(Dimension dim)
    {
        super.setSize(dim);
    }


    //______________________________________________________________________________________________
    public void setTimeFrame(TimeFrame timeframe)
    {
        timeFrame = timeframe;
        
    }


    //______________________________________________________________________________________________
    private void sizeLegend()
    {
        // Only a ChartLegend is sized; any other legend is left as it is, yet the flag is still
        // set.
        if ( ! legendSized )
        {
            JCLegend jcLegend = getLegend();
            if ( jcLegend instanceof ChartLegend )
                ((ChartLegend)jcLegend).sizeLegend();
                
            legendSized = true;
        }
    }

}
