/*
 * Binds a grid legend to a LegendProperties set. setProperties applies each property through a
 * setter that accepts null, then registers a listener through the ListenerManager so later changes
 * are applied the same way. CompassHeading anchors are mapped onto the legend's int anchor codes
 * by convert. sizeLegend recalculates the legend, then overrides its measured size with any
 * preferred width or height the properties set.
 */
package vrts.reporter.body.chart;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.reporter.body.ListenerManager;

public class ChartLegend extends com.klg.jclass.util.legend.JCGridLegend
{
	/**
	 * Null until the first setProperties call; sizeLegend reads it.
	 */
	private LegendProperties properties = null;
	private ListenerManager lManager = new ListenerManager();
	/**
	 * Shared by every legend; getProperties reports it as null to distinguish it from a caller's
	 * set.
	 */
	private static LegendProperties defaultProperties = new LegendProperties();
	
//--------------------------- ChartLegend.convert() ------------------------------------------
	protected int convert(vrts.reporter.util.CompassHeading ch)
	{
        // Any heading besides the eight listed multiples of 45 keeps this starting code, the same
        // as 180; for example, 90 gives 1, while 100 gives 32.
        int gridC = 32;
		switch (ch.getHeadingAngle ())
		{
			case 0:
				gridC = 16;
				break;
			case 45:
				gridC = 17;
				break;
			case 90:
				gridC = 1;
				break;
			case 135:
				gridC = 33;
				break;
			case 180:
				gridC = 32;
				break;
			case 225:
				gridC = 34;
				break;
			case 270:
				gridC = 2;
				break;
			case 315:
				gridC = 18;
				break;
		}
		return gridC;
	}
	//--------------------------- ChartLegend.convert() ------------
	public LegendProperties getProperties()
	{
		if (properties == defaultProperties) return null;
		return properties;		
	}
	//--------------------------- ChartLegend.getProperties() ------------
    public void recycle()
    {
    	// Detaches the listeners so the bound properties stop updating this legend.
    	lManager.removeAllListeners();
    }
	//--------------------------- ChartLegend.recycle() -----------------------------
	public void setAnchor (vrts.reporter.util.CompassHeading compassHeading)
	{
		// Null uses the same code as heading 180.
		if (compassHeading == null) setAnchor (32);
		else setAnchor (convert(compassHeading));
	}
	//--------------------------- ChartLegend.setAnchor() ------------
	public void setBackground (vrts.reporter.ReportColor color)
	{
		// A null color is passed through as null rather than converted.
		if (color == null) super.setBackground (null);
		else super.setBackground(color.toColor());
	}
	//--------------------------- ChartLegend.setBackground() ------------
	public void setForeground (vrts.reporter.ReportColor color)
	{
		if (color == null) super.setForeground (null);
		else super.setForeground(color.toColor());
	}
	//--------------------------- ChartLegend.setForeground() ------------
	public void setOpaque (Boolean opaque)
	{
		// Null means not opaque.
		if (opaque == null) super.setOpaque(false);
		else super.setOpaque(opaque.booleanValue());		
	}
	//--------------------------- ChartLegend.setOpaque() ------------
	/**
	* set properties; PUBLIC interface
	* 
	* @param properties properties to set from
	*/
	public void setProperties(LegendProperties properties)
	{
		if (properties == null) properties = defaultProperties;
		// Rebinding the identical set is a no-op, so listeners are not duplicated; passing null
		// twice likewise returns early the second time.
		if (this.properties == properties) return;
		// Drops the previous set's listeners before the new set is bound.
		lManager.removeAllPropertyChangeListeners();
		this.properties = properties;
		setVisible((Boolean)properties.getProperty("visible"));
		lManager.addPropertyChangeListener(properties, "visible",new PropertyChangeListener ()
			{ 
				public void propertyChange(PropertyChangeEvent evt)
				{ setVisible((Boolean)evt.getNewValue()); } 
			} );
		setVisible((Boolean)properties.getProperty("visible"));
		
		vrts.reporter.util.CompassHeading anchor = (vrts.reporter.util.CompassHeading)properties.getProperty("anchor");
		setAnchor(anchor);
		lManager.addPropertyChangeListener(properties, "anchor", new PropertyChangeListener ()
		{ 
			public void propertyChange(PropertyChangeEvent evt)
			{ setAnchor((vrts.reporter.util.CompassHeading)evt.getNewValue()); } 
		} );

		vrts.reporter.ReportColor background = (vrts.reporter.ReportColor)properties.getProperty("background");
		setBackground(background);
		lManager.addPropertyChangeListener(properties, "background", new PropertyChangeListener ()
		{ 
			public void propertyChange(PropertyChangeEvent evt)
			{ setBackground((vrts.reporter.ReportColor)evt.getNewValue()); } 
		} );

		vrts.reporter.ReportColor foreground = (vrts.reporter.ReportColor)properties.getProperty("foreground");
		setForeground(foreground);
		lManager.addPropertyChangeListener(properties, "foreground", new PropertyChangeListener ()
		{ 
			public void propertyChange(PropertyChangeEvent evt)
			{ setForeground((vrts.reporter.ReportColor)evt.getNewValue()); } 
		} );

		Boolean opaque = (Boolean)properties.getProperty("opaque");
		setOpaque(opaque);
		lManager.addPropertyChangeListener(properties, "opaque", new PropertyChangeListener ()
		{ 
			public void propertyChange(PropertyChangeEvent evt)
			{ setOpaque((Boolean)evt.getNewValue()); } 
		} );
	}
	//--------------------------- ChartLegend.setProperties() ------------
	public void setVisible (Boolean visible)
	{
		// Null means visible, so a set without "visible" shows the legend.
		if (visible == null) super.setVisible(true);
		else super.setVisible(visible);
	}
	//--------------------------- ChartLegend.setVisible() ------------
	public void sizeLegend()
	{
		// Recalculates before the current size is read as the fallback.
		recalc();
		Dimension realSize = super.getSize();
		int w = realSize.width;
		int h = realSize.height;
		// Only properties that test as set override the measured size; for example, measured
		// 120x40 with only preferredWidth 200 gives a preferred size of 200x40.
		if (properties.test("preferredWidth")) 
			w = properties.getPreferredWidth();
		if (properties.test("preferredHeight")) 
			h = properties.getPreferredHeight();
		setPreferredSize(new Dimension(w,h));
	}
	//--------------------------- ChartLegend.sizeLegend() ------------
}
