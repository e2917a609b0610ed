/*
 * Binds a chart axis to an AxisProperties set and keeps the two in step. setProperties reads each
 * named property and applies it through a private setter that maps the value, or a null default,
 * onto the JCAxis base class. It then registers a listener through the ListenerManager so later
 * changes to that property are applied the same way. recycle clears those listeners and resets min
 * and max, and setProperties calls it first, so rebinding does not stack listeners. Null
 * properties fall back to a shared static default set, which getProperties reports as null.
 */
package vrts.reporter.body.chart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.reporter.TimeUnit;
import vrts.reporter.body.ListenerManager;

/**
* An Axis is a class designed to set the properties of a JClass Axis.
*/
//-------------------------------------
class Axis extends com.klg.jclass.chart.JCAxis 
{
	/**
	 * The set currently bound; setProperties swaps in the defaults for null, so it is not null
	 * once construction finishes.
	 */
	private AxisProperties properties;
	/**
	 * Shared by every axis built without explicit properties; because it is shared, getProperties
	 * hides it by returning null.
	 */
	private static AxisProperties defaultProperties = new AxisProperties();
	/**
	 * Owns every listener this axis registers on its properties, so recycle can detach them all at
	 * once.
	 */
	private ListenerManager lManager = new ListenerManager();

    public Axis (boolean vertical)
    {
        this (vertical, defaultProperties);
    }
    //--------------------------- Axis.Axis() -------------
    public Axis (boolean vertical, AxisProperties properties)
    {
        // Orientation is set first because placeTitle and setAnnotationMethod both read
        // isVertical.
        super.setVertical(vertical);
  		placeTitle(getTitle());
        setProperties (properties);
    }
    //--------------------------- Axis.Axis() -------------
    public AxisProperties getProperties()
    {
    	// Identity check, not equals: new Axis(true) gives null here, while new Axis(true, p)
    	// gives p.
    	if (properties == defaultProperties) return null;
		return properties;    	
    }
    //--------------------------- Axis.getProperties() -------------
    private void placeTitle(com.klg.jclass.chart.JCAxisTitle title)
    {
  		// With no existing title, a fresh one is built so that rotation and placement still have a
  		// target.
  		if (title == null)
  		{
  			title = new com.klg.jclass.chart.JCAxisTitle();
  			if (title == null) return;
  		}
  		((com.klg.jclass.chart.ChartText)title).setRotation(isVertical() ? 1 : 0);
  		// Rotation and placement codes are both chosen from orientation, and the placement is then
  		// flagged as not default.
  		title.setPlacement(isVertical() ? 2 : 32);
  			title.setPlacementIsDefault(false);
    }
    //--------------------------- Axis.placeTitle() -------------
    protected void recycle()
    {
    	// Stops every property set bound earlier from driving this axis.
    	lManager.removeAllListeners();
    	// Min and max go back to default because setProperties only sets them when the new set
    	// holds a value; without this reset, the old bounds would persist.
    	setMaxIsDefault(true);
    	setMinIsDefault(true);
    }
    //--------------------------- Axis.recycle() -------------
	private void setAnnotationMethod(AxisAnnotationMethod annotationType)
	{
		// Null picks a default by orientation: a horizontal axis gets TIME_LABELS and a vertical
		// one gets VALUE.
		if (annotationType == null) 
		{
			if (!isVertical()) annotationType = AxisAnnotationMethod.TIME_LABELS;
			else annotationType = AxisAnnotationMethod.VALUE;
		}
		// Each constant maps to the base class's int overload, for example VALUE_LABELS to 1; a
		// value matching none of the four leaves the current method unchanged.
		if (annotationType == AxisAnnotationMethod.TIME_LABELS) setAnnotationMethod(2);
		else if (annotationType == AxisAnnotationMethod.VALUE_LABELS) setAnnotationMethod(1);
		else if (annotationType == AxisAnnotationMethod.POINT_LABELS) setAnnotationMethod(3);
		else if (annotationType == AxisAnnotationMethod.VALUE) setAnnotationMethod(0);	}
	//--------------------------- Axis.setAnnotationMethod() -------------
	private void setAnnotationRotation(AxisAnnotationRotation annotationRotation)
	{
		// Null is treated as no rotation, so the call falls through to code 0.
		if (annotationRotation == null) annotationRotation = AxisAnnotationRotation.ROTATE_NONE;
		if (annotationRotation == AxisAnnotationRotation.ROTATE_NONE) setAnnotationRotation(0);
		else if (annotationRotation == AxisAnnotationRotation.ROTATE_90) setAnnotationRotation(1);
		else if (annotationRotation == AxisAnnotationRotation.ROTATE_180) setAnnotationRotation(2);
		else if (annotationRotation == AxisAnnotationRotation.ROTATE_270) setAnnotationRotation(3);	
	}
	//--------------------------- Axis.setAnnotationRotation() -------------
	private void setCaption(String caption)
	{		
			// A non-null caption sets the text and shows the title; null hides the existing title
			// instead.
			if (caption != null)
			{
				com.klg.jclass.chart.JCAxisTitle title = getTitle();
				// With no title yet, a new one carrying the caption is created and oriented by
				// placeTitle.
				if (title == null) 
				{
					title = new com.klg.jclass.chart.JCAxisTitle(caption);
					placeTitle(title);
				}
				title.setText(caption);	
				title.setVisible(true);
			}
			else super.title.setVisible(false);
	}
	//--------------------------- Axis.setCaption() -------------
	private void setCaptionRotation(ChartTextRotation captionRotation)
	{
		// Held as ChartText because setRotation is reached through that type; a null rotation or a
		// missing title leaves the rotation unchanged.
		com.klg.jclass.chart.ChartText title = getTitle();
		if (captionRotation != null && title != null) title.setRotation(captionRotation.getValue());
    }
    //--------------------------- Axis.setCaptionRotation() ------------ 
	private void setGridVisible(Boolean visible)
	{
		// Null means the grid is hidden.
		if (visible == null) super.setGridVisible(false);
		else super.setGridVisible(visible.booleanValue());		 	
	}
	//--------------------------- Axis.setGridVisible() -------------
	private void setNumSpacing (Float spacing)
	{
		// Null flags numbering spacing as default instead of setting a value; the Float is widened
		// to double otherwise.
		if (spacing == null) super.setNumSpacingIsDefault(true);
		else super.setNumSpacing(spacing.doubleValue());		
	}
	//--------------------------- Axis.setNumSpacing() ------------
	private void setPlacement (AxisPlacement placement)
	{
		// Anything other than the three named values, including AUTOMATIC and null, falls through
		// to code 0.
		if (placement == AxisPlacement.ORIGIN) setPlacement (5);
		else if (placement == AxisPlacement.MIN) setPlacement (1);
		else if (placement == AxisPlacement.MAX) setPlacement (2);	
		else setPlacement (0);		
	}
	//--------------------------- Axis.setPlacement() ------------
    public void setProperties (AxisProperties properties)
    {
        //null falls back to the shared default properties
		if (properties == null) properties = defaultProperties;
   		// Every call drops the old listeners and resets min and max before the new values are
   		// applied.
   		recycle();
		// Stored before any setter runs, so getProperties reflects the new set from here on.
		this.properties = properties;

		// The name is applied once; no listener follows later changes to it.
		setName((String)properties.getProperty("name"));
		final String caption = (String)properties.getProperty("caption");
		setCaption(caption);
		// Each later property repeats this pattern: apply the current value now, then register a
		// listener that passes the event's new value, possibly null, to the same setter, so null
		// is handled alike at bind time and on change.
		lManager.addPropertyChangeListener (properties, "caption", new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent evt)
			{ setCaption((String)evt.getNewValue()); } 
		} );

		ChartTextRotation captionRotation =(ChartTextRotation) properties.getProperty("captionRotation");
		setCaptionRotation(captionRotation);
		lManager.addPropertyChangeListener (properties, "captionRotation", new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent evt)
			{ setCaptionRotation((ChartTextRotation)evt.getNewValue());} 
		} );
		AxisAnnotationMethod annotationType = (AxisAnnotationMethod)properties.getProperty("annotationMethod");
		setAnnotationMethod(annotationType);
		lManager.addPropertyChangeListener(properties, "annotationMethod", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{ setAnnotationMethod((AxisAnnotationMethod)evt.getNewValue());}			
		} );			
		AxisAnnotationRotation annotationRotation = 
			(AxisAnnotationRotation)properties.getProperty("annotationRotation");
		setAnnotationRotation(annotationRotation);
		lManager.addPropertyChangeListener(properties, "annotationRotation", new PropertyChangeListener ()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{setAnnotationRotation((AxisAnnotationRotation)evt.getNewValue());} 
		} );
		
		AxisPlacement placement = (AxisPlacement)properties.getProperty("placement");
		setPlacement(placement);
		lManager.addPropertyChangeListener(properties, "placement", new PropertyChangeListener ()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{ setPlacement((AxisPlacement)evt.getNewValue());} 
		} );

		// Null uses the fixed default inside setTimeUnit; otherwise the unit is converted with
		// toMillis.
		TimeUnit tu = (TimeUnit)properties.getProperty("timeUnit");
		setTimeUnit (tu);
		lManager.addPropertyChangeListener(properties, "timeUnit", new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent evt)
			{setTimeUnit((TimeUnit)evt.getNewValue());} 
		} );
		
        Boolean gridVisible = (Boolean)properties.getProperty("gridVisible");
        setGridVisible (gridVisible);
		lManager.addPropertyChangeListener(properties, "gridVisible", new PropertyChangeListener ()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{setGridVisible((Boolean)evt.getNewValue());} 
		} );
        
        Float numSpacing = (Float)properties.getProperty("numSpacing");
        setNumSpacing (numSpacing);
		lManager.addPropertyChangeListener(properties, "numSpacing", new PropertyChangeListener ()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{setNumSpacing((Float)evt.getNewValue());}
		} );

        Float tickSpacing = (Float)properties.getProperty("tickSpacing");
        setTickSpacing(tickSpacing);
		lManager.addPropertyChangeListener (properties, "tickSpacing", new PropertyChangeListener ()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{setTickSpacing((Float)evt.getNewValue());} 
		} );
		
		// The minimum is applied and listened to only when the set holds a value at bind time; if
		// it was null then, later changes to "min" are not followed.
		Double minimum = (Double)properties.getProperty ("min");
		if (minimum != null)
		{
			setMin(minimum);
     		lManager.addPropertyChangeListener (properties, "min", new PropertyChangeListener ()
			{
				public void propertyChange (PropertyChangeEvent evt)
				{ 
					Double newMin = (Double)evt.getNewValue();
					// A change to null returns the minimum to its default rather than clearing it
					// to zero.
					if (newMin == null) {setMinIsDefault(true);}
					else {setMin(newMin); }
				} 
			} );
		}

		// Follows the same rule as the minimum: applied and tracked only when non-null at bind
		// time, and a later null restores the default.
		Double maximum = (Double)properties.getProperty("max");
		if (maximum != null)
		{
			setMax (maximum);
     		lManager.addPropertyChangeListener(properties, "max", new PropertyChangeListener ()
			{
				public void propertyChange (PropertyChangeEvent evt)
				{
					Double newMax = (Double)evt.getNewValue();
					if (newMax == null) {setMaxIsDefault(true);}
					else {setMax(newMax); }
				} 
			} );
		}
    }
    //--------------------------- Axis.setProperties() -------------
    private void setTickSpacing (Float spacing)
    {
		// Null flags tick spacing as default; otherwise the Float is widened to double.
		if (spacing == null) super.setTickSpacingIsDefault(true);
		else super.setTickSpacing (spacing.doubleValue());    	
    }
	//--------------------------- Axis.setTickSpacing() ------------
	private void setTimeUnit (TimeUnit timeUnit)
	{
		if (timeUnit == null) 
			super.setTimeUnit(86400000L); // one day in milliseconds
		else 
			super.setTimeUnit (timeUnit.toMillis());
	}
	//--------------------------- Axis.setTimeUnit() ------------
}
