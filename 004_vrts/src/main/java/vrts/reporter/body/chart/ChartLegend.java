/*
 * Keeps a grid legend in step with a LegendProperties object. setProperties applies visibility,
 * anchor, colours and opacity, and registers one listener per property so later changes follow; a
 * shared static default is used when no properties are given. The overloaded setters turn report
 * types into AWT or library values, and each maps null to a fixed default. sizeLegend recalculates
 * the legend, then lets a preferred width or height from the properties replace the measured one.
 */
package vrts.reporter.body.chart;

import com.klg.jclass.util.legend.JCGridLegend;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.reporter.ReportColor;
import vrts.reporter.body.ListenerManager;
import vrts.reporter.util.CompassHeading;

public class ChartLegend extends JCGridLegend {
	private LegendProperties properties = null;
	private ListenerManager lManager = new ListenerManager();

	/**
	 * This shared fallback is never returned by getProperties, which gives null instead.
	 */
	private static LegendProperties defaultProperties = new LegendProperties();


	// maps a compass heading to the legend anchor, south when unknown
	protected int convert(CompassHeading heading) {
		// Only the eight exact multiples of 45 from 0 to 315 are matched; for example, 90 maps to
		// 1, while 30 or 360 keep this starting value.
		int val = 32;
		
		switch(heading.getHeadingAngle()) {
			case 0:
				val = 16;
				break;
			case 45:
				val = 17;
				break;
			case 90:
				val = 1;
				break;
			case 135:
				val = 33;
				break;
			case 180:
				val = 32;
				break;
			case 225:
				val = 34;
				break;
			case 270:
				val = 2;
				break;
			case 315:
				val = 18;
				break;
		}

		return val;
	}

	public LegendProperties getProperties() {
		if(this.properties == defaultProperties) {
			return null;
		}
		return this.properties;
	}

	// release any listeners, but do not discard properties
	public void recycle() {
		lManager.removeAllListeners();
	}

	public void setAnchor(CompassHeading heading) {
		if(heading == null) {
			// Null gets the same anchor as a heading of 180 degrees.
			setAnchor(32);
			return;
		}
		setAnchor(convert(heading));
	}

	public void setBackground(ReportColor color) {
		if(color == null) {
			// The cast selects the Color overload, so null reaches the component instead of
			// calling this method again.
			setBackground((Color)null);
			return;
		}
		setBackground(color.toColor());
	}

	public void setForeground(ReportColor color) {
		if(color == null) {
			setForeground((Color)null);
			return;
		}
		setForeground(color.toColor());
	}

	public void setOpaque(Boolean opaque) {
		if(opaque == null) {
			// Null means not opaque.
			setOpaque(false);
			return;
		}
		setOpaque(opaque.booleanValue());
	}

	// each runtime legend has it's own set of properties
	public void setProperties(LegendProperties props) {
		if (props == null)
			props = defaultProperties;
		// Attaching the same object again does nothing, so its listeners are not registered twice.
		if(properties == props) {
			return;
		}
		// Listeners on the old properties object are removed before the new ones are added.
		lManager.removeAllPropertyChangeListeners();
		this.properties = props;

		// visible
		setVisible((Boolean)props.getProperty("visible"));
		lManager.addPropertyChangeListener(props, "visible", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setVisible((Boolean)evt.getNewValue());
			}
		});

		// location
		setVisible((Boolean)props.getProperty("visible"));
		setAnchor((CompassHeading)props.getProperty("anchor"));
		lManager.addPropertyChangeListener(props, "anchor", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setAnchor((CompassHeading)evt.getNewValue());
			}
		});
		
		// background
		setBackground((ReportColor)props.getProperty("background"));
		lManager.addPropertyChangeListener(props, "background", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setBackground((ReportColor)evt.getNewValue());
			}
		});

		// foreground
		setForeground((ReportColor)props.getProperty("foreground"));
		lManager.addPropertyChangeListener(props, "foreground", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setForeground((ReportColor)evt.getNewValue());
			}
		});
		
		// opaque
		setOpaque((Boolean)props.getProperty("opaque"));
		lManager.addPropertyChangeListener(props, "opaque", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setOpaque((Boolean)evt.getNewValue());
			}
		});	  
	}

	// null means visible
	public void setVisible(Boolean visible) {
		if(visible == null) {
			setVisible(true);
		} else {
			setVisible(visible.booleanValue());
		}
	}

	public void sizeLegend() {
		// automatic resizing
		recalc();
		// The size is read after recalc so that it reflects the current entries.
		Dimension dim = getSize();
		int width = dim.width, height = dim.height;

		// Each preferred dimension replaces only its own measured value: a measured 120x40 with
		// only preferredWidth 200 set gives a preferred size of 200x40. This needs setProperties
		// to have run first, since properties starts as null.
		if(properties.test("preferredWidth")) {
			width = properties.getPreferredWidth();
		}
		if(properties.test("preferredHeight")) {
			height = properties.getPreferredHeight();
		}
		setPreferredSize(new Dimension(width, height));
	}
}
