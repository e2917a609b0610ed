package vrts.reporter.body.chart;

import java.awt.Component;
import java.awt.event.MouseEvent;

import vrts.reporter.body.AbstractBodyRenderer;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataPick;
import vrts.reporter.event.BodyModelEvent;
import vrts.reporter.event.BodyModelListener;
import vrts.reporter.event.ReportHyperlinkListener;

public class ChartBodyRenderer extends AbstractBodyRenderer
{
	private Chart chart;
	private BodyModel model;	//Keep track of the Body Model
	private BodyModelListener bml;	//Keep track of our BML

	public ChartBodyRenderer( ) {
		// The chart comes from an overridable factory called in the constructor, so an override
		// runs before the subclass's own fields are initialized.
		chart = createBodyRendererComponent( );
	}
    /**
    * Add a ReportHyperlinkListener to the listener list.
    * 
    * For efficient garbage collection, all event listeners should be
    * removed.  See <code>removeReportHyperlinkListener</code>.
    */
	public void addReportHyperlinkListener( ReportHyperlinkListener rhl) {
        chart.addReportHyperlinkListener( rhl );
	}
	protected Chart createBodyRendererComponent( ) {
		return new DefaultChartRenderer( );
	}
    /**
    * Return the Component to be used as the implementation
    * of this class.
    */
	public Component getBodyRendererComponent( ) {
        // The Chart implementation must also be a Component; otherwise this throws
        // ClassCastException.
        return( (Component)chart );
	}
    /**
    * Return DataPicks that are applicable to a mouse event
    */
	public DataPick[] getDataPicks( MouseEvent mEvt ) {
        return chart.getDataPicks( mEvt );
	}
    /** 
     * Returns the model that contains the data to be displayed. 
     * 
     * @return the <code>BodyModel</code> that provides data
     */ 
	public BodyModel getModel( ) {
        return model;
	}
    /**
    * Tell the BodyRenderer it is not needed any longer so it can
    * free any resources it was using.
    */
	public void recycle( ) {
        // Detaches the listener from the model; only a DefaultChartRenderer chart is recycled.
        if( model != null )
            model.removeBodyModelListner( bml );
        if( chart != null && chart instanceof DefaultChartRenderer )
            ((DefaultChartRenderer)chart).recycle( );
	}
    /**
    * Remove a ReportHyperlinkListener from the listener list.
    */
	public void removeReportHyperlinkListener( ReportHyperlinkListener rhl) {
        chart.removeReportHyperlinkListener( rhl );
	}
    /** 
     * Sets the model that provides the data. 
     * 
     * @param mod the <code>BodyModel</code> that supplies data
     */     
	public void setModel(BodyModel mod) {
        // A null model, or a model without properties, throws IllegalArgumentException and leaves
        // the current model and listener untouched.
        if( mod != null && mod.getProperties() != null ) {
            // detach our listener from the previous model before replacing it
            if( model != null )
                model.removeBodyModelListner( bml );
            chart.setModel(mod.getChartableModel());
            // The listener reads the chartable model from the event source on every change. bml is
            // kept so recycle or a later setModel can remove it.
            mod.addBodyModelListener( bml = new BodyModelListener() {
                public void bodyModelChanged(BodyModelEvent evt) {
                    chart.setModel(((BodyModel)evt.getSource()).getChartableModel());
                }
            });
            // The model is stored only after the chart and listener are set up.
            model = mod;
        } else {
            throw new IllegalArgumentException( "BodyRenderer model or model properties cannot be null" );
        }
	}
}
